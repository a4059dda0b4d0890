/*
 * A Button that loads its typeface from an app asset named by the customFont XML attribute. Both
 * attribute constructors apply it, and setCustomFont can also be called directly with an asset
 * path.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import common.text.builder.helpers.StringBuilderHelper;

import com.melvavik.demo.R;

/**
 * Custom FontButton component that allows a developer to define a custom font through XML.
 */
public class CustomFontButton extends Button {
    public static final String TAG = "Button";

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    /**
     * Created from code this way, no attributes are read, so the default typeface stays until
     * setCustomFont is called.
     */
    public CustomFontButton(Context context) {
        super(context);
    }

    /**
     * Loading is skipped in the editor preview, and the TypedArray is always recycled.
     */
    private void setCustomFont(Context ctx, AttributeSet attrs) {
        // Reads the attribute from the CustomFontTextView styleable, so buttons and text views
        // share one attribute name.
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String customFont = ta.getString(R.styleable.CustomFontTextView_customFont);
        if (!isInEditMode())
            setCustomFont(ctx, customFont);
        ta.recycle();
    }

    /**
     * Returns false and keeps the current typeface if loading throws, for example when the asset
     * path is missing or wrong. The error message is logged under TAG.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(ctx.getAssets(), asset);
        } catch (Exception e) {
            Log.e(TAG, StringBuilderHelper.newBuilder("Could not get typeface: ").append(e.getMessage()).toString());
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
