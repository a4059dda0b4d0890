/*
 * Holds the build's flavor name and feature flags, with two ways to compare a name against the
 * flavor.
 */
package com.melvavik.core.utils;

import android.text.TextUtils;

public class FlavorUtils {

    public static String FLAVOR = "faithlifefamily";

    public static boolean flavor(String flavor) {
        // TextUtils.equals accepts null on either side, so flavor(null) returns false.
        return TextUtils.equals(flavor, FLAVOR);
    }

    public static boolean is(String flavor) {
        return FLAVOR.equals(flavor);
    }

    public static boolean REALM_ENABLED = true;

    public static boolean DEBUG = true;

    public static final boolean TV_TINT_FRAME_ICONS = true;
}
