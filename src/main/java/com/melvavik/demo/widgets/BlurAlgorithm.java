package com.melvavik.demo.widgets;

import android.graphics.Bitmap;

/**
 * BlurUtils supplies RenderScriptBlur as the implementation. Bitmaps given to blur are expected in
 * the config that getSupportedBitmapConfig returns.
 */
public interface BlurAlgorithm {

    /**
     * Blur given bitmap.
     *
     * @param bitmap     - bitmap for blurring
     * @param blurRadius blur radius.
     * @return blurred bitmap
     */
    Bitmap blur(Bitmap bitmap, float blurRadius);

    /**
     * Used to determine whether the caller can use the input bitmap after blur algorithm invocation.
     *
     * @return true if input bitmap is modified after {@link #blur(Bitmap, float)} invocation
     */
    boolean canModifyBitmap();

    /**
     * Describe bitmap config that supports by current blur algorithm
     *
     * @return bitmap config required by current blur algorithm
     */
    Bitmap.Config getSupportedBitmapConfig();

    /**
     * Free allocated resources
     */
    void destroy();
}
