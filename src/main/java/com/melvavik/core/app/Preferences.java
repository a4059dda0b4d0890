/*
 * SharedPreferences keys; the campus keys are passed through String.format with an item name.
 */
package com.melvavik.core.app;

public class Preferences {
    public static final String DEVICE_TOKEN = "deviceToken";
    public static final String SELECTED_CAMPUSES = "campuses_selection";
    public static final String SINGLE_CAMPUS = "default_campus";
}
