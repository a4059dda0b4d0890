/*
 * A vertical LinearLayout with an icon centred over a 10sp single-line caption. setTintList gives
 * both views one ColorStateList.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Round floating button: an icon above a short caption, both tinted by one colour list.
 */
public class FloatingButton extends LinearLayout {

    public ImageView mIcon;
    public TextView mText;

    public FloatingButton(Context context) {
        super(context);
        init(context);
    }

    public FloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The layout itself receives the clicks and presses.
        setClickable(true);
        mIcon = new ImageView(context);
        // The icon and caption copy the parent's pressed and enabled state, so the tint list
        // switches colour along with the button.
        mIcon.setDuplicateParentStateEnabled(true);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setDuplicateParentStateEnabled(true);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mText.setGravity(Gravity.CENTER);
        mText.setSingleLine(true);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    /**
     * The same list tints the icon image and colours the caption text.
     */
    public void setTintList(ColorStateList tint) {
        mIcon.setImageTintList(tint);
        mText.setTextColor(tint);
    }
}
