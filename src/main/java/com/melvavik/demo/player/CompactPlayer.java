/*
 * Places a playback label inside a given parent view, lets the user drag it up and down, and lets
 * a tap pause or resume the app's player. Touches on the label pass through a GestureDetector.
 * Scroll events turn the finger's position into a clamped top margin, and a single tap toggles the
 * player and the icon level. The host activity must forward onResume and onPause. Resume shows the
 * label only while playback runs and restores the saved margin. Pause stops listening and writes
 * the current margin to preferences.
 */
package com.melvavik.demo.player;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvavik.core.ui.VerticalProgressBar;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;

import su.calvarel.player.ITrackRecord;
import su.calvarel.player.TracksManager;

public class CompactPlayer implements View.OnTouchListener,
        GestureDetector.OnGestureListener, TracksManager.TracksListener {

	public static final String TAG = "CompactPlayer";
	
    public final Activity mContext;
    public final ViewGroup labelPlace;
    public final View label;
    
    public final GestureDetector mGestureDetector;
    public final ViewGroup.LayoutParams layoutParams;

    /**
     * Sentinel for a height that has not been read yet; getHeight replaces each height once, on
     * the first touch.
     */
    public final int NO_VALUE = -1;
    public int labelHeight = NO_VALUE;
    public int parentHeight = NO_VALUE;

    public int max = 0;
    public int pos = 0;
	
	public VerticalProgressBar progressBar;
	

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The heights are read here rather than in the constructor, because a view has no measured
        // size until it has been laid out.
        getHeight();
        return mGestureDetector.onTouchEvent(event);
    }
    
    /**
     * Each height is read once and then kept, so setMargins never sees a later change in the size
     * of the label or its parent.
     */
    private void getHeight() {
        if (labelHeight == NO_VALUE) {
            labelHeight = label.getHeight();
        }

        if (parentHeight == NO_VALUE) {
            parentHeight = labelPlace.getHeight();
        }
    }

    public void onPause() {
        TracksManager player = MidrangeApp.from(mContext).getPlayer();
        player.unregisterListener(this);
        SharedPreferences preferences = mContext.getSharedPreferences(
        		TAG, Context.MODE_PRIVATE);
        
        // commit writes synchronously, so the margin is stored before pausing continues, and
        // onResume reads it back under the same key.
        preferences.edit()
                .putInt("margin", getTopMargin())
                .commit();
    }

    public void onResume() {
        setVisibility();
        SharedPreferences preferences = mContext.getSharedPreferences(
        		TAG, Context.MODE_PRIVATE);
        // A top margin of 100 px is used until a margin has been saved.
        setMargin(preferences.getInt("margin", 100));
    }

    public CompactPlayer(Activity context, int place) {
        mContext = context;
        findBar();
        labelPlace = (ViewGroup) context.findViewById(place);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating against labelPlace without attaching it gives the label LayoutParams of the
        // parent's type, which the casts in setTopMargin rely on; addView then attaches the label.
        label = inflater.inflate(R.layout.label, labelPlace, false);
        labelPlace.addView(label);

        // This is the label's own params object: setTopMargin edits it in place, and
        // setLayoutParams re-applies it to request a new layout.
        layoutParams = label.getLayoutParams();

        label.setLongClickable(true);
        label.setOnTouchListener(this);

        mGestureDetector = new GestureDetector(mContext, this);
        mGestureDetector.setIsLongpressEnabled(true);
    }

    private void findBar() {
    	progressBar = (VerticalProgressBar) mContext.findViewById(R.id.labelProgressBar);
	}

	private void setMargin(int topMargin) {
        setTopMargin(topMargin);
        label.setLayoutParams(layoutParams);
    }

    /**
     * Playing maps to level 1 and paused maps to level 0; when the player is in neither state the
     * icon is left unchanged.
     */
    private void setPicture() {
        TracksManager player = MidrangeApp.from(mContext).getPlayer();
        if (player.isPlaying() || player.isPaused()) {
            if (player.isPlaying()) {
                setPicture(1);
            } else {
                setPicture(0);
            }
        }
    }

    private void setVisibility() {
        TracksManager player = MidrangeApp.from(mContext).getPlayer();

        // The label is shown and registered as a listener only while playback runs. A paused or
        // stopped player hides the label, but the saved margin is still restored.
        if (player.isPlaying() && !player.isPaused()) {
            label.setVisibility(View.VISIBLE);
            player.registerListener(this);
        } else {
            label.setVisibility(View.INVISIBLE);
        }

        setPicture();
    }

    
    /**
     * The listener callbacks only log. The icon changes only through taps and onResume, not
     * through these events.
     */
    @Override
    public void onPlay(String trackTitle) {
        Log.d(TAG, "onPlay");
    }

    @Override
    public void onPaused(String trackTitle) {
        Log.d(TAG, "onPaused");
    }

    @Override
    public void onNext(ITrackRecord record) {
    }

    @Override
    public void onPrev(ITrackRecord record) {
    }

    @Override
    public void onProgress(long pos) {
    }

    @Override
    public void onSpeedChanged(float speed) {
    }

    /**
     * The branch is chosen by the parent's type, with any margin-aware params as the fallback.
     * With none of these the call changes nothing, and getTopMargin then reads 0.
     */
    private void setTopMargin(int topMargin) {
        if (labelPlace instanceof RelativeLayout) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = topMargin;
        } else if (labelPlace instanceof LinearLayout) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = topMargin;
        } else if (labelPlace instanceof FrameLayout) {
            ((FrameLayout.LayoutParams) layoutParams).topMargin = topMargin;
        } else if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
        }
    }

    /**
     * Reads back for the same parents that setTopMargin handles. Any other parent yields 0,
     * which onPause then stores.
     */
    private int getTopMargin() {
        if (labelPlace instanceof RelativeLayout) {
            return ((RelativeLayout.LayoutParams) layoutParams).topMargin;
        } else if (labelPlace instanceof LinearLayout) {
            return ((LinearLayout.LayoutParams) layoutParams).topMargin;
        } else if (labelPlace instanceof FrameLayout) {
            return ((FrameLayout.LayoutParams) layoutParams).topMargin;
        } else if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        }
        return 0;
    }

    private void setPicture(int level) {
        // The icon is looked up in the whole activity, not inside label, so the first view in the
        // window with this id gets the level.
        ImageView icon = (ImageView) mContext.findViewById(R.id.label_button);
        icon.setImageLevel(level);
    }
    
    /**
     * Clamps pointerY - labelHeight to the range 0 to parentHeight - labelHeight, so the label's
     * bottom edge follows the finger. With labelHeight 80 and parentHeight 1000, a pointerY of 50
     * gives 0, 500 gives 420 and 1200 gives 920. If the parent is shorter than the label, the
     * upper bound is negative and any pointerY at or above labelHeight yields that bound.
     */
    private void setMargins(int pointerY) {
        int margin = 0;

        if (pointerY - labelHeight < 0) {
            margin = 0;
        } else {
            if (pointerY - labelHeight > parentHeight - labelHeight) {
                margin = parentHeight - labelHeight;
            } else {
                margin = pointerY - labelHeight;
            }
        }

        setTopMargin(margin);
        label.setLayoutParams(layoutParams);
    }

    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {

        // Raw screen Y is used, so the label's own movement does not shift the reading.
        // It is then made relative to labelPlace by subtracting the parent's screen position.
        final int[] origin = new int[2];
        labelPlace.getLocationOnScreen(origin);
        final int pointerY = (int) e2.getRawY() - origin[1];
        setMargins(pointerY);

        
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        final float delta = velocityX - Math.abs(velocityY);
        if (delta > 500) {
            final float v = Math.abs(velocityY);
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A paused player resumes and shows icon level 1. In any other state, playing or stopped,
        // pause is called and level 0 is shown.
        final TracksManager player = MidrangeApp.from(mContext).getPlayer();
        if (player != null) {
            if (player.isPaused()) {
                player.resume();
                setPicture(1);
            } else {
                player.pause();
                setPicture(0);
            }
        }

        return false;
    }

	@Override
	public void onError(Throwable e) {
	}

	@Override
	public void onFinished(String trackTitle) {
        Log.d(TAG, "onFinished");
		
	}

}
