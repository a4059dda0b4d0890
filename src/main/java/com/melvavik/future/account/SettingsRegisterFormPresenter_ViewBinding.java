/*
 * Wires SettingsRegisterFormPresenter to its layout in the ButterKnife way. After the parent
 * binding runs, each id is found in source and cast into the presenter's field. Each clickable
 * view gets a debounced listener that forwards to the presenter's handler. The View fields keep
 * those clickable views so that unbind can detach every listener. unbind may run once; a second
 * call throws IllegalStateException.
 */
package com.melvavik.future.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.widgets.TextInput;
import com.melvavik.kcm.R;

public class SettingsRegisterFormPresenter_ViewBinding extends RegisterFormPresenter_ViewBinding {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  public SettingsRegisterFormPresenter target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  public View leftButtonView;

  public View rightButtonView;

  public View resetButtonView;

  public View forgotButtonView;

  public View twitterButtonView;

  public View facebookButtonView;

  /**
   * back_to_login has no matching presenter field, so this reference is the only handle on it.
   */
  public View backToLoginView;

  @UiThread
  public SettingsRegisterFormPresenter_ViewBinding(SettingsRegisterFormPresenter target,
      View source) {
    // The parent binding runs first and sets the fields that RegisterFormPresenter owns.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'mLeftButton' and method 'onLogin'");
    target.mLeftButton = Utils.castView(view, R.id.left_btn, "field 'mLeftButton'", Button.class);
    leftButtonView = view;
    // DebouncingOnClickListener ignores a repeat tap that lands before clicks are re-enabled on
    // the main thread, so a quick double tap runs onLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightButton' and method 'onFinishForm'");
    target.mRightButton = Utils.castView(view, R.id.right_btn, "field 'mRightButton'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'mResetButton' and method 'onResetPassword'");
    target.mResetButton = Utils.castView(view, R.id.reset, "field 'mResetButton'", Button.class);
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPassword();
      }
    });
    // findRequiredViewAsType both looks the view up and checks that it is a TextView; this id
    // comes from butterknife.R, not the app's R.
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    // The forgot form, the button row, the email input and the social panel are plain field
    // bindings with no click handler.
    target.mForgotPasswordForm = Utils.findRequiredView(source, R.id.forgot_form, "field 'mForgotPasswordForm'");
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'mForgot' and method 'onForgot'");
    target.mForgot = view;
    forgotButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgot();
      }
    });
    target.mButtons = Utils.findRequiredView(source, R.id.buttons, "field 'mButtons'");
    target.mForgotEmail = Utils.findRequiredViewAsType(source, R.id.forgot_email, "field 'mForgotEmail'", TextInput.class);
    target.mSocials = Utils.findRequiredView(source, R.id.social_inject, "field 'mSocials'");
    view = Utils.findRequiredView(source, R.id.twitter, "field 'mTwitter' and method 'onTwitterReg'");
    target.mTwitter = Utils.castView(view, R.id.twitter, "field 'mTwitter'", Button.class);
    twitterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "field 'mFacebook' and method 'onFacebookReg'");
    target.mFacebook = Utils.castView(view, R.id.facebook, "field 'mFacebook'", Button.class);
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_to_login, "method 'backToLogin'");
    backToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsRegisterFormPresenter target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the presenter's fields lets the views be released while the presenter lives on.
    target.mLeftButton = null;
    target.mRightButton = null;
    target.mResetButton = null;
    target.mTitle = null;
    target.mForgotPasswordForm = null;
    target.mForgot = null;
    target.mButtons = null;
    target.mForgotEmail = null;
    target.mSocials = null;
    target.mTwitter = null;
    target.mFacebook = null;

    // Each listener captures target, so removing it stops the views from keeping the presenter
    // reachable.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    forgotButtonView.setOnClickListener(null);
    forgotButtonView = null;
    twitterButtonView.setOnClickListener(null);
    twitterButtonView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    backToLoginView.setOnClickListener(null);
    backToLoginView = null;

    // The parent clears its own bindings last.
    super.unbind();
  }
}
