/*
 * ButterKnife Unbinder that fills TextInputPresenter's mPanel and mEditText from a source view and
 * clears them again on unbind.
 */
package com.melvavik.future.core;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.melvavik.kcm.R;

public class TextInputPresenter_ViewBinding implements Unbinder {
  public TextInputPresenter target;

  @UiThread
  public TextInputPresenter_ViewBinding(TextInputPresenter target, View source) {
    this.target = target;

    // The required-view lookups throw if the id is absent from the source, naming the field in the
    // message.
    target.mPanel = Utils.findRequiredView(source, R.id.input_panel, "field 'mPanel'");
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.input, "field 'mEditText'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextInputPresenter target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanel = null;
    target.mEditText = null;
  }
}
