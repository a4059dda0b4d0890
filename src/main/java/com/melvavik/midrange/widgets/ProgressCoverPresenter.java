/*
 * Holds the timer, bookmark-bar and cover views found inside one progress layout and passes
 * bookmark data to the bar. The constructor looks each view up under the given root; show then
 * forwards the duration, the bookmark positions and the click listener to the bookmarks bar.
 */
package com.melvavik.midrange.widgets;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.kcm.R;

public class ProgressCoverPresenter {
    public IBookmarksBar mBookmarksBar;
    public ImageButtonIF mCastButton;
    public TextView mTimerPlayed;
    public TextView mTimerLeft;
    public ImageView mCover;
    public OnBookmarkClickedListener mOnBookmarkClickedListener;
    public ImageButtonIF mSermonsNotesButton;

    public ProgressCoverPresenter(View rootView, OnBookmarkClickedListener onBookmarkClickedListener) {
        mTimerPlayed = (TextView)rootView.findViewById(R.id.timerPlayed);
        mTimerLeft = (TextView)rootView.findViewById(R.id.timerLeft);
        // The bookmarks bar view must implement IBookmarksBar, or this cast fails.
        mBookmarksBar = (IBookmarksBar) rootView.findViewById(R.id.bookmarksBar);
        mCover = (ImageView) rootView.findViewById(R.id.cover);
        mOnBookmarkClickedListener = onBookmarkClickedListener;
    }

    public void geometry(int width, int height) {

    }

    public void show(int durationMillis, int[] bookmarks) {
        mBookmarksBar.setBookmarks(durationMillis, bookmarks, mOnBookmarkClickedListener);
    }

    public void rounded(Canvas canvas, Drawable drawable) {

    }
}
