/*
 * Lays out RecyclerView items as a vertical stack of equal-sized slots and shrinks, shifts and
 * tints items as they near the top or bottom edge. fillRects computes one fixed Rect per item from
 * the first item's measured size. A single scroll offset, mTranslationY, is added to every rect
 * when views are placed. scrollVerticallyBy clamps that offset, then offsetChildrenVertical moves
 * the attached views and either reapplies the edge effects through applyViewScaleZ or runs a full
 * layout again. Layout passes read mRecyclerView, so onAttachedToWindow must run before the first
 * layout.
 */
package com.melvavik.midrange.widgets.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccordeonVerticalLayoutManager extends RecyclerView.LayoutManager {

    public static final String TAG = "ShiftedGrid";
    public static final String LAG = "AVL:LAYOUT";
    public RecyclerView mRecyclerView;
    /**
     * One rect per adapter item in unscrolled coordinates, rebuilt by fillRects when the item
     * count changes; every placement adds mTranslationY to it.
     */
    public List<Rect> mRects = new ArrayList<>();
    public int mFirstVisibleItem = -1, mLastVisibleItem = -1, mFirstFullVisibleItem = -1, mLastFullVisibleItem = -1;

    /**
     * mTranslationY is the scroll offset applied to every rect and drops below zero as content
     * moves up. mPendingScrollToPosition holds a scrollToPosition request made before any rects
     * exist, with -1 meaning none.
     */
    public int mTranslationY = 0, mPendingScrollToPosition = -1;

    /**
     * Child size stays -1 until the first layout measures item 0; every slot then takes that size,
     * with mSpacing pixels between slots.
     */
    public int measuredChildWidth = -1, measuredChildHeight = -1, mSpacing = 12;

    /**
     * Set by fillRects to three slot pitches; applyViewScaleZ scales edge translations by it.
     */
    public float mMaxTranslationY = 0;
    public boolean mRectsFilled = false;
    public int numlayouts = 1;
    public boolean alreadyWaitAnimationsFinished = false;
    public RecyclerView.SmoothScroller mSmoothScroller;

    public boolean mOverScrollTop = false, mOverScrollBottom = false;
    public int mScrollState = RecyclerView.SCROLL_STATE_IDLE;

    public ModuleTheme mTheme;

    /**
     * mTop and mBottom keep the unshifted content extents seen by the last scroll. mTopBound and
     * mBottomBound are the y lines past which applyViewScaleZ shrinks and tints a view.
     */
    public int mTop = 0, mBottom = 0;
    public int mTopBound = 0, mBottomBound = 0;

    public AccordeonVerticalLayoutManager(Context context, ModuleTheme theme) {
        this(context, theme, null);
    }

    public AccelerateDecelerateInterpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public AccordeonVerticalLayoutManager(Context context, ModuleTheme theme, RecyclerView.Adapter adapter) {
        mSmoothScroller = new LinearSmoothScroller(context);
        mTheme = theme;
        setItemPrefetchEnabled(false);
    }

    /**
     * Builds itemCount slots centred horizontally, with offsetX 0 when the view is narrower than
     * width. The first slot starts half a spacing below mTopBound, and each slot sits one pitch
     * (height plus spacing) below the previous. Example: width 300, height 200, spacing 12 in a
     * 400 by 1000 view gives offsetX 50, pitch 212, mMaxTranslationY 636, mTopBound 57 (200 / 3.5
     * truncated), mBottomBound 943, slot 0 at (50, 63, 350, 263) and slot 1 at top 275.
     */
    private void fillRects(int width, int height, int spacing, int itemCount) {
        loge("fillRects");
        int offsetX = (getWidth() - width) > 0 ? (getWidth() - width) / 2 : 0;
        int offsetY = height + spacing;
        mMaxTranslationY = offsetY * 3;
        mTopBound = (int) (height / 3.5f);
        mBottomBound = getHeight() - mTopBound;
        int initPosX = offsetX;
        int initPosY = mTopBound + spacing / 2;
        mRects.clear();
        for (int i = 0; i < itemCount; i++) {
            Rect rect = new Rect();
            rect.set(initPosX, initPosY, initPosX + width, initPosY + height);
            mRects.add(rect);
            initPosY += offsetY;
        }
        mRectsFilled = true;
    }

    private void loge(String log) {
        Log.e(LAG, log);
    }

    /**
     * Sets a view's transform from where its layout top and bottom sit against the bounds;
     * position picks the tint colour from the theme. Does nothing without rects or a view. A view
     * inside both bounds gets its scale, translation and foreground reset, so a view reused from
     * elsewhere loses any earlier effect.
     */
    public void applyViewScaleZ(View view, int position) {
        if (mRects.size() < 1 || view == null) return;

        if (view.getTop() < mTopBound) {
            // index counts how many slot pitches the view's top lies above mTopBound. With the
            // example numbers, a top of -155 gives index 1, ratio 1/3, offset 212 - 28.5 = 183.5
            // pushing the view down, and scale 1 - 0.08 = 0.92.
            float index = (float) (mTopBound - view.getTop()) / (mRects.get(0).height() + mSpacing);
            float ratio = index / 3f;
            float offset = ratio * mMaxTranslationY - (index % 3f) * mTopBound * 0.5f;
            float alpha = 1f - ratio * 0.24f;
            view.setTranslationY(offset);
            view.setScaleX(alpha);
            view.setScaleY(alpha);
            view.setTranslationZ(0f);
            // Foreground tints need API 23. The tint is created once per view and then reused, and
            // its opacity follows the interpolated shrink, capped at 0.8 of full.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (view.getForeground() == null) {
                    view.setForeground(new ColorDrawable(mTheme.cycles(position)));
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                float interval = Math.min(mInterpolator.getInterpolation(1f - alpha) * 3f, 0.8f);
                view.getForeground().setAlpha((int) (interval * 255));
            }
        } else if (view.getBottom() > mBottomBound) {
            // Mirror of the top case: index is negative, so offset pulls the view up. The negative
            // translationZ places the view further behind its neighbours the smaller it gets.
            float index = -((float) (view.getBottom() - mBottomBound) / (mRects.get(0).height() + mSpacing));
            float ratio = index / 3f;
            float offset = ratio * mMaxTranslationY - (index % 3f) * mTopBound;
            float alpha = 1f - (-ratio) * 0.24f;
            view.setTranslationY(offset);
            view.setTranslationZ(-(1 - alpha) * 5f);
            view.setScaleX(alpha);
            view.setScaleY(alpha);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (view.getForeground() == null) {
                    view.setForeground(new ColorDrawable(mTheme.cycles(position)));
                }
                float interval = Math.min(mInterpolator.getInterpolation(1f - alpha) * 3f, 8f);
                view.getForeground().setAlpha((int) (interval * 255));
            }
        } else {
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setTranslationY(0f);
            view.setTranslationZ(0f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (view.getForeground() != null) {
                    view.setForeground(null);
                }
            }
        }
    }

    @Override
    public void endAnimation(View view) {
        super.endAnimation(view);
        loge("recyclerview end animation");
    }

    /**
     * Scans every rect and keeps the last index whose bottom, shifted by mTranslationY, lies above
     * the view's height and beyond the running threshold; returns -1 when none qualifies.
     */
    public int findLastVisibleItemPosition() {
        int bottom = getHeight();
        int rectNum = -1;
        int rectContent = 0;
        for (int i = 0; i < mRects.size(); i++) {
            Rect rect = mRects.get(i);
            if (rect.bottom + mTranslationY < bottom && rect.bottom + mTranslationY > rectContent) {
                rectContent = rect.top;
                rectNum = i;
            }
        }
        return rectNum;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void offsetChildrenVertical(int dy) {
        super.offsetChildrenVertical(dy);
    }

    /**
     * Scroll path: moves every attached child by dy, then finds the child indexes with the
     * smallest top and largest bottom. A full layout runs to add and recycle views when the
     * topmost child is not child 0, or the bottommost child index is below the last rect index.
     * Otherwise transforms are reapplied in place, using the child index as the position. Passes
     * slower than 10 ms are logged.
     */
    public void offsetChildrenVertical(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) return;
        long nms = System.currentTimeMillis();
        int top = getHeight(), bottom = 0, topView = -1, bottomView = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.offsetTopAndBottom(dy);
            if (view.getTop() <= top) {
                top = view.getTop();
                topView = i;
            }
            if (view.getBottom() >= bottom) {
                bottom = view.getBottom();
                bottomView = i;
            }
        }

        if (topView > 0 || bottomView < mRects.size() - 1) {
            onLayoutChildren(recycler, state);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                applyViewScaleZ(getChildAt(i), i);
            }
        }
        long spends = System.currentTimeMillis() - nms;
        if (spends > 10) {
            loge("offsetChildrenVertical spends:" + spends);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!alreadyWaitAnimationsFinished && mRecyclerView.getItemAnimator() != null && mRecyclerView.getItemAnimator().isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
            @Override
            public void onAnimationsFinished() {
                alreadyWaitAnimationsFinished = false;
                loge("recyclerview animations finished");
                onLayoutChildrenInternal(recycler, state);
            }
        })) {
            if (!alreadyWaitAnimationsFinished) {
                loge("recyclerview animations is running");
            }
            alreadyWaitAnimationsFinished = true;
        } else {
            alreadyWaitAnimationsFinished = false;
            loge("recyclerview animations finished");
            onLayoutChildrenInternal(recycler, state);
        }
    }

    public void onLayoutChildrenInternal(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter recycles every view and leaves the rects and the offset untouched.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (mRecyclerView.getLayoutAnimation() != null && !mRecyclerView.getLayoutAnimation().isDone()) {
            loge("recyclerview layout animation in progress");
        }
        // A layout arriving during item animations is deferred through a listener that calls this
        // method again with the same recycler and state.
        if (mRecyclerView.getItemAnimator() != null && mRecyclerView.getItemAnimator().isRunning()) {
            loge("recyclerview BUT item animation is running");
            mRecyclerView.getItemAnimator().isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
                @Override
                public void onAnimationsFinished() {
                    onLayoutChildrenInternal(recycler, state);
                }
            });
            return;
        }
        if (state.isPreLayout()) {
            loge("pre-layout state");
        } else {
            loge("no pre-layout");
        }

        if (state.isMeasuring()) {
            loge("measuring state");
        } else {
            loge("no measuring state");
        }
        if (state.didStructureChange()) {
            loge("structure change");
        } else {
            loge("no structure change");
        }

        if (state.willRunPredictiveAnimations()) {
            loge("will run predictive animation");
        } else {
            loge("no run predictive animations");
        }
        if (state.willRunSimpleAnimations()) {
            loge("will run simple animations");
        } else {
            loge("no run simple animations");
        }

        SparseArray<View> viewCache = new SparseArray<View>(); // "viewCache" is a sparse array wrapper, a bit like a map of int keys to Views

        // Keyed by adapter position, so the slot loop below can find and reuse views that were
        // already attached.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i); //cache the existing views
            viewCache.put(getPosition(view), view);
        }

        loge("viewCache:" + viewCache.size());

        // Only item 0 is measured, and only once; every slot takes its decorated size. The view is
        // scrapped again so the slot loop can fetch it from the recycler.
        if (measuredChildWidth < 1) {
            View scrap = recycler.getViewForPosition(0);
            addView(scrap);
            try {
                measureChildWithMargins(scrap, 0, 0);
            } catch (RuntimeException e) {
                loge(String.valueOf(e));
            }
            measuredChildWidth = getDecoratedMeasuredWidth(scrap);
            measuredChildHeight = getDecoratedMeasuredHeight(scrap);
            detachAndScrapView(scrap, recycler);
        }

        // Rects are rebuilt on the first layout or whenever the item count no longer matches the
        // slot count.
        if (!mRectsFilled || mRects.size() != state.getItemCount()) {
            fillRects(measuredChildWidth, measuredChildHeight, mSpacing, state.getItemCount());
        }

        // A pending position is consumed here by moving its slot's top to y = 0. For example, slot
        // 1 at 275 gives mTranslationY -275. An out-of-range position is dropped.
        if (mPendingScrollToPosition != -1 && mPendingScrollToPosition < mRects.size()) {
            loge("pendingScrollTo:" + mPendingScrollToPosition);
            Rect rect = mRects.get(mPendingScrollToPosition);
            mPendingScrollToPosition = -1;
            mTranslationY = -rect.top;
        } else {
            mPendingScrollToPosition = -1;
        }

        // Every cached view is detached first; the loop re-attaches those still in range, and the
        // rest stay in the cache for recycling.
        for (int i = 0; i < viewCache.size(); i++) {
            detachView(viewCache.valueAt(i));
        }

        loge("detached views:" + viewCache.size());

        int firstNewItemPosition = -1;
        List<PostLayoutRecord> topViews = new ArrayList<>();
        List<PostLayoutRecord> bottomViews = new ArrayList<>();
        // One slot pitch. Slots up to three pitches above the top still get views, since edge
        // translations can move shrunken views down by as much as mMaxTranslationY.
        int shadowSpacing = measuredChildHeight + mSpacing; // shadow overflow spacing
        for (int i = 0; i < (i >= 0 ? mRects.size() : mRects.size()); i++) {
            Rect rect = mRects.get(i);

            if (rect.bottom + mTranslationY < -shadowSpacing * 3) {
                continue;
            }

            // Slots are in ascending order, so the first one starting more than a child height
            // below the bottom ends the walk.
            if (rect.top + mTranslationY > getHeight() + measuredChildHeight) {
                break;
            }

            // firstNewItemPosition marks the first slot whose shifted top is more than mSpacing /
            // 3 below the top (4 pixels with 12); slots before it count as top views.
            if (firstNewItemPosition < 0 && rect.top + mTranslationY > mSpacing / 3) {
                firstNewItemPosition = i;
            }

            /**
             * First:
             *
             * Find the view from recycler only if has new views
             */
            View view = viewCache.get(i);
            if (view == null) {

                // If getViewForPosition throws, the manager replaces itself with a fresh instance
                // on the same theme, swaps the adapter in again and abandons this pass.
                try {
                    view = recycler.getViewForPosition(i);
                } catch (RuntimeException e) {
                    mRecyclerView.removeAllViews();
                    mRecyclerView.setLayoutManager(new AccordeonVerticalLayoutManager(mRecyclerView.getContext(), mTheme));
                    mRecyclerView.swapAdapter(mRecyclerView.getAdapter(), true);
                    loge("abort layout");
                    return;
                }
                addView(view);
                if (firstNewItemPosition < 0) {// on top
                    topViews.add(new PostLayoutRecord(view, rect));
                }

                // Slots whose shifted bottom reaches within mSpacing of the bottom edge count as
                // bottom views; a slot can be both a top and a bottom view.
                if (rect.bottom + mTranslationY >= getHeight() - mSpacing) {// on bottom
                    bottomViews.add(new PostLayoutRecord(view, rect));
                }
                measureChildWithMargins(view, 0, 0); //Measure it before we layout it
                layoutDecorated(view, rect.left, rect.top + mTranslationY, rect.right, rect.bottom + mTranslationY);
                applyViewScaleZ(view, i);
            } else {
                // reuse previous views
                attachView(view);
                // Removing the reused view leaves only views outside the laid-out range in the
                // cache.
                viewCache.remove(i);
                if (firstNewItemPosition < 0) {// on top
                    topViews.add(new PostLayoutRecord(view, rect, false));
                }
                if (rect.bottom + mTranslationY >= getHeight() - mSpacing) {// on bottom
                    bottomViews.add(new PostLayoutRecord(view, rect, false));
                }
                applyViewScaleZ(view, i);
            }
        }
        // Reversed so the top views nearest the visible area come first. Only the first two top
        // and two bottom records are laid out again, at the same slot coordinates, and only those
        // created in this pass.
        Collections.reverse(topViews);

        for (int i = 0; i < 2 && i < topViews.size(); i++) {
            PostLayoutRecord postLayoutRecord = topViews.get(i);
            if (postLayoutRecord.needLayout) {
                Rect rect = postLayoutRecord.rect;
                View aboveView = postLayoutRecord.view;
                layoutDecorated(aboveView, rect.left, rect.top + mTranslationY, rect.right, rect.bottom + mTranslationY);
            }
        }

        for (int i = 0; i < 2 && i < bottomViews.size(); i++) {
            PostLayoutRecord postLayoutRecord = bottomViews.get(i);
            if (postLayoutRecord.needLayout) {
                Rect rect = postLayoutRecord.rect;
                View belowView = postLayoutRecord.view;
                layoutDecorated(belowView, rect.left, rect.top + mTranslationY, rect.right, rect.bottom + mTranslationY);
            }
        }

        loge("recycle views:" + viewCache.size());

        // Views left in the cache were detached and not reused; their transforms are set for their
        // adapter position before they return to the recycler.
        for (int i = 0; i < viewCache.size(); i++) {
            applyViewScaleZ(viewCache.valueAt(i), viewCache.keyAt(i));
            recycler.recycleView(viewCache.valueAt(i));
        }
    }

    /**
     * Pairs a placed view with its slot. needLayout is true for views created in the current pass
     * (two-argument constructor) and false for reused ones.
     */
    public static class PostLayoutRecord {
        public PostLayoutRecord(View view, Rect rect) {
            this.view = view;
            this.rect = rect;
        }

        public PostLayoutRecord(View view, Rect rect, boolean reLayout) {
            this.view = view;
            this.rect = rect;
            needLayout = reLayout;
        }

        public View view;
        public Rect rect;
        public boolean needLayout = true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Stores the RecyclerView that both layout methods read; a layout before this call would
        // find mRecyclerView null.
        mRecyclerView = view;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing scrolls without rects or items, or when all slots together are shorter than the
        // view.
        if (mRects.size() < 1 || state.getItemCount() < 1) {
            return 0;
        }


        int top, bottom;

        top = mRects.get(0).top;
        bottom = mRects.get(mRects.size() - 1).bottom;

        mTop = top;
        mBottom = bottom;

        if (bottom - top < getHeight()) {
            return 0;
        }

        boolean topReached, bottomReached;

        top = top + mTranslationY;
        bottom = bottom + mTranslationY;

        topReached = top >= mTopBound;
        bottomReached = bottom <= mBottomBound;

        // Content moves by -dy, except near the ends. Toward the start, once the shifted first top
        // is at or below mTopBound, the move is limited to mTopBound + paddingTop - top. Toward
        // the end, once the last bottom is at or above mBottomBound, the mirror limit applies.
        // Example: a first top of 57 with mTopBound 57 and dy -50 gives min(50, 0) = 0, so nothing
        // moves.
        int realDelta = dy > 0 ? bottomReached ? Math.max(-dy, getHeight() - bottom + getPaddingBottom() - mTopBound) : -dy : topReached ? Math.min(-dy, -top + getPaddingTop() + mTopBound) : -dy;

        if (realDelta == 0) {
            return 0;
        }

        mTranslationY += realDelta;

        offsetChildrenVertical(realDelta, recycler, state);

        return dy;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mTop + mTranslationY <= 0) {
            getHeight();
        }
        // Records the latest scroll state in mScrollState.
        mScrollState = state;
    }

    @Override
    public void scrollToPosition(int position) {
        // Before any rects exist, the position is stored and applied by the next layout.
        // Afterwards, this method only logs whether the target slot, shifted by mTranslationY,
        // lies above or below the visible area.
        if (mRects.size() < 1) {
            mPendingScrollToPosition = position;
            return;
        }
        if (position < mRects.size()) {
            Rect rect = mRects.get(position);
            if (rect.top + mTranslationY < 0) {
                loge("view above top edge");
            }
            if (rect.bottom + mTranslationY > getHeight()) {
                loge("view below bottom edge");
            }
        }
    }
}
