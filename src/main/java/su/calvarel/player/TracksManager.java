/*
 * Plays audio tracks, singly or as an album, through one shared ExoPlayer, and offers two other
 * playback paths: a stock VideoView and a separate ExoPlayer bound to a SimpleExoPlayerView. Every
 * play overload ends in a playFromPlaylist variant, which records mUri, tells the observer, builds
 * a MediaSource chosen by the file extension and prepares the player. The player's state callbacks
 * then drive the play, pause and finish notifications, apply a deferred seek and move to the next
 * album track when one ends. While playing, a 100 ms timer publishes progress on the main thread
 * and can stop playback at a position limit. Other state is a stack of saved playback states, a
 * stack of UI state listeners, numbered track collections and audio focus handling.
 */
package su.calvarel.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.widget.VideoView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the main player's event, audio and video listener, set in the constructor. It is also
 * the listener of every MediaSource that buildMediaSource creates, with those events delivered
 * through mHandler.
 */
public class TracksManager implements
    ExoPlayer.EventListener,
    AdaptiveMediaSourceEventListener,
    ExtractorMediaSource.EventListener,
    AudioRendererEventListener,
    VideoRendererEventListener,
    MetadataRenderer.Output,
    AudioManager.OnAudioFocusChangeListener,
    TextRenderer.Output {

    /**
     * Snapshot of the playback position and playlist, appended by pushState and restored in LIFO
     * order by popState.
     */
    public class State {

        public int index;
        public AlbumRecord album;
        /**
         * Position in milliseconds, as returned by getCurrentPosition.
         */
        public long position;
        public boolean playing;
        public Uri uri;
    }

    /**
     * Receivers added with registerListener. Each notify method walks mListeners in the order they
     * were registered.
     */
    public interface TracksListener {

        void onError(Throwable error);

        void onSpeedChanged(float speed);

        void onPlay(String uri);

        void onPaused(String uri);

        void onFinished(String uri);

        void onProgress(long currentPosition);

        /**
         * In the shown code only mObserver receives onPrev and onNext, from tryToPlayPrev and
         * tryToPlayNext.
         */
        void onPrev(ITrackRecord previousIndex);

        void onNext(ITrackRecord nextIndex);
    }

    /**
     * The single observer receives onPlay, onPaused, onError, onProgress, onNext, onPrev and
     * onUriChanged. notifyFinished, notifySpeedChanged, notifyBuffering and notifyIdle reach only
     * mListeners, never the observer.
     */
    public interface TracksManagerObserver extends TracksListener {

        void onUriChanged(String uri);
    }

    /**
     * Not a TracksListener itself: it is reached only when a registered TracksListener also
     * implements it, through the instanceof checks in notifyBuffering and notifyPreparing.
     */
    public interface TracksBufferingListener {
        void onPreparing();
        void onBuffering();
    }

    /**
     * The non-null value stored in mVideoListener routes seekTo to the VideoView and makes
     * next/prev load the record's video URI instead of its audio URI.
     */
    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    /**
     * Receivers kept as a stack by setUiStateListener and unsetUiStateListener. Only the top entry
     * is told it is the last one.
     */
    public interface UiStateListener {
        void onNextUiStateListener();
        void onLastUiStateListener();
        void onAttachedUiCountChanged(int attachedUiCount);
    }

    public static final String TAG = "TracksManager";

    /**
     * When set, these alternate targets take precedence over mExoPlayer in stop, pause, resume and
     * isPlaying.
     */
    public VideoView mStockVideoView = null;
    public SimpleExoPlayerView mStockExoVideoView = null;
    public SimpleExoPlayer mStockExoplayer = null;

    /**
     * Uri of the current media. null means nothing is loaded, which makes isPaused false.
     */
    public Uri mUri = null;
    public TracksManagerObserver mObserver = null;

    /**
     * Position limit in milliseconds, checked by the progress task. -1 disables it. Each audio or
     * video playFromPlaylist resets it to -1, so setLimit must be called after starting playback.
     */
    public long mLimit = -1;
    public float mSpeed = 1.0f;

    public static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();

    public static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    public Timer mTimer;
    public Context mContext;
    /**
     * Lists stored under the keys handed out by registerCollection.
     */
    public SparseArray<List<ITrackRecord>> mCollections = new SparseArray<>();

    /**
     * True only when an audio focus loss paused playback, so that a later focus gain resumes only
     * in that case.
     */
    public boolean mIsInSilenced = false;

    public VideoListener mVideoListener;
    /**
     * Static, so one value is shared by every instance. Only the two static accessors below read
     * or write it.
     */
    public static boolean mVideoViewFallbackRequired;

    public RendererState mRendererBuildingState = RendererState.NONE;

    public Handler mHandler;
    public DefaultBandwidthMeter mBandwidthMeter;
    public Allocator mAllocator;

    public AlbumRecord mAlbum = null;
    /**
     * -1 means no playlist. play(AlbumRecord, ...) sets it and clearPlaylistMode resets it.
     */
    public int mPlaylistItemIndex = -1;
    public AudioManager mAudioManager;
    /**
     * Starts true, so the first notifyOnPlay does not request focus. notifyFinished sets it to
     * false, so the next play after a finish requests focus again.
     */
    public boolean focusRequested = true;
    public MappingTrackSelector trackSelector;
    public TrackSelectionHelper trackSelectionHelper;

    /**
     * Appends a fixed suffix to the package name; for a package "a.b" the result is
     * "a.b.player.providers.playercontentprovider".
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".player.providers.playercontentprovider";
    }

    public static final String ACTION_PLAYER_PLAY = "tmp.play";

    public static final String ACTION_PLAYER_STOP = "tmp.stop";

    public static final String ACTION_PLAYER_PAUSE = "tmp.pause";

    public static final String ACTION_PLAYER_NEXT = "tmp.next";

    public static final String ACTION_PLAYER_PREV = "tmp.prev";

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    public static boolean isVideoViewFallbackRequired() {
        return mVideoViewFallbackRequired;
    }

    public static void setVideoViewFallbackRequired(boolean videoViewFallbackRequired) {
        mVideoViewFallbackRequired = videoViewFallbackRequired;
    }

    public enum RendererState {
        BUILT,
        NONE
    }

    public SimpleExoPlayer mExoPlayer;

    public List<TracksListener> mListeners;

    public List<UiStateListener> mUiStateListener;

    public List<State> mStates;

    /**
     * Handler() binds to the looper of the constructing thread, so the manager must be built on a
     * thread that has one. MediaSource events posted through mHandler arrive on that thread.
     */
    public TracksManager(Context c) {
        mContext = c;
        mHandler = new Handler();

        mListeners = new ArrayList<>();
        mUiStateListener = new ArrayList<>();

        mStates = new ArrayList<>();

            // Create a default TrackSelector
            trackSelector = new DefaultTrackSelector();

            // Create the player
            mExoPlayer = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector, new DefaultLoadControl());
            // Registering here makes onPlayerStateChanged the driver of all play, pause and finish
            // notifications for the main player.
            mExoPlayer.addListener(this);
            mExoPlayer.setAudioDebugListener(this);
            mExoPlayer.setVideoDebugListener(this);

        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Returns the most recently registered listener, or null when none is registered. It is
     * synchronized like registerListener and unregisterListener.
     */
    public synchronized TracksListener getLastListener() {
        if (mListeners.size() > 0) {
            return mListeners.get(mListeners.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Checks the three targets in priority order: VideoView, then stock ExoPlayer view, then main
     * player. The early returns mean the main player is left untouched while a stock view is
     * active. mAlbum and the playlist index survive; resetCurrentTrackRecord clears them as well.
     */
    public void stop() {
        if (mStockVideoView != null) {
            mStockVideoView.stopPlayback();
            mStockVideoView = null;
            mUri = null;

            // A stock ExoPlayer created alongside the VideoView is released too, so a later play
            // starts fresh.
            if (mStockExoplayer != null) {
                mStockExoplayer.release();
                mStockExoplayer = null;
            }

            return;
        }

        if (mStockExoVideoView != null) {
            mStockExoplayer.stop();
            mUri = null;
            mStockExoplayer.release();
            mStockExoVideoView  = null;
            mStockExoplayer = null;

            return;
        }

        // The main player is stopped only when its play-when-ready flag is set; mUri is cleared
        // either way.
        if (isPlaying()) {
            mExoPlayer.stop();
        }
        mUri = null;
        if (mVideoListener != null) {
            mVideoListener = null;
        }
    }

    /**
     * The VideoView is used only when both it and mVideoListener are set, and msec is cast to int
     * for it. Every other case, including the stock ExoPlayer path, seeks the main player.
     * onPlayerStateChanged also calls this to apply a deferred seek.
     */
    public void seekTo(long msec) {
        if (mStockVideoView != null && mVideoListener != null) {
            mStockVideoView.seekTo((int)msec);
        } else {
            mExoPlayer.seekTo(msec);
        }
    }

    /**
     * Pausing by clearing play-when-ready keeps the source prepared, so resume continues from the
     * same position without a new prepare.
     */
    public void pause() {
        if (mStockVideoView != null) {
            mStockVideoView.pause();
        } else if (mStockExoplayer != null) {
            mStockExoplayer.setPlayWhenReady(false);
        } else {
            mExoPlayer.setPlayWhenReady(false);
        }
    }

    public void resume() {
        if (mStockVideoView != null) {
            mStockVideoView.start();
        } else if (mStockExoplayer != null) {
            mStockExoplayer.setPlayWhenReady(true);
        } else {
            mExoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Looks only at the main player. A loaded Uri with play-when-ready off counts as paused. After
     * stop or the end of a track mUri is null, so this returns false. onAudioFocusChange uses it
     * to decide whether to resume.
     */
    public boolean isPaused() {
        return !mExoPlayer.getPlayWhenReady() && mUri != null;
    }

    public long getDuration() {
        return mExoPlayer.getDuration();
    }

    public long getCurrentPosition() {
        if (mStockVideoView != null) {
            return mStockVideoView.getCurrentPosition();
        } else {
            return mExoPlayer.getCurrentPosition();
        }
    }

    public Handler getMainHandler() {
        return mHandler;
    }

    /**
     * Captures state with getCurrentPosition and isPlaying, so the active target (VideoView or
     * ExoPlayer) determines the saved values.
     */
    public void pushState() {
        State state = new State();
        state.playing = isPlaying();
        state.position = getCurrentPosition();
        state.uri = mUri;
        state.album = mAlbum;
        state.index = mPlaylistItemIndex;
        mStates.add(state);
    }

    /**
     * Does nothing on an empty stack. A snapshot that was not playing stops the current media
     * first. With an album and a valid index, the snapshot is replayed with keepState equal to
     * !playing. Example: a snapshot {index 2, position 30000, playing} calls play(album, 2, 30000,
     * false), which seeks to 30000 at the first READY state. Without an album, the playlist fields
     * are simply cleared.
     */
    public void popState() {
        if (mStates.size() > 0) {
            State state = mStates.remove(mStates.size() - 1);
            if (!state.playing) {
                stop();
            }
            if (state.album != null && state.index >= 0) {
                play(state.album, state.index, state.position, !state.playing);
                return;
            }
            mUri = null;
            mAlbum = null;
            mPlaylistItemIndex = -1;
        }
    }

    /**
     * Bypasses ExoPlayer completely and leaves mUri unchanged. The listeners are attached before
     * start so no event is missed. The prepared event goes to notifyOnPlay, which also starts the
     * progress timer. Returning true from the error listener marks the error as handled, so
     * MediaPlayer does not then call the completion listener.
     */
    public void play(VideoView v, Uri uri, long msec) {
        v.setVideoURI(uri);
        mStockVideoView  = v;
        mStockVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyFinished(uri.toString());
            }
        });
        mStockVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                notifyOnError(new UnknownError());
                return true;
            }
        });
        mStockVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                notifyOnPlay(uri.toString());
            }
        });

        mStockVideoView.seekTo((int) msec);
        mStockVideoView.start();
    }

    /**
     * For the ExoPlayer targets this reports the play-when-ready flag, which stays true during
     * buffering and after the end of a track. Any IllegalStateException, such as one from the
     * VideoView, is reported as not playing.
     */
    public boolean isPlaying() {
        try {

            if (mStockVideoView != null) {
                return mStockVideoView.isPlaying();
            }

            if (mStockExoplayer != null) {
                return mStockExoplayer.getPlayWhenReady();
            }

            return  mExoPlayer.getPlayWhenReady();

        } catch (IllegalStateException ignored) {

        }

        return false;
    }

    /**
     * Wraps the single record into a one-item album at index 0, so the same album code path and
     * its end-of-track handling apply.
     */
    public void play(ITrackRecord r, boolean keepState) {
        play(r, 0, keepState);
    }

    public void play(ITrackRecord r, long msec, boolean keepState) {
        List<ITrackRecord> lr = new ArrayList<ITrackRecord>();
        lr.add(r);
        play(lr, 0, msec, keepState);
    }

    public void play(List<ITrackRecord> albumList, int startIndex, long msec, boolean keepState) {
        AlbumRecord ar = new AlbumRecord(albumList);
        play(ar, startIndex, msec, keepState);
    }

    /**
     * mAlbum and the index are set before validation, so they stay current even when nothing
     * plays. An index at or past the end plays nothing and reports no error. A null record or an
     * empty audio URI reports an error instead of playing. keepState true prepares the track
     * without starting it.
     */
    public void play(AlbumRecord ar, int startIndex, long msec, boolean keepState) {
        mAlbum = ar;
        mPlaylistItemIndex = startIndex;
        if (ar.size() > startIndex) {
            ITrackRecord r = ar.get(startIndex);
            if (r == null) {
                notifyOnError(new IllegalArgumentException("null record " + String.valueOf(startIndex) + "in album"));
                return;
            }

            if (TextUtils.isEmpty(r.getAudioURI())) {
                notifyOnError(new IllegalArgumentException("null audio uri in record"));
                return;
            }

            playFromPlaylist(Uri.parse(r.getAudioURI()), msec, keepState);
        }
    }

    public void tryToPlayNext() {
        // AlbumRecord.canPlay decides whether the index is playable. The index is advanced before
        // the record is fetched, so getCurrentTrackRecord already returns the new track when the
        // observer is told.
        if (mAlbum != null && mAlbum.canPlay(mPlaylistItemIndex + 1)) {
            mPlaylistItemIndex++;
            ITrackRecord r = mAlbum.get(mPlaylistItemIndex);
            if (mVideoListener != null) {
                playVideoFromPlaylist(Uri.parse(r.getVideoURI()));
            } else {
                playFromPlaylist(Uri.parse(r.getAudioURI()), 0, false);
            }
            if (mObserver != null) {
                mObserver.onNext(r);
            }
        } else {
            // At the end of the album, notifyFinished carries the current record's audio URI, or
            // an empty string when there is none.
            final ITrackRecord record = getCurrentTrackRecord();

            notifyFinished(record != null ? record.getAudioURI() : "");
        }
    }

    public void tryToPlayPrev() {
        // Unlike tryToPlayNext, this sends no notification when there is no earlier track.
        if (mAlbum != null && mAlbum.canPlay(mPlaylistItemIndex - 1)) {


            mPlaylistItemIndex--;

            ITrackRecord r = mAlbum.get(mPlaylistItemIndex);
            if (mVideoListener != null) {
                playVideoFromPlaylist(Uri.parse(r.getVideoURI()));
            } else {
                playFromPlaylist(Uri.parse(r.getAudioURI()), 0, false);
            }
            if (mObserver != null) {
                mObserver.onPrev(r);
            }
        }
    }

    /**
     * The speed applies only to mExoPlayer. notifySpeedChanged reaches registered listeners but
     * not the observer.
     */
    public void setSpeed(float speed) {
        this.mSpeed = speed;
        mExoPlayer.setPlaybackSpeed(speed);

        notifySpeedChanged();
    }

    /**
     * Checked only once per progress tick, so playback can run up to about 100 ms past the limit
     * before it stops.
     */
    public void setLimit(long l) {
        mLimit = l;
    }

    /**
     * Keeps at most one Timer. The task runs every 100 ms, starting at once, on the Timer's own
     * thread; onProgress is what moves delivery to the main looper.
     */
    private void newProgressTask() {
        if (mTimer != null) {
            return;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: with a limit of 60000 and the position at 60050, the limit is reset to
                // -1 first so it fires once, then the player stops and listeners get onFinished.
                if (mLimit > -1 && mExoPlayer.getCurrentPosition() > mLimit) {
                    mLimit = -1;
                    final ITrackRecord record = getCurrentTrackRecord();
                    mExoPlayer.stop();
                    notifyFinished(record != null ? record.getAudioURI() : "");
                } else {
                    onProgress();
                }
            }
        }, 0, 100);
    }

    /**
     * play-when-ready is set before prepare so playback starts (or stays paused, when keepState is
     * true) as soon as the source is READY. prepare with both reset flags starts from position 0.
     * The seek is deferred to onPlayerStateChanged, and a negative or zero msec means no seek.
     */
    private void playFromPlaylist(Uri uri, long msec, boolean keepState) {
        mUri = uri;

        if (mObserver != null) {
            mObserver.onUriChanged(uri.toString());
        }

        mLimit = -1;

        mExoPlayer.setPlayWhenReady(!keepState);

        MediaSource audioSource = buildMediaSource(uri, null);
        mExoPlayer.prepare(audioSource, true, true);
        if (msec > 0) {
            // Applied only at a READY state with play-when-ready on. With keepState true it
            // therefore waits until the track is resumed.
            mPendingSeekFor = msec;
        } else {
            mPendingSeekFor = 0;
        }
    }

    /**
     * Unlike the audio variant, this keeps the current play-when-ready flag and leaves
     * mPendingSeekFor untouched.
     */
    private void playVideoFromPlaylist(Uri uri) {
        mUri = uri;

        if (mObserver != null) {
            mObserver.onUriChanged(uri.toString());
        }

        mLimit = -1;

        MediaSource videoSource = buildMediaSource(uri, null);
        mExoPlayer.prepare(videoSource, true, true);
    }

    /**
     * Creates a new SimpleExoPlayer on every call and binds it to the view. It seeks right after
     * prepare instead of deferring. No event listener is added to this player, so its state
     * changes reach none of the notify methods.
     */
    private void playFromPlaylist(Uri uri, SimpleExoPlayerView stockExoVideoView, boolean keepState, VideoListener videoListener, long msec) {
        mUri = uri;

        if (mObserver != null) {
            mObserver.onUriChanged(uri.toString());
        }

        mVideoListener = videoListener;

        mStockExoVideoView = stockExoVideoView;
        MediaSource audioSource = buildMediaSource(uri, null);

        mStockExoplayer = ExoPlayerFactory.newSimpleInstance(mContext, new DefaultTrackSelector(), new DefaultLoadControl());
        mStockExoplayer.setPlayWhenReady(!keepState);
        mStockExoVideoView.setPlayer(mStockExoplayer);

        mStockExoplayer.prepare(audioSource, true, true);
        mStockExoplayer.seekTo(msec);
    }

    public AlbumRecord getCurrentAlbum() {
        return mAlbum;
    }

    /**
     * Returns whatever AlbumRecord.get gives for the current index, or null when no album is set.
     */
    public ITrackRecord getCurrentTrackRecord() {
        if (mAlbum != null) {
            return mAlbum.get(mPlaylistItemIndex);
        }

        return null;
    }

    /**
     * Uses getCount rather than canPlay. With 3 tracks, indexes 0 and 1 give true and index 2
     * gives false.
     */
    public boolean hasNextTrack() {
        return mPlaylistItemIndex > -1
                && mAlbum != null
                && (mPlaylistItemIndex) < mAlbum.getCount()-1;
    }

    /**
     * With 3 tracks, only indexes 1 and 2 give true.
     */
    public boolean hasPrevTrack() {
        return mPlaylistItemIndex > 0
                && mAlbum != null
                && mPlaylistItemIndex < mAlbum.getCount();
    }

    /**
     * Without an album, the end of a track only reports onFinished and never advances, and
     * notifications carry an empty URI.
     */
    private void clearPlaylistMode() {
        mAlbum = null;
        mPlaylistItemIndex = -1;
    }

    /**
     * Stops only when isPlaying reports true, then leaves playlist mode so the Uri plays alone.
     */
    public void play(Uri uri, boolean keepState) {
        if (isPlaying()) {
            stop();
        }
        clearPlaylistMode();
        playFromPlaylist(uri, 0, keepState);
    }

    public void play(Uri uri) {
        play(uri, false);
    }

    public void play(Uri uri, SimpleExoPlayerView stockExoVideoView, boolean keepState, VideoListener videoListener) {
        play(uri, stockExoVideoView, keepState, videoListener, 0);
    }

    public void play(Uri uri, SimpleExoPlayerView stockExoVideoView, VideoListener videoListener) {
        play(uri, stockExoVideoView, false, videoListener);
    }

    public void play(Uri uri, SimpleExoPlayerView stockExoVideoView, boolean keepState, VideoListener videoListener, long msec) {
        // A leftover stock ExoPlayer is released through stop even when it is not playing, before
        // a new one is created.
        if (isPlaying() || mStockExoplayer != null) {
            stop();
        }
        clearPlaylistMode();
        playFromPlaylist(uri, stockExoVideoView, keepState, videoListener, msec);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * The volume is saved only when muting. Muting twice saves 0, so a later unmute restores
     * silence. Unmuting without a prior mute applies the initial 0.0f.
     */
    public void mute(boolean mute) {
        if (mute) {
            mStoredVolume = mExoPlayer.getVolume();
            mExoPlayer.setVolume(0.0f);
        } else {
            mExoPlayer.setVolume(mStoredVolume);
        }
    }

    public void setVolume(float f) {
        mExoPlayer.setVolume(f);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        Log.d(TAG, "onTimelineChanged");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    /**
     * Without an album, this reports finished once and stops. For a track with a successor, it
     * reports finished and then tryToPlayNext starts the next one. For the last track, this skips
     * the report and tryToPlayNext sends it instead, so each end produces exactly one onFinished.
     */
    private void onTrackFinished() {
        final ITrackRecord record = getCurrentTrackRecord();

        if (mAlbum == null || mAlbum.canPlay(mPlaylistItemIndex + 1)) {
            notifyFinished(record != null ? record.getAudioURI() : "");
        }

        if (mAlbum != null) {
            tryToPlayNext();
        }
    }

    public float mStoredVolume = 0.0f;

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The record is read before the switch, so every case reports the track that was current
        // when the state changed.
        final ITrackRecord record = getCurrentTrackRecord();

        Log.d(TAG, "state changed: playWhenReady:" + playWhenReady + " state:" + playbackState);

        switch (playbackState) {
            case ExoPlayer.STATE_READY:
                if (playWhenReady) {
                    notifyOnPlay(record != null ? record.getAudioURI() : "");

                    // The pending value is cleared after the seek, so the READY state that follows
                    // the seek does not trigger another seek.
                    if (mPendingSeekFor > 0) {
                        seekTo(mPendingSeekFor);
                    }
                    mPendingSeekFor = 0;
                } else {
                    notifyOnPaused(record != null ? record.getAudioURI() : "");
                }
                break;
            case ExoPlayer.STATE_ENDED:
                // mUri is cleared before advancing. A next track sets it again through
                // playFromPlaylist; otherwise isPaused stays false.
                mUri = null;
                onTrackFinished();
                break;
            case ExoPlayer.STATE_BUFFERING:
                notifyBuffering();
                break;
            // IDLE reaches listeners as onPaused, but not the observer, and the progress timer
            // keeps running.
            case ExoPlayer.STATE_IDLE:
                notifyIdle(record != null ? record.getAudioURI() : "");
                break;
        }
    }

    public long mPendingSeekFor = 0;

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.e(TAG, "Error:" + error);
        notifyOnError(error);
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.d(TAG, "onPositionDiscontinuity");
    }

    public int getSnoozePeriod() {
        return 0;
    }

    public int getSnoozeLeftPeriod() {
        return -1;
    }

    /**
     * Calling this while a timer already exists has no effect.
     */
    public void startProgressPublisher() {
        newProgressTask();
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is cleared and the next start
     * creates a new one.
     */
    public void stopProgressPublisher() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        mTimer = null;
    }

    public float getPlaybackSpeed() {
        return mSpeed;
    }

    /**
     * Synchronized on the manager, like registerListener, so the listener list cannot change
     * during the loop. Audio focus is requested only after notifyFinished has cleared
     * focusRequested.
     */
    private synchronized void notifyOnPlay(String uri) {
        if (!focusRequested) {
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            focusRequested = true;
        }

        startProgressPublisher();

        for (TracksListener listener : mListeners) {
            listener.onPlay(uri);
        }
        if (mObserver != null) {
            mObserver.onPlay(uri);
        }
    }

    /**
     * Stopping the timer here means no progress is published while paused.
     */
    private synchronized void notifyOnPaused(String uri) {
        stopProgressPublisher();

        for (TracksListener listener : mListeners) {
            listener.onPaused(uri);
        }
        if (mObserver != null) {
            mObserver.onPaused(uri);
        }
    }

    private synchronized void notifyOnError(Throwable e) {
        Log.e(TAG, "error:" + e);
        e.printStackTrace();

        for (TracksListener listener : mListeners) {
            listener.onError(e);
        }
        if (mObserver != null) {
            mObserver.onError(e);
        }
    }

    private synchronized  void notifySpeedChanged() {
        float speed = getPlaybackSpeed();

        for (TracksListener listener : mListeners) {
            listener.onSpeedChanged(speed);
        }
    }

    private synchronized void notifyBuffering() {
        for (TracksListener listener : mListeners) {
            if (listener instanceof TracksBufferingListener) {
                ((TracksBufferingListener) listener).onBuffering();
            }
        }
    }

    private synchronized void notifyPreparing() {
        for (TracksListener listener : mListeners) {
            if (listener instanceof TracksBufferingListener) {
                ((TracksBufferingListener) listener).onPreparing();
            }
        }
    }

    private synchronized void notifyIdle(String uri) {
        for (TracksListener listener : mListeners) {
            listener.onPaused(uri);
        }
    }

    /**
     * Gives up audio focus and clears the flag, so the next notifyOnPlay asks for focus again. It
     * does not stop the progress timer.
     */
    private synchronized void notifyFinished(String uri) {
        mAudioManager.abandonAudioFocus(this);

        focusRequested = false;

        for (TracksListener listener : mListeners) {
            listener.onFinished(uri);
        }
    }

    /**
     * Runs on the Timer thread. The listener loop is posted to the main looper, so it runs outside
     * this method's lock. The position is read again on the main thread for the listeners and
     * again for the observer.
     */
    private synchronized void onProgress() {
        if (!isPlaying()) {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                for (TracksListener listener : mListeners) {
                    listener.onProgress(mExoPlayer.getCurrentPosition());
                }

                if (mObserver != null) {
                    mObserver.onProgress(mExoPlayer.getCurrentPosition());
                }
            }
        });
    }

    public void startSnoozeTimer() {

    }

    public void stopSnoozeTimer() {

    }

    public TracksManager setSnoozePeriod(int snoozePeriod) {
        return this;
    }

    public void set(ITrackRecord r) {
        Log.d(TAG, "not implemented");
    }

    /**
     * Duplicates are ignored, so a listener receives each event once.
     */
    public synchronized void registerListener(TracksListener listener) {
        if (mListeners.contains(listener)) {
            return;
        }

        mListeners.add(listener);
    }

    public synchronized void unregisterListener(TracksListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * There is a single observer slot: a new one replaces the old, and unregisterObserver clears
     * it whatever argument is passed.
     */
    public void registerObserver(TracksManagerObserver observer) {
        mObserver = observer;
    }

    public void unregisterObserver(TracksManagerObserver observer) {
        mObserver = null;
    }

    /**
     * Pushes the listener and returns the new stack depth. Example: on an empty stack, A gets
     * onLastUiStateListener and the call returns 1. Adding B then sends onNextUiStateListener to A
     * and onLastUiStateListener to B, and returns 2.
     */
    public int setUiStateListener(UiStateListener listener) {

        if (mUiStateListener.size() > 0) {
            mUiStateListener.get(mUiStateListener.size() - 1).onNextUiStateListener();
        }

        listener.onLastUiStateListener();
        mUiStateListener.add(listener);

        return mUiStateListener.size();
    }

    /**
     * Removes the listener only when it is the top entry and at least two entries exist, so the
     * bottom entry is never removed. Example: for the stack [A, B], unset(B) sends
     * onNextUiStateListener to B, removes it and sends onLastUiStateListener to A. Any other call
     * only logs.
     */
    public void unsetUiStateListener(UiStateListener listener) {
        if (mUiStateListener.size() > 1) {
            if (listener.equals(mUiStateListener.get(mUiStateListener.size() - 1))) {
                UiStateListener l = mUiStateListener.get(mUiStateListener.size() - 2);
                listener.onNextUiStateListener();
                mUiStateListener.remove(listener);
                l.onLastUiStateListener();

                return;
            }
        }

        Log.e(TAG, "order broken!");
    }

    /**
     * SparseArray keeps its keys sorted, so keyAt(size - 1) is the largest key and the new key is
     * one more. Example: with keys {0, 1, 2}, removing 1 makes the next key 3, while removing 2
     * lets the next key reuse 2. An empty array starts at 0.
     */
    public int registerCollection(List<ITrackRecord> items) {
        int key;

        if (mCollections.size() == 0) {
            key = 0;
        } else {
            key = mCollections.keyAt(mCollections.size() - 1) + 1;
        }
        mCollections.put(key, items);

        return key;
    }

    public void unregisterCollection(int key) {
        mCollections.remove(key);
    }

    public List<ITrackRecord> getCollection(int key) {
        return mCollections.get(key);
    }

    public void setPlaybackSpeed(float speed) {
        setSpeed(speed);
    }

    /**
     * Only the four labels shown change the speed; any other string is ignored. A null string
     * throws a NullPointerException, which the catch swallows.
     */
    public void setPlaybackSpeed(String s) {
        try {
            if (s.equals("1/2X")) {
                setSpeed(0.5f);
            } else if (s.equals("1X")) {
                setSpeed(1);
            } else if (s.equals("3/4X")) {
                setSpeed(0.75f);
            } else if (s.equals("2X")) {
                setSpeed(2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops playback and also clears the playlist, which stop alone keeps.
     */
    public void resetCurrentTrackRecord() {
        stop();
        mAlbum = null;
        mUri = null;
        mPlaylistItemIndex = -1;
    }

    /**
     * DefaultDataSourceFactory handles file, asset, content and HTTP URIs. The user agent is built
     * from the app_name string.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        String userAgent = Util.getUserAgent(mContext, mContext.getString(R.string.app_name));
        return new DefaultDataSourceFactory(mContext, userAgent);
    }

    /**
     * When the flag is set, the shared static BANDWIDTH_METER is attached to the HTTP source.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        String userAgent = Util.getUserAgent(mContext, mContext.getString(R.string.app_name));
        return new DefaultHttpDataSourceFactory(userAgent,
                useBandwidthMeter ? BANDWIDTH_METER : null);
    }



    /**
     * The type comes from the override extension, if one is given, or else from the last path
     * segment. For example, "a.m3u8" gives HLS, "a.mpd" gives DASH, "a.ism" gives SmoothStreaming,
     * and "a.mp3" falls to TYPE_OTHER, which uses the extractor source. Each source reports load
     * events to this manager through mHandler.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension
                : uri.getLastPathSegment());
        DataSource.Factory dataSourceFactory = buildDataSourceFactory(true);
        switch (type) {
            case C.TYPE_SS:
                return new SsMediaSource(uri, buildDataSourceFactory(true),
                        new DefaultSsChunkSource.Factory(dataSourceFactory), mHandler, this);
            case C.TYPE_DASH:
                return new DashMediaSource(uri, buildDataSourceFactory(true),
                        new DefaultDashChunkSource.Factory(dataSourceFactory), mHandler, this);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, dataSourceFactory, mHandler, this);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, dataSourceFactory,
                        new DefaultExtractorsFactory(), mHandler, this);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * This and the renderer, load and metadata callbacks that follow only write to the log; none
     * of them changes playback state or notifies listeners.
     */
    @Override
    public void onRenderedFirstFrame(Surface surface) {
        Log.d(TAG, "onRenderedFirstFrame");
    }

    @Override
    public void onAudioEnabled(DecoderCounters counters) {
        Log.d(TAG, "onAudioEnabled");
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        Log.d(TAG, "onAudioSessionId");
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        Log.d(TAG, "onAudioDecoderInitialized");
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {
        Log.d(TAG, "onAudioInputFormatChanged");
    }

    @Override
    public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        Log.d(TAG, "onAudioTrackUnderrun");
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
        Log.d(TAG, "onAudioDisabled");
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        Log.d(TAG, "onVideoEnabled");
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        Log.d(TAG, "onVideoDecoderIntialized");
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
        Log.d(TAG, "onVideoFormatChanged");
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        Log.d(TAG, "onDroppedFrames");
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        Log.d(TAG, "onVideoDisabled");
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.d(TAG, "onVideoSizeChanged");
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Log.d(TAG, "onMetadata:" + metadata);
    }

    @Override
    public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {
        Log.d(TAG, "onLoadStarted");
    }

    @Override
    public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        Log.d(TAG, "onLoadCompleted");
    }

    @Override
    public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        Log.d(TAG, "onLoadCanceled");
    }

    @Override
    public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {
        Log.d(TAG, "onLoadError");
    }

    /**
     * Extractor load errors are only logged here; failures that stop playback arrive through
     * onPlayerError.
     */
    @Override
    public void onLoadError(IOException error) {
        Log.d(TAG, "onLoadError");
    }

    /**
     * Forwards the error to both the listeners and the observer.
     */
    public void onError(IOException error) {
        notifyOnError(error);
    }

    @Override
    public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        Log.d(TAG, "onUpstreamDiscarded");
    }

    @Override
    public void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {
        Log.d(TAG, "onDownstreamFormatChanged");
    }

    @Override
    public void onCues(List<Cue> cues) {
        Log.d(TAG, "onCues:" + String.valueOf(cues));
    }

    /**
     * The timer is cancelled first so no further ticks are scheduled against the released player.
     * After release, mExoPlayer cannot be prepared again.
     */
    public void onDestroy() {
        stopProgressPublisher();
        mExoPlayer.release();
    }

    /**
     * A loss pauses playback only if it was playing, and marks that fact. A gain resumes only when
     * the loss did the pausing and the player is still paused, then clears the mark. Example: a
     * transient loss while playing pauses and sets the mark, and the next gain resumes. If the
     * user had paused before the loss, the mark stays false and the gain does nothing.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mIsInSilenced && isPaused()) {
                    resume();
                }
                mIsInSilenced = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (isPlaying()) {
                    pause();
                    mIsInSilenced = true;
                }
                break;
        }
    }
}
