/*
 * Plain data holder for the church-wide contact page: its own contact strings, a Direction for its
 * location, three social-network strings and the list of campuses, each set through a matching
 * setter except the list.
 */
package com.melvavik.demo.models.contactus;

import java.util.ArrayList;
import java.util.List;

/**
 * The church's contact page: its own details, social links and campuses.
 */
public class ContactUs {
    public String title;
    public String phone;
    /**
     * The field and its setter are spelled "adress", and any code reading or writing the address
     * must use that spelling.
     */
    public String adress;
    public String email;
    public String web;
    public Direction direction;
    public String facebook;
    public String twitter;
    public String instagramm;
    /**
     * Starts empty and mutable with no setter, so campuses are added to this list directly.
     */
    public List<Campus> campuses = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setInstagramm(String instagramm) {
        this.instagramm = instagramm;
    }
}
