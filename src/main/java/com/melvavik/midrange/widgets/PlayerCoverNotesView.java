/*
 * Overlays a player cover with a notes frame inside one view group. Every child is laid out across
 * the full area, while the notes frame is sized to leave a quarter of the width uncovered. init
 * inflates the layout into this view, looks up the progress views and picks the square cover mode.
 * setVinilMode shows either the vinyl-style or the square progress view and builds a
 * ProgressCoverPresenter over the visible one, with this view as its bookmark listener. Touch
 * interception claims horizontal drags larger than the touch slop and releases them on up or
 * cancel.
 */
package com.melvavik.midrange.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.modules.menu.circle_greed_menu.SimpleViewPagerIndicator;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerCoverNotesView extends ViewGroup implements OnBookmarkClickedListener {

    public ImageButtonIF mSermonNotesButton;
    public ViewGroup mSquareProgress;
    public View mNotesFrame;
    public VinilProgress mVinilProgress;
    public SimpleViewPagerIndicator mIndicator;
    /**
     * System touch slop in pixels; a horizontal step larger than this starts a drag.
     */
    public int mTouchSlop;
    public boolean mIsScrolling = false;
    /**
     * mScrollPosition and mTargetScrollPosition are compared in animateMagnet; in this class only
     * switchPage sets the target.
     */
    public int mScrollPosition = 0;
    public int mTargetScrollPosition = 0;
    public ProgressCoverPresenter mProgressCoverPresenter;

    public PlayerCoverNotesView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public PlayerCoverNotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public PlayerCoverNotesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public PlayerCoverNotesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        inflate(context, R.layout.layout_player_cover_notes, this);
        if (isInEditMode()) {
            List bookmarks = new ArrayList<>();
            bookmarks.add(getResources().getDrawable(R.drawable.btn_bookmark_add));
            bookmarks.add(getResources().getDrawable(R.drawable.btn_bookmark_play));
        }

        // These lookups must come before setVinilMode, which toggles the found views and hands one
        // of them to the presenter.
        mVinilProgress = (VinilProgress) findViewById(R.id.progressVinil);
        mSquareProgress = (ViewGroup) findViewById(R.id.progressCover);
        mNotesFrame = findViewById(R.id.notesFrame);

        setVinilMode(false);
    }

    public void setVinilMode(boolean isVinil) {
        if (isVinil) {
            mVinilProgress.setVisibility(VISIBLE);
            mSquareProgress.setVisibility(GONE);
            // Each call replaces the presenter, binding it to whichever progress view is now
            // visible.
            mProgressCoverPresenter = new ProgressCoverPresenter(mVinilProgress, this);
        } else {
            mVinilProgress.setVisibility(GONE);
            mSquareProgress.setVisibility(VISIBLE);
            mProgressCoverPresenter = new ProgressCoverPresenter(mSquareProgress, this);
        }
    }

    @Override
    public void onBookmarkClicked(int positionMillis) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        // A finished or cancelled gesture ends the drag state, whatever it was.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsScrolling = false;
            animateMagnet();
            return false; // Do not intercept touch event, let the child handle it
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // Once a drag has been claimed, every later move in the gesture stays intercepted.
                if (mIsScrolling) {
                    return true;
                }
                final int historySize = ev.getHistorySize();
                // Needs at least two batched samples; the current X is compared with the second
                // one. Example: slop 8, current x 120 and historical x 110 give dx 10, so the drag
                // is claimed.
                if (historySize > 1) {
                    final float eventX = ev.getX();
                    final float eventXHist = ev.getHistoricalX(1);
                    int dx = (int) Math.abs(eventX - eventXHist);
                    if (dx > mTouchSlop) {
                        mIsScrolling = true;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    private void animateMagnet() {
        if (mTargetScrollPosition == mScrollPosition) {
            return;
        }
    }

    private void switchPage(int page) {
        if (page == 0) {
            mTargetScrollPosition = 0;
        } else {
            // Example: width 400 leaves a minimum visible cover of 100, so the target is 300.
            mTargetScrollPosition = getWidth() - getMinimumCoverVisibleWidth();
        }
    }

    private int getMinimumCoverVisibleWidth() {
        // A quarter of the current width, truncated; this is 0 before the first layout.
        return (int) (0.25f * getWidth());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int j = 0; j < getChildCount(); j++) {
            View childAt = getChildAt(j);
            // Every child fills this view, in this view's own coordinates, so the children overlap.
            childAt.layout(0,0,right - left,bottom - top);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The notes frame's width is written before measureChildren so that it is measured at the
        // reduced width; with an exact width of 400 it gets 300.
        ViewGroup.LayoutParams layoutParams = mNotesFrame.getLayoutParams();
        layoutParams.width = width - getMinimumCoverVisibleWidth();
        mNotesFrame.setLayoutParams(layoutParams);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever their mode.
        setMeasuredDimension(width, height);
    }


}
