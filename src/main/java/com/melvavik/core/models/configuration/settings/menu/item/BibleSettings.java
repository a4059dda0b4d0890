/*
 * Settings for a bible item that add one default bible URL, which Gson reads from the
 * default_bible_url key and which the constructor or setter can also set.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.annotations.SerializedName;

public class BibleSettings extends ItemSettings {

    @SerializedName("default_bible_url")
    public String defaultBibleUrl;

    public BibleSettings(String defaultBibleUrl) {
        super();

        this.defaultBibleUrl = defaultBibleUrl;
    }

    public String getDefaultBibleUrl() {
        return defaultBibleUrl;
    }

    public void setDefaultBibleUrl(String defaultBibleUrl) {
        this.defaultBibleUrl = defaultBibleUrl;
    }
}
