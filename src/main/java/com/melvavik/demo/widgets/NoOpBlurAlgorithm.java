/*
 * Implements BlurAlgorithm by handing back the input bitmap unchanged. It requests ARGB_8888
 * bitmaps and has nothing to release on destroy.
 */
package com.melvavik.demo.widgets;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * BlurAlgorithm that does nothing.
 */
public class NoOpBlurAlgorithm implements BlurAlgorithm {

    @NonNull
    @Override
    public Bitmap.Config getSupportedBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float scaleFactor) {
        return bitmap; // NO OPERATION
    }

    @Override
    public boolean canModifyBitmap() {
        return true;
    }

    @Override
    public void destroy() {
        // No operation
    }
}
