/*
 * Inflates the media panel layout and adds it as this frame's content, optionally wrapped in a
 * SwipeLayout together with a second view passed to one constructor. Every constructor funnels
 * into init, which adds the views and binds fields against the inflated panel.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.melvavik.kcm.R;

public class MediaPanel extends FrameLayout {

    public MediaPanel(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0, null);
    }

    public MediaPanel(@NonNull Context context, View swipedContent) {
        super(context);
        init(context, null, 0, 0, swipedContent);
    }

    public MediaPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0, null);
    }

    public MediaPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0, null);
    }

    public MediaPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes, null);
    }

    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, View swipedContent) {

        // Inflated with no parent, so the root's own layout params are dropped and addView gives
        // it FrameLayout's default match-parent size.
        View rootView = FrameLayout.inflate(context, R.layout.form_media_panel, null);

        if (swipedContent != null) {
            SwipeLayout swipeLayout = new SwipeLayout(context);
            // The swiped content goes in first and the panel last, so the panel draws above it
            // inside the swipe container.
            swipeLayout.addView(swipedContent);
            swipeLayout.addView(rootView);

            ButterKnife.bind(this, rootView);

            addView(swipeLayout);
        } else {
            addView(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
