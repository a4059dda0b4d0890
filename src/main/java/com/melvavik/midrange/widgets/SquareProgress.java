/*
 * A RelativeLayout that fills itself from the widget_square_progress layout and runs ButterKnife
 * binding on itself. It accepts a module theme and implements the player progress presenter
 * setters for bookmarks, snooze time, buffering, played position, duration, colors and a bookmark
 * image; each of those setters returns null.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.kcm.R;

public class SquareProgress extends RelativeLayout implements IModuleThemeSupport, IPlayerProgressPresenter {

    /**
     * Each constructor calls init after the parent constructor has run; init uses only the context
     * from its arguments.
     */
    public SquareProgress(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SquareProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SquareProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public SquareProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Binding has to follow inflation so the views exist when ButterKnife looks them up; because
     * init is public, calling it again would add a second copy of the layout.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.widget_square_progress, this);
        ButterKnife.bind(this);
    }

    @Override
    public void applyTheme(ModuleTheme theme) {

    }

    @Override
    public IPlayerProgressPresenter setBookmarks(long[] ms) {
        return null;
    }

    @Override
    public IPlayerProgressPresenter setSnooze(long ms) {
        return null;
    }

    @Override
    public IPlayerProgressPresenter setBuffering(int msec) {
        return null;
    }

    @Override
    public IPlayerProgressPresenter setPlayed(int msec) {
        return null;
    }

    @Override
    public IPlayerProgressPresenter setPlayedColor(int color) {
        return null;
    }

    @Override
    public IPlayerProgressPresenter setColor(int color) {
        return null;
    }

    @Override
    public IPlayerProgressPresenter setDuration(int msec) {
        return null;
    }

    @Override
    public IPlayerProgressPresenter setBufferingColor(int color) {
        return null;
    }

    @Override
    public IPlayerProgressPresenter setBookmarkImage(Drawable image) {
        return null;
    }
}
