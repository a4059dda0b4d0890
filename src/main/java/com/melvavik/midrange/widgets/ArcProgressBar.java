/*
 * A ProgressBar subclass whose constructors each call the matching ProgressBar constructor and
 * then init, which has an empty body. Measuring and the progress setters pass straight through to
 * ProgressBar. Its onDraw override does not call the inherited drawing; it reads the progress
 * values and the centre point.
 */
package com.melvavik.midrange.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ArcProgressBar extends ProgressBar {

    public ArcProgressBar(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Reads primary progress, secondary progress and max, then finds the centre by integer
        // division: width 200 and height 101 give 100 and 50.
        int p = getProgress();
        int s = getSecondaryProgress();
        int max = getMax();

        int centerX = getWidth() / 2;
        int centerY = getHeight() /2;
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps ProgressBar's own measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // ProgressBar stores the value and clamps it to its range.
        super.setProgress(progress);
    }

    @Override
    public synchronized void setSecondaryProgress(int secondaryProgress) {
        super.setSecondaryProgress(secondaryProgress);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }
}
