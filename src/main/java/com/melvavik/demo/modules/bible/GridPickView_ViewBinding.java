/*
 * Binds GridPickView's label, label mark and grid fields to views found by id, checking the types
 * of the label and grid. unbind nulls those fields again and throws if it is called twice.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class GridPickView_ViewBinding implements Unbinder {
  public GridPickView target;

  @UiThread
  public GridPickView_ViewBinding(GridPickView target) {
    this(target, target);
  }

  @UiThread
  public GridPickView_ViewBinding(GridPickView target, View source) {
    this.target = target;

    // findRequiredViewAsType also throws if the view found is not a TextView.
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mLabelMark = Utils.findRequiredView(source, R.id.label_mark, "field 'mLabelMark'");
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGrid'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridPickView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mLabelMark = null;
    target.mGrid = null;
  }
}
