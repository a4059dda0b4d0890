/*
 * Receiver for long presses and for requests to show the next or previous item.
 */
package com.melvavik.demo.utils.interfaces;

public interface ISwipeable {
    public void onLongPress();
    public void showNext();
    public void showPrevious();
}
