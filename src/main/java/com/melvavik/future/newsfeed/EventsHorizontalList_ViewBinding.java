/*
 * Attaches the events list's pager indicator after the base list bindings and detaches it on
 * unbind before the base unbinder runs.
 */
package com.melvavik.future.newsfeed;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.future.core.BaseListFragment_ViewBinding;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

public class EventsHorizontalList_ViewBinding extends BaseListFragment_ViewBinding {

  public EventsHorizontalList target;

  @UiThread
  public EventsHorizontalList_ViewBinding(EventsHorizontalList target, View source) {
    super(target, source);
    this.target = target;

    // Fails at bind time if R.id.pagerIndicator is missing or is not a BaseDotsIndicator.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'mIndicator'", BaseDotsIndicator.class);
  }

  @Override
  public void unbind() {
    EventsHorizontalList target = this.target;
    // Calling unbind a second time throws here instead of reaching the base unbinder.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIndicator = null;

    super.unbind();
  }
}
