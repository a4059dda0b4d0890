/*
 * Plain data holder for one staff member: an int id and string contact details, each assigned
 * through its own setter or the public field, with no getters.
 */
package com.melvavik.demo.models.staff;

/**
 * A staff member's contact card.
 */
public class Employee {
    public int id;
    public String name;
    public String position;
    public String phone;
    public String email;
    public String site;
    public String twitter;
    public String facebook;
    public String image;
    public String bio;

    /**
     * Unlike the string fields, the id is an int and stays 0 until set.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    /**
     * Stored exactly as passed, with no URL or format checks.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }
}
