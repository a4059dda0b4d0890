/*
 * Keeps the last known latitude and longitude as strings in static fields, so every caller shares
 * one value pair. getInstance lazily creates the object that gives access to setLatLng. The static
 * setters and getters work without any instance.
 */
package com.melvavik.demo.models.contactus;

public class LastLocation {

    public static LastLocation mInstance;

    public static String mLat;

    public static String mLng;

    public static LastLocation getInstance() {
        if (mInstance == null) {
            mInstance = new LastLocation();
        }
        return mInstance;
    }

    public static String getLat() {
        return mLat;
    }

    public static String getLng() {
        return mLng;
    }

    public static void setLat(String lat) {
        LastLocation.mLat = lat;
    }

    public static void setLng(String lng) {
        LastLocation.mLng = lng;
    }

    public void setLatLng(String mLat, String mLng) {
        LastLocation.mLat = mLat;
        LastLocation.mLng = mLng;
    }
}
