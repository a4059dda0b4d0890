/*
 * Shows a compact now-playing bar driven by the app's shared TracksManager. attach adds the view
 * and registers this object as a player listener, and the player's callbacks then refresh the
 * title, cover, favorite state, progress and play/pause icon. Taps go back to the player through
 * playPause, performClose and the fast-forward button. Holding fast-forward runs a Runnable that
 * reposts itself on the UI thread. It pauses playback, steps the position forward and resumes on
 * release, while a short tap skips to the next track instead. detach removes the view and
 * unregisters the listener.
 */
package com.melvavik.midrange.presenters;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.TrackRecordCoverView;
import com.squareup.picasso.Picasso;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.TracksManager;

public class MiniplayerPresenter implements TracksManager.TracksListener {

    public static final String TAG = "Miniplayer";

    /**
     * Cover view that is started on onPlay and stopped on onPaused.
     */
    @BindView(R.id.cover)
    public TrackRecordCoverView mVinilProgress;

    @BindView(butterknife.R.id.title)
    public TextView mTitle;

    @BindView(R.id.favorite)
    public ImageButtonIF mFavoriteButton;

    /**
     * May be missing from the layout, so every write to it checks for null first.
     */
    @BindView(R.id.duration)
    @Nullable
    public TextView mDuration;

    @BindView(R.id.play_pause)
    public ImageButtonIF mPlayPauseButton;

    @BindView(R.id.btn_ff)
    public ImageButtonIF mFastForwardButton;

    @BindView(R.id.settings)
    public ImageButtonIF mSettingsButton;

    @BindView(R.id.speedButton)
    public TextView mNarrationSpeed;

    @BindView(R.id.close)
    public ImageButtonIF mClose;

    @BindView(R.id.progress)
    public ProgressBar mProgress;

    public View.OnClickListener mOnClickListener;
    public View mView;
    public ModuleTheme mTheme;
    /**
     * Set when play/pause is tapped and cleared only by onPlay or onPaused; while it is set,
     * further taps are ignored.
     */
    public boolean mWaitForPlayStateChanged = false;
    public boolean mPlayAnimationEnabled = false;
    /**
     * Track length in milliseconds (record duration times 1000); zero skips every progress update,
     * which also avoids dividing by zero.
     */
    public int mDurationInt = 0;
    /**
     * Track last passed to bind; a short tap on fast-forward hands it to onPressNext.
     */
    public ITrackRecord mBinded = null;
    public long mPressTime = 0;
    /**
     * True from startSeekTicker until a ticker step sees the stop flag or reaches a track
     * boundary; while it is true, new starts are refused.
     */
    public boolean mSeekTickerRunning = false;
    public boolean mSeekTickerPlaying = false;
    /**
     * Only read by the next ticker step, so a stop takes effect up to one repeat delay later.
     */
    public boolean mSeekTickerStopCommand = false;
    public int mSeekTickerSeekIncrement = 0;
    /**
     * Milliseconds between ticker steps after the first one.
     */
    public int mSeekTickerRepeatDelay = 300;
    /**
     * Records whether playback was running when the hold began, so seeking resumes it only in that
     * case.
     */
    public boolean mSeekTickerResumeAfterRelease = false;

    public MiniplayerPresenter(View view, ModuleTheme theme, View.OnClickListener onClickListener) {
        this.mView = view;
        this.mTheme = theme;

        // Fills the bound fields and attaches the listeners; applyTheme reads those fields, so it
        // must come after this call.
        ButterKnife.bind(this, this.mView);

        this.mOnClickListener = onClickListener;
        this.mView.setOnClickListener(mOnClickListener);

        applyTheme();
    }

    public void applyTheme() {
        mClose.disableInternalTheming();

        ThemeUtils.setButtonTintList(mTheme, mPlayPauseButton, mFastForwardButton);

    }

    /**
     * Execute next seek ticker step.
     * @param delay milliseconds before next step
     */
    private void executeSeekTickerStep(long delay){
        // use view for means to enforce seek ticker running in UI thread
        mFastForwardButton.postDelayed(mSeekTicker, delay);
    };

