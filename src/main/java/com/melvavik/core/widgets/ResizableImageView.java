package com.melvavik.core.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose height follows the drawable's aspect ratio at the width it is given.
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Get the drawable (could also get the bitmap behind the drawable and getWidth/getHeight)
        Drawable d = getDrawable();

        if(d!=null){
            // Width is the spec size in every measure mode. For example, 1080 px wide with a
            // 400x300 drawable gives 810 px.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Get the height that will fit proportionally
            int height = (int)Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            // ceil not round - avoid thin horizontal gaps along the bottom

            final int sdk = Build.VERSION.SDK_INT;

            try {
                // Capped at getMaxHeight(). ImageView's default maximum is Integer.MAX_VALUE, so
                // there is no cap unless one is set.
                if (height > getMaxHeight()){
                    height = getMaxHeight();
                }
            }catch (Exception ed){
                ed.printStackTrace();
            }


            setMeasuredDimension(width, height);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }



}
