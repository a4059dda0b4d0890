/*
 * Holds the look of menu buttons in a normal and a tapped state, mapped from configuration keys
 * through Gson annotations, and turns the raw RGB arrays into Android colors, drawables and color
 * state lists. Color getters fall back to a fixed color or to the normal state when an array is
 * null or short. getBackgroundDrawable and getTitleColor first call checkTapSettings, which
 * repairs the tap block in place, so calling them changes the object's fields.
 */
package com.melvavik.core.models.configuration.settings;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.utils.ThemeUtils;

/**
 * Menu Buttons
 */
public class MenuButtonsSettings {

    /**
     * Each color field is an RGB triple read by index 0, 1 and 2; getters treat a null array, or
     * one with fewer than three entries, as missing, and entries past the third are ignored.
     */
    @SerializedName("bg_color")
    public int[] backgroundColor = {0, 0, 0};

    @SerializedName("bg_opacity")
    public float backgroundAlpha = 1f;

    @SerializedName("border_color")
    public int[] borderColor = {255, 255, 255};

    @SerializedName("border_opacity")
    public float borderOpacity = 100;

    @SerializedName("border_size")
    public int borderWidth = 1;

    /**
     * No default, so getIconColor returns Color.RED until the configuration or the two-argument
     * constructor sets it.
     */
    @SerializedName("icon_color")
    public int[] iconColor;

    @SerializedName("icon_shadow_color")
    public int[] iconShadowColor; // icon_shadow_color

    @SerializedName("shadow_color")
    public int[] shadowColor = {0, 0, 0};

    @SerializedName("shadow_opacity")
    public float shadowOpacity = 100;

    @SerializedName("icon_shadow_opacity")
    public int iconShadowOpacity;

    @SerializedName("icon_size")
    public int iconSize;

    @SerializedName("size")
    public int backgroundSize;

    @SerializedName("font_family")
    public String fontFamily;

    @SerializedName("title_offset_y")
    public int titleOffsetY;

    /**
     * No default; checkTapSettings replaces a null or short value with {255, 255, 255} before
     * getTitleColor reads it.
     */
    @SerializedName("title_color")
    public int[] titleColor;

    /**
     * Overrides for the tapped state; the Tap getters read from here and handle a null tap, some
     * by using the normal value and some by returning zero or black.
     */
    @SerializedName("tap")
    public TapStateSettings tap = new TapStateSettings();

    @SerializedName("radius")
    public int cornerRadius = 0;

    /**
     * Values for a selected or pressed button. cornerRadius starts at -1, which getTapCornerRadius
     * reads as use the normal radius; borderSize and backgroundSize start at 0 and are returned
     * with no fallback.
     */
    public static class TapStateSettings {

        @SerializedName("bg_color")
        public int[] backgroundColor = {0, 0, 0};
        @SerializedName("bg_opacity")
        public float backgroundAlpha = 1f;
        @SerializedName("border_color")
        public int[] borderColor = {255, 255, 255};
        @SerializedName("border_opacity")
        public float borderOpacity = 100;
        @SerializedName("border_size")
        public int borderSize;

        @SerializedName("icon_color")
        public int[] iconColor = {255, 255, 255};

        @SerializedName("size")
        public int backgroundSize;
        @SerializedName("icon_size")
        public int iconSize;

        @SerializedName("font_family")
        public String fontFamily;
        @SerializedName("title_color")
        public int[] titleColor = {255, 255, 255};

        @SerializedName("radius")
        public int cornerRadius = -1;
    }

    public MenuButtonsSettings() {
    }

    /**
     * Builds an inverted scheme from two colors: the normal state uses backgroundColor for
     * background and border and titleColor for title and icon, while the tap state swaps them.
     * Arrays are assigned, not copied, so these fields share the two passed arrays; changing
     * backgroundColor[0] later also changes tap.iconColor and tap.titleColor.
     */
    public MenuButtonsSettings(int[] backgroundColor, int[] titleColor) {
        this.titleColor = titleColor;
        this.iconColor = titleColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = backgroundColor;
        this.tap = new TapStateSettings();
        tap.backgroundColor = iconColor;
        tap.iconColor = this.backgroundColor;
        tap.titleColor = backgroundColor;
        tap.borderColor = iconColor;
    }

    /**
     * titleColor is repaired first so that the tap title fallback never copies a null. A missing
     * tap block is recreated from the normal background color and alpha. The tap background and
     * border fall back to the normal arrays, which may themselves be null;
     * makeColorWithAlphaDrawable and getBorderColorTap cover that case.
     */
    private void checkTapSettings(){
        if (this.titleColor == null || this.titleColor.length < 3){
            this.titleColor = new int[]{255, 255, 255};
        }
        if (this.tap == null) {
            this.tap = new TapStateSettings();
            tap.backgroundColor = this.backgroundColor;
            tap.backgroundAlpha = this.backgroundAlpha;
        }
        if (tap.backgroundColor == null || tap.backgroundColor.length < 3) {
            tap.backgroundColor = this.backgroundColor;
        }
        if (tap.borderColor == null || tap.borderColor.length < 3){
            tap.borderColor = this.borderColor;
        }
        if (tap.titleColor == null || tap.titleColor.length < 3) {
            tap.titleColor = this.titleColor;
        }
    }

