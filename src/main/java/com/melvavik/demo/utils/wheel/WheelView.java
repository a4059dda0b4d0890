/*
 * Vertical wheel picker that lays out five adapter items as children centred on mCurrentItem and
 * draws two lines around the middle one. Touch moves feed drag, which shifts every child by
 * mOffset through translationY; each time the shift passes half an item height, the current item
 * steps, the children are rebuilt and the changing listeners are told. Release calls snap, which
 * animates mOffset back to zero. Adapter data changes reach rebuild through mDataObserver, so the
 * shown items follow the data.
 */
package com.melvavik.demo.utils.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.melvavik.demo.utils.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows VISIBLE_ITEMS adapter items with the current one in the middle
 * between two lines. Dragging moves the items; every item height dragged changes the current item
 * (and notifies the changing listeners), and on release the items snap back into place. A cyclic
 * wheel wraps around its ends; otherwise the ends show empty items.
 */
public class WheelView extends LinearLayout {

    public static final int VISIBLE_ITEMS = 5;
    public static final int SNAP_DURATION = 200;

    public WheelViewAdapter mAdapter;
    public int mCurrentItem = 0;
    public boolean mCyclic = false;
    public float mOffset = 0;
    public float mLastY;
    public ValueAnimator mAnimator;
    public List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    public Paint mLinePaint = new Paint();

    /**
     * Registered on the adapter in setViewAdapter, so any data change rebuilds the children around
     * the current item.
     */
    public DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // LinearLayout skips onDraw unless this is cleared, and the centre lines would then never
        // be drawn.
        setWillNotDraw(false);
        mLinePaint.setColor(0x80808080);
        // Two density-independent pixels, converted to screen pixels.
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Detaches from the old adapter so that its later changes no longer rebuild this wheel.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mDataObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mDataObserver);
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        rebuild();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index out of range wraps on a cyclic wheel and is ignored otherwise. Animated, the items
     * slide in from the side of the old item.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!mCyclic) return;
            // Wraps negative indices too; with 10 items, -2 gives ((-2 % 10) + 10) % 10 = 8, and
            // 12 gives 2.
            index = ((index % count) + count) % count;
        }
        // An unchanged index returns before the listeners are notified.
        if (index == mCurrentItem) return;
        int old = mCurrentItem;
        mCurrentItem = index;
        // Reads the height from the children that exist before rebuild; with no children it is 0,
        // so the item appears without sliding.
        mOffset = animated ? (index > old ? 1 : -1) * itemHeight() : 0;
        rebuild();
        notifyChangingListeners(old, index);
        if (animated) snap();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy, so a listener may add or remove listeners during its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int itemHeight() {
        return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }

    /**
     * Rebuilds the visible items around the current one.
     */
    public void rebuild() {
        removeAllViews();
        if (mAdapter == null) return;
        int count = itemsCount();
        // With VISIBLE_ITEMS at 5 this covers mCurrentItem - 2 through mCurrentItem + 2, so child
        // 2 is always the current item.
        for (int i = mCurrentItem - VISIBLE_ITEMS / 2; i <= mCurrentItem + VISIBLE_ITEMS / 2; i++) {
            // On a non-cyclic wheel the index stays as it is, so at item 0 the first two slots are
            // -2 and -1 and get empty items.
            int index = mCyclic && count > 0 ? ((i % count) + count) % count : i;
            View item = index >= 0 && index < count ? mAdapter.getItem(index, null, this) : mAdapter.getEmptyItem(null, this);
            // A null from the adapter still takes up a slot, so the middle child stays at index 2.
            if (item == null) item = new View(getContext());
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        applyOffset();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mOffset);
        }
    }

    /**
     * Moves the current item by step while the drag passes half an item; at a non-cyclic end the
     * drag stops at half an item.
     */
    private void drag(float dy) {
        mOffset += dy;
        int h = itemHeight();
        int count = itemsCount();
        // Example with h = 100: a drag of +70 makes mOffset 70, which is more than 50, so step is
        // -1, mOffset becomes -30 and the previous item becomes current. Dragging down moves
        // toward lower indices.
        while (h > 0 && Math.abs(mOffset) > h / 2f) {
            int step = mOffset > 0 ? -1 : 1;
            int next = mCurrentItem + step;
            if (!mCyclic && (next < 0 || next >= count)) {
                // Clamps the shift to half an item in the drag's direction, so the wheel cannot
                // pull past its first or last item.
                mOffset = Math.signum(mOffset) * h / 2f;
                break;
            }
            mOffset += step * h;
            int old = mCurrentItem;
            // Only reached when count > 0, because onTouchEvent rejects touches on an empty wheel.
            mCurrentItem = ((next % count) + count) % count;
            rebuild();
            notifyChangingListeners(old, mCurrentItem);
        }
        applyOffset();
    }

    private void snap() {
        // Cancels a running snap so that two animators do not write mOffset at the same time.
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mOffset, 0);
        mAnimator.setDuration(SNAP_DURATION);
        mAnimator.addUpdateListener(animation -> {
            mOffset = (Float) animation.getAnimatedValue();
            applyOffset();
        });
        mAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a snap in progress, so the finger picks up the items from where they
                // currently are.
                if (mAnimator != null) mAnimator.cancel();
                mLastY = event.getY();
                // Keeps scrolling parents from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true here is what makes the following MOVE and UP events come to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(event.getY() - mLastY);
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                snap();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines are drawn only once all five children exist; with no adapter there are none.
        if (getChildCount() < VISIBLE_ITEMS) return;
        View middle = getChildAt(VISIBLE_ITEMS / 2);
        // getTop and getBottom ignore translationY, so the lines stay fixed while the items slide
        // past them.
        canvas.drawLine(0, middle.getTop(), getWidth(), middle.getTop(), mLinePaint);
        canvas.drawLine(0, middle.getBottom(), getWidth(), middle.getBottom(), mLinePaint);
    }
}
