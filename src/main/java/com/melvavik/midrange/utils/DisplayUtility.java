/*
 * Converts density-independent pixels to pixels using the default display's density, rounding to
 * the nearest pixel.
 */
package com.melvavik.midrange.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtility {
    public static int dp2px(Context context, int dp) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Adding 0.5 before the int cast rounds: at density 1.5, 3 dp gives 4.5 + 0.5, which
        // truncates to 5 px.
        return (int)(dp * metrics.density + 0.5f);
    }
}
