package com.melvavik.demo.utils;

import android.content.res.Resources;

public class ScreenUtils {

    /**
     * Converts dp to pixels with the system display density, so no context is needed.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
