/*
 * Overlays playback controls on an anchor ViewGroup and keeps them in step with a
 * MediaPlayerControl. setAnchorView inflates the controls once and wires their buttons and seek
 * bar. show adds this view at the anchor's bottom, starts a once-per-second progress refresh and
 * schedules an auto-hide; hide cancels both and detaches the view. Each user action goes to the
 * player and then calls show again, which restarts the hide timer. Buttons do nothing until a
 * player is set, and with no anchor, show attaches nothing and leaves mShowing false.
 */
package su.calvarel.player;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Media controls (play/pause, rewind, fast-forward, seek bar, times, full screen) from
 * video_player_controls, shown over the bottom of an anchor view for a while and driven by a
 * MediaPlayerControl. The controls layout is this view's first child.
 */
public class VideoControllerView extends FrameLayout {

    /**
     * These are the operations the controller calls on the player; time() formats its positions
     * and durations as milliseconds.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        boolean isFullScreen();

        void toggleFullScreen();
    }

    /**
     * This is how many milliseconds the controls stay up after show() before they hide.
     */
    public static final int DEFAULT_TIMEOUT = 3000;
    /**
     * Fast-forward and rewind each jump by 15000 ms, which is 15 seconds.
     */
    public static final int SEEK_STEP = 15000;
    /**
     * This is the seek bar resolution: progress 0..1000 maps linearly onto 0..duration, so 500 is
     * the midpoint.
     */
    public static final int PROGRESS_MAX = 1000;

    public MediaPlayerControl mPlayer;
    public ViewGroup mAnchor;
    public View mRoot;
    /**
     * This is true only while show() has attached this view to the anchor; hide clears it.
     */
    public boolean mShowing = false;
    /**
     * This is set while the user drags the seek bar, so the periodic refresh does not move the
     * thumb under the finger.
     */
    public boolean mDragging = false;
    public ImageButton mPauseButton;
    public SeekBar mProgress;
    public TextView mEndTime, mCurrentTime;

