/*
 * FrameLayout that takes part in nested scrolling as a parent and reports nesting as enabled. Most
 * scroll callbacks pass straight to the FrameLayout versions. Touch dispatch is wrapped so that an
 * exception thrown while dispatching is caught rather than passed on.
 */
package com.melvavik.demo.modules.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;

import shared.util.text.concat.StringConcatHelper;

public class ScrollableContentContainer extends FrameLayout implements NestedScrollingParent {

    /**
     * The four constructors mirror FrameLayout's, so the view can be created in code or inflated
     * from XML with attributes and styles.
     */
    public ScrollableContentContainer(@NonNull Context context) {
        super(context);
    }

    public ScrollableContentContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableContentContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollableContentContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (Math.abs(dyUnconsumed) > 0) {
            StringConcatHelper.concat("unconsumed:", dyUnconsumed, "DRAG Y");
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // Always reports nested scrolling as enabled, whatever was set earlier.
        return true;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Whether a nested scroll is accepted is left to the inherited FrameLayout logic.
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown by the normal dispatch is caught, and the event is then reported as
        // handled by returning true.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }
}
