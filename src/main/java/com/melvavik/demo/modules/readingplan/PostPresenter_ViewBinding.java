/*
 * Binds PostPresenter's views from a list row and clears them on unbind. Month, day, weekday and
 * title are required and make construction fail if they are missing. Description, published date
 * and indicator may be absent and are then left null, matching the nullable fields the presenter
 * checks.
 */
package com.melvavik.demo.modules.readingplan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class PostPresenter_ViewBinding implements Unbinder {
  public PostPresenter target;

  @UiThread
  public PostPresenter_ViewBinding(PostPresenter target, View source) {
    this.target = target;

    target.mMonth = Utils.findRequiredViewAsType(source, R.id.tvNewsDateMonth, "field 'mMonth'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.tvNewsDateDay, "field 'mDay'", TextView.class);
    target.mDayOfWeek = Utils.findRequiredViewAsType(source, R.id.tvNewsDateDayName, "field 'mDayOfWeek'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvNewsHeader, "field 'mTitle'", TextView.class);
    // findViewById returns null for an absent id and does no type check, since the field is a
    // plain View.
    target.mIndicator = source.findViewById(R.id.reading_indicator);
    // An optional lookup returns null for a missing id but still fails if the view exists with a
    // different type.
    target.mDesctiption = Utils.findOptionalViewAsType(source, R.id.description, "field 'mDesctiption'", TextView.class);
    target.mPublished = Utils.findOptionalViewAsType(source, R.id.published, "field 'mPublished'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostPresenter target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonth = null;
    target.mDay = null;
    target.mDayOfWeek = null;
    target.mTitle = null;
    target.mIndicator = null;
    target.mDesctiption = null;
    target.mPublished = null;
  }
}
