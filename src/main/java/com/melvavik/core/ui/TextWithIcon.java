/*
 * Displays a text label with an icon drawn as its left compound drawable, which can also act as a
 * checkbox whose checked state is shown only through the drawables' state. Layout attributes read
 * at construction set the icon, tint, text color, icon size and style code, and the style code
 * decides whether checkbox behaviour is on. Later, applyTheme pulls font and color values from a
 * ModuleTheme, while setStyle and setImageStyle build the icon tint from theme colors and can also
 * turn checkbox behaviour on.
 */
package com.melvavik.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.Checkable;

import androidx.annotation.Nullable;

import com.melvavik.core.R;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;

public class TextWithIcon extends AdvTextView implements IModuleThemeSupport, Checkable {
    public static final String TAG = "TextWithIcon";
    /**
     * Applied to every compound drawable while checked, so any state-based tint list picks its
     * checked, selected or pressed color; unchecked drawables get an empty state set instead.
     */
    public int[] CHECKED_STATE = { android.R.attr.state_checked, android.R.attr.state_selected, android.R.attr.state_pressed };

    public int mStyle;
    public boolean mIsCheckbox;
    public boolean mIsChecked;

    public ModuleTheme mTheme;

    public boolean mAllowOverrideTextColor = true;

    public TextWithIcon(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TextWithIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TextWithIcon(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Set only when the iconSize attribute is present; both values are reported through
     * getIconSize and isIconSizeOverriden.
     */
    public boolean mIconSizeOverriden = false;
    public float mIconSize = 0;

    @Override
    public float getIconSize() {
        return mIconSize;
    }

    @Override
    public boolean isIconSizeOverriden() {
        return mIconSizeOverriden;
    }

    @Override
    public void setChecked(boolean b) {
        if (mIsCheckbox) {
            for(Drawable drawable: getCompoundDrawables()) {
                if(drawable != null) drawable.setState(b ? this.CHECKED_STATE : StateSet.NOTHING);
            }
            mIsChecked = b;
            postInvalidate();
        }
    }

    @Override
    public boolean isChecked() {
        // Returns false for a non-checkbox view even if mIsChecked was set earlier, because both
        // flags must hold.
        return mIsCheckbox && mIsChecked;
    }

    @Override
    public void toggle() {
        if (mIsCheckbox) {
            setChecked(!mIsChecked);
        }
    }

    @SuppressLint("RestrictedApi")
    private void init(Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        boolean isChecked = false;
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.TextWithIcon);
        if (a != null) {
            this.setIcon(a.getDrawable(R.styleable.TextWithIcon_android_icon));
            mStyle = a.getInt(R.styleable.TextWithIcon_css, 0);
            isChecked = a.getBoolean(R.styleable.TextWithIcon_android_checked, false);
            // Only style codes 1 and 2 from the css attribute enable checkbox mode here;
            // setImageStyle also enables it for 3.
            mIsCheckbox = (mStyle == 1 || mStyle == 2);

            if(a.hasValue(R.styleable.TextWithIcon_android_drawableTint)) {
                this.setSupportCompoundDrawablesTintList(a.getColorStateList(R.styleable.TextWithIcon_android_drawableTint));
            }

            if(a.hasValue(R.styleable.TextWithIcon_android_textColor))
                this.setTextColor(a.getColorStateList(R.styleable.TextWithIcon_android_textColor));

            if(a.hasValue(R.styleable.TextWithIcon_iconSize)) {
                mIconSizeOverriden = true;
                // Converted to whole pixels, so a fractional dimension is rounded before being
                // stored as a float.
                mIconSize = a.getDimensionPixelSize(R.styleable.TextWithIcon_iconSize, 0);
            }

            a.recycle();
        }

        // Applied after the attributes are read, so the icon set above already exists and receives
        // the checked state.
        if (mIsCheckbox) {
            this.setChecked(isChecked);
        }

        if (isInEditMode())
            return;
    }



    @Override
    public void applyTheme(ModuleTheme theme) {
        mTheme = theme;
        // The typeface is skipped in the layout editor preview, while the text color is still
        // applied there.
        if(!isInEditMode()) {
            ThemeUtils.applyTypeface(this, theme);
        }
        this.setTextColor(theme.getFontColor());

        // Checked drawables get the checked state set again after the theme's text color is
        // applied.
        if (isChecked()) {
            for (Drawable d : this.getCompoundDrawables()) {
                if (d != null) {
                    d.setState(CHECKED_STATE);
                }
                postInvalidate();
            }
        }
    }

    public void setIcon(int resId) {
        // Mutating gives this view its own drawable state, so tint and state changes do not reach
        // other users of the same resource.
        setIcon(getResources().getDrawable(resId).mutate());
    }

    public void setIcon(Drawable icon) {
        // The drawable keeps its existing bounds, so an icon without bounds set is drawn at zero
        // size.
        this.setCompoundDrawables(icon, null, null, null);
    }

    public void setStyle(ModuleTheme theme, String type) {
        // Example: "checkbox" maps to style 2, giving the font color as the active color and the
        // lines color as the inactive one; any unknown type falls to style 0.
        switch (type) {
            case "main":
                setImageStyle(theme, 1);
                break;
            case "checkbox":
                setImageStyle(theme, 2);
                break;
            default:
                setImageStyle(theme, 0);
        }
    }


    @SuppressLint("RestrictedApi")
    public void setImageStyle(ModuleTheme theme, int style) {

        // default
        int color = theme.getFontColor();
        int colorInactive = theme.getLinesColor();
        // Style 1 swaps the inactive color for the notify color; style 4 uses the lines color for
        // both; any code not listed uses one fixed color for both, so selection shows no change.
        switch (style) {
            case 1:
                mIsCheckbox = true;
                colorInactive = theme.getNotifyColor();
                break;
            case 2:
                mIsCheckbox = true;
                break;
            case 3:
                mIsCheckbox = true;
                break;
            case 4:
                color = theme.getLinesColor();
                colorInactive = theme.getLinesColor();
                break;
            default:
                color = colorInactive = Color.parseColor("#bdbdbd");
                break;
        }

        this.setSupportCompoundDrawablesTintList(ThemeUtils.makeSelectableColorStateList(color, colorInactive));
    }

    @SuppressLint("RestrictedApi")
    public void setDrawableTintList(ColorStateList colors) {
        setSupportCompoundDrawablesTintList(colors);
    }

    @SuppressLint("RestrictedApi")
    public void setIconTintList(ColorStateList colors) {
        super.setSupportCompoundDrawablesTintList(colors);
    }
}
