/*
 * A clickable row made of an icon, a label and an optional switch, inflated from the action_button
 * layout and filled by ButterKnife. init reads the ActionButton styleable attributes to set the
 * icon, label, switch visibility, text colour, text size and icon tint. It then wires the inner
 * action1 view so a click first toggles the switch and then calls the listener stored by
 * setOnClickListener. The checked state lives in the switch and counts only while the switch is
 * visible, and applyTheme later recolours the same views from a ModuleTheme.
 */
package com.melvavik.midrange.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.core.utils.ThemeUtils;

public class ActionButton extends FrameLayout implements IModuleThemeSupport, Checkable {

    @BindView(R.id.icon)
    public ImageView       mIcon;
    @BindView(com.melvavik.kcm.R.id.label)
    public TextView        mLabel;
    @BindView(su.calvarel.watl.R.id.checkbox)
    public SwitchCompat    mSwitch;

    /**
     * Holds the last theme passed to applyTheme; it is null until applyTheme runs.
     */
    public ModuleTheme mTheme;
    /**
     * Called after the toggle when the inner action1 view is clicked; it is stored by
     * setOnClickListener rather than registered on this frame.
     */
    public OnClickListener mOnClickListener = null;

    @Override
    public void applyTheme(final ModuleTheme theme) {

        mTheme = theme;

        // The inner action1 view gets a drawable that ThemeUtils builds from transparent and the
        // theme's lines colour, so the row's background follows the theme.
        findViewById(com.melvavik.kcm.R.id.action1).setBackground(ThemeUtils.makeFocusableAndSelectableColorStateListDrawable(Color.TRANSPARENT, theme.getLinesColor()));
        mIcon.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(theme.getLinesColor(), theme.getMainColor()));

        ThemeUtils.applyTextMainColors(theme, mLabel);
        // Runs after applyTextMainColors, so any text colour that call set is replaced by this
        // state list built from the font and lines colours.
        mLabel.setTextColor(ThemeUtils.makeFocusableAndSelectableColorStateList(theme.getFontColor(), theme.getLinesColor()));

        ThemeUtils.applyTheme(theme, mSwitch);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

        // Inflation must come before ButterKnife.bind, because binding looks up the icon, label
        // and switch among the children just added.
        inflate(context, com.melvavik.kcm.R.layout.action_button, this);
        setClickable(true);

        ButterKnife.bind(this);

        if (attrs != null) {
            // The TypedArray from obtainStyledAttributes must be recycled once read, which happens
            // at the end of this block.
            TypedArray typedAttrs = context.obtainStyledAttributes(attrs, com.melvavik.demo.R.styleable.ActionButton);
            if (typedAttrs != null) {
                // icon
                if (typedAttrs.hasValue(com.melvavik.demo.R.styleable.ActionButton_abIcon)) {
                    mIcon.setImageResource(typedAttrs.getResourceId(com.melvavik.demo.R.styleable.ActionButton_abIcon, com.melvavik.kcm.R.drawable.ico_about_small));
                } else {
                    // With no abIcon attribute, the icon keeps its place in the layout but its
                    // maximum width is set to zero.
                    mIcon.setMaxWidth(0);
                }

                // label
                if (typedAttrs.hasValue(com.melvavik.demo.R.styleable.ActionButton_abLabel)) {
                    mLabel.setText(typedAttrs.getText(com.melvavik.demo.R.styleable.ActionButton_abLabel));
                }

                // checkable
                if (typedAttrs.hasValue(com.melvavik.demo.R.styleable.ActionButton_abCheckable) &&
                        typedAttrs.getBoolean(com.melvavik.demo.R.styleable.ActionButton_abCheckable, false)){
                    mSwitch.setVisibility(VISIBLE);
                }

                // text color
                if (typedAttrs.hasValue(com.melvavik.demo.R.styleable.ActionButton_abTextColor)) {
                    mLabel.setTextColor(typedAttrs.getColor(com.melvavik.demo.R.styleable.ActionButton_abTextColor, Color.BLACK));
                }

                // text size
                if (typedAttrs.hasValue(com.melvavik.demo.R.styleable.ActionButton_abTextSize)) {
                    // getDimension returns pixels, hence COMPLEX_UNIT_PX; the 14dp fallback is
                    // converted to pixels with the display metrics.
                    mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedAttrs.getDimension(com.melvavik.demo.R.styleable.ActionButton_abTextSize,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics())));
                }

