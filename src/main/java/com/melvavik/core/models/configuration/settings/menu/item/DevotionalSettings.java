/*
 * Settings for a devotional item: the sharing text and email inherited from ItemSettings, plus
 * three reminder texts and an icon. Gson reads these four from the devotional_reminder_place_*
 * keys, and the getters and setters simply read and write the fields.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.annotations.SerializedName;

public class DevotionalSettings extends ItemSettings {

    @SerializedName("devotional_reminder_place_top")
    public String textTop;

    @SerializedName("devotional_reminder_place_middle")
    public String textMiddle;

    @SerializedName("devotional_reminder_place_bottom")
    public String textBottom;

    @SerializedName("devotional_reminder_place_icon")
    public String icon;

    /**
     * Sets the two inherited sharing fields directly after super(). helpText is left as the base
     * class has it. The four reminder arguments follow the top, middle, bottom, icon order.
     */
    public DevotionalSettings(String sharingText, String sharingEmail, String textTop, String textMiddle, String textBottom, String icon) {
        super();

        this.sharingText = sharingText;
        this.sharingEmail = sharingEmail;
        this.textTop = textTop;
        this.textMiddle = textMiddle;
        this.textBottom = textBottom;
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getTextBottom() {
        return textBottom;
    }

    public String getTextMiddle() {
        return textMiddle;
    }

    public String getTextTop() {
        return textTop;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTextBottom(String textBottom) {
        this.textBottom = textBottom;
    }

    public void setTextMiddle(String textMiddle) {
        this.textMiddle = textMiddle;
    }

    public void setTextTop(String textTop) {
        this.textTop = textTop;
    }
}
