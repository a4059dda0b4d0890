// Stand-in for ExoPlayer 2.x (not served by any registry here): a plain player device that decodes nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the state a player has: idle, buffering after prepare, ready one main-looper turn later;
 * playWhenReady; a position that advances with SystemClock time while ready and playing, times the
 * speed; volume. Nothing is decoded, so the duration stays unknown (C.TIME_UNSET, as for a live
 * stream) and a track never reaches the ended state by itself. Listeners are told on the main
 * looper, as the real player does.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long basePosition;
    private long baseTime;
    private float speed = 1f;
    private float volume = 1f;
    private MediaSource source;
    public AudioRendererEventListener audioDebugListener;
    public VideoRendererEventListener videoDebugListener;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setAudioDebugListener(AudioRendererEventListener listener) {
        audioDebugListener = listener;
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListener = listener;
    }

    public synchronized void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        basePosition = resetPosition ? 0 : getCurrentPosition();
        baseTime = SystemClock.elapsedRealtime();
        source = mediaSource;
        setState(STATE_BUFFERING);
        handler.post(() -> {
            synchronized (SimpleExoPlayer.this) {
                if (source == mediaSource && state == STATE_BUFFERING) {
                    baseTime = SystemClock.elapsedRealtime();
                    setState(STATE_READY);
                }
            }
        });
    }

    public synchronized void setPlayWhenReady(boolean play) {
        if (play != playWhenReady) {
            rebase();
            playWhenReady = play;
            notifyState();
        }
    }

    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public synchronized void seekTo(long positionMs) {
        basePosition = Math.max(0, positionMs);
        baseTime = SystemClock.elapsedRealtime();
        for (EventListener l : listeners) {
            handler.post(l::onPositionDiscontinuity);
        }
    }

    public long getDuration() {
        return C.TIME_UNSET;
    }

    public synchronized long getCurrentPosition() {
        if (state == STATE_READY && playWhenReady) {
            return basePosition + (long) ((SystemClock.elapsedRealtime() - baseTime) * speed);
        }
        return basePosition;
    }

    public synchronized void setPlaybackSpeed(float speed) {
        rebase();
        this.speed = speed;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public synchronized void stop() {
        rebase();
        source = null;
        setState(STATE_IDLE);
    }

    public synchronized void release() {
        rebase();
        source = null;
        state = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void rebase() {
        basePosition = getCurrentPosition();
        baseTime = SystemClock.elapsedRealtime();
    }

    private void setState(int newState) {
        state = newState;
        notifyState();
    }

    private void notifyState() {
        final boolean play = playWhenReady;
        final int s = state;
        for (EventListener l : listeners) {
            handler.post(() -> l.onPlayerStateChanged(play, s));
        }
    }
}
