/*
 * Plain data holder for one listed person; every field is a string with its own setter, and
 * nothing is validated or derived.
 */
package com.melvavik.demo.models.contactus;

/**
 * A person listed under a contact-page department.
 */
public class Contact {
    public String title;
    public String position;
    public String phone;
    public String email;
    public String web;
    public String twitter;
    public String facebook;
    /**
     * Stored exactly as passed, with no length or format checks.
     */
    public String bio;
    public String image;
    public String icon;

    /**
     * The setters only assign and there are no getters, so code reads the public fields directly.
     */
    public void setTitle(String title) {
        this.title = title;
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

    public void setWeb(String web) {
        this.web = web;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
