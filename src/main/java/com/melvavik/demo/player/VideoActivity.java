/*
 * Plays one video from a URL passed in the launch intent, starting at a given or saved position,
 * and keeps the window and the wake lock in step with playback. While in the foreground the
 * activity listens to the app's player. onPlay clears the title, hides the controls once and holds
 * a full wake lock, and pause, error and finish release that lock. Showing or hiding the media
 * controls switches the window between normal and fullscreen modes. On stop, the position reached,
 * divided by 1000, is passed to the media data source together with the given id.
 */
package com.melvavik.demo.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.media.MediaDataSource;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleActivity;
import com.melvavik.demo.widgets.NavigationBar;

import su.calvarel.player.ITrackRecord;
import su.calvarel.player.TracksManager;
import su.calvarel.player.VideoView;

public class VideoActivity extends BaseModuleActivity implements
		TracksManager.TracksListener,
		VideoView.MediaControlsVisibilityChangedListener  {

	public static final String TAG = "VideoActivity";

	public static final int PLAY_REQUEST = 9237;
	public VideoView mVideoView;
	public String mPath;
	public long mPos;
	public String mCurrent;
	public PowerManager.WakeLock mScreenLock;
	/**
	 * Stays at -1 only until initializeViews reads the extras; a missing extra there gives 0, the
	 * Bundle default.
	 */
	public int mId = -1;
	public int mVideoId = -1;
	
	public int fullScreenUiFlags = 
	    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	    | View.SYSTEM_UI_FLAG_FULLSCREEN;
	
	public int normalScreenUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
	
	/**
	 * Cleared after the first onPlay, so the controls hide automatically only once per activity
	 * instance.
	 */
	public boolean mAutoHideToolBar = true;
	
	/**
	 * Starts as true to match the normal-screen window; the guards in onMediaControlsShow and
	 * onMediaControlsHide use it to skip repeated calls.
	 */
	public boolean mControlsShown = true;

	/**
	 * Set when playback ends; it keeps onSaveInstanceState from saving a position and makes onStop
	 * report 0.
	 */
	public boolean mFinished = false;
	
	
	
	private static final String ARG_ID = "ARG_ID";
	private static final String ARG_URL = "ARG_URL";
	private static final String ARG_VIDEO_ID = "ARG_VIDEO_ID";
	private static final String ARG_POS = "ARG_POS";

	@Override
	public int getActivityLayout() {
		return R.layout.player_video;
	}
	
	@Override
	public String getActivityTitle() {
		return "";
	}

	/**
	 * Builds the launch intent this activity expects. NO_HISTORY keeps the activity off the back
	 * stack once the user leaves it, and the extras carry the ids, the URL and the start position.
	 */
	public static Intent intent(Context context, int id, int video, String path,
			long pos) {
		Intent intent = new Intent(context, VideoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.putExtra(ARG_ID, id);
		intent.putExtra(ARG_URL, path);
		intent.putExtra(ARG_VIDEO_ID, video);
		intent.putExtra(ARG_POS, pos);
		return intent;
	}

	@Override
	public void configure(Bundle bundle) {
		super.configure(bundle);
		// Transparent, so the video shows beneath the system bars.
		getWindow().setStatusBarColor(Color.TRANSPARENT);
		getWindow().setNavigationBarColor(Color.TRANSPARENT);
	}
	
	@Override
	public void initializeViews() {
		mVideoView = (VideoView) findViewById(R.id.videoView);
		mVideoView.setMediaControlsVisibilityChangedListener(this);

		final Intent intent = getIntent();
		// A non-empty legacy "path" extra aborts with an exception, so callers must launch through
		// intent(), which puts the URL under ARG_URL.
		mPath = intent.getExtras().getString("path");
		if (!TextUtils.isEmpty(mPath)) {
			throw new RuntimeException(
					"deprecated argument!");
		}

		final Bundle bundle = intent.getExtras();
		mPath = bundle.getString(ARG_URL);
		// Missing extras read as 0, so without ARG_POS playback starts at the beginning.
		mPos = bundle.getLong(ARG_POS);
		mId = bundle.getInt(ARG_ID);
		mVideoId = bundle.getInt(ARG_VIDEO_ID);
		// After recreation the saved position replaces the intent's. If the key is absent, because
		// the video had finished at save time, playback starts from 0.
		if (getSavedInstanceState() != null) {
			mPos = getSavedInstanceState().getLong("pos");
		}

		playVideo();
	}

	@Override
	public void initNavigationBar(NavigationBar navigationBar) {
		navigationBar.setNavigationOnClickListener(v -> onBackPressed());
		ModuleTheme theme = new ModuleTheme(getSettings());
		int mainColor = theme.getMainColor();
		int accentColor = theme.getAccentColor();
		int toolbarFontColor = theme.getAccentColor();
		int headerColor = theme.getHeaderColor();
		
		// The title comes from the menu item, upper-cased, and is set only when it is non-empty.
		if (getMenuItem() != null) {
			String title = getMenuItem().getTitle();
			if (!TextUtils.isEmpty(title)) {
				navigationBar.setTitle(ThemeUtils.toolbarFont(this, theme,
						title.toUpperCase(), 0));
			}
		}
		
		navigationBar.setNavigationIcon(ThemeUtils.makeNavigationBarDrawable(this, R.drawable.ico_back_small,
				mainColor, accentColor, toolbarFontColor, headerColor));
		
		ThemeUtils.applyToolbarTheme(theme, navigationBar);
		
		navigationBar.setTitleTextColor(theme.getToolbarFontColor());
	}

	private void playVideo() {
		if (getNavigationBar() != null) {
			getNavigationBar().setTitle(getString(R.string.loading));
		}
		// A null URL shows a long error toast instead of calling play, and the title stays on the
		// loading text.
		mCurrent = mPath;
		if (mCurrent != null) {
			mVideoView.play(app().getPlayer(), Uri.parse(mPath), mPos);
		} else {
			Toast.makeText(this,
					R.string.video_loading_error,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sets the fullscreen window flag and the immersive system UI flags; normalscreen clears the
	 * flag and goes back to the stable-layout flag only.
	 */
	private void fullscreen() {
		if (getNavigationBar() != null) {
			getNavigationBar().setVisibility(View.INVISIBLE);
		}
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setSystemUiVisibility(fullScreenUiFlags);
	}

	private void normalscreen() {
		if (getNavigationBar() != null) {
			getNavigationBar().setVisibility(View.VISIBLE);
		}
		
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setSystemUiVisibility(normalScreenUiFlags);
	}
	

	@Override
	public void onBackPressed() {
		finish();
	}


	@Override
	public void onMediaControlsShow() {
		if (mControlsShown) {
			return;
		}
		mControlsShown = true;
		normalscreen();
	}

	@Override
	public void onMediaControlsHide() {
		if (!mControlsShown) {
			return;
		}
		mControlsShown = false;
		fullscreen();
	}

	@Override
	public void onProgress(long totalTime) {
	}

	@Override
	public void onPlay(String trackTitle) {
		if (getNavigationBar() != null) {
			getNavigationBar().setTitle("");
		}
		
		// Only the first play hides the controls; later plays leave them as the user set them.
		if (mAutoHideToolBar) {
			mVideoView.requestControlsHide();
			mAutoHideToolBar = false;
		}
		// The wake lock is held only from onPlay until the next pause, error, finish or activity
		// pause.
		lockScreen();
		mFinished = false;
	}

	private void lockScreen() {
		// A lock that is still held is left alone, so repeated onPlay calls do not stack
		// acquisitions.
		if (mScreenLock != null) {
			if (mScreenLock.isHeld()) {
				return;
			}
			mScreenLock.acquire();
		} else {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			// acquire is called without a timeout, so the lock stays held until unlockScreen
			// releases it.
			mScreenLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
					":video-player");
			mScreenLock.acquire();
		}
	}

	private void unlockScreen() {
		if (mScreenLock == null) {
			return;
		}
		// Dropping the reference after release makes a second call return early instead of
		// releasing again, and the next lockScreen builds a new lock.
		mScreenLock.release();
		mScreenLock = null;
	}

	@Override
	public void onError(Throwable e) {
		unlockScreen();
	}

	@Override
	public void onNext(ITrackRecord currentTrack) {
	}

	@Override
	public void onPrev(ITrackRecord currentTrack) {
	}

	@Override
	public void onSpeedChanged(float newSpeed) {
	}

	@Override
	public void onFinished(String trackTitle) {
		unlockScreen();
		// finish only schedules the teardown, so mFinished is already true when onStop runs and
		// reports 0.
		onBackPressed();
		mFinished = true;
	}
	
	@Override
	public void onPaused(String trackTitle) {
		if (getNavigationBar() != null) {
			getNavigationBar().setTitle(getString(R.string.paused));
		}
		unlockScreen();
	}
	
	@Override
	public void onResume() {
		super.onResume();
        app().getPlayer().registerListener(this);
        
        //if activity is still alive but someone has changed the config
        if (isChangingConfigurations()){
        	app().getPlayer().resume();
        }
	}

	@Override
	public void onPause() {
		super.onPause();
        // Leaving the foreground stops listening, pauses the player and drops the wake lock.
        app().getPlayer().unregisterListener(this);
        app().getPlayer().pause();
		unlockScreen();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Clearing after super discards the view state the framework saved, leaving only "pos" in
		// the bundle, or nothing once playback has finished.
		savedInstanceState.clear();
		if (!mFinished) {
			savedInstanceState.putLong("pos", (int) mVideoView.getCurrentPosition());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		long totalTime = 0;
		if (!mFinished) {
			totalTime = app().getPlayer().getCurrentPosition();
		}
		Log.d(TAG, "save Position");
		MediaDataSource db = (MediaDataSource) app().getDataSource(ItemType.MEDIA, false);
		if (db != null) {
			// The position goes through integer division, so 65432 becomes 65. A null data source
			// skips the report.
			db.played(mId, totalTime/1000);
		}
	}

	@Override
	public int getBackgroundColor() {
		return android.R.color.black;
	}
	
}
