/*
 * Binds RegisterFormPresenter's views; ButterKnife.bind in the presenter finds this class by its
 * name. The container is required, while the skip and sign-in buttons are optional. Buttons that
 * are present get debounced click listeners that call the presenter, and unbind undoes all of this
 * and may run only once.
 */
package com.melvavik.future.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class RegisterFormPresenter_ViewBinding implements Unbinder {
  public RegisterFormPresenter target;

  public View viewSkip;

  public View viewSignIn;

  @UiThread
  public RegisterFormPresenter_ViewBinding(RegisterFormPresenter target, View source) {
    this.target = target;

    View view;
    // Throws if fields_container is missing from the layout.
    target.mFields = Utils.findRequiredViewAsType(source, R.id.fields_container, "field 'mFields'", ViewGroup.class);
    view = source.findViewById(R.id.skip);
    // A missing button leaves the field null, and no listener is set.
    target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", Button.class);
    if (view != null) {
      viewSkip = view;
      // Debouncing drops rapid repeat taps so performSkip runs once per burst.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.performSkip();
        }
      });
    }
    view = source.findViewById(R.id.signin);
    target.mSignIn = Utils.castView(view, R.id.signin, "field 'mSignIn'", Button.class);
    if (view != null) {
      viewSignIn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.performSignIn();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFormPresenter target = this.target;
    // target is cleared by the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFields = null;
    target.mSkip = null;
    target.mSignIn = null;

    if (viewSkip != null) {
      viewSkip.setOnClickListener(null);
      viewSkip = null;
    }
    if (viewSignIn != null) {
      viewSignIn.setOnClickListener(null);
      viewSignIn = null;
    }
  }
}
