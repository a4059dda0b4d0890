/*
 * Connects LoginFragment's fields and click methods to the views of its inflated layout, and later
 * disconnects them. The constructor looks up the two text fields and the three buttons by id, and
 * every lookup is required. It keeps the buttons so that unbind can reach them, and routes each
 * click through a debouncing listener to the matching fragment method. unbind clears the target
 * and every reference the constructor set, and may run only once.
 */
package com.melvavik.future.account;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses null to mark the bindings as already cleared.
   */
  public LoginFragment target;

  public View view7f090497;

  public View view7f090349;

  public View view7f090517;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when the view is
    // missing or has the wrong type.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "method 'onSignUp'");
    view7f090497 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls the fragment
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onLogin'");
    view7f090349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkip'");
    view7f090517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mPassword = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    view7f090497.setOnClickListener(null);
    view7f090497 = null;
    view7f090349.setOnClickListener(null);
    view7f090349 = null;
    view7f090517.setOnClickListener(null);
    view7f090517 = null;
  }
}
