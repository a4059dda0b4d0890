/*
 * An image button that recolors its image from a ModuleTheme. It keeps the last image set and
 * tints it with a focus color chosen by the buttonStyleIF attribute. It tints a copy with the
 * theme's lines color and shows what ThemeUtils.makeFocusableDrawable builds from the two.
 * setImageDrawable and setImageResource store the image, creating a theme from the app's general
 * settings if none is held yet. applyTheme stores a supplied theme and reruns the recoloring.
 */
package com.melvavik.core.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageButton;

import com.melvavik.core.R;
import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;

public class ImageButtonIF extends AppCompatImageButton implements IModuleThemeSupport {
    public boolean mDebug = false;

    public Drawable mDrawable = null;

    public ModuleTheme mTheme = null;

    public int mStyle = 0;

    public boolean mThemeEnabled = true;

    public ImageButtonIF(Context context) {
        super(context);

        init(context, null, 0);
    }

    public ImageButtonIF(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);

    }

    public ImageButtonIF(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // buttonStyleIF picks the focus color below and defaults to 0; style 3 turns tinting off.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageButtonIF);

        if (ta != null) {
            mStyle = ta.getInt(R.styleable.ImageButtonIF_buttonStyleIF, 0);

            ta.recycle();
        }
    }

    private void updateDrawable(ModuleTheme theme) {
        // Tinting needs an image, theming still enabled and a style other than 3. Otherwise the
        // stored image is shown as is.
        if (mDrawable != null && mThemeEnabled && mStyle != 3) {
            // These colors apply in the layout editor, where no theme is read. Outside it, style 0
            // gives #bdbdbd, style 2 gives white and any other style keeps black.
            int linesColor = 0xFFFF0000;
            int focusColor = 0xFF000000;

            if (!isInEditMode()) {
                linesColor = theme.getLinesColor();

                switch (mStyle) {
                    case 0:
                        focusColor = Color.parseColor("#bdbdbd");
                        break;

                    case 2:
                        focusColor = 0xffffffff;
                        break;

                    default:
                        break;
                }
            }

            // Keeps only the drawable for the current state and replaces mDrawable with it for all
            // later calls.
            if (mDrawable instanceof StateListDrawable) {
                mDrawable = ((StateListDrawable) mDrawable).getCurrent();
            }

            // Without a constant state no copy can be made, so the image is shown untinted.
            if (mDrawable.getConstantState() != null) {
                Drawable focusedDrawable = mDrawable.getConstantState().newDrawable();

                mDrawable.setColorFilter(focusColor, PorterDuff.Mode.SRC_ATOP);

                // Gives the copy its own state, so the lines-color filter set next is not shared
                // back to mDrawable through their common constant state.
                Drawable unfocusedDrawable = focusedDrawable.mutate();

                unfocusedDrawable.setColorFilter(
                        linesColor, PorterDuff.Mode.SRC_ATOP);

                // Calls super directly, so the combined drawable does not replace mDrawable
                // through this class's own setImageDrawable.
                super.setImageDrawable(
                        ThemeUtils.makeFocusableDrawable(mDrawable, unfocusedDrawable));
            } else {
                super.setImageDrawable(mDrawable);
            }
        } else {
            super.setImageDrawable(mDrawable);
        }
    }

    @Override
    public void applyTheme(ModuleTheme theme) {
        // Falls back to the image the base class holds. Field initializers run after the
        // superclass constructor, so any image stored here by a call made during it has been reset
        // to null.
        if (mDrawable == null && getDrawable() != null) {
            mDrawable = getDrawable();
        }

        mTheme = theme;

        updateDrawable(mTheme);
    }

    public void disableInternalTheming() {
        mThemeEnabled = false;
    }

    @TargetApi(21)
    @Override
    public ColorFilter getColorFilter() {
        return mDrawable.getColorFilter();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Acts on the stored image, not on the view. updateDrawable overwrites this filter
        // whenever it tints.
        mDrawable.setColorFilter(cf);
    }

    public boolean setDebug(boolean debug) {
        mDebug = debug;

        return mDebug;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (mTheme == null) {
            if (!isInEditMode()) {
                // Built once from the app's general settings. In the layout editor mTheme stays
                // null, which updateDrawable tolerates because it reads the theme only outside
                // edit mode.
                mTheme = new ModuleTheme(BaseMidrangeApp.from(getContext())
                        .generalSettings().getSettings());
            }
        }

        mDrawable = drawable;

        updateDrawable(mTheme);
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        setImageDrawable(getResources().getDrawable(resId));
    }
}
