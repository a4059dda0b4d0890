/*
 * Produces a blurred, downscaled copy of a bitmap with the RenderScript intrinsic blur. The input
 * is shrunk to 40% per side, and the shrunk copy is blurred into a second bitmap through a pair of
 * allocations. Every RenderScript object is destroyed before the result is returned.
 */
package com.melvavik.demo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder
{

    public static final float BITMAP_SCALE = 0.4F;
    public static final float BLUR_RADIUS = 7.5F;

    public BlurBuilder()
    {
    }

    public static Bitmap blur(Context context, Bitmap bitmap)
    {
        // Example: a 1000×500 bitmap becomes 400×200, so the fixed radius covers a larger share of
        // the original image and less work is done.
        int width = Math.round(bitmap.getWidth() * 0.4F);
        int height = Math.round(bitmap.getHeight() * 0.4F);
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // The result starts as a copy of the scaled bitmap so that the output allocation has the
        // same size and config as the input.
        Bitmap result = Bitmap.createBitmap(bitmap1);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap1);
        Allocation tmpOut = Allocation.createFromBitmap(rs, result);
        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // forEach writes only into the allocation, so copyTo is needed to move the blurred pixels
        // back into the bitmap.
        tmpOut.copyTo(result);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return result;
    }
}
