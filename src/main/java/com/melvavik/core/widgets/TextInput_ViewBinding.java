/*
 * Binds TextInput's four view fields to views found by id under a source view, and clears them
 * again on unbind. The single-argument constructor uses the target as its own source. Each lookup
 * is required and typed, so a missing id, or a view of another class, makes the constructor fail.
 */
package com.melvavik.core.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvavik.core.R;

public class TextInput_ViewBinding implements Unbinder {
  public TextInput target;

  @UiThread
  public TextInput_ViewBinding(TextInput target) {
    this(target, target);
  }

  @UiThread
  public TextInput_ViewBinding(TextInput target, View source) {
    this.target = target;

    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'mInputLayout'", TextInputLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.inputEdit, "field 'mEditText'", TextInputEditText.class);
    target.mClearInput = Utils.findRequiredViewAsType(source, R.id.inputClear, "field 'mClearInput'", ImageButton.class);
    target.mCounter = Utils.findRequiredViewAsType(source, R.id.counters, "field 'mCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextInput target = this.target;
    // A second unbind throws, because the first one nulls target. After unbind, all four view
    // fields of the former target are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputLayout = null;
    target.mEditText = null;
    target.mClearInput = null;
    target.mCounter = null;
  }
}
