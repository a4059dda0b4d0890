/*
 * A TabWidget subclass whose four constructors only call the matching parent constructors. Its
 * dispatchDraw calls the parent first so the tab children are drawn, and anything drawn after that
 * call would land on top of them.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TabWidget;

public class ShapedTabWidget extends TabWidget {

    public ShapedTabWidget(Context context) {
        super(context);
    }

    public ShapedTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapedTabWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);


    }

}
