/*
 * Callback invoked with a message string describing a failure.
 */
package com.melvavik.demo.utils.interfaces;

public interface OnFailure {
    public void onFailure(String msg);
}
