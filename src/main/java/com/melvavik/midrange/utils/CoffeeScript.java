/*
 * Only logs the given script text at debug level when constructed; it parses and stores nothing.
 */
package com.melvavik.midrange.utils;

import android.util.Log;

public class CoffeeScript {
    public static final String TAG = "CoffeeScript";
    public CoffeeScript(String script) {
        Log.d(TAG, "parsing script:" +script);
    }
}
