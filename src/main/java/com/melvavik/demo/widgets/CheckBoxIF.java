/*
 * A CheckBox whose background and check-mark drawables are recoloured from the app's theme
 * settings whenever they are set. Each incoming drawable keeps the font colour, while a mutated
 * copy is tinted with the accent colour. ThemeUtils.makeFocusableDrawable then combines the two
 * into the drawable actually applied.
 */
package com.melvavik.demo.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.core.MidrangeApp;

public class CheckBoxIF extends CheckBox {

    public CheckBoxIF(Context context) {
        super(context);
    }

    public CheckBoxIF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxIF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CheckBoxIF(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setBackground(Drawable background) {
        // Colours are read from the app settings on every call, so a theme change shows only once
        // the drawable is set again.
        Settings tt = MidrangeApp.from(getContext()).generalSettings().getSettings();
        int accent = tt.getAccentColor();
        int[] font = tt.getFontColor();
        int normColor = ThemeUtils.rgb(font);

        if (background == null) {
            super.setBackground(null);
            return;
        }
        // For a state list, only the drawable for the current state is kept and tinted.
        Drawable drawable = background instanceof StateListDrawable ? ((StateListDrawable) background)
                .getCurrent() : background;
        // The copy is taken before the font tint is applied. mutate gives the copy its own state,
        // so the accent filter stays off the original and off other drawables loaded from the same
        // resource.
        Drawable normalDrawable = drawable.getConstantState().newDrawable();
        // A LightingColorFilter with add 0 multiplies each channel by the colour, so white areas
        // take on the colour exactly.
        drawable.setColorFilter(new LightingColorFilter(normColor, 0));

        // Change the color of our accent drawable.
        normalDrawable = normalDrawable.mutate();
        normalDrawable.setColorFilter(new LightingColorFilter(accent, 0));

        super.setBackground(ThemeUtils.makeFocusableDrawable(drawable, normalDrawable));
    }

    @Override
    public void setButtonDrawable(@Nullable Drawable d) {
        Settings settings = MidrangeApp.from(getContext()).generalSettings().getSettings();
        int accentColor = settings.getAccentColor();
        int normColor = ThemeUtils.rgb(settings.getFontColor());

        if (d == null) {
            super.setButtonDrawable(d);
            return;
        }
        // Same tinting as setBackground, but applied to the whole check mark with all its states.
        Drawable drawable = d;
        // Unlike setBackground, a StateListDrawable is not narrowed to its current state here.
        Drawable normalDrawable = drawable.getConstantState().newDrawable();
        drawable.setColorFilter(new LightingColorFilter(normColor, 0));

        // Change the color of our accent drawable.
        normalDrawable = normalDrawable.mutate();
        normalDrawable.setColorFilter(new LightingColorFilter(accentColor, 0));

        super.setButtonDrawable(ThemeUtils.makeFocusableDrawable(drawable, normalDrawable));
    }
}
