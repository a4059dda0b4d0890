/*
 * Runs a full-screen audio player screen: it reads a collection id and a track position from its
 * arguments, binds that track to an AudioPlayerPresenter and turns the presenter's button
 * callbacks into calls on the app's shared TracksManager. newInstance registers the track list
 * with the player and writes the returned id, the index and a start offset into the arguments,
 * which onStart reads back. The presenter is created in onViewCreated, so it must exist before
 * onStart binds a track. A preference listener keeps the jump step up to date. Holding prev or
 * next runs a repeating seek ticker, posted on the settings button's queue, that pauses playback,
 * steps 15 s every 300 ms and resumes on release if it had been playing.
 */
package com.melvavik.future.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.base.ContentDescription;
import com.melvavik.demo.modules.menu.MenuUtils;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.demo.widgets.BlurUtils;
import com.melvavik.demo.widgets.BlurView;
import com.melvavik.demo.widgets.IActionView;
import com.melvavik.future.core.GlideApp;
import com.melvavik.future.dialogs.PopupDialog;
import com.melvavik.kcm.R;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.presenters.AudioPlayerPresenter;
import com.melvavik.midrange.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.TracksManager;

/**
 * Implements the presenter's listener to receive player button events, and IActionView so the
 * navigation bar can close the cover overlay through finishAction.
 */
public class PlayerPlayerFragment extends BaseModuleFragment implements AudioPlayerPresenter.Listener, IActionView {

    public static final String TAG = "AudioPlayer";
    /**
     * Argument keys written by newInstance and read in onStart; ARG_PLAY_FROM holds a start offset
     * in milliseconds, the same unit the seek code below uses.
     */
    public static final String ARG_COLLECTION_ID = "collid";
    public static final String ARG_POSITION_IN_COLLECTION = "argpos";
    public static final String ARG_PLAY_FROM = "playfrom";

    /**
     * Full-screen cover overlay, shown by onShowCover and hidden by finishAction; tapping it goes
     * back.
     */
    @BindView(R.id.coverShow)
    public ImageView mCoverShow;

    /**
     * Besides being a bound button, its view queue carries the seek ticker posts made by
     * executeSeekTickerStep.
     */
    @BindView(R.id.settings)
    public ImageButtonIF mSettings;

    @BindView(R.id.blurView)
    public BlurView mBlurView;

