/*
 * An ImageView subclass that only passes the three standard view constructors through, so it
 * behaves exactly like ImageView and can be inflated from layout XML.
 */
package com.melvavik.demo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GridViewItem extends ImageView {
    public GridViewItem(Context context) {
        super(context);
    }

    public GridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
