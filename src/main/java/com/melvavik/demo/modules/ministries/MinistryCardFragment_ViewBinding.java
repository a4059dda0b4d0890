/*
 * Finds the ministry card fragment's views inside a root view, stores six of them in the
 * fragment's fields, and routes clicks on eight views to fragment methods: involved, request,
 * shareKey, and the email, SMS, Twitter, Facebook and close share actions. The constructor does
 * all of the binding at once on the UI thread. unbind reverses it by nulling the fragment's view
 * fields and detaching every listener it set.
 */
package com.melvavik.demo.modules.ministries;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class MinistryCardFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeat unbind call is detected.
   */
  public MinistryCardFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener; each view field below does the
   * same for its own view.
   */
  public View view7f0903a4;

  public View view7f090508;

  public View view7f0903a5;

  public View view7f090505;

  public View view7f090509;

  public View view7f09050b;

  public View view7f090503;

  public View view7f090502;

  @UiThread
  public MinistryCardFragment_ViewBinding(final MinistryCardFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field or method if the id is
    // absent from the layout, so dropping one of these ids breaks binding at once instead of
    // leaving a null field.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.ministryOpenImage, "field 'mLogo'", ImageView.class);
    target.mMinistriesBanner = Utils.findRequiredView(source, R.id.bannerMinistriesLayout, "field 'mMinistriesBanner'");
    view = Utils.findRequiredView(source, R.id.ministrieInvolvedLayout, "field 'mMinistriesInvolved' and method 'involved'");
    target.mMinistriesInvolved = view;
    view7f0903a4 = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // double tap runs involved only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.involved();
      }
    });
    target.mBody = Utils.findRequiredViewAsType(source, R.id.ministriesOpenText, "field 'mBody'", WebView.class);
    target.mShare = Utils.findRequiredView(source, R.id.share_plate, "field 'mShare'");
    // This view gets a click handler but no fragment field, so the fragment reaches it only
    // through shareKey; the share views below are bound the same way.
    view = Utils.findRequiredView(source, R.id.shareKey, "method 'shareKey'");
    view7f090508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareKey();
      }
    });
    target.mHtmlToText = Utils.findRequiredViewAsType(source, R.id.HtmlToText, "field 'mHtmlToText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ministrieRequestLayout, "method 'request'");
    view7f0903a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.request();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_mail, "method 'shareEmail'");
    view7f090505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sms, "method 'shareSms'");
    view7f090509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tw, "method 'shareTwitter'");
    view7f09050b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_fb, "method 'shareFacebook'");
    view7f090503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_close, "method 'share'");
    view7f090502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fragment's fields can
    // still be nulled afterwards.
    MinistryCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mMinistriesBanner = null;
    target.mMinistriesInvolved = null;
    target.mBody = null;
    target.mShare = null;
    target.mHtmlToText = null;

    // Each anonymous listener holds the fragment, so a view that outlived the fragment would keep
    // it reachable unless its listener is removed.
    view7f0903a4.setOnClickListener(null);
    view7f0903a4 = null;
    view7f090508.setOnClickListener(null);
    view7f090508 = null;
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
    view7f090505.setOnClickListener(null);
    view7f090505 = null;
    view7f090509.setOnClickListener(null);
    view7f090509 = null;
    view7f09050b.setOnClickListener(null);
    view7f09050b = null;
    view7f090503.setOnClickListener(null);
    view7f090503 = null;
    view7f090502.setOnClickListener(null);
    view7f090502 = null;
  }
}
