/*
 * Receives a tab action by its string name.
 */
package com.melvavik.future.core;

public interface ITabActionHandler {
    void onAction(String action);
}
