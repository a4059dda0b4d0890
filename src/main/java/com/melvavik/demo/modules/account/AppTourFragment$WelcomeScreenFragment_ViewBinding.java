/*
 * Binds WelcomeScreenFragment's skip button into its mSkip field and routes debounced clicks to
 * skip(). unbind nulls the field and removes the listener, and a second call throws because target
 * is already null.
 */
package com.melvavik.demo.modules.account;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class AppTourFragment$WelcomeScreenFragment_ViewBinding implements Unbinder {
  public AppTourFragment.WelcomeScreenFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the same view that received it.
   */
  public View viewSkip;

  @UiThread
  public AppTourFragment$WelcomeScreenFragment_ViewBinding(
      final AppTourFragment.WelcomeScreenFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'skip'");
    target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", Button.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppTourFragment.WelcomeScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkip = null;

    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
