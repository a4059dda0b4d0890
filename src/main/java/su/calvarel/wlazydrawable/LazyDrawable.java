package su.calvarel.wlazydrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Drawable whose content is made on demand: the first draw calls requestLoad(), and a subclass
 * hands the result to setDrawable(), which redraws. Until then nothing is drawn. The content is
 * fitted into the bounds as the ScaleType says.
 */
public abstract class LazyDrawable extends Drawable {

    public enum ScaleType {
        /** stretched over the whole bounds */
        FILL,
        /** scaled to fit inside the bounds, centred, keeping its aspect ratio */
        FIT,
        /** drawn at its own size, centred */
        CENTER
    }

    public static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public Drawable mDrawable;
    public ScaleType mScaleType = ScaleType.FIT;
    public boolean mLoadRequested = false;
    public int mWidth;
    public int mHeight;
    public int mAlpha = 255;
    public ColorFilter mColorFilter;

    /**
     * width and height are the size the content is shown at, or -1 to use its own size.
     */
    public LazyDrawable(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Starts making the content; called once, on the first draw.
     */
    public abstract void requestLoad();

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        invalidateSelf();
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
        if (drawable != null) {
            drawable.setAlpha(mAlpha);
            drawable.setColorFilter(mColorFilter);
        }
        invalidateSelfOnUiThread();
    }

    public void invalidateSelfOnUiThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidateSelf();
        } else {
            sMainHandler.post(this::invalidateSelf);
        }
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (changed) {
            onVisibilityChanged(visible);
        }
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mLoadRequested) {
            mLoadRequested = true;
            requestLoad();
        }
        Drawable d = mDrawable;
        if (d == null) {
            return;
        }
        Rect b = getBounds();
        int iw = d.getIntrinsicWidth();
        int ih = d.getIntrinsicHeight();
        if (mScaleType == ScaleType.FILL || iw <= 0 || ih <= 0) {
            d.setBounds(b);
        } else {
            float scale = mScaleType == ScaleType.CENTER ? 1f
                    : Math.min(b.width() / (float) iw, b.height() / (float) ih);
            int w = Math.round(iw * scale);
            int h = Math.round(ih * scale);
            int left = b.left + (b.width() - w) / 2;
            int top = b.top + (b.height() - h) / 2;
            d.setBounds(left, top, left + w, top + h);
        }
        d.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth > 0 ? mWidth : mDrawable != null ? mDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight > 0 ? mHeight : mDrawable != null ? mDrawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        if (mDrawable != null) {
            mDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mColorFilter = colorFilter;
        if (mDrawable != null) {
            mDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
