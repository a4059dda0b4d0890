/*
 * Binds NewsfeedFragment's view fields to views in the inflated layout and attaches the reminder
 * and skip click handlers; unbind reverses both. Every lookup is required, so a missing view or
 * one of the wrong type throws during construction. The two clickable views are kept in fields so
 * unbind can detach their listeners.
 */
package com.melvavik.future.newsfeed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;

import su.calvarel.watl.R;

public class NewsfeedFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws instead of clearing twice.
   */
  public NewsfeedFragment target;

  /**
   * Kept so unbind can remove the reminder click listener.
   */
  public View viewReminder;

  public View viewSkip;

  @UiThread
  public NewsfeedFragment_ViewBinding(final NewsfeedFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name when the id is missing from source or the view is not of
    // the requested class.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mBadge = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.badge, "field 'mBadge'", ImageView.class);
    target.mInfo = Utils.findRequiredView(source, butterknife.R.id.info, "field 'mInfo'");
    target.mChecking = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.checking, "field 'mChecking'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, com.melvavik.kcm.R.id.reminder, "field 'mRemind' and method 'onRemind'");
    target.mRemind = Utils.castView(view, com.melvavik.kcm.R.id.reminder, "field 'mRemind'", ImageButtonIF.class);
    viewReminder = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, then calls onRemind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemind();
      }
    });
    view = Utils.findRequiredView(source, com.melvavik.kcm.R.id.skip, "field 'mSkip' and method 'onSkip'");
    target.mSkip = Utils.castView(view, com.melvavik.kcm.R.id.skip, "field 'mSkip'", Button.class);
    viewSkip = view;
    // Same debounced wiring for the skip button, which calls onSkip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkip();
      }
    });
    target.mCollapser = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.collapser, "field 'mCollapser'", ViewGroup.class);
    target.mLogo = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.logo, "field 'mLogo'", ImageView.class);
    target.mDayNumber = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.day, "field 'mDayNumber'", TextView.class);
    target.mDayNumberShadow = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.dayShadow, "field 'mDayNumberShadow'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.month, "field 'mMonth'", TextView.class);
    target.mDayOfWeek = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.dayOfWeek, "field 'mDayOfWeek'", TextView.class);
    target.mCheckingContainer = Utils.findRequiredView(source, com.melvavik.kcm.R.id.checkingContainer, "field 'mCheckingContainer'");
    target.mBadgeTitle = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.badgeTitle, "field 'mBadgeTitle'", TextView.class);
    target.mHeader = Utils.findRequiredView(source, com.melvavik.kcm.R.id.header, "field 'mHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsfeedFragment target = this.target;
    // Fails when the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the retained fragment from holding views that belong to a
    // destroyed layout.
    target.mScrollView = null;
    target.mBadge = null;
    target.mInfo = null;
    target.mChecking = null;
    target.mRemind = null;
    target.mSkip = null;
    target.mCollapser = null;
    target.mLogo = null;
    target.mDayNumber = null;
    target.mDayNumberShadow = null;
    target.mMonth = null;
    target.mDayOfWeek = null;
    target.mCheckingContainer = null;
    target.mBadgeTitle = null;
    target.mHeader = null;

    // Detaching the listeners stops the views from keeping this binding and its target reachable.
    viewReminder.setOnClickListener(null);
    viewReminder = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
