/*
 * Shows a sample ProgressDrawable for trying out tinting. The view loads an animated drawable,
 * gives it a red/green state tint list on Lollipop and later, and wraps it in a ProgressDrawable.
 * The wrapper gets yellow arc, black circle, arc and progress widths and a magenta lighting
 * filter, and it is shown at progress 25. Each constructor funnels into init with its own attrs
 * and defStyleAttr.
 */
package com.melvavik.midrange;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.ProgressDrawable;

// Development view for trying out tinting of a ProgressDrawable

public class DevProgressDrawable extends AppCompatImageView {

    public DevProgressDrawable(Context context) {
        super(context);
        init(context,null,0,0);
    }

    public DevProgressDrawable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0,0);
    }

    public DevProgressDrawable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr,0);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        Drawable drawable = getResources().getDrawable(R.drawable.pict_downloaded_animated_2);

        // setTintList exists only from Lollipop, so older devices show the drawable untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList csl = ThemeUtils.makeFocusableAndSelectableColorStateList(Color.RED, Color.GREEN);
            drawable.setTintList(csl);
        }

        ProgressDrawable myDrawable = new ProgressDrawable(drawable);
        myDrawable.setArcColor(0xFFFFFF00);
        myDrawable.setCircleColor(0xff000000);
        myDrawable.setArcWidth(13.0f);
        myDrawable.setProgressWidth(16);
        // LightingColorFilter multiplies each pixel by 0xFFff00ff and adds nothing, which zeroes
        // the green channel and keeps red and blue.
        myDrawable.setColorFilter(new LightingColorFilter(0xFFff00ff,0x0));

        this.setImageDrawable(myDrawable);
        // Progress is set after the drawable is attached, so the view shows the 25 value from the
        // first draw.
        myDrawable.setProgress(25);
    }
}
