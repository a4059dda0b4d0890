/*
 * Plain data holder for one campus: contact strings, a Direction for its location, a time string
 * and a departments list, with setters for every field except the list.
 */
package com.melvavik.demo.models.contactus;

import java.util.ArrayList;
import java.util.List;

/**
 * A campus on the contact page, with its service time and departments.
 */
public class Campus {
    public String title;
    public String phone;
    public String address;
    public String email;
    public String web;
    public Direction direction;
    public String time;
    /**
     * Starts as an empty mutable list with no setter, so departments are added to it directly and
     * it never needs a null check.
     */
    public List<Department> departments = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setTime(String time) {
        this.time = time;
    }
}
