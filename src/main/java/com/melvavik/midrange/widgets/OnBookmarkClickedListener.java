/*
 * Callback told the playback position, in milliseconds, of a clicked bookmark.
 */
package com.melvavik.midrange.widgets;

public interface OnBookmarkClickedListener {
    void onBookmarkClicked(int positionMillis);
}
