/*
 * Plain data holder for one campus department: string contact details, each with a setter, plus
 * its list of contacts.
 */
package com.melvavik.demo.models.contactus;

import java.util.List;

/**
 * A campus department on the contact page and its contacts.
 */
public class Department {
    public String title;
    public String description;
    public String phone;
    public String fax;
    public String email;
    public String site;
    public String address;
    /**
     * Unlike Campus.departments, this list starts null and has no setter, so it must be assigned
     * directly and null-checked before use.
     */
    public List<Contact> contact;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
