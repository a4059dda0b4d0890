/*
 * Draws an image as a spinning disc: the canvas is rotated about a centre point inside the view,
 * the picture is clipped to a ring with a small hole in the middle, and a translucent band is
 * stroked around the hole and along the outer rim. onMeasure derives the centre, radius and both
 * clip paths from the measured size and the styled factors, then sizes the separately held
 * drawable. draw replays these on every frame. A ValueAnimator feeds setAngle one full turn every
 * 5 seconds; start and stop control it, and detaching from the window stops it.
 */
package com.melvavik.midrange.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.melvavik.demo.R;

public class TrackRecordCoverView extends AppCompatImageView implements Drawable.Callback {
    /**
     * Ring used to clip the picture; rebuilt on every onMeasure.
     */
    public Path mClipPath = new Path();
    /**
     * Circle slightly larger than the radius, used only to bound the rim shade.
     */
    public Path mShadeClipPath = new Path();
    /**
     * Stays empty and is copied into the other two paths to clear them before new circles are
     * added; without that, circles from earlier measures would pile up.
     */
    public Path mNullPath = new Path();
    /**
     * Centre and radius in view pixels, set in onMeasure and shared by clipping, shading, drawable
     * sizing and rotation.
     */
    public PointF mCenter = new PointF();
    public float mRadius = 0;
    /**
     * Rotation in degrees about mCenter, applied in draw; the animator sweeps it from 0 to 360.
     */
    public float mAngle = 0f;
    // Settings
    public float mRadiusFromHalfHeightFactor = 1.37f;
    public float mCenterXFromWidthFactor = 0.22f;
    public float mCenterYFromHeightFactor = 0.5f;
    public float mVinilStrokeWidthFactor = 0.4f;
    /**
     * Shade band width in pixels; half of it is also the radius of the centre hole. init replaces
     * it with the styled value or 16dp.
     */
    public float mStrokeWidth = 2;

    // Cache
    public boolean mBoundsInvalidated = false;
    /**
     * Drawn on top of the superclass output with its own bounds. mBoundsInvalidated is set by
     * setImageDrawable and cleared by measureDrawable, and tells draw to size the drawable first.
     */
    public Drawable mDrawable;
    /**
     * When false, draw skips both the ring clip and the shade, so the rotated picture is drawn
     * whole.
     */
    public boolean mCrop = true;

    // grey
    public int mGrayColor = 0xFF888888;
    public Drawable mCachedDrawable = null;
    /**
     * init always overwrites this with the styled fraction times 255.
     */
    public int mShadeAlpha = 180; // ~70% opaque, 0 is fully transparent
    public Paint mShadowPaint = new Paint();
    public Paint mDevPaint;

    public ValueAnimator mAnimator = null;

