/*
 * Hosts one of two players inside a FrameLayout, a stock android.widget.VideoView or an ExoPlayer
 * SimpleExoPlayerView, chosen in init by the layout it inflates; since isKindle returns true, the
 * stock-view layout is the one used. Playback goes through a TracksManager passed to play, which
 * is stored and then serves stop, resume, pause, muting, position and isPlaying. Before play those
 * calls do nothing or report 0 and false. Taps and key-ups show or hide a KeyMediaController,
 * whose overridden show and hide report visibility to mControlsListener unless
 * disableMediaControls has been called.
 */
package su.calvarel.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.List;

public class VideoView extends FrameLayout implements View.OnTouchListener, TracksManager.VideoListener, VideoControllerView.MediaPlayerControl, TextRenderer.Output {
	public static final String TAG = "su.calvarel.player.VideoView";
	public KeyMediaController mMediaController;
	public SimpleExoPlayerView mSurfaceView;
	public Uri mUri = null;
	public TracksManager mTracksManager = null;
	public SubtitleView mSubtitlesView = null;
	/**
	 * Default listener: showing does nothing, and hiding hands focus back to this view so that
	 * later key-ups arrive at onKeyUp here.
	 */
	public MediaControlsVisibilityChangedListener mControlsListener = new MediaControlsVisibilityChangedListener() {

		@Override
		public void onMediaControlsShow() {
		}

		@Override
		public void onMediaControlsHide() {
			requestFocus();
		}
	};
	public android.widget.VideoView mStockVideoView;
	public boolean mIsKindle = false;
	public boolean mMediaControllerDisabled = false;

	public VideoView(Context context) {
		super(context);
		init(context, null, 0, 0);
	}

	/**
	 * Inflation must come first, because the findViewById calls below look up the player views
	 * inside the layout it adds.
	 */
	private void init(Context context, AttributeSet attrs, int defStyleAttr,
	                  int defStyleRes) {
		// isKindle returns true, so this branch is taken on every construction and mIsKindle ends
		// up true.
		if (isKindle() || TracksManager.isVideoViewFallbackRequired()) {
			mIsKindle = true;
			LayoutInflater.from(context).inflate(R.layout.video_view_layout_kindle, this, true);
		} else {
			LayoutInflater.from(context).inflate(R.layout.video_view_layout, this, true);
		}
		// In the layout editor no controller is built, so mMediaController stays null there;
		// onAttachedToWindow makes the same check.
		if (!isInEditMode()) {
			mMediaController = new KeyMediaController(context) {

				@Override
				public void hide() {
					super.hide();
					// hide always runs super first; the listener hears about it only while
					// controls are enabled.
					if (!mMediaControllerDisabled) {
						mControlsListener.onMediaControlsHide();
					}
				}

				@Override
				public void show(int timeout) {
					super.show(timeout);
					// A disabled controller is hidden again right after super.show, so it never
					// stays visible, and the listener is not told it appeared.
					if (mMediaControllerDisabled) {
						mMediaController.hide();
					} else {
						mControlsListener.onMediaControlsShow();
					}
				}
			};
			mMediaController.hide();
		}
		if (mIsKindle) {
			mStockVideoView = (android.widget.VideoView) findViewById(R.id.videoViewFallback);
			// Only the stock-view path registers this view as the controller's MediaPlayerControl,
			// which is why start, seekTo, duration and the can* checks read mStockVideoView; the
			// anchor set here is replaced by the parent once attached.
			mMediaController.setAnchorView(this);
			mMediaController.setMediaPlayer(this);
			mStockVideoView.setOnTouchListener(this);
		} else {
			mSurfaceView = (SimpleExoPlayerView) findViewById(R.id.surfaceView);
			mSurfaceView.setOnTouchListener(this);
		}
		// Both the player child and this frame report to onTouch, so a tap reaches the same toggle
		// whichever view receives it.
		this.setOnTouchListener(this);
	}

