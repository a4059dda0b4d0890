package com.melvavik.demo.models.contactus;

/**
 * Where a place is: latitude, longitude (as sent) and a location text.
 */
public class Direction {
    public String lat;
    public String lon;
    public String location;

    public Direction(String lat, String lon, String location) {
        this.lat = lat;
        this.lon = lon;
        this.location = location;
    }
}
