/*
 * A pull-to-refresh container that leaves sideways drags to its children and keeps its measured
 * height from collapsing. During a move, a horizontal distance beyond the touch slop stops
 * interception; otherwise SwipeRefreshLayout decides. Measuring re-measures each child and may
 * raise the layout's own height to a taller child's height or to its last laid-out height.
 */
package com.melvavik.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HorizontalPullLayout extends SwipeRefreshLayout {

    public float mPrevX;
    public int mTouchSlop;

    public HorizontalPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop is the distance a drag must travel sideways before it counts as
        // horizontal.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The largest height onMeasure has seen; it only ever grows.
     */
    public int mMaxMeasuredHeight = 0;


    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        boolean b = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        return b;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int myHeight = getMeasuredHeight();

        if (mMaxMeasuredHeight < myHeight){
            mMaxMeasuredHeight = myHeight;
        }

        int myWidth = getMeasuredWidth();

        int maxChildHeight = 0;

        for(int i = 0; i < getChildCount(); i++){
            // Each child gets this layout's own measure specs, so a child can come out taller than
            // the height super measured.
            HorizontalPullLayout.super.measureChild(this.getChildAt(i), widthMeasureSpec, heightMeasureSpec);

            if (myHeight < getChildAt(i).getMeasuredHeight()){
                maxChildHeight = Math.max(maxChildHeight, getChildAt(i).getMeasuredHeight());
            }
        }

        // Example: measured 0, tallest child 300 and laid-out height 0 gives 300. Measured 200 and
        // laid-out height 400 keeps 400, so the height never drops below the last layout.
        if (myHeight == 0 && maxChildHeight > 0 && maxChildHeight >= getHeight()){
            setMeasuredDimension(getMeasuredWidth(), maxChildHeight);
        }else if (this.getHeight() > myHeight) {
            setMeasuredDimension(getMeasuredWidth(), this.getHeight());
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The X position of the down event; later moves are measured from here.
                mPrevX = MotionEvent.obtain(event).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // let horizontal drags pass through to the children
                if (xDiff > mTouchSlop) {
                    // Example: with a slop of 16, a move 20 pixels sideways from the down point
                    // returns false.
                    return false;
                }
        }
        // Down events, and moves within the slop, are handled by the normal refresh-gesture logic.
        return super.onInterceptTouchEvent(event);
    }
}
