/*
 * Holds one latitude and longitude pair as strings in static fields. Every caller, whether it uses
 * the static accessors or the instance from getInstance, reads and writes the same pair.
 */
package com.melvavik.core.models.contactus;

public class LastLocation {
	
    public static LastLocation mInstance = null;
    
    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static LastLocation getInstance() {
        if (mInstance == null) {
        	mInstance = new LastLocation();
        }
        return mInstance;        
    }
    
	public static String mLat   = null;
	public static String mLng   = null;
	
    public static String getLat() {
    	return mLat;
    }
    public static void setLat(String lat) {
    	mLat = lat;
    }
    
    public static String getLng() {
    	return mLng;
    }
    public static void setLng(String lng) {
    	mLng = lng;
    }
    
    public void setLatLng(String lat, String lng) {
    	mLat = lat;
    	mLng = lng;
    }

}
