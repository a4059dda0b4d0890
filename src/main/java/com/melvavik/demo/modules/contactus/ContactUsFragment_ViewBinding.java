/*
 * Wires the two views ContactUsFragment needs: the constructor looks up the container and the
 * share panel in the inflated source and stores them in the fragment, and unbind sets both back to
 * null.
 */
package com.melvavik.demo.modules.contactus;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  public ContactUsFragment target;

  @UiThread
  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    target.mSharePanel = Utils.findRequiredView(source, R.id.sharePanel, "field 'mSharePanel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mSharePanel = null;
  }
}
