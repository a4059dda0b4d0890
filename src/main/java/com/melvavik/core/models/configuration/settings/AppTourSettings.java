/*
 * Holds the app tour's mapping and ordered values as plain strings, which Gson fills from the JSON
 * keys of the same names.
 */
package com.melvavik.core.models.configuration.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Contains the settings for the app tour.
 */
public class AppTourSettings {

    @SerializedName("mapping")
    public String mapping;

    @SerializedName("ordered")
    public String ordered;

    public String getMapping() {
        return mapping;
    }

    public String getOrdered() {
        return ordered;
    }
}
