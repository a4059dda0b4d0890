/*
 * Holds a menu item's sharing and help text plus four strings that Gson reads from JSON keys
 * starting with reading_plan_reminder_place_. The constructor fills all seven, and plain getters
 * and setters expose the four fields declared here.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.annotations.SerializedName;

public class ReadingPlanSettings extends ItemSettings {

    @SerializedName("reading_plan_reminder_place_top") public String textTop;
    @SerializedName("reading_plan_reminder_place_middle") public String textMiddle;
    @SerializedName("reading_plan_reminder_place_bottom") public String textBottom;
    @SerializedName("reading_plan_reminder_place_icon") public String icon;

    /**
     * The first three arguments go to fields inherited from ItemSettings. All seven parameters are
     * Strings, so swapped arguments still compile and silently put values in the wrong fields.
     */
    public ReadingPlanSettings(String sharingText, String sharingEmail, String helpText, String textTop, String textMiddle,
                               String textBottom, String icon) {

        this.sharingText = sharingText;
        this.sharingEmail = sharingEmail;
        this.helpText = helpText;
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
