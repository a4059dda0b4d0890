/*
 * Plain holder pairing a follower's name with a date, both kept as unparsed strings behind simple
 * getters and setters.
 */
package com.melvavik.core.models;

public class Follower {

    public String mFollowerName;
    public String mFollowerDate;

    public String getFollowerName() {
        return mFollowerName;
    }

    public void setFollowerName(String mFollowerName) {
        this.mFollowerName = mFollowerName;
    }

    public String getFollowerDate() {
        return mFollowerDate;
    }

    public void setFollowerDate(String mFollowerDate) {
        this.mFollowerDate = mFollowerDate;
    }
}
