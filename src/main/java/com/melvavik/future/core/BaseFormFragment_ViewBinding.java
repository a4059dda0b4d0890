/*
 * Looks up a BaseFormFragment's title text view and its fields container in the given view
 * hierarchy and stores them on the fragment, then clears them on unbind. Each lookup is required
 * and typed, so a missing or wrongly typed view fails in the constructor.
 */
package com.melvavik.future.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseFormFragment_ViewBinding implements Unbinder {
  public BaseFormFragment target;

  @UiThread
  public BaseFormFragment_ViewBinding(BaseFormFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mFields = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.fields_container, "field 'mFields'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is dropped before the fields are cleared, so a second unbind call throws instead
    // of clearing twice.
    this.target = null;

    target.mTitle = null;
    target.mFields = null;
  }
}