    /**
     * Each constructor repeats the same paint and animator setup before init. The animated value
     * runs from 0 to 1 linearly over 5000 ms and repeats forever, so setAngle receives 0 to 360
     * degrees, one turn every 5 seconds.
     */
    public TrackRecordCoverView(Context context) {
        super(context);
        mShadowPaint.setColor(0xFF888888);
        mShadowPaint.setAlpha(60);
        mShadowPaint.setAntiAlias(true);
        mDevPaint = new Paint();
        mDevPaint.setColor(0xFF0000FF);
        mDevPaint.setStyle(Paint.Style.STROKE);
        mDevPaint.setAntiAlias(true);

        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setAngle((float) valueAnimator.getAnimatedValue() * 360);
            }
        });
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(5000);
        mAnimator.setStartDelay(0);
        init(context, null, 0);
    }

    public TrackRecordCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mShadowPaint.setColor(0xFF888888);
        mShadowPaint.setAlpha(60);
        mShadowPaint.setAntiAlias(true);
        mDevPaint = new Paint();
        mDevPaint.setColor(0xFF0000FF);
        mDevPaint.setStyle(Paint.Style.STROKE);
        mDevPaint.setAntiAlias(true);


        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setAngle((float) valueAnimator.getAnimatedValue() * 360);
            }
        });
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(5000);
        mAnimator.setStartDelay(0);

        init(context, attrs, 0);
    }

    public TrackRecordCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShadowPaint.setColor(0xFF888888);
        mShadowPaint.setAlpha(60);
        mShadowPaint.setAntiAlias(true);
        mDevPaint = new Paint();
        mDevPaint.setColor(0xFF0000FF);
        mDevPaint.setStyle(Paint.Style.STROKE);
        mDevPaint.setAntiAlias(true);

        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setAngle((float) valueAnimator.getAnimatedValue() * 360);
            }
        });
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(5000);
        mAnimator.setStartDelay(0);

        init(context, attrs, defStyleAttr);
    }

    /**
     * Each factor keeps its field default unless its attribute is present.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TrackRecordCoverView, defStyle, 0);

        if (a.hasValue(R.styleable.TrackRecordCoverView_trcCenterX)) {
            mCenterXFromWidthFactor = a.getFloat(
                    R.styleable.TrackRecordCoverView_trcCenterX,
                    0.22f
            );
        }

        if (a.hasValue(R.styleable.TrackRecordCoverView_trcCenterY)) {
            mCenterYFromHeightFactor = a.getFloat(
                    R.styleable.TrackRecordCoverView_trcCenterY,
                    0.5f
            );
        }

        if (a.hasValue(R.styleable.TrackRecordCoverView_trcRadiusFactor)) {
            mRadiusFromHalfHeightFactor = a.getFloat(
                    R.styleable.TrackRecordCoverView_trcRadiusFactor,
                    1.37f
            );
        }

        // The stroke factor is read only outside the layout editor.
        if (!isInEditMode()) {
            if (a.hasValue(R.styleable.TrackRecordCoverView_trcStrokeFactor)) {
                mVinilStrokeWidthFactor = a.getFloat(
                        R.styleable.TrackRecordCoverView_trcStrokeFactor,
                        0.1f
                );
            }
        }

        if (a.hasValue(R.styleable.TrackRecordCoverView_trcCrop)) {
            mCrop = a.getBoolean(
                    R.styleable.TrackRecordCoverView_trcCrop,
                    true
            );
        }
        // Falls back to 16dp converted to pixels when the stroke width attribute is absent.
        mStrokeWidth = a.getDimension(
                R.styleable.TrackRecordCoverView_trcStrokeWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );

        // Read unconditionally, so the field default of 180 is always replaced; with no attribute,
        // 0.7 × 255 = 178.5 is cast down to 178.
        mShadeAlpha = (int) (a.getFloat(R.styleable.TrackRecordCoverView_trcShadeAlpha, 0.7f) * 255);

        if (a.hasValue(R.styleable.TrackRecordCoverView_trcGrayColor)) {
            mGrayColor = a.getColor(
                    R.styleable.TrackRecordCoverView_trcGrayColor,
                    Color.BLACK
            );
        }
        // The shadow paint always follows mGrayColor, even without the gray colour attribute.
        mShadowPaint.setColor(mGrayColor);

        // Recycled only after every read, because the TypedArray must not be used past this point.
        a.recycle();

        // Stops ImageView from cropping its drawing to the padding box.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            setCropToPadding(false);
    }

    private void buildCachedDrawable() {

    }

    /**
     * Scales the drawable so its shorter intrinsic side spans the full diameter, keeping the
     * aspect ratio, and centres it on mCenter. Each half-extent is a scaled side, because the
     * bounds run from centre minus it to centre plus it. Example: a 100 × 200 image with radius
     * 137 gets factor 1.37 and half-extents 137 and 274, giving bounds 274 wide and 548 tall. With
     * no drawable or a zero side it returns early and leaves the flag set.
     */
    private void measureDrawable(Drawable drawable) {
        if (drawable == null) return;
        int dMinLen = Math.min(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (dMinLen == 0) return;
        float factor = (float) (Math.sqrt(mRadius * mRadius) / dMinLen);
        int dWidth = (int) (drawable.getIntrinsicWidth() * factor);
        int dHeight = (int) (drawable.getIntrinsicHeight() * factor);
        int left = (int) mCenter.x - dWidth;
        int right = (int) mCenter.x + dWidth;
        int top = (int) mCenter.y - dHeight;
        int bottom = (int) mCenter.y + dHeight;

        drawable.setBounds(left, top, right, bottom);
        mBoundsInvalidated = false;
    }

    //region Drawing

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable dr) {
        super.invalidateDrawable(dr);
    }

    @Override
    public void draw(Canvas canvas) {
        // Sizing is deferred to here when the drawable arrived before the view had a measured
        // width.
        if (mBoundsInvalidated) {
            measureDrawable(mDrawable);
        }
        // The rotation and both clips are undone by restoreToCount at the end, so none of them
        // reach later drawing.
        int saved = canvas.save();
        canvas.rotate(mAngle, mCenter.x, mCenter.y);

        // The ring path's inner circle winds the opposite way, so under the default winding fill
        // rule it cuts a hole in the clip.
        if (mCrop)
            canvas.clipPath(mClipPath);

        // super.draw renders the background and whatever the superclass holds. mDrawable is never
        // handed to the superclass, so it is drawn here on the same rotated, clipped canvas.
        super.draw(canvas);
        if (mDrawable != null)
            mDrawable.draw(canvas);

        // Draw shade
        if (mCrop) {
            // The shade uses the gray colour at mShadeAlpha. This circle, of radius mStrokeWidth/2
            // and stroke mStrokeWidth, covers 0 to mStrokeWidth from the centre. The hole in the
            // clip leaves a band from mStrokeWidth/2 to mStrokeWidth; for 32 px that is 16 to 32
            // px.
            mDevPaint.setColor(mGrayColor);
            mDevPaint.setAlpha(mShadeAlpha);
            mDevPaint.setStyle(Paint.Style.STROKE);
            mDevPaint.setStrokeWidth(mStrokeWidth);
            mDevPaint.setStrokeWidth(mStrokeWidth);
            canvas.drawCircle(mCenter.x, mCenter.y, mStrokeWidth / 2, mDevPaint);

            // Clips stack, so the rim stroke, covering mRadius − mStrokeWidth to mRadius, is cut
            // off at the ring's outer edge at mRadius − 2.
            canvas.clipPath(mShadeClipPath);
            canvas.drawCircle(mCenter.x, mCenter.y, mRadius - mStrokeWidth / 2, mDevPaint);
        }

        canvas.restoreToCount(saved);
    }

    //endregion

    //region Animation

    public void start() {
        // A running animator is left alone; otherwise cancel then start restarts the sweep from 0
        // degrees.
        if (mAnimator.isRunning())
            return;
        mAnimator.cancel();
        mAnimator.start();
    }

    /**
     * Pausing exists only from KitKat; cancel follows on every version, then the disc snaps back
     * to 0 degrees and is redrawn.
     */
    public void stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAnimator.pause();
        }
        mAnimator.cancel();
        mAngle = 0f;
        invalidate();
    }

    //endregion

    //region Lifecycle

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animator from updating a view that has left the window.
        stop();
    }

    //endregion

    //region Measuring

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec sizes are used, never the modes. Height must be at least 1 pixel or this
        // throws; a zero width falls back to the height, making the view square.
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (parentHeight < 1) {
            throw new RuntimeException("required defined height (given:" + parentHeight + ")");
        }

        if (parentWidth < 1) {
            parentWidth = parentHeight;
        }

        setMeasuredDimension(parentWidth, parentHeight);
        mCenter.x = getMeasuredWidth() * mCenterXFromWidthFactor;
        mCenter.y = getMeasuredHeight() * mCenterYFromHeightFactor;
        // Math.min and /2 are integer operations, so odd sizes round down before the factor: a
        // minimum of 201 gives 100, and 100 × 1.37 = 137.
        mRadius = Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2 * mRadiusFromHalfHeightFactor;

        mClipPath.set(mNullPath);
        // The outer edge sits 2 px inside the radius. The clockwise inner circle, against the
        // counter-clockwise outer one, becomes the centre hole.
        mClipPath.addCircle(mCenter.x, mCenter.y, mRadius - 2, Path.Direction.CCW);
        mClipPath.addCircle(mCenter.x, mCenter.y, mStrokeWidth / 2, Path.Direction.CW);

        mShadeClipPath.set(mNullPath);
        mShadeClipPath.addCircle(mCenter.x, mCenter.y, mRadius + 2, Path.Direction.CCW);

        // Re-sizes the drawable for the new centre and radius.
        if (mDrawable != null) {
            measureDrawable(mDrawable);
        }
    }

    //endregion

    //region Setters

    public void setAngle(float angle) {
        // From Jelly Bean on, the redraw is queued for the next animation frame instead of
        // invalidating at once.
        mAngle = angle;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation();
        } else {
            invalidate();
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // Detaches the old drawable first, so its pending callbacks and invalidations no longer
        // reach this view.
        if (mDrawable != null) {
            this.unscheduleDrawable(mDrawable);
            mDrawable.setCallback(null);
        }

        // Null clears only this view's own drawable and redraws; the superclass image is not
        // touched.
        if (drawable == null) {
            mDrawable = null;
            invalidate();
            return;
        }
        mDrawable = drawable;
        // With this view as callback, the drawable's invalidations reach invalidateDrawable.
        mDrawable.setCallback(this);
        long transitionNumbers = 300;
        // scheduleDrawable expects a time in the SystemClock.uptimeMillis() base
        long when = SystemClock.uptimeMillis() + transitionNumbers;
        // Posts one extra invalidate 300 ms from now.
        scheduleDrawable(drawable, new Runnable() {
            @Override
            public void run() {
                invalidateDrawable(mDrawable);
            }
        }, when);

        if (drawable instanceof AnimationDrawable)
            mBoundsInvalidated = true;

        // The flag is raised for every drawable. Sizing happens now if the view already has a
        // width, otherwise at the next onMeasure or draw.
        mBoundsInvalidated = true; // Always
        if (getMeasuredWidth() > 0) {
            measureDrawable(drawable);
        }
        drawable.invalidateSelf();
    }
    //endregion

    //region SDK

    @Override
    public boolean verifyDrawable(@NonNull Drawable who) {
        // Makes the framework accept mDrawable's invalidate and schedule requests, which it checks
        // through this method.
        return super.verifyDrawable(who) || who == mDrawable;
    }

    //endregion
}
