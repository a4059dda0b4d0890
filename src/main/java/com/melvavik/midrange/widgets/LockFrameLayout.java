package com.melvavik.midrange.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Content container that can stop its children from receiving touches: while locked, every touch
 * is intercepted and goes to this view's own touch listener.
 */
public class LockFrameLayout extends FrameLayout {

    public boolean mLocked = false;

    public LockFrameLayout(Context context) {
        super(context);
    }

    public LockFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void lockTouches() {
        mLocked = true;
    }

    public void unlockTouches() {
        mLocked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mLocked || super.onInterceptTouchEvent(ev);
    }
}