	public interface MediaControlsVisibilityChangedListener {
		public void onMediaControlsShow();
		public void onMediaControlsHide();
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0, 0);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr, 0);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public VideoView(Context context, AttributeSet attrs, int defStyleAttr,
	                 int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!isInEditMode()) {
			// Anchors the controller to the parent layout, which exists only once attached,
			// replacing the anchor set in init.
			mMediaController.setAnchorView((View) this.getParent());
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Playback is stopped only when play has stored both a manager and a URI; a view that
		// never played leaves the manager alone.
		if (!mIsKindle) {
			mSurfaceView.setPlayer(null);
		}
		if (mTracksManager != null && mUri != null) {
			mTracksManager.stop();
		}
	}

	/**
	 * The listener is notified by the overridden show and hide of the controller.
	 */
	private void toggleControlsVisibility() {
		if (mMediaController == null) {
			return;
		}
		if (mMediaController.isShowing()) {
			mMediaController.hide();
		} else {
			mMediaController.show(0);
		}
	}

	/**
	 * Consumes the down event and toggles the controls on the up event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true on ACTION_DOWN is what makes Android deliver the matching ACTION_UP to
		// this listener; returning false there would stop the toggle from ever firing.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			toggleControlsVisibility();
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key-up shows the controls briefly and focuses them. PLAY only resumes from pause,
		// PAUSE and PLAY_PAUSE both toggle, and other keys go to super. Without a track manager,
		// every key goes to super.
		mMediaController.show(1500);
		mMediaController.requestFocus();
		if (mTracksManager == null) {
			return super.onKeyUp(keyCode, event);
		}
		// For example, PLAY while already playing changes nothing but is still consumed, so super
		// never sees it.
		if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
			if (mTracksManager.isPaused())
				mTracksManager.resume();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
			if (mTracksManager.isPlaying()) {
				mTracksManager.pause();
			} else if (mTracksManager.isPaused()) {
				mTracksManager.resume();
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
			if (mTracksManager.isPlaying()) {
				mTracksManager.pause();
			} else if (mTracksManager.isPaused()) {
				mTracksManager.resume();
			}

			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Unlike play, this always replaces the stored manager with tm and always plays into the stock
	 * view.
	 */
	public void playKindle(TracksManager tm, Uri uri, long startPosition) {
		if (mTracksManager == null) {
			mTracksManager = tm;
		}
		mTracksManager = tm;
		mUri = uri;
		tm.play(mStockVideoView, mUri, startPosition);
	}

	/**
	 * Only the first manager given is stored: a later call with a different tm plays through that
	 * tm, while stop, resume, mute and position keep using the first one.
	 */
	public void play(TracksManager tm, Uri uri, long startPosition) {
		if (mTracksManager == null) {
			mTracksManager = tm;
		}
		mUri = uri;
		if (mIsKindle) {
			tm.play(mStockVideoView, mUri, startPosition);
		} else {
			tm.play(uri, mSurfaceView, false, this, startPosition);
		}
	}

	public void play(TracksManager tm, Uri uri) {
		play(tm, uri, 0);
	}

	public void stop() {
		if (mTracksManager == null) {
			return;
		}
		mTracksManager.stop();
	}

	public void pause(TracksManager tm) {
		tm.pause();
	}

	public void resume(TracksManager tm) {
		tm.resume();
	}

	public void resume() {
		if (mTracksManager == null) {
			return;
		}
		mTracksManager.resume();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.d(TAG, "VideoView measured:" + getMeasuredWidth() + "," + getMeasuredHeight());
	}

	public static boolean isKindle() {
		return true;
	}

	public void disableAudio() {
		if (mTracksManager == null) {
			return;
		}
		mTracksManager.mute(true);
	}

	public void enableAudio() {
		if (mTracksManager == null) {
			return;
		}
		mTracksManager.mute(false);
	}

	@Override
	public void onVideoSizeChanged(int width, int height,
	                               int unappliedRotationDegrees, float pixelWidthHeightRatio) {
		Log.d(TAG, "onVideoSizeChanged");
	}

	public void setMediaControlsVisibilityChangedListener(MediaControlsVisibilityChangedListener l) {
		mControlsListener = l;
	}

	/**
	 * hide runs before the flag is set, so the overridden hide still tells the listener;
	 * afterwards show hides itself at once and touches stop reaching children. No method of this
	 * class clears the flag.
	 */
	public void disableMediaControls() {
		mMediaController.hide();
		mMediaControllerDisabled = true;
		if (!mIsKindle) {
			mSurfaceView.setUseController(false);
			mSurfaceView.hideController();
		}
	}

	/**
	 * The listener is told about the hide even when the controller was not showing.
	 */
	public void requestControlsHide() {
		if (mMediaController == null || mMediaControllerDisabled) {
			return;
		}
		if (mMediaController.isShowing()) {
			mMediaController.hide();
		}
		if (!mMediaControllerDisabled) {
			mControlsListener.onMediaControlsHide();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false without dispatching means neither the children nor onTouch see any touch
		// while controls are disabled, and the event is left for views behind this one.
		if (mMediaControllerDisabled) {
			return false;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	public void onCues(List<Cue> cues) {
		// Cues are dropped while no SubtitleView has been assigned to mSubtitlesView.
		if (mSubtitlesView != null)
			mSubtitlesView.setCues(cues);
	}

	@Override
	public void start() {
		mStockVideoView.start();
	}

	@Override
	public void pause() {
		if (mTracksManager != null) {
			mTracksManager.pause();
		}
	}

	@Override
	public long getDuration() {
		return mStockVideoView.getDuration();
	}

	@Override
	public long getCurrentPosition() {
		if (mTracksManager == null) {
			return 0;
		} else {
			return mTracksManager.getCurrentPosition();
		}
	}

	@Override
	public void seekTo(int msec) {
		mStockVideoView.seekTo(msec);
	}

	@Override
	public boolean isPlaying() {
		return (mTracksManager != null) && mTracksManager.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		return mStockVideoView.getBufferPercentage();
	}

	@Override
	public boolean canPause() {
		return mStockVideoView.canPause();
	}

	@Override
	public boolean canSeekBackward() {
		return mStockVideoView.canSeekBackward();
	}

	@Override
	public boolean canSeekForward() {
		return mStockVideoView.canSeekForward();
	}

	@Override
	public boolean isFullScreen() {
		// Full screen is not offered, so the controller is always told the view is not full
		// screen.
		return false;
	}

	@Override
	public void toggleFullScreen() {
		// unsupported methods
	}
}
