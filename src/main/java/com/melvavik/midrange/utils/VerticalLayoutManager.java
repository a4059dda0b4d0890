/*
 * A vertical LinearLayoutManager that switches off predictive item animations. Its other overrides
 * pass straight through to the superclass, and its constructors mirror the superclass ones.
 */
package com.melvavik.midrange.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VerticalLayoutManager extends LinearLayoutManager {

    /**
     * Returning false makes RecyclerView skip the pre-layout pass, so item changes animate without
     * predicted positions.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public int findFirstVisibleItemPosition() {
        int firstPos = super.findFirstVisibleItemPosition();

        return firstPos;
    }

    @Override
    public void offsetChildrenVertical(int dy) {
        // The loop body is empty, so only the superclass offset below takes effect.
        for(int i = 0; i < getChildCount(); i++) {

        }

        super.offsetChildrenVertical(dy);
    }

    public VerticalLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public VerticalLayoutManager(Context context) {
        super(context);
    }

    public VerticalLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
