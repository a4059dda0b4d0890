package com.melvavik.core.utils;

/**
 * Number parsing that never throws: null, empty or malformed text gives the fallback.
 */
public class SafeParser {

    public static int parseInt(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
