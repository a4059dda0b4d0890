/*
 * Wraps a state-list drawable and draws an optional badge over it. draw paints the wrapped
 * drawable first, then the badge on top if one is set. State changes and bounds go only to the
 * wrapped drawable, not to this drawable's own bounds or the badge.
 */
package com.melvavik.demo.widgets;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class BadgeDrawable extends StateListDrawable {
    public Drawable mBadge;
    public StateListDrawable mWrapped;
    public boolean mInvalidBounds = true;

    /**
     * The wrapped drawable must be non-null, because draw, onStateChange and setBounds use it
     * without a check.
     */
    public BadgeDrawable(StateListDrawable wrapped) {
        mWrapped = wrapped;
    }

    @Override
    public void draw(Canvas canvas) {
        // Draw menu item
        mWrapped.draw(canvas);

        if (mBadge != null) {
            // Get drawable bounds.
            if (mInvalidBounds) {
                measureBadgeBounds();
            }
            // Draw badge.
            mBadge.draw(canvas);
        }
    }

    @Override
    public boolean onStateChange(int[] state) {
        return mWrapped.setState(state);
    }

    /**
     * Returns this so the call can be chained after the constructor; passing null makes draw skip
     * the badge.
     */
    public BadgeDrawable setBadge(Drawable badgeDrawable) {
        mBadge = badgeDrawable;
        return this;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        mWrapped.setBounds(left, top, right, bottom);
    }

    private void measureBadgeBounds() {
    }
}
