/*
 * Connects a NewsfeedModule to the views of its inflated layout and later releases them. The
 * constructor looks up each required view by id, stores it in the matching field, and makes a
 * panel click call gotoSection. unbind clears the same fields and the click listener, and it may
 * succeed only once per binding.
 */
package com.melvavik.future.newsfeed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class NewsfeedModule_ViewBinding implements Unbinder {
  public NewsfeedModule target;

  /**
   * Kept separately so unbind can still detach the listener after target.mPanel is cleared.
   */
  public View panelView;

  @UiThread
  public NewsfeedModule_ViewBinding(final NewsfeedModule target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, for the error raised when the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.panel, "field 'mPanel' and method 'gotoSection'");
    target.mPanel = view;
    panelView = view;
    // Debouncing drops further clicks until the first one has been handled, so a quick double tap
    // calls gotoSection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoSection();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'mIcon'", ImageView.class);
    target.mMarker = Utils.findRequiredView(source, R.id.marker, "field 'mMarker'");
    target.mShevron = Utils.findRequiredViewAsType(source, R.id.shevron, "field 'mShevron'", ImageView.class);
    target.mTabContent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'mTabContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsfeedModule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so a second unbind fails at the check above instead of
    // touching the fields again.
    this.target = null;

    target.mPanel = null;
    target.mTitle = null;
    target.mIcon = null;
    target.mMarker = null;
    target.mShevron = null;
    target.mTabContent = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    panelView.setOnClickListener(null);
    panelView = null;
  }
}
