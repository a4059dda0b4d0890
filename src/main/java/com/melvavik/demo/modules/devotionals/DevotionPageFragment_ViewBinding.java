/*
 * Wires the six layout views of DevotionPageFragment: the constructor looks up the scroll view,
 * container, title, author, date and book views in the inflated source and stores them in the
 * fragment, and unbind sets each back to null. The scripture views are not included, because the
 * fragment creates them in code.
 */
package com.melvavik.demo.modules.devotionals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class DevotionPageFragment_ViewBinding implements Unbinder {
  public DevotionPageFragment target;

  @UiThread
  public DevotionPageFragment_ViewBinding(DevotionPageFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here
    // instead of leaving a null field.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mBook = Utils.findRequiredViewAsType(source, R.id.book, "field 'mBook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevotionPageFragment target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.llContainer = null;
    target.mTitle = null;
    target.mAuthor = null;
    target.mDate = null;
    target.mBook = null;
  }
}
