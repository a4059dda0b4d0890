/*
 * Callback that reports a failure as a numeric response code and a message.
 */
package com.melvavik.core.modules.base;

public interface BaseCallback {
    void onError(int responseCode, String message);
}
