/*
 * Sets the text view's typeface from a font file in the app's assets. The constructors that take
 * attributes read the customFont attribute, or use a bundled MuseoSans path when it is empty.
 * setCustomFont(Context, String) loads the font, and falls back to the default typeface in the
 * layout editor or when the path is empty. If loading fails and the path is a ":weight" shorthand,
 * it retries once with the shorthand expanded.
 */
package com.melvavik.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvavik.core.R;

public class CustomFontTextView extends AppCompatTextView {

    public static final String TAG = "TextView";
    public String mFamilyOpt = null;

    /**
     * Attributes are not read here, so the default typeface stays until setCustomFont is called.
     */
    public CustomFontTextView(Context context) {
        super(context);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String customFont = a.getString(R.styleable.CustomFontTextView_customFont);

        if (!TextUtils.isEmpty(customFont)) {
            setCustomFont(ctx, customFont);
        } else {
            setCustomFont(ctx, "fonts/MuseoSans-300.otf");
        }
        // The TypedArray is recycled only after the attribute string has been read and the font
        // applied.
        a.recycle();
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    public boolean setCustomFont(Context context, String asset) {
        try {
            Typeface tf = null;
            if (!isInEditMode() && !TextUtils.isEmpty(asset)) {
                tf = Typeface.createFromAsset(context.getAssets(), asset);
            }
            setTypeface(tf);
        } catch (Exception e) {

            // ":weight" shorthand resolves to the bundled MuseoSans font of that weight
            if (!TextUtils.isEmpty(asset) && asset.startsWith(":")){
                // Example: ":500" becomes "fonts/MuseoSans-500.otf". That path has no leading
                // colon, so if it also fails the method logs the error and returns false.
                return setCustomFont(context, String.format("fonts/MuseoSans-%s.otf", asset.substring(1)));
            }

            Log.e(TAG, "Could not get typeface: " + e.getMessage());
            return false;
        }
        // A new typeface changes the text metrics, so layout is requested again. This also returns
        // true when tf stayed null.
        requestLayout();
        return true;
    }
}
