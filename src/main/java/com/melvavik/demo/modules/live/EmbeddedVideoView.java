/*
 * A VideoView that registers itself as its own prepared, completion and error listener, keeps the
 * MediaPlayer handed to onPrepared, and sizes itself in onMeasure from displayMode and the size
 * forced through changeVideoSize. A mute requested before preparation is kept in isMuted and
 * applied once onPrepared stores the player. After that, mute and unmute change the volume
 * directly through setVolume. Errors are reported as handled and completion does nothing.
 * fitStretchClick switches the layout params between the display size and the first frame's aspect
 * ratio, using changedNow to remember which comes next.
 */
package com.melvavik.demo.modules.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.HashMap;

public class EmbeddedVideoView extends VideoView implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * True means the next fitStretchClick stretches to the display, and false means it fits to the
     * frame's aspect ratio.
     */
    public boolean changedNow = true;
    public boolean isMuted = false;
    /**
     * Null until onPrepared runs, so volume changes made before then reach no player.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Display Modes
     */
    public enum DisplayMode {
        /**
         * Keeps the video's aspect ratio within the measured size
         */
        ORIGINAL,
        /**
         * Uses the measured size as is
         */
        FULL_SCREEN,
        /**
         * Scales the height so the video fills the measured width
         */
        ZOOM;
    }

    public EmbeddedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
            // Because VideoView holds only one listener of each kind, a caller that sets its own
            // prepared listener later replaces this one, and onPrepared then no longer stores the
            // player.
            this.setOnPreparedListener(this);
            this.setOnCompletionListener(this);
            this.setOnErrorListener(this);
    }

    /**
     * FULL_SCREEN is the default and leaves the measured size from the specs unchanged.
     */
    public DisplayMode displayMode = DisplayMode.FULL_SCREEN;

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    // Toggles between stretching to the display and fitting the first frame's aspect ratio
    private void fitStretchClick(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(uri.toString(), new HashMap<String, String>());
        Bitmap bitmap = retriever.getFrameAtTime();
        // The frame's width divided by its height, so a 1920x1080 frame gives about 1.78.
        float heightRatio = ((float) bitmap.getWidth() / (float) bitmap.getHeight());


        int currentWidth = getMeasuredWidth();
        int currentHeight = getMeasuredHeight();
        float currentRatio = (float)currentWidth / (float)currentHeight;

        android.view.ViewGroup.LayoutParams params = this.getLayoutParams();
        this.getLayoutParams();

        if(changedNow)
        {
            // The stretch branch casts to FrameLayout.LayoutParams, so it needs the view's parent
            // to be a FrameLayout.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) this.getLayoutParams();
            params1.width = dm.widthPixels;
            params1.height = dm.heightPixels;
            params1.leftMargin = 0;
            this.setLayoutParams(params1);
            Toast.makeText(getContext(), "Stretch To Screen", Toast.LENGTH_SHORT).show();
            changedNow = false;
        }
        else
        {
            changedNow = true;
            Toast.makeText(getContext(), "Fit To Screen", Toast.LENGTH_SHORT).show();
            // With a frame ratio of 1.78 in a 1000x1000 view (ratio 1.0), the width stays 1000 and
            // the height becomes 1000 / 1.78 = 561. In a 2000x500 view (ratio 4.0) the else branch
            // keeps the height at 500 and sets the width to 500 * 1.78 = 888.
            if(heightRatio>currentRatio) {
                params.width = currentWidth;
                params.height = (int) (currentWidth / heightRatio);
                setLayoutParams(params);
            }
            else
            {
                params.width = (int) (currentHeight * heightRatio);
                params.height = currentHeight;
                setLayoutParams(params);
            }
        }
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
    }

    /**
     * Forces the given video size
     */
    public void changeVideoSize(int width, int height) {
        // These fields drive onMeasure, setFixedSize sizes the surface buffer, and requestLayout
        // makes the new size take effect in a fresh measure pass.
        mVideoWidth = width;
        mVideoHeight = height;
        getHolder().setFixedSize(mVideoWidth, mVideoHeight);
        this.requestLayout();
        this.invalidate();
    }

    public void mute() {
        // The flag is set only while no player exists yet. With a player present, isMuted stays as
        // it was and only the volume is changed.
        if (mediaPlayer == null) {
            isMuted = true;
        }
        setVolume(0);
    }

    public int mVideoHeight = 0;
    public int mVideoWidth = 0;

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    /**
     * Measures the view according to the display mode
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY specs, but for an
        // UNSPECIFIED spec it returns the given default, which is 0 for the width and mVideoHeight
        // for the height.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (displayMode == DisplayMode.ORIGINAL) {
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                int widthSpecSize = width;
                int heightSpecSize = height;

                // Cross-multiplying compares aspect ratios without division. A 1920x1080 video in
                // 1000x1000 gives 1920000 > 1080000, so the height becomes 1000 * 1080 / 1920 =
                // 562 in integer division.
                if (mVideoWidth * heightSpecSize > widthSpecSize * mVideoHeight) {
                    height = widthSpecSize * mVideoHeight / mVideoWidth;

                } else if (mVideoWidth * heightSpecSize < widthSpecSize * mVideoHeight) {
                    width = heightSpecSize * mVideoWidth / mVideoHeight;

                }
            }
        } else if (displayMode == DisplayMode.FULL_SCREEN) {
            // keeps the measured size
        } else if (displayMode == DisplayMode.ZOOM) {
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                // Only a video narrower than the measured width is scaled, and the height can then
                // exceed the spec. A 640x360 video at width 1280 gets a height of 1280 * 360 / 640
                // = 720.
                if (mVideoWidth < width) {
                    height = width * mVideoHeight / mVideoWidth;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    private void setVolume(int volumeLevel) {
        // The level is mapped logarithmically. Level 0 gives current 100 and a volume of 1 - log
        // 100 / log 100 = 0, level 100 gives current 0 so the volume stays 1, and level 50 gives 1
        // - log 50 / log 100, about 0.15.
        final int max = 100;
        final int current = max - volumeLevel;
        float volume = 1;
        if (current > 0) {
            volume = (float)(1 - (Math.log(current) / Math.log(max)));
        }
        // An IllegalStateException from a player in a state that rejects setVolume is caught and
        // ignored.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(volume, volume);
            }
        } catch (IllegalStateException e) {

        }
    }

    public void unmute() {
        isMuted = false;
        setVolume(100);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The stored player is what later mute and unmute calls act on, and a mute requested
        // before preparation is applied here.
        mediaPlayer = mp;
        if (isMuted) {
            mediaPlayer.setVolume(0, 0);
        }
    }
}
