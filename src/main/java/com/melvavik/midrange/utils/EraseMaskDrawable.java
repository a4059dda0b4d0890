/*
 * Draws the wrapped drawable and then draws over it with an eraser paint. In mask mode the DST_IN
 * paint keeps only what lies under the mask's alpha. In circle mode the CLEAR paint removes a
 * circle fitted to the target rectangle. setTargetRect supplies the area both modes draw into and
 * marks the drawable ready. setMask is ignored in circle mode.
 */
package com.melvavik.midrange.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

/*
    Wraps a drawable and masks it with a bitmap's alpha, or clears a circle out of it.
 */
public class EraseMaskDrawable extends DrawableWrapper
{
    public Bitmap mMask;
    public Rect mMaskRect = new Rect();
    public Rect mRect = new Rect();
    public Paint mEraser;
    public boolean mIsCircle = false;
    public boolean mTargetReady = false;
    public Paint mDebugPaint;

    public EraseMaskDrawable(Drawable target)
    {
        super(target);

        mEraser = new Paint();
        mEraser.setAlpha(255);
        // DST_IN keeps the pixels already drawn, scaled by the alpha of what is drawn over them.
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        mDebugPaint = new Paint();
        mDebugPaint.setColor(0xFF00FF00);
        mDebugPaint.setStyle(Paint.Style.STROKE);
    }

    public EraseMaskDrawable(Drawable target, boolean circle)
    {
        this(target);
        mIsCircle = circle;
        // Circle mode replaces DST_IN with CLEAR, so the area of the circle becomes fully
        // transparent.
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);

        if (mIsCircle)
        {
            // The radius is half the rectangle's width, so a 100x60 rect gets a circle of radius
            // 50 centred at (50, 30).
            canvas.drawCircle(mRect.centerX(), mRect.centerY(), mRect.width() / 2, mEraser);
        }
        else if (mMask != null)
        {
            canvas.drawBitmap(mMask, mMaskRect, mRect, mEraser);
        }
    }

    public boolean isReady()
    {
        return mTargetReady;
    }

    public void setMask(Bitmap mask)
    {
        if ((mask != null) && (!mIsCircle))
        {
            // extractAlpha keeps only the alpha channel, which is all DST_IN uses. mMaskRect
            // covers the whole mask, so drawBitmap stretches it onto mRect.
            mMask = mask.extractAlpha();
            mMaskRect.set(0, 0, mask.getWidth(), mask.getHeight());
        }
    }

    public void setTargetRect(Rect rect)
    {
        mRect.set(rect);

        // The rectangle is stored before this check, so a zero-width rect still replaces mRect
        // even though the call throws and mTargetReady stays unchanged.
        if (rect.width() == 0)
        {
            Log.e("EDR", "null mask!");
            throw new IllegalStateException("invalid rectangle");
        }

        mTargetReady = true;
    }
}
