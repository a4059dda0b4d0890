/*
 * Callbacks for app startup: they report failure or completion.
 */
package com.melvavik.core.app;

public interface InitializationListener {
    void onInitializationError();
    void onInitializationFinished();
}
