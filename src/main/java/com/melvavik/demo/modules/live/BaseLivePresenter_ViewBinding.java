/*
 * Binds the live presenter's views from a source layout and wires two debounced click handlers,
 * then undoes all of it in unbind. The constructor runs the parent binding first, then looks up
 * each view by id and keeps the on-air and remind views in fields so unbind can detach their
 * listeners. unbind may run only once per binding: it clears target before anything else, so a
 * second call throws. It nulls the presenter's view fields, removes both listeners and then lets
 * the parent clear its own bindings.
 */
package com.melvavik.demo.modules.live;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.melvavik.demo.R;
import com.melvavik.future.core.ContentRecordPresenter_ViewBinding;
import com.melvavik.midrange.widgets.ActionButton;

public class BaseLivePresenter_ViewBinding extends ContentRecordPresenter_ViewBinding {
  public BaseLivePresenter target;

  public View onAirButton;

  public View remindButtonView;

  @UiThread
  public BaseLivePresenter_ViewBinding(final BaseLivePresenter target, View source) {
    super(target, source);

    this.target = target;

    // Only this lookup is optional, so a layout without live_by leaves mChannel null, while a
    // missing view for any of the required lookups makes the binding fail.
    target.mChannel = Utils.findOptionalViewAsType(source, R.id.live_by, "field 'mChannel'", TextView.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TabTimer.class);
    View view;
    // The same view is stored on the presenter and in onAirButton, because unbind needs its own
    // reference to remove the click listener after the presenter's field is nulled.
    view = Utils.findRequiredView(source, R.id.on_air_btn, "field 'mOnAir' and method 'doOnAir'");
    target.mOnAir = view;
    onAirButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doOnAir();
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", EmbeddedVideoView.class);
    // The remind view is found as a plain View first and cast to ActionButton only for the
    // presenter's field, while the uncast view is what gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.remind_button, "method 'doRemind'");
    target.mRemindButton = Utils.castView(view, R.id.remind_button, "field 'mRemindButton'", ActionButton.class);
    remindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doRemind();
      }
    });
    target.mAspectRatioFrameLayout = Utils.findRequiredViewAsType(source, R.id.aspectRatioFrameLayout, "field 'mAspectRatioFrameLayout'", AspectRatioFrameLayout.class);
    target.mError = Utils.findRequiredView(source, R.id.playbackError, "field 'mError'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.playbackLoading, "field 'mLoading'", ProgressBar.class);
    target.mLiveStartDate = Utils.findRequiredViewAsType(source, R.id.live_start_date, "field 'mLiveStartDate'", TextView.class);
    target.mLiveStartTime = Utils.findRequiredViewAsType(source, R.id.live_start_time, "field 'mLiveStartTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseLivePresenter target = this.target;
    // A null target marks an already cleared binding, and clearing it before the fields are nulled
    // is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChannel = null;
    target.mTimer = null;
    target.mOnAir = null;
    target.mVideoView = null;
    target.mRemindButton = null;
    target.mAspectRatioFrameLayout = null;
    target.mError = null;
    target.mLoading = null;
    target.mLiveStartDate = null;
    target.mLiveStartTime = null;

    onAirButton.setOnClickListener(null);
    onAirButton = null;
    remindButtonView.setOnClickListener(null);
    remindButtonView = null;

    // The parent clears its bindings last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
