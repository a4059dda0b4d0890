/*
 * Presents one Live record in a list row. Before the start time it shows the start date, the start
 * time and a countdown that updates every second. When the record is on air it hides those and
 * plays a muted inline video preview. When neither applies it shows the finished layout. The video
 * frame height is set to 16:9 of the row width, saved in the default shared preferences and reused
 * by later rows. The host must forward onPause and onResume, and must call unbind before binding
 * again. Clicks on the on-air and remind buttons go to the listener.
 */
package com.melvavik.demo.modules.live;

import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.live.Live;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.reminder.ReminderManager;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.core.ContentRecordPresenter;
import com.melvavik.midrange.widgets.ActionButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class BaseLivePresenter extends ContentRecordPresenter<Live> {

    /**
     * The layout may lack this view, so every use of it is null-checked.
     */
    @Nullable
    @BindView(R.id.live_by)
    public TextView mChannel;

    @BindView(R.id.videoView)
    public EmbeddedVideoView mVideoView;

    @BindView(R.id.aspectRatioFrameLayout)
    public AspectRatioFrameLayout mAspectRatioFrameLayout;

    @BindView(R.id.playbackLoading)
    public ProgressBar mLoading;

    @BindView(R.id.playbackError)
    public View mError;

    @BindView(R.id.timer)
    public TabTimer mTimer;

    @BindView(R.id.on_air_btn)
    public View mOnAir;

    /**
     * The layout may lack this button, so every use of it is null-checked.
     */
    @Nullable
    @BindView(R.id.remind_button)
    public ActionButton mRemindButton;

    @BindView(R.id.live_start_date)
    public TextView mLiveStartDate;
    @BindView(R.id.live_start_time)
    public TextView mLiveStartTime;

    public LiveActionsListener mListener;

    public ViewGroup mActions;
    /**
     * Set by onAir. startLivePreview does nothing with the video until this is true.
     */
    public boolean mIsOnAir = false;
    public boolean mLivePreviewEnabled = false;
    /**
     * True while a pause requested by stopLivePreview(false) is still waiting. startLivePreview
     * clears it, which cancels that pause.
     */
    public boolean mDelayedPause = false;

    /**
     * The countdown subscription, disposed in unbind.
     */
    public Disposable mTimerObserver = null;

    public BaseLivePresenter(ModuleTheme moduleTheme, View rootIn, LiveActionsListener listener) {
        super(moduleTheme, rootIn);
        this.mListener = listener;
        if (mRemindButton != null) mRemindButton.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = mAspectRatioFrameLayout.getLayoutParams();
        // -1 means no height has been saved. A saved positive height is applied at once, so the
        // frame has its size before the first layout pass.
        int h = restoreHeight(-1);
        if(h > 0) {
            params.height = h;
            mAspectRatioFrameLayout.setLayoutParams(params);
        }
        mAspectRatioFrameLayout
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so the measurement runs only once, after
                        // the first layout.
                        mAspectRatioFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ViewGroup.LayoutParams params = mAspectRatioFrameLayout.getLayoutParams();
                        // For example, a width of 1080 gives 1080 / 16 * 9 = 607.5, which
                        // truncates to 607.
                        int h = (int) (((float) mAspectRatioFrameLayout.getWidth()) / 16 * 9);
                        // A saved height overrides the computed one. The 16:9 value is used and
                        // saved only when nothing has been stored yet, and later rows then reuse
                        // that first measurement.
                        h = restoreHeight(h);
                        if(h != params.height) {
                            params.height = h;
                            mAspectRatioFrameLayout.setLayoutParams(params);
                            keepHeight(params.height);
                        }
                    }
                });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                hideLoading();
                // Setting the volume to zero keeps the preview silent from the moment it is
                // prepared.
                mp.setVolume(0, 0);
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showError();
                // Returning true marks the error as handled, so MediaPlayer does not also call its
                // completion listener.
                return true;
            }
        });
    }

    /**
     * Every instance uses the same key, so one saved height applies to all live rows.
     */
    public static final String NEWSFEED_LIVE_HEIGHT = "newsfeed.live.aspectratio.vertical.height";

    /**
     * apply writes asynchronously and does not block the UI thread.
     */
    private void keepHeight(int h) {
        PreferenceManager
                .getDefaultSharedPreferences(mAspectRatioFrameLayout.getContext())
                .edit()
                .putInt(NEWSFEED_LIVE_HEIGHT, h)
                .apply();
    }

    private int restoreHeight(int def) {
        return PreferenceManager
                .getDefaultSharedPreferences(mAspectRatioFrameLayout.getContext())
                .getInt(NEWSFEED_LIVE_HEIGHT, def);
    }

    @Override
    public void applyTheme(ModuleTheme theme) {
        super.applyTheme(theme);
        ThemeUtils.applyTextMainColors(theme, mDescription, mAuthor, mLiveStartDate, mLiveStartTime);
        ThemeUtils.apply(theme, mTitle, mPublished);
        ThemeUtils.applyTextMainColors(theme, mChannel, mDescription);
        ThemeUtils.applyDrawablesTintColors(theme, mChannel, mTitle, mPublished, mLiveStartDate, mLiveStartTime);
        mTimer.setSecondaryTextColor(theme.getFontColor());
        if (mRemindButton != null) {
            mRemindButton.applyTheme(theme);
        }
    }

    @Override
    public void configureBackground(ModuleTheme theme) {
        itemView.setBackgroundColor(theme.getListItemBackgroundColor());
    }

    private boolean checkIsStarted(Live item, long offset) {
        if (item.isOnAir()) {
            onAir();
            return true;
        }
        return false;
    }

    @OnClick(R.id.on_air_btn)
    public void doOnAir() {
        mListener.onAirClick(getCurrent());
    }

    @OnClick(R.id.remind_button)
    public void doRemind() {
        mListener.onRemindEnabled(getCurrent(), mRemindButton);
    }

    public void onAir() {
        mIsOnAir = true;
        // bind and unbind leave the timer VISIBLE, so GONE means onAir has already run. Timer
        // ticks can call onAir again, and this check turns those calls into no-ops.
        if (mTimer.getVisibility() == View.GONE) {
            return; // we already called this
        }
        mTimer.setVisibility(View.GONE);
        mLiveStartDate.setVisibility(View.INVISIBLE);
        mLiveStartTime.setVisibility(View.INVISIBLE);
        mOnAir.setVisibility(View.VISIBLE);
        if (mRemindButton != null) mRemindButton.setVisibility(View.GONE);

        // INVISIBLE hides the title while keeping its space, so the row height does not change.
        mTitle.setVisibility(View.INVISIBLE);
        if (mChannel != null) {
            mChannel.setVisibility(View.INVISIBLE);
        }
        startLivePreview();
    }

    /**
     * Hides the video frame, the countdown and the remind button. The start date and time labels
     * are not changed.
     */
    public void onFinished() {
        mAspectRatioFrameLayout.setVisibility(View.GONE);
        mTimer.setVisibility(View.GONE);
        if (mRemindButton != null) mRemindButton.setVisibility(View.GONE);

        mTitle.setVisibility(View.VISIBLE);
        if (mChannel != null) {
            mChannel.setVisibility(View.VISIBLE);
        }
    }

    public void onPause() {
        mOnPauseCalled = true;
        // Pausing stops playback at once and resets the flags, so onResume reloads the stream.
        stopLivePreview(true);
    }

    public void onResume() {
        mOnPauseCalled = false;
        startLivePreview();
    }

    public boolean mOnPauseCalled = false;

    /**
     * A fresh start (neither flag set) shows loading, sets the URI from the record's link and
     * starts muted. If a delayed pause is pending, mWasStarted is true and mWasPaused is false, so
     * neither branch runs. Clearing mDelayedPause below then cancels that pause, and playback
     * continues without a reload.
     */
    public void startLivePreview() {
        mLivePreviewEnabled = true;
        if (mIsOnAir) {
            mVideoView.mute();
            if (mAspectRatioFrameLayout.getVisibility() != View.VISIBLE) {
                mAspectRatioFrameLayout.setVisibility(View.VISIBLE);
            }
            if (mWasStarted && mWasPaused) {
                if (!mDelayedPause) {
                    mVideoView.resume();
                }
                mVideoView.mute();
                mDelayedPause = false;
            } else if (!mWasPaused && !mWasStarted) {
                showLoading();
                mVideoView.setVideoURI(Uri.parse(mData.getLink()));
                mVideoView.start();
                mVideoView.mute();
            }
                 // Marks playback as started, which the next stop or start checks, and cancels any
                 // pending delayed pause.
                 mWasStarted = true;
                 mDelayedPause = false;
        }
    }

    //call with pauseNow = false if you do not want to pause immediately.
    public void stopLivePreview(boolean pauseNow) {
        // With pauseNow true, playback pauses at once and all flags reset, so the next start
        // reloads the URI. Otherwise playback gets a 2.5 s grace period.
        mLivePreviewEnabled = false;
        if (mVideoView.isPlaying()) {
            if (pauseNow) {
                mVideoView.pause();
                mWasStarted = false;
                mWasPaused = false;
                mDelayedPause = false;
            } else {
                mDelayedPause = true;
                // postDelayed runs the check on the main thread after 2500 ms. If startLivePreview
                // ran in the meantime, mDelayedPause is false and the pause is skipped.
                mVideoView.postDelayed(() -> {
                    if (mDelayedPause) mWasPaused = true;
                    stopIfNotResuming();
                },2500); // 2.5s pause
            }
        } else {
            // Nothing is playing, so the flags reset and the next start loads the stream from
            // scratch.
            mWasStarted = false;
            mWasPaused = false;
            mDelayedPause = false;
        }
    }

    /**
     * The pause happens only if no start has cancelled it. Afterwards the state matches an
     * immediate stop.
     */
    private void stopIfNotResuming() {
        if(!mDelayedPause) return;
        mVideoView.pause();
        mWasStarted = false;
        mWasPaused = false;
        mDelayedPause = false;
    }

    public boolean mWasStarted = false;
    public boolean mWasPaused = false;

    private void showError() {
        hideLoading();
        mError.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        mError.setVisibility(View.GONE);
    }

    private void showLoading() {
        // Hides the error first, so the error view and the loading indicator never show together.
        hideError();
        mLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void unbind() {
        super.unbind();
        // Disposing stops the countdown ticks, so they cannot touch views after this row is
        // rebound to another record.
        if (mTimerObserver != null && !mTimerObserver.isDisposed()) {
            mTimerObserver.dispose();
            mTimerObserver = null;
        }

        // Restores the views to their before-start visibility, so the next bind starts from a
        // known state.
        mAspectRatioFrameLayout.setVisibility(View.GONE);
        mTimer.setVisibility(View.VISIBLE);

        mOnAir.setVisibility(View.GONE);
        mLiveStartDate.setVisibility(View.VISIBLE);
        mLiveStartTime.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        if (mChannel != null) {
            mChannel.setVisibility(View.VISIBLE);
        }
        stopLivePreview(true);
    }

    @Override
    public void bind(final Live live) {
        super.bind(live);
        if (mChannel != null) {
            mChannel.setText(live.getChannel());
        }

        // With no start date the offset is 0, so the row goes straight to the on-air or finished
        // branch.
        long startTime = live.getStartDate() == null ? 0L : live.getStartDate().getTime();
        long offset;
        if (live.getStartDate() != null) {
            // A positive offset means the start is in the future. For example, a start 90 000 ms
            // away gives 90 000 and shows the countdown.
            offset = startTime - System.currentTimeMillis();
        } else {
            offset = 0;
        }

        if (offset > 0) {
            mAspectRatioFrameLayout.setVisibility(View.GONE);
            mTitle.setVisibility(View.VISIBLE);
            mLiveStartDate.setVisibility(View.VISIBLE);
            mLiveStartTime.setVisibility(View.VISIBLE);
            mLiveStartDate.setText(DomainDateUtils.formatShortRelative(live.getStartDate()));
            mLiveStartTime.setText(DomainDateUtils.formatTime(live.getStartDate()));

            if (mChannel != null) {
                mChannel.setVisibility(View.VISIBLE);
            }
            mTimer.setVisibility(View.VISIBLE);
            mTimer.setTime(offset);
            if (mRemindButton != null) mRemindButton.setVisibility(View.VISIBLE);
            // The first tick comes 1 s after subscribing and then one every second, produced on
            // the io scheduler and handled on the main thread. The subscription keeps emitting
            // until unbind disposes it.
            mTimerObserver = Observable
                    .interval(1, 1, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .repeatUntil(() -> live.isOnAir())
                    .doOnError(e -> Log.e("TTT", "" + e))
                    .doOnComplete(() -> Log.e("TTT", "finih"))
                    .doOnNext(l -> {
                        // The remaining time is recalculated from the clock on each tick instead
                        // of counting down, so a delayed tick does not shift the display.
                        mTimer.setTime(startTime - System.currentTimeMillis());
                        if(live.isOnAir()) {
                            onAir();
                        }
                    })
                    .subscribe();
        } else if (live.isOnAir()) {
            onAir();
        } else {
            onFinished();
        }

        // The remind button's checked state comes from the saved reminder for the "live" type and
        // this record's id.
        if (mRemindButton != null) mRemindButton.setChecked(ReminderManager.hasRemind("live", live.getId()));
    }

    /**
     * Implemented by the host to handle on-air and remind clicks. Each call receives the currently
     * bound record.
     */
    public interface LiveActionsListener {

        void onAirClick(Live live);

        void onRemindEnabled(Live record, ActionButton remindButton);
    }
}