    /**
     * Each run either ends the session or seeks one step and posts itself again, so at most one
     * step is pending per session.
     */
    public Runnable mSeekTicker = new Runnable() {
        @Override
        public void run() {
            TracksManager player = MidrangeApp.from(mPlayPauseButton.getContext()).getPlayer();
            if (mSeekTickerStopCommand) {
                // seek canceled
                mSeekTickerRunning = false;
                if (mSeekTickerResumeAfterRelease) {
                    // resume audio
                    player.resume();
                }
                return;
            }

            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            // With a 15000 ms increment and position 30000, seek becomes 45000.
            long seek = position + mSeekTickerSeekIncrement;

            if (position < 0) {
                position = 0;
            }

            // With duration 60000 and position 50000, seek would be 65000, so the ticker ends
            // without seeking; a clamped position of 0 also ends it and rewinds to 0.
            if (seek > duration || position < 1) {
                // too far left or right, exit
                mSeekTickerRunning = false;
                mSeekTickerStopCommand = true;
                if (position == 0){
                    player.seekTo(0);
                }
                if (mSeekTickerResumeAfterRelease) {
                    player.resume();
                }
                return;
            }

            player.seekTo(seek);

            if (mDurationInt > 0) {
                // For seek 45000 and mDurationInt 180000 this is 100*45000/180000 = 25 percent,
                // computed in long before the cast.
                mProgress.setProgress( (int)(100L * seek / mDurationInt) );
            }

            if (mDuration != null)
                mDuration.setText(DomainDateUtils.formatDuration(seek));

            executeSeekTickerStep(mSeekTickerRepeatDelay);
        }
    };

    /**
     * Start seeking ticker. Executes immediately, then start ticker.
     * @param seconds positive seek offset for forward or negative seek offset for backward seeking
     */
    private void startSeekTicker(int seconds, int msRepeat) {
        // A session whose stop was requested still counts as running until its pending step runs
        // and clears the flag.
        if (mSeekTickerRunning) {
            Log.e(TAG, "seek ticker running yet");
            return;
        }
        mSeekTickerRunning = true;
        mSeekTickerStopCommand = false;
        // Converts seconds to milliseconds: 15 becomes 15000.
        mSeekTickerSeekIncrement = seconds * 1000;

        TracksManager player = MidrangeApp.from(mPlayPauseButton.getContext()).getPlayer();

        // Playback is paused while seeking, and the flag decides whether it resumes afterwards.
        if (!player.isPaused()) {
            // yes it is plays now
            mSeekTickerResumeAfterRelease = true;
            // so stop it
            player.pause();
        } else {
            mSeekTickerResumeAfterRelease = false;
        }
        // The first step is posted with zero delay, so it runs on a later pass of the main thread
        // rather than inside this call.
        executeSeekTickerStep(0);
    }

    private void stopSeekTicker() {
        // Only raises the flag; the pending step clears mSeekTickerRunning and resumes playback.
        mSeekTickerStopCommand = true;
    }


    public void attach(ViewGroup layout) {
        layout.addView(mView);
        layout.setVisibility(View.VISIBLE);
        MidrangeApp.from(layout.getContext()).getPlayer().registerListener(this);

        // When nothing is playing the bar stays hidden until a player callback binds a track.
        if (!MidrangeApp.from(layout.getContext()).getPlayer().isPlaying()) {
            hide();
        } else {

            ITrackRecord current = MidrangeApp.from(layout.getContext()).getPlayer().getCurrentTrackRecord();
            if (current!=null) {
                bind(current);
                // Sets the pause icon, clears the wait flag and starts the cover for a track that
                // was already playing when attach ran.
                onPlay(current.getAudioURI());
            } else {
                Log.e(TAG, "no current track!");
            }

        }
    }

    public void detach(ViewGroup layout) {
        layout.removeView(mView);
        MidrangeApp.from(layout.getContext()).getPlayer().unregisterListener(this);
    }

    public void bind(ITrackRecord iTrackRecord) {
        // A null track clears the binding and hides the bar.
        if (iTrackRecord == null) {
            mBinded = null;
            hide();
            return;
        }

        mBinded = iTrackRecord;
        // A record duration of 180 gives 180000.
        mDurationInt = (int) (iTrackRecord.getDuration() * 1000L);

        // With no square cover URI, no image is loaded and the view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(iTrackRecord.getCoverURI(IContentRecord.COVER.SQUARE))) {
            Picasso.with(mView.getContext())
                    .load(iTrackRecord.getCoverURI(IContentRecord.COVER.SQUARE))
                    .into(mVinilProgress);

        }
        if (mDuration != null)
            mDuration.setText(DomainDateUtils.formatDuration( iTrackRecord.getDuration() * 1000L )  );

        mTitle.setText(iTrackRecord.getTitle());
        mTitle.setTextColor(mTheme.getFontColor() );

        ThemeUtils.buildFavoriteDrawable(mTheme, mFavoriteButton);

        if (Sermon.manager().isFavorite(iTrackRecord)) {
            mFavoriteButton.setSelected(true);
        } else {
            mFavoriteButton.setSelected(false);
        }

