/*
 * Lays out every adapter item in one pass, stacked from y = 0 at each item's measured size, with
 * no scrolling. Each layout first scraps all attached views, then walks positions from 0 up to the
 * item count. scrollVerticallyBy always reports zero consumed, so the content never moves.
 */
package com.melvavik.midrange.widgets.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VerticalLayoutManager extends RecyclerView.LayoutManager {

    public List<Rect> mRects = new ArrayList<>();
    public int mLastVisibleViewPosition = -1;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int size = state.getItemCount();

        new Rect();
        getHeight();

        //reset visible views
        detachAndScrapAttachedViews(recycler);
        mLastVisibleViewPosition = -1;

        // fetch views after the last visible position up to the item count, stacked top to bottom
        int top = 0;
        // The position starts at -1, so the first pass fetches position 0. With 3 items the loop
        // lays out 0, 1 and 2 and ends at 2; an empty adapter leaves it at -1.
        while (mLastVisibleViewPosition + 1 < size) {
            mLastVisibleViewPosition++;
            View view = recycler.getViewForPosition(mLastVisibleViewPosition);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecorated(view, 0, top, getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            top += getDecoratedMeasuredHeight(view);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return 0;
    }
}
