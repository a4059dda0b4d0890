/*
 * Receives a single integer top padding value.
 */
package com.melvavik.core.ui;

public interface MenuViewPaddingReceiver {
    void onPaddingTop(int value);
}