                // icon color
                if (typedAttrs.hasValue(com.melvavik.demo.R.styleable.ActionButton_abIconTint)) {
                    // A LightingColorFilter with add 0 multiplies each channel by the tint, so a
                    // white icon pixel takes exactly the tint colour and a black pixel stays
                    // black.
                    mIcon.setColorFilter(new LightingColorFilter(typedAttrs.getColor(com.melvavik.demo.R.styleable.ActionButton_abIconTint, Color.BLACK), 0));
                }

                typedAttrs.recycle();
            }
        }

        // Only in the layout editor preview: a multiply and add of 0 renders the icon black on a
        // yellow background, and the label is set to black.
        if (isInEditMode()) {
            mIcon.setColorFilter(new LightingColorFilter(0, 0));
            mIcon.setBackgroundColor(Color.YELLOW);
            mLabel.setTextColor(Color.BLACK);
        }

        // Clicks are handled on the inner action1 view, not on this frame. toggle runs before the
        // external listener, so the listener sees the new checked state.
        findViewById(com.melvavik.kcm.R.id.action1)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggle();
                        if (mOnClickListener != null) mOnClickListener.onClick(view);
                    }
                });

    }

    public ActionButton(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    @TargetApi(21)
    public ActionButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Hiding the switch also makes isChecked return false and makes toggle do nothing.
     */
    public void enableSwitch(boolean enable) {
        if (enable) mSwitch.setVisibility(VISIBLE);
        else mSwitch.setVisibility(GONE);
    }

    public CompoundButton getSwitch() {
        return mSwitch;
    }

    @Override
    public boolean isChecked() {
        // A hidden switch reads as unchecked even if its own state is checked: for example, set
        // true while GONE, isChecked still returns false.
        return mSwitch.getVisibility() == VISIBLE && mSwitch.isChecked();
    }

    @Override
    public void setChecked(boolean value) {
        // Sets the switch state whatever its visibility, so the value shows again when
        // enableSwitch(true) makes the switch visible.
        mSwitch.setChecked(value);
    }

    public void setImageDrawable(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
        // A null drawable hides the icon with GONE, so it takes no space.
        if (drawable == null) {
            mIcon.setVisibility(GONE);
        } else {
            mIcon.setVisibility(VISIBLE);
        }
    }

    public void setImageResource(int resId) {
        mIcon.setImageResource(resId);
        // Any id above -1, including 0, shows the icon; only a negative id hides it.
        if (resId > -1) {
            mIcon.setVisibility(VISIBLE);
        } else {
            mIcon.setVisibility(GONE);
        }
    }

    public void setImageTintList(int normal, int selected) {
        // ThemeUtils builds a colour state list from the two colours, and that list becomes the
        // icon tint.
        mIcon.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(normal, selected));
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is stored instead of passed to the superclass, so it fires only through the
        // action1 click handler after toggle. Passing null clears it while the row stays
        // clickable.
        setClickable(true);
        mOnClickListener = l;
    }

    public void setText(CharSequence text) {
        mLabel.setText(text);
    }

    public void setTextColor(int normal) {}

    public void setTextSize(float value) {
        // Uses the TextView default unit, scaled pixels, unlike the pixel unit used for the
        // attribute in init.
        mLabel.setTextSize(value);
    }

    @Override
    public void toggle() {
        // Toggling does nothing while the switch is hidden.
        if (mSwitch.getVisibility() == VISIBLE) {
            mSwitch.setChecked(!mSwitch.isChecked());
        }
    }

    public void setText(int lbl) {
        // Resolves a string resource id and passes the text to setText(CharSequence); getString
        // throws for an unknown id.
        setText(getResources().getString(lbl));
    }
}
