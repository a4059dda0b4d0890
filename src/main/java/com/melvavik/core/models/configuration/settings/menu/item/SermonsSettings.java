/*
 * Adds a sermon_tags flag to the inherited tab list. Gson maps that JSON key onto sermonTags, and
 * the two-argument constructor sets both values together.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class SermonsSettings extends ItemSettingsWithTabs {

    /**
     * A primitive, so it is false unless set.
     */
    @SerializedName("sermon_tags") public boolean sermonTags;

    public SermonsSettings(Map<String, Object> map) {
    }

    public SermonsSettings(boolean sermonTags, ArrayList<TabsSetting> tabs) {

        this.sermonTags = sermonTags;
        this.tabs = tabs;
    }

    public boolean isSermonTags() {

        return sermonTags;
    }

    public void setSermonTags(boolean sermonTags) {

        this.sermonTags = sermonTags;
    }

}
