/*
 * Connects a LoginFormPresenter to its views. The constructor looks up five required views in the
 * source hierarchy and stores them in the presenter's fields. It then finds five clickable views,
 * keeps each one in a field of this binding, and attaches a debouncing click listener that
 * forwards to a presenter method. unbind reverses this: it nulls the presenter's fields, then
 * detaches and drops each listener. A binding can be unbound only once, because a second call
 * finds the target already cleared and throws.
 */
package com.melvavik.demo.modules.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.widgets.TextInput;
import com.melvavik.demo.R;

public class LoginFormPresenter_ViewBinding implements Unbinder {
  /**
   * The presenter that receives views and clicks. It is set by the constructor and nulled by
   * unbind, which uses that null to reject a repeated call.
   */
  public LoginFormPresenter target;

  /**
   * Each of the five view fields is kept only so that unbind can remove the click listener set on
   * it.
   */
  public View forgotPasswordView;

  public View backToLoginView;

  public View resetView;

  public View signupView;

  public View skipView;

  @UiThread
  public LoginFormPresenter_ViewBinding(final LoginFormPresenter target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is absent from source. The
    // quoted string only names the member in that error message.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextInput.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", TextInput.class);
    target.mForgotEmail = Utils.findRequiredViewAsType(source, R.id.forgot_email, "field 'mForgotEmail'", TextInput.class);
    target.mLoginForm = Utils.findRequiredView(source, R.id.login_form, "field 'mLoginForm'");
    target.mForgotForm = Utils.findRequiredView(source, R.id.forgot_form, "field 'mForgotForm'");
    View view;
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onForgot'");
    forgotPasswordView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps runs the action
    // once. The four views below use the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgot();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_to_login, "method 'onBackToLogin'");
    backToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'sendResetEmail'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendResetEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup, "method 'backToSignUp'");
    signupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "method 'doSkip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFormPresenter target = this.target;
    // Copying target into a local first lets this check reject a second unbind before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mPassword = null;
    target.mForgotEmail = null;
    target.mLoginForm = null;
    target.mForgotForm = null;

    // Each listener is cleared before its view reference is dropped, because each anonymous
    // listener holds the presenter. Left attached, the listeners would keep the presenter
    // reachable from the views.
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    backToLoginView.setOnClickListener(null);
    backToLoginView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    signupView.setOnClickListener(null);
    signupView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