    /**
     * alpha runs from 0 to 1 and is scaled to 0-255, so 0.5 gives 127 after truncation. A null
     * bgColor, or one with fewer than three entries, falls back to a fixed color.
     */
    private Drawable makeColorWithAlphaDrawable(int[] bgColor, float alpha) {
        if (bgColor == null || bgColor.length < 3) {
            bgColor = new int[]{0, 255, 0};
        }

        return new ColorDrawable(Color.argb((int) (alpha * 255),
                bgColor[0], bgColor[1], bgColor[2]));
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public float getBackgroundAlphaTap() {
        if (tap == null) return getBackgroundAlpha();
        return tap.backgroundAlpha;
    }

    public int getBackgroundColor() {
        if (this.backgroundColor == null || this.backgroundColor.length < 3) {
            return Color.BLACK;
        }
        return Color.rgb(this.backgroundColor[0], this.backgroundColor[1], this.backgroundColor[2]);
    }

    /**
     * Falls back to getBackgroundColor, which falls back to Color.BLACK, so when both arrays are
     * unusable the result is black.
     */
    public int getBackgroundColorTap() {
        if (this.tap == null || this.tap.backgroundColor == null || this.tap.backgroundColor.length < 3) {
            return getBackgroundColor();
        }
        return Color.rgb(this.tap.backgroundColor[0], this.tap.backgroundColor[1], this.tap.backgroundColor[2]);
    }

    public StateListDrawable getBackgroundDrawable() {
        checkTapSettings();
        StateListDrawable states = new StateListDrawable();
        // Both drawables are built fully opaque; backgroundAlpha and tap.backgroundAlpha are not
        // applied here.
        Drawable activeStateDrawable = makeColorWithAlphaDrawable(tap.backgroundColor, 1.0f);
        // Matches a selected (CdmMenuView) or a pressed (HexMenu) item. The first matching entry
        // wins, so the wildcard must stay last.
        states.addState(new int[] {android.R.attr.state_selected}, activeStateDrawable);
        states.addState(new int[] {android.R.attr.state_pressed}, activeStateDrawable);
        Drawable normalDrawable = makeColorWithAlphaDrawable(this.backgroundColor, 1.0f);
        states.addState(StateSet.WILD_CARD, normalDrawable);

        return states;
    }

    public int getBackgroundWidth() {
        return backgroundSize;
    }

    public float getBorderAlpha() {
        return borderOpacity;
    }

    /**
     * Returns 0 rather than the normal value when tap is null; getBorderSizeTap and
     * getTapBackgroundWidth do the same.
     */
    public float getBorderAlphaTap() {
        if (this.tap == null) {
            return 0f;
        }
        return this.tap.borderOpacity;
    }

    public int getBorderColor() {
        if (this.borderColor == null || this.borderColor.length < 3) {
            return Color.BLACK;
        }
        return Color.rgb(this.borderColor[0], this.borderColor[1], this.borderColor[2]);
    }

    /**
     * A missing or short tap array gives Color.BLACK, not the normal border color.
     */
    public int getBorderColorTap() {
        if (this.tap == null || this.tap.borderColor == null || this.tap.borderColor.length < 3){
            return Color.BLACK;
        }
        return ThemeUtils.rgb(tap.borderColor);
    }

    public int getBorderSize() {
        return borderWidth;
    }

    public int getBorderSizeTap() {
        if (this.tap == null) {
            return 0;
        }
        return this.tap.borderSize;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * getIconColorTap defers to this method, so it shares the Color.RED fallback.
     */
    public int getIconColor() {
        if (this.iconColor == null || this.iconColor.length < 3) {
            return Color.RED;
        }
        return Color.rgb(this.iconColor[0], this.iconColor[1], this.iconColor[2]);
    }

    public int getIconColorTap() {
        if (this.tap == null || this.tap.iconColor == null || this.tap.iconColor.length < 3) {
            return getIconColor();
        }
        return Color.rgb(this.tap.iconColor[0], this.tap.iconColor[1], this.tap.iconColor[2]);
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getTapBackgroundWidth() {
        if (this.tap == null) {
            return 0;
        }
        return this.tap.backgroundSize;
    }

    /**
     * A negative tap radius means inherit: tap.cornerRadius -1 with cornerRadius 8 gives 8, while
     * a tap radius of 0 stays 0.
     */
    public int getTapCornerRadius() {
        if (this.tap == null || this.tap.cornerRadius < 0) {
            return cornerRadius;
        }
        return this.tap.cornerRadius;
    }

    /**
     * Relies on checkTapSettings so that both title arrays hold at least three entries.
     * ColorStateList picks the first state set that matches, so selected and pressed both get the
     * tap title color, and every other state reaches the wildcard and the normal title color.
     */
    public ColorStateList getTitleColor(){
        checkTapSettings();
        int states[][] = {{android.R.attr.state_selected}, {android.R.attr.state_pressed}, StateSet.WILD_CARD};
        int colors[] = {
                Color.rgb(tap.titleColor[0], tap.titleColor[1], tap.titleColor[2]),
                Color.rgb(tap.titleColor[0], tap.titleColor[1], tap.titleColor[2]),
                Color.rgb(this.titleColor[0], this.titleColor[1], this.titleColor[2])
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Checks only for null; a short array still counts, although getBackgroundColor would then
     * return Color.BLACK.
     */
    public boolean hasBackgroundColor() {
        return this.backgroundColor != null;
    }

}
