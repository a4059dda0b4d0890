/*
 * ViewPager that reports a horizontal drag past its first or last page to a listener, while still
 * letting normal paging run. The touch-down X is remembered, and each move event is compared
 * against it.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class OverscrollViewPager extends ViewPager {

    public OnSwipeOutListener mListener;
    public float mDragPullDistance = 40;
    public float mStartDragX = 0;
    public OverscrollViewPager(@NonNull Context context) {
        super(context);
    }

    public OverscrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                mStartDragX=x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a drag from x=100 to x=141 on page 0 exceeds the 40-pixel pull and
                // reports a swipe out at the start; this repeats for every further move past the
                // threshold in that gesture.
                if (mStartDragX + mDragPullDistance < x && getCurrentItem() == 0) {
                    mListener.onSwipeOutAtStart();
                } else if (mStartDragX - mDragPullDistance > x && getCurrentItem() == getAdapter().getCount() - 1) {
                    mListener.onSwipeOutAtEnd();
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    public void setOnSwipeOutListener(OnSwipeOutListener listener) {
        mListener = listener;
    }

    public interface OnSwipeOutListener {
        void onSwipeOutAtStart();
        void onSwipeOutAtEnd();
    }
}
