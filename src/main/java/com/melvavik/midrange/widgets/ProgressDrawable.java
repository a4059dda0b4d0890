/*
 * Draws an icon with an optional circular progress ring around it. With progress -1 only the none
 * drawable is drawn. From 0 to 100 the centre drawable is drawn, then a translucent full circle
 * and a coloured arc starting at the top, whose sweep is proportional to the percentage. setBounds
 * places the icons and precomputes the arc rectangle, and setProgress stores the value and
 * requests a redraw.
 */
package com.melvavik.midrange.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProgressDrawable extends Drawable {
    public int mProgressShadowColor = Color.argb(30,20,0,0);
    public int mProgressColor = Color.argb(255,255,0,0);
    public ColorFilter mGrayFilter = new LightingColorFilter(mProgressShadowColor, 0x00000000) ;
    public ColorFilter mArcFilter = null;
    public Drawable mCenterDrawable;
    public Drawable mNoneDrawable;
    public Paint mPaint = new Paint();
    /**
     * -1 means no progress; both the icon choice and the ring drawing depend on this value.
     */
    public int mProgress;
    public RectF mRectF;
    public float mStrokeWidth;
    public float mProgressWidth;
    public ProgressDrawable(Drawable centerDrawable) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(3);
        mProgress = -1;
        mRectF = new RectF();
        mStrokeWidth = 2;
        // By default the arc stroke is one pixel wider than the background circle's.
        mProgressWidth = mStrokeWidth + 1;
        devPaint = new Paint();
        devPaint.setColor(Color.RED);

        mCenterDrawable = centerDrawable;
    }

    public ProgressDrawable(Drawable centerDrawable, Drawable noneDrawable) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(3);
        mProgress = -1;
        mRectF = new RectF();
        mStrokeWidth = 2;
        mProgressWidth = mStrokeWidth + 1;
        devPaint = new Paint();
        devPaint.setColor(Color.RED);

        mNoneDrawable = noneDrawable;
        mCenterDrawable = centerDrawable;
    }

    public void setProgressWidth(float w) {
        mProgressWidth = w;
    }

    public void setCircleColor(int color) {
        mProgressShadowColor = color;
    }

    public void setArcColor(int color) {
        mProgressColor = color;
    }

    public void setArcWidth(float width) {
        // The arc rectangle picks up a new width only on the next setBounds, while the background
        // circle reads it at draw time.
        mStrokeWidth = width;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        Rect bounds = getBounds();
        int min = Math.min(bounds.width(), bounds.height());
        int cx = bounds.centerX();
        int cy = bounds.centerY();

        if(mCenterDrawable != null) {
            // Half the side of a square inscribed in the circle of radius min/2. Example: bounds
            // of 200 by 120 give min 120 and half 60, and sqrt(3600 / 2) ≈ 42, so the icon square
            // spans 84 pixels around the centre.
            int centerRadius = (int) Math.sqrt((min/2)*(min/2) / 2f);
            mCenterDrawable.setBounds(cx - centerRadius, cy - centerRadius, cx + centerRadius, cy + centerRadius);
        }

        if (mNoneDrawable != null) {
            // The none drawable fills the whole bounds instead of the inscribed square.
            mNoneDrawable.setBounds(left, top, right, bottom);
        }

        // Inset by the stroke width so the arc stays inside the bounds; in the example above r is
        // 58.
        int r = (int) (min / 2 - mStrokeWidth);
        mRectF.set(cx - r, cy - r,cx + r,cy + r);
    }

    @Override
    public int getIntrinsicHeight() {
        // Without a centre drawable the size is 0; otherwise Drawable's default of -1, meaning no
        // intrinsic size, is returned.
        if (mCenterDrawable == null) return 0;

        mCenterDrawable.getIntrinsicHeight();
        return super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        if (mCenterDrawable == null) return 0;

        return super.getIntrinsicWidth();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Both the centre drawable and the none drawable receive the filter when set.
        if (mCenterDrawable != null) {
            mCenterDrawable.setColorFilter(colorFilter);
        }
        if (mNoneDrawable != null) {
            mNoneDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public void setColorFilter(int color, @NonNull PorterDuff.Mode mode) {
    }

    public Paint devPaint;

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();


        Drawable iconDrawable = mProgress > -1 ? mCenterDrawable : mNoneDrawable;
        // Integer arithmetic truncates: 33 percent gives 118 degrees, and 100 gives a full 360.
        int sweepAngle = 360 * mProgress/100;

        if (iconDrawable != null) {
            iconDrawable.draw(canvas);
        }

        // Negative progress stops after the none drawable, so no ring is drawn.
        if (mProgress < 0) {
            return;
        }
        mPaint.setColorFilter(null);
        mPaint.setColor(mProgressShadowColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        // The background circle's radius comes from the smaller side, like the arc's.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height())/2 - mStrokeWidth, mPaint);

        mPaint.setColor(mProgressColor);

        mPaint.setStrokeWidth(mProgressWidth);
        // Starts at -90 degrees, the top, and sweeps clockwise.
        canvas.drawArc(mRectF, -90, sweepAngle, false, mPaint);

    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Only the ring paint takes the alpha; the icon drawables keep theirs.
        mPaint.setAlpha(alpha);
    }

    public void setAlpha(float alpha) {
        mPaint.setAlpha((int) (alpha * 255));
    }

    public void setProgress(@IntRange(from = -1, to = 100)int progress) {
        mProgress = progress;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
