/*
 * Connects a MiniplayerPresenter to its layout. It looks up each view by id under source, casts it
 * into the presenter's fields and attaches the click and touch listeners that call the presenter's
 * handlers. ButterKnife.bind finds this class by the target's class name plus the _ViewBinding
 * suffix. unbind reverses the work, clearing the fields and detaching the listeners from the views
 * it kept.
 */
package com.melvavik.midrange.presenters;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.TrackRecordCoverView;

public class MiniplayerPresenter_ViewBinding implements Unbinder {
  public MiniplayerPresenter target;

  public View playPauseView;

  public View fastForwardView;

  public View closeAreaView;

  /**
   * Required lookups throw when the id is missing or has the wrong type, so the layout must
   * contain every view except the duration text.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MiniplayerPresenter_ViewBinding(final MiniplayerPresenter target, View source) {
    this.target = target;

    View view;
    target.mVinilProgress = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mVinilProgress'", TrackRecordCoverView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mFavoriteButton = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'mFavoriteButton'", ImageButtonIF.class);
    // The optional lookup leaves mDuration null when the layout has no duration view, which is why
    // the presenter checks for null.
    target.mDuration = Utils.findOptionalViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_pause, "field 'mPlayPauseButton' and method 'playPause'");
    target.mPlayPauseButton = Utils.castView(view, R.id.play_pause, "field 'mPlayPauseButton'", ImageButtonIF.class);
    playPauseView = view;
    // The debouncing listener drops clicks that arrive in quick succession, adding to the
    // presenter's own mWaitForPlayStateChanged guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ff, "field 'mFastForwardButton' and method 'doFastForfard'");
    target.mFastForwardButton = Utils.castView(view, R.id.btn_ff, "field 'mFastForwardButton'", ImageButtonIF.class);
    fastForwardView = view;
    // A raw touch listener rather than a click listener, so the presenter sees DOWN, UP and CANCEL
    // separately for hold-to-seek.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.doFastForfard(event);
      }
    });
    target.mSettingsButton = Utils.findRequiredViewAsType(source, R.id.settings, "field 'mSettingsButton'", ImageButtonIF.class);
    target.mNarrationSpeed = Utils.findRequiredViewAsType(source, R.id.speedButton, "field 'mNarrationSpeed'", TextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageButtonIF.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.closeArea, "method 'performClose'");
    closeAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniplayerPresenter target = this.target;
    // Clearing target first makes a second unbind throw instead of working on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVinilProgress = null;
    target.mTitle = null;
    target.mFavoriteButton = null;
    target.mDuration = null;
    target.mPlayPauseButton = null;
    target.mFastForwardButton = null;
    target.mSettingsButton = null;
    target.mNarrationSpeed = null;
    target.mClose = null;
    target.mProgress = null;

    // The three stored views are kept only so their listeners can be removed here.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    fastForwardView.setOnTouchListener(null);
    fastForwardView = null;
    closeAreaView.setOnClickListener(null);
    closeAreaView = null;
  }
}
