/*
 * Connects a PartnerFragment to its inflated view. The constructor finds btn_ok, stores it in the
 * fragment's mOk field and routes its clicks to onOk. unbind undoes each of those steps. The
 * binding keeps both the fragment and the button view so unbind can release them, and it allows
 * only one unbind.
 */
package com.melvavik.future.partner;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class PartnerFragment_ViewBinding implements Unbinder {
  public PartnerFragment target;

  public View mOkView;

  @UiThread
  public PartnerFragment_ViewBinding(final PartnerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when btn_ok is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOk' and method 'onOk'");
    target.mOk = Utils.castView(view, R.id.btn_ok, "field 'mOk'", Button.class);
    mOkView = view;
    // DebouncingOnClickListener drops a click that follows an accepted one too quickly, so rapid
    // taps reach onOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOk = null;

    // Removing the listener keeps later clicks from reaching the released fragment.
    mOkView.setOnClickListener(null);
    mOkView = null;
  }
}
