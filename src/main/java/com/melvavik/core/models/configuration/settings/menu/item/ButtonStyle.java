/*
 * Describes a menu button's look as read from JSON: background color and image, title color and
 * size, and a settings icon. The has* checks report whether a color or image was given. The color
 * getters parse without checking, so they belong behind the matching has* call.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.utils.SafeParser;

public class ButtonStyle {

    @SerializedName("background")
    public Background background;

    @SerializedName("title")
    public Title title;

    @SerializedName("settings_image")
    public String settingsIcon;

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot parse, and a null
     * background gives NullPointerException.
     */
    public int getBackgroundColor() {
        return Color.parseColor(background.color);
    }

    public String getBackgroundImage() {
        return background.image;
    }

    public String getSettingsIcon() {
        return settingsIcon;
    }

    public int getTitleColor() {
        return Color.parseColor(title.color);
    }

    /**
     * The title size arrives as text; SafeParser is given 14 as the fallback.
     */
    public int getTitleSize() {
        return SafeParser.parseInt(title.size, 14);
    }

    public boolean hasBackgroundColor() {
        return background != null && !TextUtils.isEmpty(this.background.color);
    }

    /**
     * An image value of "0" counts as no image, just like null or an empty string.
     */
    public boolean hasBackgroundImage() {
        return background != null &&
                !TextUtils.isEmpty(background.image) &&
                !"0".equals(background.image);
    }

    public boolean hasTitleColor() {
        return title != null && !TextUtils.isEmpty(this.title.color);
    }

    public class Background {
        public String color;
        public String image;
    }

    public class Title {
        public String color;
        public String size;
    }
}
