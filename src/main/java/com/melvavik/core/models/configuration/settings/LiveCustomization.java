/*
 * Holds options for the live screen as strings. Each is...Off method returns true only for exactly
 * "1", so "0", null or any other value counts as not off.
 */
package com.melvavik.core.models.configuration.settings;

public class LiveCustomization {

    public String daytime_text = "";

    public String daytime_off = "0";

    public String channel_off = "0";

    public String name_off = "0";

    public String getDaytimeText() {
        return daytime_text;
    }

    public boolean isChannelOff() {
        return "1".equals(channel_off);
    }

    public boolean isDaytimeOff() {
        return "1".equals(daytime_off);
    }

    public boolean isNameOff() {
        return "1".equals(name_off);
    }
}
