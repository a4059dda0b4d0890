/*
 * Binds AmountButton for ButterKnife. It finds the amount and currency text views in the source
 * view, which by default is the button itself, and stores them in the target; unbind nulls them
 * and may run only once.
 */
package com.melvavik.midrange.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class AmountButton_ViewBinding implements Unbinder {
  public AmountButton target;

  @UiThread
  public AmountButton_ViewBinding(AmountButton target) {
    this(target, target);
  }

  @UiThread
  public AmountButton_ViewBinding(AmountButton target, View source) {
    this.target = target;

    // Throws if either id is missing or the view found is not a TextView.
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mCurrency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'mCurrency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmount = null;
    target.mCurrency = null;
  }
}