    /**
     * show() posts this with a delay and cancels any earlier post first, so only the latest
     * timeout hides the controls.
     */
    public final Runnable mHideRunnable = this::hide;
    public final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The runnable reposts itself every second while the controls are shown. It stops
            // during a drag, and the show() in onStopTrackingTouch starts it again.
            if (mShowing && !mDragging) postDelayed(this, 1000);
        }
    };

    public VideoControllerView(Context context) {
        super(context);
    }

    /**
     * This sets the pause button's icon to match the new player's state right away, provided the
     * controls are already inflated.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    /**
     * The controls are shown over the bottom of this view (a ViewGroup).
     */
    public void setAnchorView(View view) {
        // This remembers whether the controls were up, so they can be shown again on the new
        // anchor.
        boolean showing = mShowing;
        // hide() must run before mAnchor is replaced, because it removes this view from the
        // current anchor.
        hide();
        // An anchor that is not a ViewGroup is stored as null, so show() will not attach the
        // controls anywhere.
        mAnchor = view instanceof ViewGroup ? (ViewGroup) view : null;
        // The controls are inflated only once, and later calls reuse them. Passing this as parent
        // with attach false gives the layout FrameLayout params before addView.
        if (mRoot == null) {
            mRoot = LayoutInflater.from(getContext()).inflate(R.layout.video_player_controls, this, false);
            initControls(mRoot);
            addView(mRoot);
        }
        if (showing) show();
    }

    private void initControls(View root) {
        mPauseButton = root.findViewById(R.id.pause);
        // Each click toggles playback and then restarts the auto-hide timer through show().
        if (mPauseButton != null) mPauseButton.setOnClickListener(v -> {
            doPauseResume();
            show();
        });
        seekButton(root.findViewById(R.id.ffwd), SEEK_STEP);
        seekButton(root.findViewById(R.id.rew), -SEEK_STEP);
        // The next and previous buttons are never wired, so they are hidden if the layout has
        // them.
        for (int id : new int[]{R.id.next, R.id.prev}) {
            View button = root.findViewById(id);
            if (button != null) button.setVisibility(GONE);
        }
        View fullscreen = root.findViewById(R.id.fullscreen);
        if (fullscreen != null) fullscreen.setOnClickListener(v -> {
            if (mPlayer != null) mPlayer.toggleFullScreen();
            show();
        });
        mEndTime = root.findViewById(R.id.time);
        mCurrentTime = root.findViewById(R.id.time_current);
        View progress = root.findViewById(R.id.mediacontroller_progress);
        // Only a SeekBar is wired. Any other view with this id leaves mProgress null, and progress
        // updates then skip the bar.
        if (progress instanceof SeekBar) {
            mProgress = (SeekBar) progress;
            mProgress.setMax(PROGRESS_MAX);
            mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    if (fromUser && mPlayer != null) {
                        // This maps the 0..1000 value to milliseconds: with duration 240000 and
                        // value 250, it seeks to 60000. The product is computed in long before
                        // dividing, so it keeps precision.
                        mPlayer.seekTo((int) (mPlayer.getDuration() * value / PROGRESS_MAX));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mDragging = true;
                    // A timeout of 0 keeps the controls up for the whole drag.
                    show(0);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mDragging = false;
                    // This restarts both the 3-second hide timer and the progress refresh that the
                    // drag paused.
                    show();
                }
            });
        }
    }

    private void seekButton(View button, int step) {
        if (button == null) return;
        button.setOnClickListener(v -> {
            if (mPlayer == null) return;
            // The target is the current position plus the step: 5000 + 15000 = 20000, and a rewind
            // from 5000 gives -10000. The value is passed to the player as computed.
            mPlayer.seekTo((int) (mPlayer.getCurrentPosition() + step));
            updateProgress();
            show();
        });
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the controls; they hide again after timeout ms, or stay when timeout is 0.
     */
    public void show(int timeout) {
        // The view is attached only on the first show; repeated calls just refresh and reschedule.
        if (!mShowing && mAnchor != null) {
            mAnchor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            mShowing = true;
        }
        updatePausePlay();
        // Removing before posting keeps a single progress loop running, even when show() is called
        // many times.
        removeCallbacks(mProgressRunnable);
        post(mProgressRunnable);
        removeCallbacks(mHideRunnable);
        if (timeout > 0) postDelayed(mHideRunnable, timeout);
    }

    public void hide() {
        removeCallbacks(mHideRunnable);
        removeCallbacks(mProgressRunnable);
        // The view is detached only if it was attached, but mShowing is cleared either way, so the
        // next show() attaches it again.
        if (mShowing && mAnchor != null) {
            mAnchor.removeView(this);
        }
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }

    private void doPauseResume() {
        if (mPlayer == null) return;
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    private void updatePausePlay() {
        // This does nothing until the controls are inflated and a player is set.
        if (mPauseButton == null || mPlayer == null) return;
        mPauseButton.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void updateProgress() {
        // While the user drags, the thumb belongs to them, so neither the bar nor the times are
        // updated.
        if (mPlayer == null || mDragging) return;
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (mProgress != null) {
            // A duration of zero or less leaves the thumb in place and avoids dividing by zero.
            // For example, 60000 of 240000 gives 250.
            if (duration > 0) mProgress.setProgress((int) (PROGRESS_MAX * position / duration));
            // The buffer percentage (0..100) is scaled to the bar's 0..1000, so 40 gives 400.
            mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * PROGRESS_MAX / 100);
        }
        if (mEndTime != null) mEndTime.setText(time(duration));
        if (mCurrentTime != null) mCurrentTime.setText(time(position));
    }

    /**
     * 75000 ms gives "1:15", 3675000 ms gives "1:01:15".
     */
    private static String time(long ms) {
        // A negative input formats as 0:00. The hours field appears only from 3600 seconds up, and
        // minutes then wrap at 60.
        long seconds = Math.max(0, ms) / 1000;
        long hours = seconds / 3600, minutes = seconds / 60 % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }
}
