/*
 * Holds a network error message that is set once in the constructor and read through getError.
 */
package com.melvavik.midrange.utils;

public class BackgroundNetworkError {
    public String mError;
    public BackgroundNetworkError(String error) {
        mError = error;
    }
    public String getError() {
        return mError;
    }
}
