package com.melvavik.demo.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Shows a blurred copy of what the root view draws behind it, under a translucent overlay colour.
 * The copy is taken at 1/8 scale and blurred with the given BlurAlgorithm; with auto update it is
 * taken again before every frame. Setters return this, so setupWith(root) can be chained.
 */
public class BlurView extends FrameLayout {

    public static final float SCALE = 8f;

    public ViewGroup mRootView;
    public BlurAlgorithm mAlgorithm = new NoOpBlurAlgorithm();
    public float mBlurRadius = 15f;
    public boolean mBlurEnabled = true;
    public boolean mAutoUpdate = false;
    public boolean mCapturing = false;
    public int mOverlayColor = 0;
    public Bitmap mBitmap;
    public Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ViewTreeObserver.OnPreDrawListener mPreDrawListener = () -> {
        if (mAutoUpdate && mBlurEnabled && !mCapturing) updateBlur();
        return true;
    };

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BlurView setupWith(ViewGroup rootView) {
        mRootView = rootView;
        updateBlur();
        return this;
    }

    public BlurView blurAlgorithm(BlurAlgorithm algorithm) {
        mAlgorithm = algorithm;
        return this;
    }

    public BlurView blurRadius(float radius) {
        mBlurRadius = radius;
        // Without auto update no frame takes the copy again, so it is blurred anew here.
        if (mBlurEnabled && !mAutoUpdate) updateBlur();
        invalidate();
        return this;
    }

    /**
     * The copy is always taken in root coordinates, so the matrix is never fixed.
     */
    public BlurView setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
        return this;
    }

    public BlurView setBlurAutoUpdate(boolean autoUpdate) {
        mAutoUpdate = autoUpdate;
        getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        if (autoUpdate) getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
        return this;
    }

    public BlurView setBlurEnabled(boolean enabled) {
        mBlurEnabled = enabled;
        if (enabled) updateBlur();
        invalidate();
        return this;
    }

    public BlurView setOverlayColor(int color) {
        mOverlayColor = color;
        invalidate();
        return this;
    }

    /**
     * Draws the root, without this view, into a downscaled bitmap at this view's place and blurs
     * it. The radius is scaled down with the bitmap.
     */
    public void updateBlur() {
        if (mRootView == null || getWidth() == 0 || getHeight() == 0) return;
        int w = (int) Math.ceil(getWidth() / SCALE), h = (int) Math.ceil(getHeight() / SCALE);
        if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
            mBitmap = Bitmap.createBitmap(w, h, mAlgorithm.getSupportedBitmapConfig());
        }
        int[] root = new int[2], self = new int[2];
        mRootView.getLocationOnScreen(root);
        getLocationOnScreen(self);
        mBitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(mBitmap);
        canvas.scale(1 / SCALE, 1 / SCALE);
        canvas.translate(root[0] - self[0], root[1] - self[1]);
        mCapturing = true;
        try {
            mRootView.draw(canvas);
        } finally {
            mCapturing = false;
        }
        mBitmap = mAlgorithm.blur(mBitmap, mBlurRadius / SCALE * 2);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without auto update nothing else takes the copy that was skipped, or is now the wrong
        // size, so it is taken once this layout is done.
        if (mBlurEnabled && !mAutoUpdate) post(() -> {
            updateBlur();
            invalidate();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // Skipped while the root is being copied, so the view does not blur itself.
        if (mCapturing) return;
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mBlurEnabled && mBitmap != null) {
            canvas.save();
            canvas.scale(SCALE, SCALE);
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
            canvas.restore();
        }
        canvas.drawColor(mOverlayColor);
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoUpdate) setBlurAutoUpdate(true);
    }
}
