/*
 * Drives an audio player screen. It binds track data into the views, mirrors the player's state on
 * play, pause, progress, speed, notes and bookmark controls, and passes user actions out through
 * Listener. Data comes in two ways: through bind(record), which sets the cover, duration,
 * description and bookmarks, and through mTracksListener callbacks from TracksManager, which
 * update the play button, the vinyl spin and the progress. onResume registers mTracksListener and
 * onPause unregisters it, so the two calls must be paired. mCurrentPosition, in milliseconds and
 * fed by onProgress, drives both bookmark seeking and bookmark recording.
 */
package com.melvavik.midrange.presenters;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.BookmarkRecord;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.menu.circle_greed_menu.SimpleViewPagerIndicator;
import com.melvavik.future.core.GlideApp;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.IBookmarksBar;
import com.melvavik.midrange.widgets.SquareProgress;
import com.melvavik.midrange.widgets.VinilProgress;

import java.util.List;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.TracksManager;

public abstract class AudioPlayerPresenter extends TrackRecordPresenter implements
		View.OnClickListener,
		VinilProgress.OnSeekListener,
		VinilProgress.ISwipeListener,
		TracksManager.UiStateListener {
	public static final String TAG = "AudioPlayer[P]";
	public Listener                      mListener;
	@BindView(R.id.btn_prev)
	public ImageButtonIF                 mPrevButton;
	@BindView(R.id.btn_bw)
	public ImageButtonIF                 mBackwardButton;
	@BindView(R.id.btn_play)
	public ImageButtonIF                 mPlayPauseButton;
	@BindView(R.id.btn_ff)
	public ImageButtonIF                 mForwardButton;
	@BindView(R.id.btn_next)
	public ImageButtonIF                 mNextButton;
	@BindView(R.id.give)
	public ImageButtonIF                 mGiveButton;
	@BindView(R.id.giveShevron)
	@Nullable
	public View                          mGiveShevron;
	@BindView(R.id.cast)
	public ImageButtonIF                 mCastButton;
	@BindView(R.id.jumpSpeedLeft)
	public TextView                      mJumpLeft;
	@BindView(R.id.jumpSpeedRight)
	public TextView                      mJumpRight;
	@BindView(R.id.progressCover)
	public VinilProgress                 mVinilProgress;
	@BindView(R.id.squareCover)
	public SquareProgress                mSquareProgress;
	public SimpleViewPagerIndicator      mPageIndicator;
	@BindView(R.id.detailsTxt)
	public TextView                      mNotesLabel;
	@BindView(R.id.detailsBtn)
	public ImageButtonIF                 mNotesButton;
	@BindView(R.id.close)
	public ImageButtonIF                 mClose;
	@BindView(R.id.settings)
	public ImageButtonIF                 mSettings;
	@BindView(R.id.speedButton)
	public TextView                      mSpeed;
	@BindView(R.id.coverVariants)
	public View                          mCoverVariants;
	/**
	 * Set true in onPlay and false on pause, finish or error; hideNotes restarts the vinyl spin at
	 * its end only while this is true.
	 */
	public boolean                       mPlayAnimationEnabled = false;
	@BindView(R.id.pages)
	public SimpleViewPagerIndicator      mPages;
	/**
	 * Set by onPressPlay and cleared by every mTracksListener callback except onSpeedChanged, so
	 * further play taps are dropped until the player responds.
	 */
	public boolean                       mWaitForPlayStateChanged = false;
	public boolean                       mRestorePushedState = false;
	/**
	 * Set by onBeforeTrackChanged and cleared at the start of bind; while it is true, onPlay
	 * rebinds to the player's current track.
	 */
	public boolean                       mTrackChanged = true;
	/**
	 * When false, setCover, setDurationMs and setProgress skip their updates to mVinilProgress.
	 */
	public boolean                            mAppearanceVinil = true;
	public IBookmarksBar                      mBookmarksBar;
	@BindView(R.id.addBookmark)
	public ImageButtonIF                      mAddBookmark;
	@BindView(R.id.bookmark)
	public LinearLayout                       mBookmarkButton;
	@BindView(R.id.playBookmark)
	public ImageButtonIF                      mPlayBookmark;
	public boolean mBookmarkRecording = false;
	/**
	 * Start of a bookmark being recorded, in whole seconds of playback.
	 */
	public int mBookmarkStart = -1;
	public long mCurrentPosition = 0;
	/**
	 * Bookmark start times in milliseconds, in the order the manager returns them; both the vinyl
	 * marks and playNextBookmark read this array.
	 */
	public long[] mCurrentBookmarks = null;
	public ColorFilter mOriginalCF = null;
	public AudioPlayerPresenter(ModuleTheme theme, View view, TrackRecordPresenter.Listener listener) {
		super(theme, view, listener);
		mVinilProgress.applyTheme(theme);
	}
	public AudioPlayerPresenter(ModuleTheme theme, View view, Listener listener) {
		super(theme, view, listener);
		// Every @BindView field stays null until this call, so it must come before any view is
		// touched below.
		ButterKnife.bind(this, view);
		// The bookmark background starts fully transparent; onBookmarksCount fades it in once
		// bookmarks exist.
		mBookmarkButton.getBackground().setAlpha(0);
		mPlayBookmark.setVisibility(View.GONE);
		ThemeUtils.apply(theme, mClose, mSettings, mVinilProgress, mGiveButton);
		ThemeUtils.setTogglesTintListGray(theme,
			mPrevButton, mShareButton, mBackwardButton, mPlayPauseButton,
			mForwardButton, mNotesButton, mNextButton, mCastButton, mAddBookmark, mPlayBookmark);
		mJumpRight.setTextColor(theme.getFontColor());
		mJumpLeft.setTextColor(theme.getFontColor());
		if (mAuthor != null) mAuthor.setTextColor(theme.getLinesColor());
		if (mCollection != null) mCollection.setVisibility(View.INVISIBLE);
		mListener = listener;
		mNotes.setTextColor(theme.getFontColor());
		mVinilProgress.setOnClickListener(this);
		mVinilProgress.setOnSeekListener(this);
		// The give button starts invisible and is faded in by animateGiveButton after the first
		// layout.
		mGiveButton.setAlpha(0.f);
		final View  view1 = view;
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself first, so the fade and vibration run only after the
				// first layout pass.
				view1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				animateGiveButton();
			}
		});
		mPages.setDrawables(R.drawable.bulb_unlit_gray, R.drawable.bulb_lit_gray);
		mPages.setCurrentItem(2, 0);
		mVinilProgress.setSwipeListener(this);
	}
	private void setPlayed(long position) {
	}
	public void setDefaultAppearance() {
		mVinilProgress.setVisibility(View.GONE);
		mAppearanceVinil = false;
		if (getBinded() != null) bind(getBinded());
	}
	public void setVinilAppearance() {
		mVinilProgress.setVisibility(View.VISIBLE);
		mAppearanceVinil = true;
		if (getBinded() != null) bind(getBinded());
	}
	@Override
	public void onAttachedUiCountChanged(int count) {
	}
	/**
	 * @return true when the presenter is added
	 */
	public abstract boolean isAdded();
	@Override
	public void bind(ITrackRecord record) {
		// A presenter that is not added unbinds and returns without touching any view.
		if (!isAdded()) {
			unbind(); return;
		}
		mTrackChanged = false;
		// A null record falls back to the player's current track and binds it recursively, after
		// which the code below runs again for that track. If there is no current track, it logs
		// and asks the listener to close.
		if (record == null) {
			TracksManager player = MidrangeApp.from(mClose.getContext()).getPlayer();
			record = player.getCurrentTrackRecord();
			if (record != null) bind(record);
			else {
				Log.e(TAG, "could not bind to null track");
				mListener.onClose();
				return;
			}
		} else {
			super.bind(record);
			setCover(record.getCoverURI(IContentRecord.COVER.SQUARE));
			// Duration is in seconds and is converted to milliseconds, e.g. 95 s becomes 95000.
			setDurationMs(record.getDuration() * 1000);
		}
		// An empty description only sets the button's alpha to 0, so the button still takes taps;
		// showNotes then returns early.
		if (!TextUtils.isEmpty(record.getDescription())) {
			mNotesButton.setAlpha(1.0f);
		} else {
			mNotesButton.setAlpha(0.0f);
		}
		mNotes.setText(record.getDescription());
		// Reloads the bookmarks as millisecond starts for the vinyl marks and for
		// playNextBookmark.
		mCurrentBookmarks = asLongArray(binded, Sermon.manager().getBookmarksForTrack(record));
		onBookmarksCount(mCurrentBookmarks.length);
		mVinilProgress.setBookmarks(mCurrentBookmarks);
	}
	private long[] asLongArray(ITrackRecord record, List<BookmarkRecord> list) {
		// Converts each bookmark start from seconds to milliseconds and keeps list order, e.g.
		// starts 12 and 40 give [12000, 40000]; an empty list gives an empty array.
		long[] result = new long[list.size()];
		for (int i = 0; i < result.length; i++) {
			BookmarkRecord rec = list.get(i);
			result[i] = rec.getStart() * 1000;
		}
		return result;
	}
	private void setDurationMs(long ms) {
		// The int cast keeps millisecond durations only up to Integer.MAX_VALUE, about 24.8 days.
		if (mAppearanceVinil) mVinilProgress.setDuration((int) ms);
	}
	private void setCover(String coversrc) {
		if (mAppearanceVinil) {
			// Glide loads the cover asynchronously, and the drawable reaches the vinyl view only
			// when it arrives.
			GlideApp
				.with(mVinilProgress.getContext())
				.load(coversrc)
				.into(new SimpleTarget<Drawable>() {
		    		@Override
		    		public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
		    			mVinilProgress.setCoverImage(resource);
					}
			    });
		}
	}
	@Override
	public void onClick(View v) {
		// Only the vinyl view triggers this; it is the one view given this click listener in the
		// constructor.
		if ((v != null) && v.equals(mVinilProgress)) {
			if (mListener != null) {
				mListener.onShowCover(binded);
			}
		}
	}
	@Override
	public void onFinished(long finishing) {
		super.onFinished(finishing);
	}
	/**
	 * Fades in the give button and vibrates once, if the button is visible.
	 */
	private void animateGiveButton() {
		// Returning while the button is hidden means enableGive(false) before layout suppresses
		// both the fade and the vibration.
		if (mGiveButton.getVisibility() != View.VISIBLE) return;
		mGiveButton.animate()
			.alpha(1.0f)
			.setStartDelay(1000)
			.setDuration(1000);
		// The 500 ms vibration starts at once, not after the fade's 1 s start delay.
		Vibrator v = (Vibrator) mGiveButton.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(500);
	}
	public abstract void showGive();
	@OnClick(2131296781)
	@Optional
	public void toggleFavorite() {
		// Only Sermon records can be favorited; any other record is ignored.
		if (getBinded() instanceof Sermon) {
			Sermon.manager().toggleFavorite(getBinded());
			onUpdate();
		}
	}
	@OnClick(R.id.detailsBtn)
	@Optional
	public void toggleNotes() {
		// The cover's translation holds the notes state: showNotes slides it left, so a negative X
		// means the notes are showing.
		if (mCoverVariants.getTranslationX() < 0) {
			hideNotes();
		} else {
			showNotes();
		}
	}
	public void showNotes() {
		if (TextUtils.isEmpty(getBinded().getDescription())) {
			return;
		}
		final int pivot = mVinilProgress.getWidth();
		// The cover slides 70% of the vinyl width, e.g. a width of 400 gives 280 px.
		final int v_pivot = (int) (pivot * 0.7f);
		final int notesWidth = mNotes.getWidth();
		ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
		anim.setDuration(500);
		final int fromAngle = mVinilProgress.getAngle();
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// As deltaF runs from 0 to 1 over 500 ms, the cover slides left and the notes
				// follow its right edge while fading in, and the vinyl turns back 180 degrees.
				// With v_pivot 280 at deltaF 0.5, the cover sits at -140 and the angle is
				// fromAngle - 90.
				float deltaF = (float) animation.getAnimatedValue();
				float v_delta = ((float) v_pivot) * (deltaF);
				mCoverVariants.setTranslationX(-v_delta);
				mNotes.setTranslationX(mCoverVariants.getRight() - v_delta);
				mNotes.setAlpha(deltaF);
				mVinilProgress.setAngle((int) (fromAngle - deltaF * 180.f));
			}
		});
		// Notes are made visible before the animation starts so the fade-in can be seen.
		mNotes.setVisibility(View.VISIBLE);
		anim.start();
	}
	public void hideNotes() {
		final int pivot = mVinilProgress.getWidth();
		final int v_pivot = (int) (pivot * 0.7f);
		final int notesWidth = mNotes.getWidth();
		ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
		anim.setDuration(500);
		final int fromAngle = mVinilProgress.getAngle();
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float deltaF = (float) animation.getAnimatedValue();
				// This mirrors showNotes: the offset shrinks from v_pivot to 0, the notes fade
				// out, and the vinyl turns forward 180 degrees.
				float v_delta = ((float) v_pivot) * (1 - deltaF);
				mCoverVariants.setTranslationX(-v_delta);
				mNotes.setTranslationX(mCoverVariants.getRight() - v_delta);
				mNotes.setAlpha(1 - deltaF);
				mVinilProgress.setAngle((int) (fromAngle + deltaF * 180.f));
			}
		});
		anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				// The spin resumes only if playback was running.
				if (mPlayAnimationEnabled) {
					mVinilProgress.start();
				}
			}
			@Override
			public void onAnimationCancel(Animator animation) {
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		anim.start();
	}
	public int getSnoozeSecondsLeft() {
		return mVinilProgress.getSnoozeLeft();
	}
	public void setProgress(long playprogress) {
		if (mAppearanceVinil) {
			mVinilProgress.setPlayed((int) playprogress);
		}
	}
	/**
	 * Sets the played position.
	 * @param current in milliseconds
	 */
	public void setPlayedPosition(long current) {
		mVinilProgress.setPlayed((int) current);
	}
	public void setJumpSpeed(String jumpSpeed) {
		mJumpLeft.setText(jumpSpeed);
		mJumpRight.setText(jumpSpeed);
	}
	public void setSnoozePeriod(int snooze) {
		mVinilProgress.setSnooze(snooze);
	}
	public void enableGive(boolean enabled) {
		// The method returns if either view is missing; mGiveShevron is @Nullable, so a layout may
		// lack it.
		if ((mGiveButton == null) || (mGiveShevron == null)) return;
		if (!enabled) {
			mGiveButton.setVisibility(View.GONE);
			mGiveShevron.setVisibility(View.GONE);
		} else {
			mGiveButton.setVisibility(View.VISIBLE);
			mGiveShevron.setVisibility(View.VISIBLE);
		}
	}
	public void onPause() {
		MidrangeApp.from(mCoverVariants.getContext())
		.getPlayer().unregisterListener(mTracksListener);
	}
	public void onResume() {
		// Nothing is registered while the presenter is not added.
		if (!isAdded()) return;
		MidrangeApp.from(mCoverVariants.getContext())
		.getPlayer().registerListener(mTracksListener);
		TracksManager player = MidrangeApp.from(mCoverVariants.getContext()).getPlayer();
		// If the player is already playing the bound track, it shows pause, spins the vinyl and
		// returns. With no current track it closes. With another track playing, it pauses that
		// track and falls through to onPressPlay to request the bound one. If nothing is playing,
		// it also ends in onPressPlay.
		if (player.isPlaying()) {
			mPlayPauseButton.setImageResource(R.drawable.btn_pause);
			ITrackRecord current = player.getCurrentTrackRecord();
			if (current == null) {
				close();
				return;
			}
			else if (!current.equals(binded)) {
				Log.d(TAG, "track not equals! pushes");
				player.pause();
			} else {
				if (mAppearanceVinil) mVinilProgress.start();
				return;
			}
		}
		onPressPlay();
	}
	@Override
	public void onSwipe(float progress) {
		// Swipe progress from 0 to 1 sets the notes' alpha, and the page indicator flips at the
		// 0.5 midpoint.
		mNotes.setAlpha(progress);
		if (progress > 0.5f) {
			mPages.setCurrentItem(2, 1);
		} else {
			mPages.setCurrentItem(2, 0);
		}
		Log.e(TAG, "PLAYER-SWIPE:" + progress);
	}
	@Override
	public void seekTo(long progress) {
		if (mListener != null) mListener.onSeekTo(binded, progress);
	}
	@OnClick(R.id.btn_play)
	public void onPressPlay() {
		if (mWaitForPlayStateChanged) return;
		mWaitForPlayStateChanged = true;
		mListener.onPressPlay(binded);
	}
	/**
	 * Seeks to the bookmark following the current position, or to the first one.
	 */
	@OnClick(R.id.playBookmark)
	public void playNextBookmark() {
		if ((mCurrentBookmarks == null) || (mCurrentBookmarks.length <= 0)) return;
		// Picks the first i whose position lies strictly between bookmarks i-1 and i, so the array
		// must be ascending. Otherwise index 0 wraps to the first bookmark. For [10000, 30000,
		// 60000], a position of 25000 seeks to 30000, while 70000 or exactly 30000 seeks to 10000.
		int index = 0;
		if (mCurrentBookmarks.length > 1) {
			for (int i = 1; i < mCurrentBookmarks.length; i++) {
				if ((mCurrentPosition > mCurrentBookmarks[i-1]) && (mCurrentPosition < mCurrentBookmarks[i])) {
					index = i;
					break;
				}
			}
		}
		seekTo(mCurrentBookmarks[index]);
	}
	@OnTouch(R.id.btn_prev)
	public boolean onPressPrev(MotionEvent event) {
		// DOWN starts a hold and UP or CANCEL releases it. Returning true consumes every touch, so
		// the pressed state is set by hand.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mListener.onHoldPrev();
			mPrevButton.setPressed(true);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			mListener.onReleasePrev();
			mPrevButton.setPressed(false);
		}
		mRestorePushedState = false;
		return true;
	}
	@OnClick(R.id.btn_bw)
	public void onPressBackward() {
		mListener.onPressBackward(binded);
		mRestorePushedState = false;
	}
	@OnClick(R.id.btn_ff)
	public void onPressForward() {
		mListener.onPressForward(binded);
		mRestorePushedState = false;
	}
	@OnTouch(R.id.btn_next)
	public boolean onPressNext(MotionEvent event) {
		// Same hold and release pattern as onPressPrev, for next.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mListener.onHoldNext();
			mNextButton.setPressed(true);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			mListener.onReleaseNext();
			mNextButton.setPressed(false);
		}
		mRestorePushedState = false;
		return true;
	}
	@OnClick({R.id.give})
	@Optional
	public void give() {
		showGive();
	}
	@OnClick({R.id.close})
	public void close() {
		mListener.onClose();
	}
	@OnClick({R.id.settings})
	public void settings() {
		mListener.onSettings();
	}

	public ITrackRecord getBinded() {
		return binded;
	}
	public TracksManager.TracksListener mTracksListener = new TracksManager.TracksListener() {
		@Override
		public void onError(Throwable status) {
			mWaitForPlayStateChanged = false;
			mPlayAnimationEnabled = false;
		}
		@Override
		public void onFinished(String transportpredecessor) {
			mWaitForPlayStateChanged = false;
			if (mAppearanceVinil) {
				mVinilProgress.stop();
			}
			mPlayAnimationEnabled = false;
		}
		@Override
		public void onNext(ITrackRecord dt) {
			mWaitForPlayStateChanged = false;
			bind(dt);
		}

		@Override
		public void onPaused(String transportpredecessor) {
			mPlayPauseButton.setImageResource(R.drawable.btn_play);
			if (mAppearanceVinil) mVinilProgress.stop();
			mWaitForPlayStateChanged = false;
			mPlayAnimationEnabled = false;
		}
		@Override
		public void onPlay(String transportpredecessor) {
			mPlayPauseButton.setImageResource(R.drawable.btn_pause);
			mWaitForPlayStateChanged = false;
			mPlayAnimationEnabled = true;
			mVinilProgress.start();
			// After onBeforeTrackChanged, this rebinds to the player's current track so the screen
			// shows the new one.
			if (mTrackChanged) {
				TracksManager player = MidrangeApp.from(itemView.getContext()).getPlayer();
				ITrackRecord rec = player.getCurrentTrackRecord();
				if (rec != null) bind(rec);
			}
		}
		@Override
		public void onPrev(ITrackRecord dt) {
			mWaitForPlayStateChanged = false;
			bind(dt);
		}
		@Override
		public void onProgress(long playprogress) {
			// The position is stored in milliseconds even when nothing is bound, so bookmark
			// actions always see the latest value.
			mCurrentPosition = playprogress;
			if (binded != null) {
				// Records with zero duration get no progress updates; onPlayProgress receives
				// position and duration in seconds.
				if (binded.getDuration() > 0) {
					long dura = binded.getDuration();
					mVinilProgress.setPlayed((int) playprogress);
					onPlayProgress(playprogress / 1000, dura);
				}
			}
			mWaitForPlayStateChanged = false;
		}
		@Override
		public void onSpeedChanged(float speed) {
			// There are only three labels: exactly 1 shows "x1" with no badge, any slower speed
			// shows "x0.75" and any faster one "x1.5", e.g. 1.25 shows "x1.5".
			if (speed == 1.f) {
				mSpeed.setText("x1");
				mSpeed.setBackground(null);
			} else if (speed < 1.f) {
				mSpeed.setText("x0.75");
				mSpeed.setBackgroundResource(R.drawable.badge_bg);
			} else if (speed > 1.f) {
				mSpeed.setText("x1.5");
				mSpeed.setBackgroundResource(R.drawable.badge_bg);
			}
		}
	};
	/**
	 * Hook for subclasses; both position and total are in seconds.
	 */
	public void onPlayProgress(long pos, long total) {}
	@OnClick({R.id.addBookmark})
	public void addBookmark() {
		// The first tap records the start in seconds and shows a temporary mark at the current
		// millisecond position. The second tap saves the start and length, then reloads the marks
		// from the manager. A start at 65400 ms and a stop at 92100 ms give start 65 and length
		// 27.
		if (mBookmarkRecording) {
			mAddBookmark.setSelected(false);
			int stop = (int) (mCurrentPosition / 1000);
			mBookmarkRecording = false;
			String source = null;
			// Only Sermon records supply a query URI as the bookmark source; others pass null.
			if (binded instanceof Sermon) source = ((Sermon)binded).realmGet$queryUri();
			Sermon.manager().addBookmark(this.binded, mBookmarkStart, stop - mBookmarkStart, source);
			mCurrentBookmarks = asLongArray(this.binded, Sermon.manager().getBookmarksForTrack(this.binded));
			mVinilProgress.setBookmarks(mCurrentBookmarks);
			mBookmarkStart = 0;
			onBookmarksCount(mCurrentBookmarks.length);
		} else {
			mAddBookmark.setSelected(true);
			mBookmarkRecording = true;
			mBookmarkStart = (int) (mCurrentPosition / 1000);
			// Copies the existing marks and appends the current position as the last one; a null
			// array gives a single slot.
			long[] bookmarks = mCurrentBookmarks == null ? new long[1] : new long[mCurrentBookmarks.length + 1];
			if ((mCurrentBookmarks != null) && (mCurrentBookmarks.length) > 0) {
				for (int i = 0; i < mCurrentBookmarks.length; i++) {
					bookmarks[i] = mCurrentBookmarks[i];
				}
			}
			bookmarks[bookmarks.length - 1] = mCurrentPosition;
			mVinilProgress.setBookmarks(bookmarks);
		}
	}
	private void onBookmarksCount(int size) {
		// The background fades in only when bookmarks appear while the play button is gone, and
		// fades out only when none remain while it is visible. The animator drives the fade
		// through its 0 to 1 value alone.
		if (size > 0) {
			if (mPlayBookmark.getVisibility() == View.GONE) {
				mBookmarkButton.animate()
				.setUpdateListener((a) -> mBookmarkButton
					.getBackground()
					.setAlpha((int) (255.f * (float) a.getAnimatedValue()))
				).start();
			}
			mPlayBookmark.setVisibility(View.VISIBLE);
		} else {
			if (mPlayBookmark.getVisibility() == View.VISIBLE) {
				mBookmarkButton.animate()
				.setUpdateListener((a) -> mBookmarkButton
					.getBackground()
					.setAlpha((int) (255.f - 255.f * (float) a.getAnimatedValue()))
				).start();
				mPlayBookmark.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Call this before switching tracks so the next onPlay rebinds to the new track.
	 */
	public void onBeforeTrackChanged() {
		mTrackChanged  = true;
	}
	@Override
	public void onLastUiStateListener() {
	}
	@Override
	public void onNextUiStateListener() {
	}
	@Override
	public void configureBackground(ModuleTheme theme) {
	}

	/**
	 * Outgoing user actions; the methods that take a track receive the currently bound record.
	 */
	public interface Listener extends TrackRecordPresenter.Listener {
		void onSeekTo(ITrackRecord binded, long progress);
		void onReleaseNext();
		void onReleasePrev();
		void onHoldNext();
		void onHoldPrev();
		void onShowCover(ITrackRecord binded);
		void onPressPlay(ITrackRecord binded);
		void onPressBackward(ITrackRecord binded);
		void onPressForward(ITrackRecord binded);
		void onSettings();
		void onClose();
	}
}
