/*
 * Connects NotifyPopup to its layout. It looks up the text view by id into mTextView and routes
 * clicks on the close view to onClose. unbind clears the target, the text field and the click
 * listener, and a second unbind throws IllegalStateException. closeView is kept only so unbind can
 * detach its listener.
 */
package com.melvavik.demo.modules.media;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class NotifyPopup_ViewBinding implements Unbinder {
  public NotifyPopup target;

  public View closeView;

  @UiThread
  public NotifyPopup_ViewBinding(final NotifyPopup target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming mTextView if the id is missing or the view is not a TextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    closeView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;

    // Removing the listener drops the anonymous class's reference to the popup.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
