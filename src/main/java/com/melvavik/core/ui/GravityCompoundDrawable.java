/*
 * Wraps another drawable so that it reports the width and height given at construction as its
 * intrinsic size, minimum size and dirty bounds, keeps those bounds whatever setBounds is given,
 * and paints nothing itself. Alpha, state, color filter, tint, visibility, opacity and constant
 * state go straight to the wrapped drawable. The wrapper makes itself the delegate's callback, so
 * the delegate's invalidate and schedule requests travel up to whatever callback the wrapper has.
 */
package com.melvavik.core.ui;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GravityCompoundDrawable extends Drawable implements Drawable.Callback {
    /**
     * Receives every forwarded call; from construction on its callback is this wrapper.
     */
    public final Drawable mDrawable;

    public int mContainerHeight = 0;
    public int mContainerWidth = 0;

    /**
     * Rectangle from (0,0) to the constructor's width and height. getDirtyBounds returns this same
     * object, so a caller that edits the returned Rect edits this one.
     */
    public Rect mBounds = new Rect();

    public GravityCompoundDrawable(Drawable delegate, int width, int height) {
        mDrawable = delegate;

        // Routes the delegate's requests into invalidateDrawable and the related methods below,
        // which relay them to this wrapper's own callback.
        mDrawable.setCallback(this);

        mContainerWidth = width;
        mContainerHeight = height;

        mBounds.set(0, 0, width, height);
    }

    /**
     * Null stays null, and an existing wrapper comes back as is, so wrapping twice never nests. In
     * that case width and height are ignored and the old size is kept.
     */
    public static Drawable wrap(Drawable base, int width, int height) {
        if (base == null) {
            return null;
        }

        if (base instanceof GravityCompoundDrawable) {
            return base;
        }

        return new GravityCompoundDrawable(base, width, height);
    }

    @Override
    public boolean canApplyTheme() {
        return mDrawable.canApplyTheme();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing is intentionally skipped
    }

    @Nullable
    @Override
    public ColorFilter getColorFilter() {
        return mDrawable.getColorFilter();
    }

    @Nullable
    @Override
    public ConstantState getConstantState() {
        // Hands out the delegate's state, so a drawable built from it is a copy of the delegate,
        // not of this wrapper.
        return mDrawable.getConstantState();
    }

    @NonNull
    @Override
    public Drawable getCurrent() {
        return mDrawable.getCurrent();
    }

    @NonNull
    @Override
    public Rect getDirtyBounds() {
        return mBounds;
    }

    /**
     * Intrinsic and minimum sizes all come from the constructor values, never from the delegate.
     * For example, wrap(icon, 48, 48) reports 48 by 48 whatever the icon's own size.
     */
    @Override
    public int getIntrinsicHeight() {
        return mContainerHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mContainerWidth;
    }

    @Override
    public int getMinimumHeight() {
        return mContainerHeight;
    }

    @Override
    public int getMinimumWidth() {
        return mContainerWidth;
    }

    @Override
    public int getOpacity() {
        return mDrawable.getOpacity();
    }

    @NonNull
    @Override
    public int[] getState() {
        return mDrawable.getState();
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // Passes on the original who, so the host is asked about the delegate rather than this
        // wrapper. With no callback set, the request is dropped.
        if (getCallback() != null)
            getCallback().invalidateDrawable(who);
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        if (getCallback() != null)
            getCallback().scheduleDrawable(who, what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Bounds changes are intentionally ignored
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        // Bounds changes are intentionally ignored
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mDrawable.setColorFilter(colorFilter);
    }

    @Override
    public boolean setState(@NonNull int[] state) {
        return mDrawable.setState(state);
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        mDrawable.setTintList(tint);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return mDrawable.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        if (getCallback() != null)
            getCallback().unscheduleDrawable(who, what);
    }

    @Override
    public void setColorFilter(int color, @NonNull PorterDuff.Mode mode) {
        mDrawable.setColorFilter(color, mode);
    }
}
