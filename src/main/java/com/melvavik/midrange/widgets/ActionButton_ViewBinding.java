/*
 * Binds ActionButton for ButterKnife. The constructors look up the icon, label and switch in the
 * source view and assign them to the target's fields, and unbind clears those fields. The
 * one-argument constructor uses the button itself as the source.
 */
package com.melvavik.midrange.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActionButton_ViewBinding implements Unbinder {
  public ActionButton target;

  @UiThread
  public ActionButton_ViewBinding(ActionButton target) {
    this(target, target);
  }

  @UiThread
  public ActionButton_ViewBinding(ActionButton target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, and names
    // the field in its message.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.label, "field 'mLabel'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, su.calvarel.watl.R.id.checkbox, "field 'mSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionButton target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mLabel = null;
    target.mSwitch = null;
  }
}
