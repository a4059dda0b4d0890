/*
 * Measures with the width's spec for both sides, so the height gets the width's limits and the
 * view comes out square when the width is exact.
 */
package com.melvavik.demo.modules.bible;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class SquareView extends FrameLayout {

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context) {
        super(context);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        // Logs the sizes the parent offered, not the measured result.
        Log.e("MW", "w:" + MeasureSpec.getSize(widthMeasureSpec) + ", h:" + MeasureSpec.getSize(heightMeasureSpec));
    }
}
