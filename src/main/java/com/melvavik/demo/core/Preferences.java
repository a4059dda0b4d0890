/*
 * Preference key names; SELECTED_CAMPUSES and SINGLE_CAMPUS are format patterns that need one
 * argument to form the key.
 */
package com.melvavik.demo.core;

public interface Preferences {
  String DEVICE_TOKEN = "deviceToken";
  String DEVICE_TOKEN_KCM = "deviceTokenN";
  String FONT_SIZE = "fontSize";
  String SELECTED_CAMPUSES = "selectedCampuses_%s";
  String SINGLE_CAMPUS = "singleCampusSelected_%s";
  String START_MODULE = "startModule";
}
