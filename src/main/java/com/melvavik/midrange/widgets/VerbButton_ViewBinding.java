/*
 * Fills VerbButton's mIcon and mLabel by looking up two child views by id with type checks, and
 * clears both fields in unbind.
 */
package com.melvavik.midrange.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.core.R;
import com.melvavik.core.ui.ImageButtonIF;

public class VerbButton_ViewBinding implements Unbinder {
  public VerbButton target;

  @UiThread
  public VerbButton_ViewBinding(VerbButton target) {
    // Searches the button's own view tree.
    this(target, target);
  }

  @UiThread
  public VerbButton_ViewBinding(VerbButton target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.imageButton, "field 'mIcon'", ImageButtonIF.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerbButton target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mLabel = null;
  }
}