    /**
     * True when the view was created without saved state.
     */
    public boolean mFirstStart = true;
    /**
     * Created in onViewCreated and null before it; every callback below assumes it is set.
     */
    public AudioPlayerPresenter mAudioPlayerPresenter;
    public SharedPreferences.OnSharedPreferenceChangeListener mPlayerPrefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Reads the value again through jumpSecs rather than using it directly, so the label
            // is mapped to seconds in the same way as at startup.
            if ("player:jump".equals(key)) {
                mAudioPlayerPresenter.setJumpSpeed(String.valueOf(jumpSecs()));
            } else if ("player:appearance".equals(key)) {
                String appearance = sharedPreferences.getString("player:appearance", "Vinil");
                onAppearanceChanged(appearance);
            }
        }
    };

    private void onAppearanceChanged(String appearance) {

    }

    /**
     * Replaced in onStart by the registered collection; onStart and onPressPlay check it for null
     * as well as for empty.
     */
    public List<ITrackRecord> mCollection = Collections.<ITrackRecord>emptyList();
    /**
     * Index into mCollection of the track to bind; it comes from indexOf in newInstance, so it is
     * -1 when the track was not in the list.
     */
    public int mTrack = 0;
    /**
     * Start offset passed to every play call made by onPressPlay.
     */
    public long mStartPos = 0;
    /**
     * Time of the last prev/next hold, used on release to tell a tap from a hold.
     */
    public long mPressTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player2_player;
    }


    /**
     * Ignores any transition passed in, so this fragment gets no enter transition through this
     * setter.
     */
    @Override
    public void setEnterTransition(@Nullable Object transition) {
        // do nothing
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs on every start, so the track is bound again each time the fragment comes back to the
     * foreground.
     */
    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        if (args != null) {
            mTrack = args.getInt(ARG_POSITION_IN_COLLECTION);
            int id = args.getInt(ARG_COLLECTION_ID);
            mCollection = MidrangeApp.from(getActivity()).getPlayer().getCollection(id);
            // Bounds check: with 3 tracks, mTrack 2 passes because 3 >= 3, while 3 or -1 fails and
            // nothing is bound or played.
            if (mCollection != null && mTrack >= 0 && mCollection.size() >= mTrack + 1) {
                ITrackRecord track = mCollection.get(mTrack);
                mStartPos = args.getLong(ARG_PLAY_FROM, 0);
                mAudioPlayerPresenter.bind(track);
                // Starts playback only when a positive start offset was requested and nothing is
                // already playing.
                if (mStartPos > 0 && !app().getPlayer().isPlaying()) {
                    onPressPlay(track);
                }
            }
        }
    }

    @OnClick(R.id.coverShow)
    public void onCoverClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onBecomesVisible() {
        super.onBecomesVisible();
        // Lets the player push state to the presenter only while this screen is visible;
        // onBecomesInvisible removes it again.
        MidrangeApp.from(getContext()).getPlayer().setUiStateListener(mAudioPlayerPresenter);
    }

    @Override
    public void onBecomesInvisible() {
        super.onBecomesInvisible();
        MidrangeApp.from(getContext()).getPlayer().unsetUiStateListener(mAudioPlayerPresenter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // watch properties changes
        PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(mPlayerPrefsListener);

        // With no GIVE menu item the give button is disabled below.
        final Item dicteMenuItem = MidrangeApp.from(getContext()).getMenu().getItem(ItemType.GIVE);
        mFirstStart = savedInstanceState == null;
        mAudioPlayerPresenter = new AudioPlayerPresenter(getTheme(), view, this) {

            @Override
            public boolean isAdded() {
                // Also requires an attached activity, because the callbacks call getActivity and
                // cast it.
                return PlayerPlayerFragment.this.isAdded() && PlayerPlayerFragment.this.getActivity() != null;
            }

            @Override
            public void showGive() {
                // Looked up again at click time, so a menu change after the view was created is
                // taken into account.
                final Item dicteMenuItem = MidrangeApp.from(PlayerPlayerFragment.this.getContext()).getMenu().getItem(ItemType.GIVE);
                if (dicteMenuItem == null) {
                    Toast.makeText(PlayerPlayerFragment.this.getContext(), "give module disabled", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((LauncherActivityOld) PlayerPlayerFragment.this.getActivity()).onMenuItemActivated(dicteMenuItem);
                final Bundle args = Utils.createSectionArgs(dicteMenuItem);
                final Fragment fragment = MenuUtils.findSectionFragment(dicteMenuItem.getName());
                fragment.setArguments(args);
                PlayerPlayerFragment.this.switchNext(fragment);
            }
        };
        if (dicteMenuItem == null) {
            mAudioPlayerPresenter.enableGive(false);
        }

        // Makes the cover able to take clicks and focus so that onCoverClick can be reached.
        mCoverShow.setClickable(true);
        mCoverShow.setFocusable(true);
        mCoverShow.setFocusableInTouchMode(true);
        //get appearance switch from settings
        String prefAppearance = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("player:appearance", "Vinil");
        onAppearanceChanged(prefAppearance);

        // Sets the jump step once at startup; later changes come through mPlayerPrefsListener.
        mAudioPlayerPresenter.setJumpSpeed(String.valueOf(jumpSecs()));
    }

    // jump step labels as stored in preferences and their values in seconds
    public CharSequence[] jumps = {"5 Sec", "10 Sec", "15 Sec", "30 Sec", "60 Sec", "90 Sec"};
    /**
     * Parallel to jumps: the label at index i means vals[i] seconds, so the two arrays must keep
     * the same order, and jumps must be at least as long as vals.
     */
    public int[] vals = {5, 10, 15, 30, 60, 90};

    /**
     * Maps the stored label to seconds, for example "15 Sec" gives 15; an unknown label, or a
     * fragment that is not attached, falls back to 30.
     */
    private int jumpSecs() {
        if (!isAdded()) {
            return 30;
        }
        String appearance = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("player:jump", "30 Sec");
        for (int i = 0; i < vals.length; i++) {
            if (jumps[i].equals(appearance)) {
                return vals[i];
            }
        }
        return 30;
    }

    /**
     * Returns false when no cover is shown; otherwise it leaves the navigation bar, fades the
     * cover from 1 to 0 and sets it GONE when the fade ends.
     */
    @Override
    public boolean finishAction() {
        if (!mInAction) {
            return false;
        }
        getNavigationBar().removeActionView(this);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mCoverShow.setAlpha(value);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mCoverShow.setVisibility(View.GONE);
            }
        });
        // Cleared before the fade starts, so a second call during the animation returns false.
        mInAction = false;
        valueAnimator.start();
        return true;
    }

    /**
     * True from the moment a cover image has loaded in onShowCover until finishAction closes it.
     */
    public boolean mInAction = false;

    public boolean mSeekTickerRunning = false;  // section seek ticker mechanism state
    public boolean mSeekTickerPlaying = false;
    /**
     * Set by stopSeekTicker and checked on the next tick, so a stop takes effect up to one repeat
     * delay later.
     */
    public boolean mSeekTickerStopCommand = false;
    /**
     * Step in milliseconds, positive for forward; startSeekTicker sets it from seconds, for
     * example -15 gives -15000.
     */
    public int mSeekTickerSeekIncrement = 0;
    public int mSeekTickerRepeatDelay = 300; // msecs
    /**
     * Records whether playback was running when the hold began, so the ticker resumes it only in
     * that case.
     */
    public boolean mSeekTickerResumeAfterRelease = false;

    public Runnable mSeekTicker = new Runnable() {
        @Override
        public void run() {
            // After detach the ticker stops without touching the player and does not post itself
            // again.
            if (!isAdded()) {
                mSeekTickerRunning = false;
                mSeekTickerStopCommand = true;
                return;
            }
            TracksManager player = app().getPlayer();
            if (mSeekTickerStopCommand) {
                mSeekTickerRunning = false;
                if (mSeekTickerResumeAfterRelease) {
                    player.resume();
                }
            } else {
                long pos = player.getCurrentPosition();
                long dur = player.getDuration();
                // A negative position is treated as 0 for the bounds check and the seek.
                long duration = 0;
                if (pos >= 0)
                    duration = pos;
                // Stops when the next step would pass the end, or when stepping back with the
                // position under 1 ms.
                // Example: duration 60000, position 50000, step +15000 gives 65000, so it stops
                // without seeking.
                if ((duration + mSeekTickerSeekIncrement > dur) || (duration < 1 && mSeekTickerSeekIncrement < 0)) {
                    mSeekTickerStopCommand = true;
                    mSeekTickerRunning = false;
                    // A backward run that ends at position 0 seeks to 0 explicitly before it
                    // stops.
                    if (duration == 0)
                        player.seekTo(0);
                    if (mSeekTickerResumeAfterRelease)
                        player.resume();
                } else {
                    // Seeks, moves the progress bar to the same value at once, then posts the next
                    // step after the 300 ms repeat delay.
                    player.seekTo(duration + mSeekTickerSeekIncrement);
                    mAudioPlayerPresenter.setProgress(duration + mSeekTickerSeekIncrement);
                    executeSeekTickerStep(mSeekTickerRepeatDelay);
                }
            }
        }
    };

    /**
     * postDelayed runs the ticker on the view's UI thread after the given number of milliseconds.
     */
    private void executeSeekTickerStep(long delay) {
        mSettings.postDelayed(mSeekTicker, delay);
    }

    /**
     * Sets no arguments, so onStart binds nothing for a fragment made this way.
     */
    public static BaseModuleFragment newInstance() {
        return new PlayerPlayerFragment();
    }

    public static BaseModuleFragment newInstance(Context context, ITrackRecord currentTrack, List<ITrackRecord> collection, int position, @Nullable Bundle extras) {
        // Uses a start offset of 0, so onStart binds the track but does not start playback on its
        // own.
        return newInstance(context, currentTrack, 0L, collection, position, extras);
    }

    public static BaseModuleFragment newInstance(Context context, ITrackRecord currentTrack, long playFrom, List<ITrackRecord> collection, int position, @Nullable Bundle extras) {
        // The collection is kept by the player under this id; only the id goes into the arguments.
        int id = MidrangeApp.from(context).getPlayer().registerCollection(collection);
        ArrayList<String> collectionTitles = new ArrayList<>();
        for (ITrackRecord track : collection) {
            collectionTitles.add(track.getAudioURI());
        }
        // When extras are given, the three keys are written into that same bundle.
        Bundle args = extras != null ? extras : new Bundle();
        args.putLong(ARG_PLAY_FROM, playFrom);
        args.putInt(ARG_COLLECTION_ID, id);
        args.putInt(ARG_POSITION_IN_COLLECTION, collection.indexOf(currentTrack));
        BaseModuleFragment fragment = newInstance();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A second call while the ticker runs is logged and ignored; the first step is posted with no
     * delay.
     */
    private void startSeekTicker(int step, int msDelay) {
        if (mSeekTickerRunning) {
            Log.e(TAG, "seek ticker running yet");
            return;
        }
        mSeekTickerRunning = true;
        mSeekTickerStopCommand = false;
        mSeekTickerSeekIncrement = step * 1000;
        TracksManager player = app().getPlayer();
        // Any state other than paused counts as playing here, so the ticker will resume the player
        // when the hold ends.
        if (!player.isPaused()) {
            mSeekTickerResumeAfterRelease = true;
            player.pause();
        } else {
            mSeekTickerResumeAfterRelease = false;
        }
        executeSeekTickerStep(0);
    }

    /**
     * Only raises the flag; the running ticker sees it on its next step, stops there and resumes
     * playback if it had paused it.
     */
    private void stopSeekTicker() {
        mSeekTickerStopCommand = true;
    }

    @Override
    public void configureBackground(View tabHostView, ModuleTheme theme) {
        // Blurs the window's decor view behind this screen, overlaid with white at alpha 200 of
        // 255.
        BlurUtils.setup(mBlurView, (ViewGroup) getActivity().getWindow().getDecorView(), true, true);
        mBlurView.setOverlayColor(Color.argb(200, 255, 255, 255));
        // As a clickable view, the blur layer takes the taps that would otherwise reach the views
        // beneath it.
        mBlurView.setClickable(true);
    }

    @Override
    public void onSermonNotes(ITrackRecord current) {

    }

    @Override
    public void onDownload(ITrackRecord current) {
        // as the sermon popup does: start, pause, resume or clear, the state shown on the button
        mAudioPlayerPresenter.mDownloadingButtonController.onClick();
    }

    /**
     * Builds a share description from the fragment's menu item id and the track's title and id,
     * then hands it to the shared onShare.
     */
    @Override
    public void onShare(ITrackRecord current) {
        Log.d(TAG, "player:onShare");
        ContentDescription description = new ContentDescription();
        description.menuId = getMenuItem().getId();
        description.details = current.getTitle();
        description.contentId = current.getId();
        onShare(description);
    }

    @Override
    public void onFavorite(ITrackRecord current) {

    }

    @Override
    public void onShowCover(ITrackRecord current) {
        // Does nothing when the track has no rectangular cover.
        if (TextUtils.isEmpty(current.getCoverURI(IContentRecord.COVER.RECTANGLE))) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mCoverShow.setAlpha(value);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mCoverShow.setAlpha(0.f);
                mCoverShow.setVisibility(View.VISIBLE);
            }
        });
        // Made visible at alpha 0 before loading, so Glide has a visible target while the image is
        // still hidden.
        mCoverShow.setAlpha(0.f);
        mCoverShow.setVisibility(View.VISIBLE);
        // One Glide callback hides the cover again; the other registers this fragment as the bar's
        // action view, sets mInAction and starts the 0 to 1 fade.
        GlideApp.with(mCoverShow)
                .load(current.getCoverURI(IContentRecord.COVER.RECTANGLE))
                .listener(ThemeUtils.glideCallback(() -> {
                            mCoverShow.setVisibility(View.GONE);
                            return true;
                        },
                        () -> {
                            getNavigationBar().setActionView(this);
                            mInAction = true;
                            valueAnimator.start();
                        }
                ))
                .into(mCoverShow);
    }

    @Override
    public void onListen(ITrackRecord current) {
        // onPressPlay would pause a playing track, so Listen acts only while nothing plays
        if (!app().getPlayer().isPlaying()) {
            mAudioPlayerPresenter.onPressPlay();
        }
    }

    @Override
    public void onWatch(ITrackRecord current) {
        // as PlayerSelectorFragment.onWatch: a record that is not a Sermon starts with ids and position 0
        int dbId = 0, videoId = 0, lastPlayed = 0;
        if (current instanceof Sermon) {
            dbId = ((Sermon) current).getId();
            videoId = ((Sermon) current).getVideoId();
            lastPlayed = ((Sermon) current).getVideoPlayed();
        }
        startActivity(VideoActivity.intent(getActivity(), dbId, videoId, current.getVideoURI(), lastPlayed));
    }

    @Override
    public void onSeekTo(ITrackRecord current, long newPos) {
        // Seeks the shared player directly; newPos is an absolute position.
        MidrangeApp.from(getActivity()).getPlayer().seekTo(newPos);
    }

    @Override
    public void onHoldPrev() {
        // A hold starts a backward ticker at once, so a short press may already have stepped back
        // 15 s before release switches the track.
        mPressTime = System.currentTimeMillis();
        startSeekTicker(-15, 0);
    }

    @Override
    public void onReleasePrev() {
        // A release within 1000 ms of the hold counts as a tap and goes to the previous track; the
        // ticker is stopped in both cases.
        if (System.currentTimeMillis() - mPressTime < 1000) {
            onPressPrev(mAudioPlayerPresenter.getBinded());
        }
        stopSeekTicker();
    }

    @Override
    public void onHoldNext() {
        mPressTime = System.currentTimeMillis();
        startSeekTicker(15, 0);
    }

    @Override
    public void onReleaseNext() {
        // Same tap rule as onReleasePrev: under 1000 ms moves to the next track.
        if (System.currentTimeMillis() - mPressTime < 1000) {
            onPressNext(mAudioPlayerPresenter.getBinded());
        }
        stopSeekTicker();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the navigation bar while the player is in front; onPause shows it again.
        getNavigationBar().setVisibility(View.GONE);
        mAudioPlayerPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getNavigationBar().setVisibility(View.VISIBLE);
        mAudioPlayerPresenter.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView, while getContext still has a value.
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(mPlayerPrefsListener);
        super.onDestroyView();
    }

    @Override
    public void onClose() {
        getActivity().onBackPressed();
    }

    @Override
    public void onSettings() {
        Log.d(TAG, "onSettings");
        // Passes the bound track's audio URI, or an empty string when no track is bound.
        PopupDialog dialog = new PlayerOptionsPopup(getTheme(), (ViewGroup) getView(), mAudioPlayerPresenter.getBinded() == null ? "" : mAudioPlayerPresenter.getBinded().getAudioURI(), mAudioPlayerPresenter.getBinded()) {
            @Override
            public int getSnoozePeriod() {
                // Reports the snooze seconds left as kept by the presenter.
                return mAudioPlayerPresenter.getSnoozeSecondsLeft();
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                ((LauncherActivityOld) PlayerPlayerFragment.this.getActivity()).fullscreen();
            }

            @Override
            public void onSnoozeChanged(int minutes) {
                mAudioPlayerPresenter.setSnoozePeriod(minutes);
            }
        };
        dialog.showAt(Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onNoMenuItem() {
        Log.e(TAG, "player created without menu_id");
    }

    public void onPressNext(ITrackRecord track) {
        // The presenter is notified before the player changes track.
        mAudioPlayerPresenter.onBeforeTrackChanged();
        MidrangeApp.from(getActivity()).getPlayer().tryToPlayNext();
    }

    public void onPressPrev(ITrackRecord track) {
        mAudioPlayerPresenter.onBeforeTrackChanged();
        MidrangeApp.from(getActivity()).getPlayer().tryToPlayPrev();
    }

    /**
     * Toggles playback: pauses while playing; resumes when paused on the bound track; otherwise
     * starts playback from mStartPos.
     */
    @Override
    public void onPressPlay(ITrackRecord track) {
        Log.d(TAG, "onPressPlay");
        TracksManager player = MidrangeApp.from(getActivity()).getPlayer();
        if (player.isPlaying()) {
            player.pause();
        } else if (player.isPaused()) {
            // Paused on another track: the bound track is looked up in mCollection, and if it is
            // missing from a non-empty collection nothing is played.
            if (mAudioPlayerPresenter.getBinded().equals(player.getCurrentTrackRecord())) {
                player.resume();
            } else {
                if (mCollection != null && mCollection.size() > 0) {
                    int position = mCollection.indexOf(mAudioPlayerPresenter.getBinded());
                    if (position > -1) {
                        player.play(mCollection, position, mStartPos, false);
                    }
                } else {
                    player.play(track, mStartPos, false);
                }
            }
        } else {
            // Neither playing nor paused: plays the collection from mTrack, or the single track
            // when there is no collection.
            if (mCollection != null && mCollection.size() > 0) {
                player.play(mCollection, mTrack, mStartPos, false);
            } else {
                player.play(track, mStartPos, false);
            }
        }
    }

    @Override
    public void onPressForward(ITrackRecord current) {
        TracksManager player = MidrangeApp.from(getActivity()).getPlayer();
        // Jumps by the configured step, for example 30 s adds 30000 ms to the current position.
        player.seekTo(player.getCurrentPosition() + jumpSecs() * 1000);
    }

    @Override
    public void onPressBackward(ITrackRecord current) {
        TracksManager player = MidrangeApp.from(getActivity()).getPlayer();
        // Same as forward, but subtracts the step from the current position.
        player.seekTo(player.getCurrentPosition() - jumpSecs() * 1000);
    }

}
