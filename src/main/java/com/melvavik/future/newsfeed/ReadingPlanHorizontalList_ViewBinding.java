/*
 * Extends the base list binding with the dots indicator. The constructor binds the parent's views
 * first and then mIndicator; unbind clears mIndicator before delegating, so both levels are
 * released together.
 */
package com.melvavik.future.newsfeed;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.future.core.BaseListFragment_ViewBinding;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

public class ReadingPlanHorizontalList_ViewBinding extends BaseListFragment_ViewBinding {
  public ReadingPlanHorizontalList target;

  @UiThread
  public ReadingPlanHorizontalList_ViewBinding(ReadingPlanHorizontalList target, View source) {
    super(target, source);

    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'mIndicator'", BaseDotsIndicator.class);
  }

  @Override
  public void unbind() {
    ReadingPlanHorizontalList target = this.target;
    // A second unbind throws here, before the parent's unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;

    super.unbind();
  }
}
