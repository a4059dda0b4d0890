/*
 * Fills CalculatorDialog's close button and calculator fields from a view tree, and clears them
 * again on unbind. ButterKnife.bind finds this class by the target class name plus _ViewBinding.
 */
package com.melvavik.demo.modules.give;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class CalculatorDialog_ViewBinding implements Unbinder {
  public CalculatorDialog target;

  @UiThread
  public CalculatorDialog_ViewBinding(CalculatorDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has the wrong type.
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageButton.class);
    target.mCalculatorLayout = Utils.findRequiredViewAsType(source, R.id.calculator, "field 'mCalculatorLayout'", CalculatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorDialog target = this.target;
    // A second unbind throws, since the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mCalculatorLayout = null;
  }
}
