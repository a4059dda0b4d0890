/*
 * Extends ScrollView so one listener can watch every scroll-position change. onScrollChanged lets
 * ScrollView do its own handling first, then passes this view and the new and old offsets to the
 * registered listener, if there is one.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public ObservableScrollViewListener scrollViewListener = null;

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(final int x, final int y, final int oldx, final int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(ObservableScrollViewListener scrollViewListener) {
        // A new listener replaces the previous one; null stops forwarding.
        this.scrollViewListener = scrollViewListener;
    }

    public interface ObservableScrollViewListener {

        void onScrollChanged(ObservableScrollView scrollView,
                             int x, int y, int oldx, int oldy);
    }

}
