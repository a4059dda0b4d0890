/*
 * Extends the AndroidX grid layout manager so focus moves by a fixed grid step when the stock
 * focus search fails, and so an optional listener hears about every child layout pass.
 * calcOffsetToNextView turns a focus direction into a position step. hitBorder rejects steps that
 * leave the span line or the item range. getNextViewPos combines the two, and onFocusSearchFailed
 * uses the result.
 */
package com.melvavik.core.utils;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public interface OnChildrenLayouted {
        void onChildrenLayouted();
    }

    public OnChildrenLayouted mOnChildrenLayouted;

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout ,OnChildrenLayouted onChildrenLayouted) {
        super(context, spanCount, orientation, reverseLayout);
        mOnChildrenLayouted = onChildrenLayouted;
    }

    /**
     * A step of plus or minus one stays inside a span line: with spanCount 3, pos 5 and step 1, 5
     * % 3 + 1 = 3 reaches the line end, so it counts as a border; any other step, including 0, is
     * checked only against 0 and getItemCount().
     */
    private boolean hitBorder(int pos, int step) {
        int spanCount = getSpanCount();
        if (Math.abs(step) == 1) {   //step within the current span line
            return (pos % spanCount) + step < 0 || (pos % spanCount) + step >= spanCount;
        } else {
            return pos + step < 0 || pos + step >= getItemCount();
        }
    }

    /**
     * Across spans a move is one position and across lines it is a whole spanCount; an unknown
     * direction gives 0, which leaves the position unchanged.
     */
    public int calcOffsetToNextView(int direction) {
        int spanCount = getSpanCount();
        int orientation = getOrientation();
        if (orientation == RecyclerView.VERTICAL) {
            if (direction == View.FOCUS_LEFT) {
                return -1;
            } else if (direction == View.FOCUS_UP) {
                return -spanCount;
            } else if (direction == View.FOCUS_RIGHT) {
                return 1;
            } else if (direction == View.FOCUS_DOWN) {
                return +spanCount;
            }
        } else if (orientation == RecyclerView.HORIZONTAL) {
            if (direction == View.FOCUS_LEFT) {
                return -spanCount;
            } else if (direction == View.FOCUS_UP) {
                return -1;
            } else if (direction == View.FOCUS_RIGHT) {
                return spanCount;
            } else if (direction == View.FOCUS_DOWN) {
                return 1;
            }
        }
        return 0;
    }

    public int getNextViewPos(int pos, int direction) {
        int step = calcOffsetToNextView(direction);
        if (hitBorder(pos, step)) return pos;
        return pos + step;
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the default search finds nothing, null is kept; otherwise its result is swapped for
        // the view at the step position, which is null when that position has no attached view.
        if (super.onFocusSearchFailed(focused, direction, recycler, state) == null) {
            return null;
        }
        return findViewByPosition(getNextViewPos(getPosition(focused), direction));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (mOnChildrenLayouted != null) {
            mOnChildrenLayouted.onChildrenLayouted();
        }
    }



    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }
}
