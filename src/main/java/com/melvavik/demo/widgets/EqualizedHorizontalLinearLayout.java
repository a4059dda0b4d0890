/*
 * A LinearLayout that every constructor forces to horizontal orientation. Measuring is passed
 * straight to LinearLayout, so children are sized by their own layout params and weights.
 */
package com.melvavik.demo.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EqualizedHorizontalLinearLayout extends LinearLayout {
    public EqualizedHorizontalLinearLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public EqualizedHorizontalLinearLayout(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr, 0, 0);
    }

    public EqualizedHorizontalLinearLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context, attr, defStyleAttr, 0);
    }

    @TargetApi(21)
    public EqualizedHorizontalLinearLayout(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        init(context, attr, defStyleAttr, defStyleRes);
    }

    /**
     * Orientation is set in code, so any orientation given in XML is overridden.
     */
    private void init(Context context, AttributeSet attr, int defStyle, int defStyleRes) {
        // Initialize properties.
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Only delegates, so measurement is the same as a plain LinearLayout.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
