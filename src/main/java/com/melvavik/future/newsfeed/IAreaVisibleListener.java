/*
 * Callback through which a parent fragment reports whether its area is currently scrolled onto the
 * screen.
 */
package com.melvavik.future.newsfeed;

public interface IAreaVisibleListener {
    void onAreaVisibleChanged(boolean scrolledOn);
}
