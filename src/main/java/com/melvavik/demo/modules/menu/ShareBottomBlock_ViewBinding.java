/*
 * Connects a ShareBottomBlock to its views. The constructor finds the title and four share buttons
 * in the source view, stores them in the target's fields and attaches click listeners that call
 * the matching share method. The button views are kept in fields so unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.melvavik.demo.modules.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.R;

/**
 * ButterKnife.bind finds this class by adding the _ViewBinding suffix to the target class name.
 */
public class ShareBottomBlock_ViewBinding implements Unbinder {
  public ShareBottomBlock target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  public View shareSmsView;
  public View shareMailView;
  public View shareTwitterView;
  public View shareFacebookView;

  @UiThread
  public ShareBottomBlock_ViewBinding(final ShareBottomBlock target, View source) {
    this.target = target;

    // The findRequiredView variants throw if the id is missing or the view has the wrong type, and
    // the description string names the field in that error.
    target.mShareTitle = Utils.findRequiredViewAsType(source, R.id.shareTitle, "field 'mShareTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_sms, "field 'mShareSms' and method 'shareSms'");
    target.mShareSms = Utils.castView(view, R.id.share_sms, "field 'mShareSms'", ImageButtonIF.class);
    shareSmsView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_mail, "field 'mShareMail' and method 'shareMail'");
    target.mShareMail = Utils.castView(view, R.id.share_mail, "field 'mShareMail'", ImageButtonIF.class);
    shareMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tw, "field 'mShareTwitter' and method 'shareTwitter'");
    target.mShareTwitter = Utils.castView(view, R.id.share_tw, "field 'mShareTwitter'", ImageButtonIF.class);
    shareTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_fb, "field 'mShareFacebook' and method 'shareFacebook'");
    target.mShareFacebook = Utils.castView(view, R.id.share_fb, "field 'mShareFacebook'", ImageButtonIF.class);
    shareFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareFacebook();
      }
    });
  }

  /**
   * Clearing this.target first makes a second unbind throw IllegalStateException. After that, the
   * target's view fields are set to null and each listener is removed, so neither object keeps the
   * other's views alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareBottomBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareTitle = null;
    target.mShareSms = null;
    target.mShareMail = null;
    target.mShareTwitter = null;
    target.mShareFacebook = null;

    shareSmsView.setOnClickListener(null);
    shareSmsView = null;
    shareMailView.setOnClickListener(null);
    shareMailView = null;
    shareTwitterView.setOnClickListener(null);
    shareTwitterView = null;
    shareFacebookView.setOnClickListener(null);
    shareFacebookView = null;
  }
}
