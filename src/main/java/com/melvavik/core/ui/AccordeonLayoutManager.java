/*
 * Lays out RecyclerView items as a vertical stack centred horizontally, and shrinks, shifts and
 * tints items that slide above mTopBound or below the lower band edge. onLayoutChildren measures
 * the first item once to fix the band and the overscan distance, then calls fill. fill parks the
 * current children in viewCache, lays out upward with fillUp and downward with fillDown, reuses
 * parked views and recycles the rest. scrollVerticallyBy clamps each scroll in
 * scrollVerticallyInternal, moves the children, then calls fill again. applyViewScaleZ restyles
 * each view as it is placed.
 */
package com.melvavik.core.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;

public class AccordeonLayoutManager extends RecyclerView.LayoutManager {

    public static final String TAG = "Accordeon[LM]";
    /**
     * How far beyond the top edge fillUp, and below the bottom edge fillDown, keep adding items;
     * it also scales the translation in applyViewScaleZ. It is 0 until the first layout sets it to
     * three times the item height plus spacing.
     */
    public int mMaxScrollY;
    /**
     * Upper edge of the band where items are shown unscaled, with mBottomBound as the lower edge.
     * While mBottomBound is still 0, onLayoutChildren treats the layout as not yet measured.
     */
    public int mTopBound = 0;
    public int mBottomBound = 0;
    public int mSpacing = 8;
    /**
     * Position that fill starts from when it has no anchor and there are no children; it is reset
     * to 0 at the end of each onLayoutChildren.
     */
    public int mAnchorPos = 0;
    public ModuleTheme mTheme;

    public AccelerateDecelerateInterpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public AccordeonLayoutManager(Context context, ModuleTheme theme) {

        mMaxScrollY = 0;
        mTheme = theme;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With no predictive animations, onLayoutChildren needs no pre-layout handling.
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // setup anchor view
        View anchorView = getAnchorView();
        // first initialization
        if (mBottomBound == 0 && getItemCount() > 0 && anchorView == null) {
            // Runs once, measuring the first item only to derive the band and overscan. With item
            // height 350, spacing 8 and a 1920 px tall view: mMaxScrollY = 358 * 3 = 1074,
            // mTopBound = (int)(350 / 3.5) = 100, mBottomBound = 1820.
            anchorView = recycler.getViewForPosition(0);
            addView(anchorView, 0);
            measureChildWithMargins(anchorView, 0, 0);

            int width = getDecoratedMeasuredWidth(anchorView);
            int height = getDecoratedMeasuredHeight(anchorView);

            // internal
            // max = 3 * h
            mMaxScrollY = (height + getItemSpacingPixels()) * 3;
            // topBound
            mTopBound = (int) (height / 3.5f);
            // bottomBound
            mBottomBound = getHeight() - mTopBound;

            // layout
            int l,t,r,b;
            // The item is placed at mTopBound and then scrapped, so fill reads position 0 and top
            // mTopBound from it and starts the stack there.
            l = (getWidth() - getDecoratedMeasuredWidth(anchorView)) / 2;
            t = mTopBound;
            r = l + getDecoratedMeasuredWidth(anchorView);
            b = t + height;
            layoutDecorated(anchorView, l, t, r, b);
            detachAndScrapView(anchorView, recycler);
        }

        // Every child goes to scrap, so fill finds nothing to park and takes each view from the
        // recycler.
        detachAndScrapAttachedViews(recycler);
        // fill layout
        try {
            // An IndexOutOfBoundsException thrown while filling is logged, and the layout stays as
            // far as it got.
            fill(anchorView, recycler);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "catch invalid index!");
        }

