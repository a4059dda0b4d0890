/*
 * The bar is drawn entirely by one progress drawable. Every change to progress, max or drawable
 * ends in refreshProgress, which turns progress / max into a drawable level, calls the
 * onProgressRefresh hook and redraws the view. The drawable's bounds follow the view size minus
 * padding. onMeasure sizes the view from the drawable's intrinsic size, clamped between the min
 * and max fields, and onDraw paints the drawable shifted by the padding. The constructor sets the
 * drawable first, then max, then progress, so each refresh already has a drawable to update.
 */
package com.melvavik.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * Progress bar that fills from the bottom up. The progress drawable gets the level
 * progress / max * 10000 (a vertical ClipDrawable by default). Reads android:max,
 * android:progress and android:progressDrawable from the layout.
 */
public class VerticalProgressBar extends View {

    public static final int MAX_LEVEL = 10000;
    /**
     * The constructor reads these attributes by position: 0 is max, 1 is progress, 2 is
     * progressDrawable.
     */
    private static final int[] ATTRS = {android.R.attr.max, android.R.attr.progress, android.R.attr.progressDrawable};

    /**
     * onMeasure clamps the drawable's intrinsic size to these limits. mMaxHeight is half of
     * Integer.MAX_VALUE, which leaves room to add padding without int overflow.
     */
    public int mMinWidth = 24, mMaxWidth = 48, mMinHeight = 24, mMaxHeight = Integer.MAX_VALUE / 2;
    public int mMax = 100;
    public int mProgress = 0;
    public Drawable mProgressDrawable;

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyle, 0);
        Drawable drawable = a.getDrawable(2);
        if (drawable == null) {
            // The fallback is a light grey track under a dark grey layer that is clipped from the
            // bottom. At level 5000, the lower half of the track shows dark.
            drawable = new LayerDrawable(new Drawable[]{
                    new ColorDrawable(Color.LTGRAY),
                    new ClipDrawable(new ColorDrawable(Color.DKGRAY), Gravity.BOTTOM, ClipDrawable.VERTICAL)});
        }
        setProgressDrawable(drawable);
        // Max is set before progress so that progress is clamped against the XML max and not
        // against the default of 100. With max 200 and progress 150, the bar gets 150; in the
        // reverse order, 150 would be cut to 100.
        setMax(a.getInt(0, mMax));
        setProgress(a.getInt(1, 0));
        // The TypedArray must be recycled once the values have been read.
        a.recycle();
    }

    public Drawable getProgressDrawable() {
        return mProgressDrawable;
    }

    public Drawable getCurrentDrawable() {
        return mProgressDrawable;
    }

    public void setProgressDrawable(Drawable d) {
        // Detaches the old drawable so that it no longer invalidates this view.
        if (mProgressDrawable != null) mProgressDrawable.setCallback(null);
        mProgressDrawable = d;
        if (d != null) {
            d.setCallback(this);
            // Before the first layout, the width and height are 0. onSizeChanged sets the real
            // bounds later.
            d.setBounds(0, 0, getWidth() - mPaddingLeft - mPaddingRight, getHeight() - mPaddingTop - mPaddingBottom);
        }
        refreshProgress(false);
    }

    public synchronized int getMax() {
        return mMax;
    }

    public synchronized void setMax(int max) {
        // A negative max becomes 0, and any progress above the new max is lowered to it. The
        // refresh runs even when max did not change.
        mMax = Math.max(0, max);
        if (mProgress > mMax) mProgress = mMax;
        refreshProgress(false);
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    public synchronized void setProgress(int progress) {
        setProgress(progress, false);
    }

    /**
     * The progress is clamped to [0, max].
     */
    public synchronized void setProgress(int progress, boolean fromUser) {
        // Clamps progress to the range: with max 100, an input of 150 becomes 100 and an input of
        // -5 becomes 0. Only a real change refreshes, so setting the same value twice calls
        // onProgressRefresh once.
        progress = Math.max(0, Math.min(mMax, progress));
        if (progress != mProgress) {
            mProgress = progress;
            refreshProgress(fromUser);
        }
    }

    private void refreshProgress(boolean fromUser) {
        // When max is 0, the scale is 0 instead of a division by zero. With progress 30 and max
        // 120, the scale is 0.25, which gives level 2500 after the cast truncates.
        float scale = mMax > 0 ? (float) mProgress / mMax : 0;
        if (mProgressDrawable != null) mProgressDrawable.setLevel((int) (scale * MAX_LEVEL));
        onProgressRefresh(scale, fromUser);
        invalidate();
    }

    /**
     * Called after every progress change; scale runs from 0 to 1.
     */
    public void onProgressRefresh(float scale, boolean fromUser) {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (mProgressDrawable != null) {
            // Bounds are in coordinates that exclude padding; onDraw translates the canvas by the
            // padding before drawing.
            mProgressDrawable.setBounds(0, 0, w - mPaddingLeft - mPaddingRight, h - mPaddingTop - mPaddingBottom);
        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dw = 0, dh = 0;
        if (mProgressDrawable != null) {
            // Drawables without an intrinsic size report -1, so the default layered fallback
            // measures at 24 by 24 before padding. resolveSize then fits the result to the
            // parent's spec.
            dw = Math.max(mMinWidth, Math.min(mMaxWidth, mProgressDrawable.getIntrinsicWidth()));
            dh = Math.max(mMinHeight, Math.min(mMaxHeight, mProgressDrawable.getIntrinsicHeight()));
        }
        setMeasuredDimension(resolveSize(dw + mPaddingLeft + mPaddingRight, widthMeasureSpec),
                resolveSize(dh + mPaddingTop + mPaddingBottom, heightMeasureSpec));
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (mProgressDrawable != null) {
            // save and restore keep the padding translation from reaching anything drawn after
            // this view.
            canvas.save();
            canvas.translate(mPaddingLeft, mPaddingTop);
            mProgressDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (mProgressDrawable != null && mProgressDrawable.isStateful()) {
            // Passes the view's pressed and enabled state to a stateful drawable so that it can
            // change its look.
            mProgressDrawable.setState(getDrawableState());
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Returning true for the progress drawable lets its invalidate and scheduling calls reach
        // this view.
        return who == mProgressDrawable || super.verifyDrawable(who);
    }
}
