/*
 * Butter Knife binding that points ListPopup's progress field at its ProgressBar and clears it on
 * unbind.
 */
package com.melvavik.demo.modules.base;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class ListPopup_ViewBinding implements Unbinder {
  public ListPopup target;

  @UiThread
  public ListPopup_ViewBinding(ListPopup target, View source) {
    this.target = target;

    // Throws if the view is missing or not a ProgressBar, so the layout must contain it.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPopup target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
  }
}