        mAnchorPos = 0;
    }

    @Nullable
    private View getAnchorView() {
        // Returns the first child, in child order, that has a non-negative position and lies
        // wholly between mTopBound and mBottomBound. It returns null when no child qualifies or
        // the adapter is empty.
        int count = getItemCount();
        if (count < 1) return null;

        for (int i = 0, visibleCount = getChildCount(); i < visibleCount; i++) {
            View child = getChildAt(i);

            int childTop = getDecoratedTop(child);
            int childBottom = getDecoratedBottom(child);

            // valid position and child is fullVisible
            if (getPosition(child) > -1
                    && childTop >= mTopBound
                    && childBottom <= mBottomBound)
                return child;
        }

        return null;
    }

    private void fill(@Nullable View anchor, RecyclerView.Recycler recycler) {
        // detach all views
        // using onAttachedToWindow() callback to avoiding excess calls onLayoutChildren(...)
        if (anchor == null && getChildCount() > 0) anchor = getChildAt(0);
        // When there is no anchor, the first child serves as one. mAnchorPos is used by fillUp and
        // fillDown only when the anchor is still null.
        mAnchorPos = anchor != null ? getPosition(anchor) : 0;
        // Children are parked by adapter position and detached rather than removed, so fillUp and
        // fillDown can reattach them at their present offsets without rebinding. Anything still
        // parked at the end is recycled.
        viewCache.clear();
        for (int i = 0, m = getChildCount(); i < m; i ++) {
            View child = getChildAt(i);
            int pos = getPosition(child);
            viewCache.put(pos, child);
        }
        for (int i = 0; i < viewCache.size(); i ++)
            detachView(viewCache.valueAt(i));

        // fillUp returns the top of the highest item placed and fillDown the bottom of the lowest.
        // Both start from the same anchor, and only fillDown places the anchor itself.
        int topOffset = fillUp(anchor, recycler);
        int bottomOffset = fillDown(anchor, recycler);

        // scroll if incomplete layout
        if (bottomOffset < mBottomBound - getPaddingBottom()) {

            // Content ends short of the lower edge by dy. Example with two 350 px items, spacing
            // 8, mTopBound 100 and no padding: fillDown ends at 808, so dy = 1012. topOffset is
            // 92, the first test fails, and since 92 < 100 every child moves down by 8.
            int dy = mBottomBound - getPaddingBottom() - bottomOffset; // positive

            if (topOffset + dy + mTopBound <= mTopBound - getPaddingTop()) {
                offsetChildrenVertical(dy + mTopBound);
            } else if (topOffset < mTopBound + getPaddingTop()) {
                offsetChildrenVertical(mTopBound + getPaddingTop() - topOffset);
            }
            
        }
        else if (topOffset > mTopBound + getPaddingTop()) {
            // Content reaches the lower edge but the top item lies past mTopBound plus padding, so
            // the children are offset by that excess.
            offsetChildrenVertical(topOffset - (mTopBound + getPaddingTop()));
        }

        // remove detached views
        for (int i = 0; i < viewCache.size(); i ++)
            recycler.recycleView(viewCache.valueAt(i));
    }

    private int fillUp(@Nullable View anchor, RecyclerView.Recycler recycler) {

        // The start is the anchor's position and top, or mAnchorPos at mTopBound when there is no
        // anchor. A negative position falls back to position 0 at mTopBound.
        int startLeftOffset = mTopBound;
        int startPos = 0;

        // anchoring
        if (anchor != null) {
            startPos = getPosition(anchor);
            startLeftOffset = getDecoratedTop(anchor);
        } else {
            startPos = mAnchorPos;
        }

        if (startPos < 0) {
            startLeftOffset = mTopBound;
            startPos = 0;
        }

        // Walks positions down to 0, placing each item's bottom one spacing above the previous
        // item's top. If the anchor is at position 0, nothing is placed and the result is the
        // anchor top minus the spacing.
        int pos = startPos - 1;
        int bottom = startLeftOffset - getItemSpacingPixels();
        boolean more = true;
        int topOffset = bottom;

        while (more && pos >= 0) {
            if (pos < 0) {
                Log.e(TAG, "inconsistence!");
                continue;
            }

            // Both reattached and new views go in at index 0, so child order stays top to bottom.
            // scrollVerticallyInternal relies on this when it reads getChildAt(0) and the last
            // child.
            View child = viewCache.get(pos);
            if (child == null) {
                child = recycler.getViewForPosition(pos);
                addView(child, 0);
                measureChildWithMargins(child, 0,  0);

                int l, r, r_width, r_height;

                r_width = getDecoratedMeasuredWidth(child);
                r_height = getDecoratedMeasuredHeight(child);

                l = (getWidth() - r_width) / 2;
                topOffset = bottom - r_height;
                r = l + r_width;

                layoutDecorated(child, l, topOffset, r, bottom);
            } else {
                attachView(child, 0);
                viewCache.remove(pos);
                topOffset = getDecoratedTop(child);
            }

            applyViewScaleZ(child, pos);
            bottom = getDecoratedTop(child) - getItemSpacingPixels();
            // Stops once the next bottom edge is mMaxScrollY or more above the view's top, for
            // example at -1074 px.
            more = bottom > -mMaxScrollY;
            pos -= 1;
        }
        return topOffset;
    }

    private int fillDown(@Nullable View anchor, RecyclerView.Recycler recycler) {
        int startLeftOffset = mTopBound;
        int startPos = 0;

        // anchoring
        if (anchor != null) {
            startPos = getPosition(anchor);
            startLeftOffset = getDecoratedTop(anchor);
        } else {
            startPos = mAnchorPos;
        }

        if (startPos < 0) {
            startLeftOffset = mTopBound;
            startPos = 0;
        }

        // Places the anchor position first at its own top, then each later item one spacing below
        // the previous item's bottom.
        int pos = startPos;
        int top = startLeftOffset;
        boolean more = true;
        int bottomOffset = top;

        while (more && pos < getItemCount()) {
            if (pos < 0) {
                Log.e(TAG, "inconsistence!");
                continue;
            }

            View child = viewCache.get(pos);
            if (child == null) {
                child = recycler.getViewForPosition(pos);
                addView(child);
                measureChildWithMargins(child, 0,  0);

                int l, t, r, b, r_width, r_height;

                r_width = getDecoratedMeasuredWidth(child);
                r_height = getDecoratedMeasuredHeight(child);

                l = (getWidth() - r_width) / 2;
                t = top;
                r = l + r_width;
                b = t + r_height;
                bottomOffset = b;

                layoutDecorated(child, l, t, r, b);
            } else {
                attachView(child);
                bottomOffset = getDecoratedBottom(child);
                viewCache.remove(pos);
            }

            applyViewScaleZ(child, pos);
            top = getDecoratedBottom(child) + getItemSpacingPixels();
            // Continues while the next top lies within mMaxScrollY below the view's height. With
            // height 1920 and mMaxScrollY 1074, items are added until a top passes 2994.
            more = top <= mMaxScrollY + getHeight();
            pos += 1;
        }
        return bottomOffset;
    }

    private int getItemSpacingPixels() {
        return mSpacing;
    }

    private int getBottomBound() {
        return mBottomBound - getPaddingBottom() - getItemSpacingPixels();
    }
    private int getTopBound() { return mTopBound + getPaddingBottom(); }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The clamped amount is applied with the opposite sign, so a positive dy moves content up.
        // fill then rebuilds around the first wholly visible child, and the return value tells
        // RecyclerView how much of the scroll was consumed.
        int scrolledY = scrollVerticallyInternal(dy);
        Log.w("SCRL", "scroll by " + scrolledY);
        offsetChildrenVertical(-scrolledY);
        fill(getAnchorView(), recycler);
        return scrolledY;
    }

    private void calculateInternalValues(int firstPos, int firstItemHeight) {
    }

    private int scrollVerticallyInternal(int dy) {
        int childCount = getChildCount();
        int itemCount = getItemCount();
        if (childCount == 0) return 0;

        View firstChild = getChildAt(0);
        View lastChild = getChildAt(childCount - 1);
        // Span from the first child's top to the last child's bottom; if it fits within the view
        // height, no scroll is allowed.
        int viewSpan =
                getDecoratedBottom(lastChild) - getDecoratedTop(firstChild);

        // completely visible without scrolling
        if (viewSpan <= getHeight()) {
            return 0;
        }
        // trying scroll to top
        else if (dy < 0) {
            View firstView = getChildAt(0);
            int firstChildPos = getPosition(firstView);
            if (firstChildPos <= 0) {
                // At the first item, the scroll stops when its top reaches mTopBound: a top of 60
                // with mTopBound 100 caps a dy of -100 at -40. A top already below mTopBound gives
                // a positive value, which ends as 0.
                dy = Math.max(getDecoratedTop(firstView) - mTopBound, dy);
            }
            if (dy <= 0) return dy;
        }
        // trying scroll to bottom
        else if (dy > 0) {
            View lastView = getChildAt(childCount - 1);
            int lastChildPos = getPosition(lastView);
            if (lastChildPos < itemCount - 1) {
                return dy; // always result as incomplete layout
            }
            // At the last item, the scroll is capped at the distance from its bottom to the lower
            // band edge. A bottom already above that edge gives a negative value, and 0 is
            // returned.
            dy = Math.min(getDecoratedBottom(lastView) - (mBottomBound - getPaddingBottom()), dy);
            if (dy >= 0) return dy;
        }

        return 0;
    }

    @Override
    public void offsetChildrenVertical(int dy) {
        // Moves each child directly by dy, so a positive dy moves it down.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).offsetTopAndBottom(dy);
    }

    public SparseArray<View> viewCache = new SparseArray<>();

    public boolean mScaleEnabled = true;

    /**
     * Only views on screen at an offset past either band edge are scaled, shifted and tinted;
     * views inside the band are reset.
     */
    public void applyViewScaleZ(View view, int position) {
        if (!mScaleEnabled) return;

        int k = 3;

        // get diff between view top and anchor
        if (view.getTop() < mTopBound) {
            // Above the band, diff is how many item heights the top lies past mTopBound. With
            // mTopBound 100, height 350, mMaxScrollY 1074 and top -250: diff = 1, scaleMultiplier
            // = 1/3, translate = 358 - 50 = 308 px down, scale = 0.92.
            float diff = (float)(mTopBound - view.getTop()) / getDecoratedMeasuredHeight(view); // 0 - 1
            float scaleMultiplier = diff / k;
            // scale == 1 + scale_x in case scaling by each axes
            float translate = mMaxScrollY * scaleMultiplier - diff % k * mTopBound * .5f;
            float scale = 1 - (scaleMultiplier * .24f);
            view.setTranslationY(translate);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationZ(0);

            // getForeground and setForeground need API 23, hence the guard. A foreground that is
            // not a ColorDrawable is not recoloured but still gets the alpha.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (view.getForeground() == null) {
                    // The tint takes the theme colour for this position.
                    view.setForeground(new ColorDrawable(mTheme.cycles(position)));
                } else if (view.getForeground() instanceof ColorDrawable) {
                    ((ColorDrawable) view.getForeground()).setColor(mTheme.cycles(position));
                }
                // Alpha grows as the view shrinks and is capped at 0.8. Scale 0.92 gives an
                // interpolation of 0.08, about 0.016; times 3 that is about 0.047, roughly 12 of
                // 255.
                float alpha = Math.min(mInterpolator.getInterpolation(1 - (scale)) * 3, .8f);
                view.getForeground().setAlpha((int) (alpha * 255));
            }
        }
        // check bottom
        else if (view.getBottom() > mBottomBound - getPaddingBottom()) {
            // Below the band, diff is negative: the overhang measured in item height plus spacing.
            // With an overhang of 358, height 350 and spacing 8: diff = -1, translate = -358 + 100
            // = -258 px (up), and scale = 0.92.
            float diff = (float)(view.getBottom() - (mBottomBound - getPaddingBottom()))
                    / (getDecoratedMeasuredHeight(view) + mSpacing) * -1; // 0 -> -1
            float scaleMultiplier = -1 * diff / k;
            // scale == 1 + scale_x in case scaling by each axes
            float translate = diff / k * mMaxScrollY - diff % k * mTopBound;
            float scale = 1 + (scaleMultiplier * -.24f);
            view.setTranslationY(translate);
            // The Z is (scale - 1) * 5, for example -0.4, so the view draws beneath siblings at Z
            // 0.
            view.setTranslationZ(( -(1 - scale)) * 5);
            view.setScaleX(scale);
            view.setScaleY(scale);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (view.getForeground() == null) {
                    view.setForeground(new ColorDrawable(mTheme.cycles(position)));
                } else if (view.getForeground() instanceof ColorDrawable) {
                    ((ColorDrawable) view.getForeground()).setColor(mTheme.cycles(position));
                }
                float alpha = Math.min(mInterpolator.getInterpolation(1 - (scale)) * 3, .8f);
                view.getForeground().setAlpha((int) (alpha * 255));
            }

        }
        // reset values as unchanged around the others
        else {
            // Inside the band every transform and the tint are cleared, so a view scrolled back
            // from either edge looks normal again.
            view.setScaleX(1);
            view.setScaleY(1);
            view.setTranslationY(0);
            view.setTranslationZ(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (view.getForeground() != null) {
                    view.setForeground(null);
                }
            }

        }

    }

}
