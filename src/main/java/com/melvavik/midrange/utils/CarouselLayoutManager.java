/*
 * Lays out a RecyclerView's items in one row or column around a centre point, driven by one pixel
 * offset, mScrollOffset, where position p sits in the middle at offset p times the item size.
 * Every layout and every scroll calls fill. fill detaches all children, re-adds the window of up
 * to mMaxVisibleItems positions around the rounded centre, and recycles whatever is left over. The
 * item size is measured once from adapter position 0 and reused for every item. A linear layout
 * clamps the offset to the first and last item, and a circular one lets it run on and wraps
 * positions modulo the item count. smoothScrollToPosition, scrollToPosition and the scroll vector
 * all derive from getCenterItemPosition and getOffsetCenterView.
 */
package com.melvavik.midrange.utils;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Lays equal-sized items out in one row (or column) with the current item in the middle. The
 * scroll offset is in pixels, one item size per position; a circular layout wraps around the
 * ends. After layout, each child can be transformed by a PostLayoutListener from its distance to
 * the centre (in items).
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Values for the orientation passed to the constructor. Any other value is laid out as
     * vertical.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Gives the scale and translation of a child whose centre is itemPositionToCenterDiff items
     * from the middle (negative before it).
     */
    public interface PostLayoutListener {
        ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation);
    }

    public final int mOrientation;
    public final boolean mCircleLayout;
    /**
     * With the default 5, the window is the middle item and two on each side.
     */
    public int mMaxVisibleItems = 5;
    public PostLayoutListener mPostLayoutListener;
    /**
     * Pixels along the scroll axis. In a circular layout it can go negative or past the last item,
     * and positions are wrapped where they are read.
     */
    public int mScrollOffset = 0;
    /**
     * Zero means not measured yet. Once set, these are not re-measured, even if the items change
     * size.
     */
    public int mItemWidth = 0, mItemHeight = 0;
    /**
     * Kept until the next onLayoutChildren, because the offset cannot be computed before the item
     * size is known.
     */
    public int mPendingPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        mOrientation = orientation;
        mCircleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    /**
     * How many items are laid out at a time, the middle one included.
     */
    public void setMaxVisibleItems(int maxVisibleItems) {
        mMaxVisibleItems = Math.max(1, maxVisibleItems);
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    private int itemSize() {
        return mOrientation == HORIZONTAL ? mItemWidth : mItemHeight;
    }

    /**
     * Adapter position of the item nearest to the middle.
     */
    public int getCenterItemPosition() {
        int count = getItemCount();
        if (count == 0 || itemSize() == 0) return 0;
        // Example: with a size of 100 and 5 items, an offset of 250 rounds to 3, and -150 rounds
        // to -1, which wraps to 4.
        int position = Math.round(mScrollOffset / (float) itemSize());
        return ((position % count) + count) % count;
    }

    /**
     * Distance to scroll so that the item nearest to the middle is exactly in the middle.
     */
    public int getOffsetCenterView() {
        int size = itemSize();
        if (size == 0) return 0;
        // Example: with a size of 100 and an offset of 230, the nearest item is at 200, so this
        // returns -30.
        return Math.round(mScrollOffset / (float) size) * size - mScrollOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // No scrolling before the first layout has added children.
        return mOrientation == HORIZONTAL && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL && getChildCount() > 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            // An empty adapter also resets the offset, so the next data starts at the first item.
            removeAndRecycleAllViews(recycler);
            mScrollOffset = 0;
            return;
        }
        if (mItemWidth == 0 || mItemHeight == 0) {
            // Position 0 is measured once as the size of every item, then recycled at once so fill
            // can place it properly.
            View sample = recycler.getViewForPosition(0);
            addView(sample);
            measureChildWithMargins(sample, 0, 0);
            mItemWidth = getDecoratedMeasuredWidth(sample);
            mItemHeight = getDecoratedMeasuredHeight(sample);
            removeAndRecycleView(sample, recycler);
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            // Turns the position asked for by scrollToPosition into an offset, now that the size
            // is known.
            mScrollOffset = mPendingPosition * itemSize();
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        // Keeps the offset valid after the item count changes. For example, 5 items of 100 allow 0
        // to 400 when linear.
        mScrollOffset = clamp(mScrollOffset, state.getItemCount());
        fill(recycler, state.getItemCount());
    }

    private int clamp(int offset, int count) {
        // Circular layouts are never clamped.
        return mCircleLayout ? offset : Math.max(0, Math.min(offset, (count - 1) * itemSize()));
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) return 0;
        int old = mScrollOffset;
        mScrollOffset = clamp(mScrollOffset + delta, state.getItemCount());
        fill(recycler, state.getItemCount());
        // Returns the distance actually moved. At a linear end this is less than delta, which
        // tells RecyclerView the edge was reached.
        return mScrollOffset - old;
    }

    /**
     * Lays out the window of items around the middle, farthest first so that the middle item is
     * drawn on top.
     */
    private void fill(RecyclerView.Recycler recycler, int count) {
        // Every child goes to scrap first. layoutItem takes back the ones still in the window, and
        // the rest are recycled below.
        detachAndScrapAttachedViews(recycler);
        int size = itemSize();
        if (size > 0) {
            // The fractional position at the middle, for example 2.3 for an offset of 230 with a
            // size of 100.
            float center = mScrollOffset / (float) size;
            int middle = Math.round(center);
            Set<Integer> added = new HashSet<>();
            // Places the pairs at distance k from far to near, then the middle, so nearer items
            // are added later and drawn on top. Both 5 and 4 give k = 2, 1, 0, which lays out 5
            // items.
            for (int k = mMaxVisibleItems / 2; k >= 0; k--) {
                layoutItem(recycler, middle - k, center, count, added);
                if (k > 0) layoutItem(recycler, middle + k, center, count, added);
            }
        }
        // Copied because recycleView removes the holder from the scrap list being walked.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void layoutItem(RecyclerView.Recycler recycler, int index, float center, int count, Set<Integer> added) {
        // In a circular layout, an index before 0 or past the end wraps, for example -1 becomes
        // count - 1.
        int position = mCircleLayout ? ((index % count) + count) % count : index;
        // The set stops one position from being added twice when a circular window is wider than
        // the item count, or when two wrapped indices land on the same position.
        if (position < 0 || position >= count || !added.add(position)) return;
        View child = recycler.getViewForPosition(position);
        addView(child);
        measureChildWithMargins(child, 0, 0);
        int w = getDecoratedMeasuredWidth(child), h = getDecoratedMeasuredHeight(child);
        // The unwrapped index is used, so a wrapped item still sits on the side it came from.
        float diff = index - center;
        int left, top;
        if (mOrientation == HORIZONTAL) {
            // Example: a width of 1000, an item size of 200, a diff of -1.3 and a child width of
            // 200 give 500 - 260 - 100 = 140.
            left = (int) (getWidth() / 2f + diff * itemSize() - w / 2f);
            top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
        } else {
            left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2;
            top = (int) (getHeight() / 2f + diff * itemSize() - h / 2f);
        }
        layoutDecoratedWithMargins(child, left, top, left + w, top + h);
        // Without a listener, or when it returns null, scale and translation are reset, because
        // recycled views keep those from their earlier use.
        ItemTransformation t = mPostLayoutListener == null ? null : mPostLayoutListener.transformChild(child, diff, mOrientation);
        child.setScaleX(t == null ? 1f : t.mScaleX);
        child.setScaleY(t == null ? 1f : t.mScaleY);
        child.setTranslationX(t == null ? 0f : t.mTranslationX);
        child.setTranslationY(t == null ? 0f : t.mTranslationY);
    }

    @Override
    public void scrollToPosition(int position) {
        // Takes effect at the next layout, where the offset is set and then clamped.
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int delta = distanceTo(position);
        if (mOrientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    /**
     * Pixels to scroll to bring a position to the middle; the shorter way round when circular.
     */
    private int distanceTo(int position) {
        int count = getItemCount();
        if (count == 0) return 0;
        int steps = position - getCenterItemPosition();
        if (mCircleLayout) {
            // Wraps the steps to 0 through count - 1, then goes backwards when that is shorter.
            // For example, with 10 items, centre 1 and target 8, 7 steps become -3.
            steps = ((steps % count) + count) % count;
            if (steps > count / 2) steps -= count;
        }
        // The centre correction also lines the target up exactly. For example, with an offset of
        // 230, a size of 100 and target 4, this gives 200 - 30 = 170, which ends at 400.
        return steps * itemSize() + getOffsetCenterView();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the sign is used. It is 0 when the target is already centred.
        float direction = Math.signum(distanceTo(targetPosition));
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }
}
