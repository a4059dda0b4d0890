package com.melvavik.midrange.widgets;

import androidx.annotation.NonNull;

/**
 * A bar of bookmark marks over a track's timeline.
 */
public interface IBookmarksBar {
    /**
     * Shows one mark per position (ms); a tap on a mark reports its position to the listener.
     */
    void setBookmarks(int max, @NonNull int[] positions, @NonNull OnBookmarkClickedListener listener);
}
