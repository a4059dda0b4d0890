/*
 * Fills the public view fields of a TabTimer by looking up each id under a source view, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * at construction with a message naming the field. The list fields keep the order in which their
 * ids are listed. unbind nulls every field once and refuses a second call.
 */
package com.melvavik.demo.modules.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;
import com.melvavik.midrange.widgets.TabDigit;

public class TabTimer_ViewBinding implements Unbinder {
  public TabTimer target;

  @UiThread
  public TabTimer_ViewBinding(TabTimer target) {
    // TabTimer is itself a view, so it serves both as the target and as the root searched for the
    // ids.
    this(target, target);
  }

  @UiThread
  public TabTimer_ViewBinding(TabTimer target, View source) {
    this.target = target;

    target.mDays0 = Utils.findRequiredViewAsType(source, R.id.days0, "field 'mDays0'", TabDigit.class);
    target.mDays1 = Utils.findRequiredViewAsType(source, R.id.days1, "field 'mDays1'", TabDigit.class);
    target.mHours0 = Utils.findRequiredViewAsType(source, R.id.hours0, "field 'mHours0'", TabDigit.class);
    target.mHours1 = Utils.findRequiredViewAsType(source, R.id.hours1, "field 'mHours1'", TabDigit.class);
    target.mMinutes0 = Utils.findRequiredViewAsType(source, R.id.minutes0, "field 'mMinutes0'", TabDigit.class);
    target.mMinutes1 = Utils.findRequiredViewAsType(source, R.id.minutes1, "field 'mMinutes1'", TabDigit.class);
    target.mSecs0 = Utils.findRequiredViewAsType(source, R.id.secs0, "field 'mSecs0'", TabDigit.class);
    target.mSecs1 = Utils.findRequiredViewAsType(source, R.id.secs1, "field 'mSecs1'", TabDigit.class);
    // Index order follows id order, so mDots.get(0), read in onMeasure, is the dots0 view;
    // listFilteringNull drops nulls, but the required lookups throw rather than return one.
    target.mSeps = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.sep0, "field 'mSeps'"), 
        Utils.findRequiredView(source, R.id.sep1, "field 'mSeps'"), 
        Utils.findRequiredView(source, R.id.sep2, "field 'mSeps'"), 
        Utils.findRequiredView(source, R.id.sep3, "field 'mSeps'"));
    target.mDots = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dots0, "field 'mDots'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dots1, "field 'mDots'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dots2, "field 'mDots'", TextView.class));
    target.mLabels = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.label_days, "field 'mLabels'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.label_hours, "field 'mLabels'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.label_minutes, "field 'mLabels'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.label_secs, "field 'mLabels'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTimer target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the TabTimer cannot be used: setCounters, applyTheme and onMeasure dereference
    // these fields and would throw NullPointerException.
    target.mDays0 = null;
    target.mDays1 = null;
    target.mHours0 = null;
    target.mHours1 = null;
    target.mMinutes0 = null;
    target.mMinutes1 = null;
    target.mSecs0 = null;
    target.mSecs1 = null;
    target.mSeps = null;
    target.mDots = null;
    target.mLabels = null;
  }
}
