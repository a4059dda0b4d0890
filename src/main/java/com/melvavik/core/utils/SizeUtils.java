package com.melvavik.core.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Conversions between dp and pixels with the density of the given context.
 */
public class SizeUtils {

    public static int convertDpToPixels(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static float convertPixelsToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
