/*
 * Fills the fragment's mMenuView from the given root view on construction and sets it back to null
 * on unbind. The lookup throws unless a view with id menuView of type CircleGridMenuView exists,
 * and a second unbind throws as well.
 */
package com.melvavik.demo.modules.menu.circle_greed_menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class CircleGridMenuFragment_ViewBinding implements Unbinder {
  public CircleGridMenuFragment target;

  @UiThread
  public CircleGridMenuFragment_ViewBinding(CircleGridMenuFragment target, View source) {
    this.target = target;

    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'mMenuView'", CircleGridMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleGridMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuView = null;
  }
}
