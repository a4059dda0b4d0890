package com.melvavik.midrange.widgets;

import android.graphics.drawable.Drawable;

/**
 * A view that shows a player's progress: duration, played and buffered parts, bookmarks and the
 * sleep timer. Setters return the presenter so calls can be chained.
 */
public interface IPlayerProgressPresenter {
    IPlayerProgressPresenter setBookmarks(long[] ms);

    IPlayerProgressPresenter setSnooze(long ms);

    IPlayerProgressPresenter setBuffering(int msec);

    IPlayerProgressPresenter setPlayed(int msec);

    IPlayerProgressPresenter setPlayedColor(int color);

    IPlayerProgressPresenter setColor(int color);

    IPlayerProgressPresenter setDuration(int msec);

    IPlayerProgressPresenter setBufferingColor(int color);

    IPlayerProgressPresenter setBookmarkImage(Drawable image);
}
