/*
 * Connects a FormDialog's five form views to its public fields and releases them again: the
 * one-argument constructor searches the dialog window's decor view, the two-argument constructor
 * does the lookups, and unbind clears the fields and the target so that a second unbind fails.
 */
package com.melvavik.demo.utils;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.melvavik.demo.R;

public class Dialogs$FormDialog_ViewBinding implements Unbinder {
  public Dialogs.FormDialog target;

  @UiThread
  public Dialogs$FormDialog_ViewBinding(Dialogs.FormDialog target) {
    // The dialog's content view must already be set, because every lookup goes through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressWarnings("unused")
  @UiThread
  public Dialogs$FormDialog_ViewBinding(Dialogs.FormDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'mName'", TextInputEditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mEmail'", TextInputEditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mPhone'", TextInputEditText.class);
    target.mPreferEmail = Utils.findRequiredViewAsType(source, R.id.prefer_email, "field 'mPreferEmail'", CheckBox.class);
    target.mPreferPhone = Utils.findRequiredViewAsType(source, R.id.prefer_phone, "field 'mPreferPhone'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialogs.FormDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mEmail = null;
    target.mPhone = null;
    target.mPreferEmail = null;
    target.mPreferPhone = null;
  }
}
