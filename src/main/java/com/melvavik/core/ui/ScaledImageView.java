/*
 * An ImageView that, once it has a drawable, takes the measure spec sizes as given whatever their
 * mode. A side given as zero is filled in from the drawable's intrinsic aspect ratio.
 */
package com.melvavik.core.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class ScaledImageView extends ImageView {
    public ScaledImageView(Context context) {
        super(context);
    }

    public ScaledImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScaledImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Drawable d = getDrawable();

            // With no drawable there is no ratio to use, so plain ImageView measurement applies.
            if (d == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                return;
            }

            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            if (height == 0 && width == 0) {
                setMeasuredDimension(width, height);
            } else if (height == 0) {
                // Integer math truncates here. For example, width 300 with a 200 by 100 drawable
                // gives 300 * 100 / 200 = 150.
                height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();

                setMeasuredDimension(width, height);
            } else if (width == 0) {
                width = height * d.getIntrinsicWidth() / d.getIntrinsicHeight();

                setMeasuredDimension(width, height);
            } else {
                setMeasuredDimension(width, height);
            }
        } catch (Exception e) {
            // A zero intrinsic width or height makes the integer division throw, and measurement
            // then falls back to ImageView's own.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
