// Stand-in for daimajia AndroidSwipeLayout (com.daimajia.swipe, not served by any registry here):
// a FrameLayout whose last child (the surface) covers the others (the bottom menu, laid out at the
// right edge). open() slides the surface left by the menu's width, close() slides it back; a
// horizontal swipe on the row does the same, with no drag animation.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    /**
     * This listener has only the four open and close callbacks, while the library's SwipeListener
     * also declares onUpdate and onHandRelease, which this stub never calls.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public interface OnLayout {
        void onLayout(SwipeLayout v);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> layoutListeners = new ArrayList<>();
    private final int touchSlop;
    private boolean open;
    private float downX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener l) {
        swipeListeners.add(l);
    }

    public void addOnLayoutListener(OnLayout l) {
        layoutListeners.add(l);
    }

    /**
     * The smooth argument is ignored: the surface jumps straight to its open place, while the
     * library's SwipeLayout slides it there with an animation when smooth is true.
     */
    public void open(boolean smooth) {
        if (!open) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartOpen(this);
            open = true;
            placeSurface();
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onOpen(this);
        } else {
            placeSurface();
        }
    }

    public void close() {
        if (open) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartClose(this);
            open = false;
            placeSurface();
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onClose(this);
        }
    }

    private void placeSurface() {
        int n = getChildCount();
        if (n >= 2) {
            View surface = getChildAt(n - 1);
            int left = getPaddingLeft() - (open ? getChildAt(n - 2).getWidth() : 0);
            surface.offsetLeftAndRight(left - surface.getLeft());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int right = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount() - 1; i++) {
            View bottom = getChildAt(i);
            bottom.layout(right - bottom.getMeasuredWidth(), bottom.getTop(), right, bottom.getBottom());
        }
        placeSurface();
        for (OnLayout listener : new ArrayList<>(layoutListeners)) listener.onLayout(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            float dx = ev.getX() - downX;
            if (dx < -touchSlop) {
                open(true);
            } else if (dx > touchSlop) {
                close();
            }
            dragging = false;
        }
        return true;
    }
}
