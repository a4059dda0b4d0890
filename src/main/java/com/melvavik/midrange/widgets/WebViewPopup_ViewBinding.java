/*
 * Assigns WebViewPopup's close button from the given view tree, failing if that view is missing or
 * of another type, and clears it in unbind.
 */
package com.melvavik.midrange.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.kcm.R;

public class WebViewPopup_ViewBinding implements Unbinder {
  public WebViewPopup target;

  @UiThread
  public WebViewPopup_ViewBinding(WebViewPopup target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageButtonIF.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewPopup target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
  }
}