       show();
    }

    public void show() {
        mView.setVisibility(View.VISIBLE);
        // Refreshes the speed label each time the bar becomes visible.
        onSpeedChanged(MidrangeApp.from(mView.getContext()).getPlayer().getPlaybackSpeed());
    }

    public void hide() {
        mView.setVisibility(View.GONE);
    }

    public void dismiss() {
        // no behaviour for this yet
    }

    @OnTouch(R.id.btn_ff)
    public boolean doFastForfard(MotionEvent event) {

        // DOWN starts the hold; UP and CANCEL both end it, so an interrupted gesture still stops
        // seeking.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onHoldNext();
            mFastForwardButton.setPressed(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            onReleaseNext();
            mFastForwardButton.setPressed(false);
        }

        // Consumes every event of the gesture, so the later UP or CANCEL is delivered here.
        return true;
    }


    @OnClick(R.id.closeArea)
    public void performClose() {
        TracksManager player = MidrangeApp.from(mPlayPauseButton.getContext()).getPlayer();
        if (player.isPlaying())
            player.pause();

        dismiss();
    }


    @OnClick(R.id.play_pause)
    public void playPause() {

        if (mWaitForPlayStateChanged)
        {
            return;
        }

        mWaitForPlayStateChanged = true;

        TracksManager tracksManager = MidrangeApp.from(mPlayPauseButton.getContext()).getPlayer();

        if (tracksManager.isPaused()) {
            tracksManager.resume();
        } else if (tracksManager.isPlaying()) {
            tracksManager.pause();
        } else {
            // Neither paused nor playing, so there is nothing to resume.
            Log.d(TAG, "can't start from miniplayer");
        }

    }

    /*
     * TracksManager Listener callbacks
     */

    @Override
    public void onNext(ITrackRecord current) {
        Log.d(TAG, "onNext");
        bind(current);
    }

    @Override
    public void onPrev(ITrackRecord current) {
        Log.d(TAG, "onPrev");
        bind(current);
    }

    /*
     * Invoked when user holds >>
     */

    public void onHoldNext() {
        mPressTime = System.currentTimeMillis();
        // Each step seeks 15 seconds, every mSeekTickerRepeatDelay milliseconds.
        startSeekTicker(15, 0);
    }

    /*
     * Invoked when user releases >>
     */
    public void onReleaseNext() {

        // A press shorter than 1000 ms counts as a tap, so a 400 ms press plays the next track.
        // The ticker was still started on DOWN, so one seek step may already have run.
        if (System.currentTimeMillis() - mPressTime < 1000) {
            onPressNext(mBinded);
        }

        stopSeekTicker();
    }

    /*
     * Invoked when user presses >> shortly
     */
    public void onPressNext(ITrackRecord current) {
        TracksManager tracksManager = MidrangeApp.from(mPlayPauseButton.getContext()).getPlayer();
        tracksManager.tryToPlayNext();
    }



    @Override
    public void onPlay(String currentId) {
        Log.d(TAG, "onPlay");
        // Rebinds from the player's current record; currentId is not used for this.
        ITrackRecord iTrackRecord = MidrangeApp.from(mPlayPauseButton.getContext()).getPlayer().getCurrentTrackRecord();
        this.bind(iTrackRecord);

        mPlayPauseButton.setImageResource(R.drawable.btn_pause_small);
        mWaitForPlayStateChanged = false;

        mPlayAnimationEnabled = true;
        if (mPlayAnimationEnabled) { mVinilProgress.start();  }
    }

    @Override
    public void onPaused(String currentId) {
        Log.d(TAG, "onPaused");
        mPlayPauseButton.setImageResource(R.drawable.btn_play_small);
        mWaitForPlayStateChanged = false;

        mPlayAnimationEnabled = false;
        mVinilProgress.stop();
    }

    @Override
    public void onError(Throwable cause) {
        Log.d(TAG, "onError");
    }

    @Override
    public void onProgress(long position) {

        if (mDurationInt > 0) {
            // Same percent formula as the seek ticker, using the reported position in
            // milliseconds.
            mProgress.setProgress((int) (100L * position / mDurationInt));
        }

        if (mDuration != null)
            mDuration.setText(DomainDateUtils.formatDuration(position));
    }

    @Override
    public void onFinished(String id) {
        Log.d(TAG, "onFinished");
        hide();
    }

    @Override
    public void onSpeedChanged(float speed) {
        if ( mNarrationSpeed == null) {
            return;
        }

        // Only three labels exist: 1.25 shows x1.5 and 0.5 shows x0.75.
        if (speed == 1.0f) {
            mNarrationSpeed.setText("x1");
        } else if ( speed < 1.0f) {
            mNarrationSpeed.setText("x0.75");
        } else if ( speed > 1.0f) {
            mNarrationSpeed.setText("x1.5");
        }
    }
}
