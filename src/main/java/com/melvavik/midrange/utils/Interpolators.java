/*
 * Builds cubic Bézier interpolators from control points (x1, y1, x2, y2) through
 * PathInterpolatorCompat. The four presets use the control points CSS defines for the keywords of
 * the same names.
 */
package com.melvavik.midrange.utils;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class Interpolators {
    public static Interpolator ease() {
        return cubicBezier(0.25f, 0.10f, 0.25f, 1.0f);
    }

    public static Interpolator easeIn() {
        return cubicBezier(0.42f, 0f, 1f, 1f);
    }

    public static Interpolator easeOut() {
        return cubicBezier(0f, 0f, 0.58f, 1f);
    }

    public static Interpolator easeInOut() {
        return cubicBezier(0.42f, 0f, 0.58f, 1f);
    }

    /**
     * Matches the name exactly and case-sensitively. Null, unknown names, and "linear" all fall
     * back to easeIn.
     */
    public static Interpolator fromName(String name) {
        if ("ease".equals(name))
            return Interpolators.ease();
        else if ("ease-in".equals(name))
            return Interpolators.easeIn();
        else if ("ease-out".equals(name))
            return Interpolators.easeOut();
        else if ("ease-in-out".equals(name))
            return Interpolators.easeInOut();
        return Interpolators.easeIn();
    }

    public static Interpolator cubicBezier(float x1, float y1, float x2, float y2) {
        return PathInterpolatorCompat.create(x1, y1, x2, y2);
    }
}
