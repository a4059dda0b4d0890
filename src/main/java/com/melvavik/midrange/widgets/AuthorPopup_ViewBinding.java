/*
 * Binds AuthorPopup for ButterKnife. It finds the popup's views in the given source view and
 * assigns them to the target's fields. For the share, mail and four social buttons it also
 * installs click listeners that call the matching target method. It keeps those six views so
 * unbind can detach their listeners after clearing the target's fields, and it binds the close
 * button as a field only.
 */
package com.melvavik.midrange.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.kcm.R;

public class AuthorPopup_ViewBinding implements Unbinder {
  public AuthorPopup target;

  /**
   * Each of the six views is kept only so unbind can remove its listener, and each is null after
   * unbind.
   */
  public View shareView;
  public View mailView;
  public View facebookView;
  public View googleView;
  public View twitterView;
  public View instagrammView;

  /**
   * The source is the content view that onViewCreated passes to ButterKnife.bind.
   */
  @UiThread
  public AuthorPopup_ViewBinding(final AuthorPopup target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mClose'", ImageButtonIF.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthorName'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mRole = Utils.findRequiredViewAsType(source, R.id.role, "field 'mRole'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent; castView then throws if the view is not an
    // ImageButtonIF, with the field name in the message.
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'doShare'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageButtonIF.class);
    shareView = view;
    // ButterKnife's debouncing listener drops a click that follows too closely on another
    // debounced click, so a quick double tap calls doShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.mailto, "field 'mMail' and method 'doEmail'");
    target.mMail = Utils.castView(view, R.id.mailto, "field 'mMail'", ImageButtonIF.class);
    mailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "field 'mFacebook' and method 'facebook'");
    target.mFacebook = Utils.castView(view, R.id.facebook, "field 'mFacebook'", ImageButtonIF.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.google, "field 'mGoogle' and method 'google'");
    target.mGoogle = Utils.castView(view, R.id.google, "field 'mGoogle'", ImageButtonIF.class);
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.google();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "field 'mTwitter' and method 'twitter'");
    target.mTwitter = Utils.castView(view, R.id.twitter, "field 'mTwitter'", ImageButtonIF.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitter();
      }
    });
    // The instagramm button calls setInstagramm, which opens the instagramm link.
    view = Utils.findRequiredView(source, R.id.instagramm, "field 'mInstagramm' and method 'setInstagramm'");
    target.mInstagramm = Utils.castView(view, R.id.instagramm, "field 'mInstagramm'", ImageButtonIF.class);
    instagrammView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInstagramm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorPopup target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mAvatar = null;
    target.mAuthorName = null;
    target.mDescription = null;
    target.mRole = null;
    target.mShare = null;
    target.mMail = null;
    target.mFacebook = null;
    target.mGoogle = null;
    target.mTwitter = null;
    target.mInstagramm = null;

    // Listeners are removed through the stored views rather than the target fields, because those
    // fields were just nulled.
    shareView.setOnClickListener(null);
    shareView = null;
    mailView.setOnClickListener(null);
    mailView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    instagrammView.setOnClickListener(null);
    instagrammView = null;
  }
}
