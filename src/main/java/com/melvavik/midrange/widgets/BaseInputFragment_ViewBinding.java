/*
 * Binds a BaseInputFragment's fields and actions containers by finding each one by id in the given
 * source view. findRequiredViewAsType fails if either view is missing or is not a ViewGroup.
 * unbind sets both fields and the target to null, and calling it again throws
 * IllegalStateException.
 */
package com.melvavik.midrange.widgets;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class BaseInputFragment_ViewBinding implements Unbinder {
  public BaseInputFragment target;

  @UiThread
  public BaseInputFragment_ViewBinding(BaseInputFragment target, View source) {
    this.target = target;

    target.fieldsContainer = Utils.findRequiredViewAsType(source, R.id.fields_container, "field 'fieldsContainer'", ViewGroup.class);
    target.actionsContainer = Utils.findRequiredViewAsType(source, R.id.actions_container, "field 'actionsContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldsContainer = null;
    target.actionsContainer = null;
  }
}
