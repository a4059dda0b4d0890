/*
 * Connects a PartnerWithUsFragment to its inflated view. The constructor looks up the description
 * text view and the OK button and routes button clicks to ok(). unbind releases those references
 * and may run only once, because the target field doubles as the bound flag.
 */
package com.melvavik.demo.modules.partner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class PartnerWithUsFragment_ViewBinding implements Unbinder {
  public PartnerWithUsFragment target;

  public View btnOkView;

  @UiThread
  public PartnerWithUsFragment_ViewBinding(final PartnerWithUsFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or is not a TextView; the quoted text names the field in that
    // error.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'ok'");
    btnOkView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a burst of taps opens the browser
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerWithUsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
