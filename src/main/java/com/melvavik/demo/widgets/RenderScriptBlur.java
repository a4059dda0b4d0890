package com.melvavik.demo.widgets;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blur algorithm used by BlurView. Named after the RenderScript intrinsic it replaces, it runs a
 * plain box blur (one horizontal and one vertical pass) on the bitmap's pixels. The radius is
 * capped at 25, as with the intrinsic.
 */
public class RenderScriptBlur implements BlurAlgorithm {

    public RenderScriptBlur(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        int r = Math.min(25, Math.round(blurRadius));
        if (r < 1) return bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] src = new int[w * h], dst = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        pass(src, dst, w, h, r, 1, w);
        pass(dst, src, h, w, r, w, 1);
        bitmap.setPixels(src, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its r neighbours on each side along lines of n pixels; step moves
     * along a line, next moves to the following line.
     */
    private static void pass(int[] in, int[] out, int n, int lines, int r, int step, int next) {
        for (int l = 0; l < lines; l++) {
            int base = l * next;
            for (int i = 0; i < n; i++) {
                int a = 0, red = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(n - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    count++;
                }
                out[base + i * step] = (a / count) << 24 | (red / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }

    @Override
    public boolean canModifyBitmap() {
        return true;
    }

    @Override
    public Bitmap.Config getSupportedBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public void destroy() {
    }
}
