/*
 * Plain mutable holder for one contact entry's text details. Each getter and setter passes its
 * value through unchanged, and nothing validates, trims or formats the values.
 */
package com.melvavik.demo.models.departmentcomponents;

public class Contacts {
    /**
     * None of these fields has an initializer, so each reads null until its setter is called, and
     * callers must handle null for any unset detail.
     */
    public String mContactsDescription;
    public String mContactsEmail;
    public String mContactsFacebook;
    public String mContactsImage;
    public String mContactsName;
    public String mContactsNotes;
    /**
     * Kept as a String, so any spacing, separators or a leading plus sign in the phone number is
     * stored exactly as it was set.
     */
    public String mContactsPhone;
    public String mContactsPosition;
    public String mContactsSite;
    public String mContactsTwitter;

    public String getContactsDescription() {
        return mContactsDescription;
    }

    public String getContactsEmail() {
        return mContactsEmail;
    }

    public String getContactsFacebook() {
        return mContactsFacebook;
    }

    public String getContactsImage() {
        return mContactsImage;
    }

    public String getContactsName() {
        return mContactsName;
    }

    public String getContactsNotes() {
        return mContactsNotes;
    }

    public String getContactsPhone() {
        return mContactsPhone;
    }

    public String getContactsPosition() {
        return mContactsPosition;
    }

    public String getContactsSite() {
        return mContactsSite;
    }

    public String getContactsTwitter() {
        return mContactsTwitter;
    }

    public void setContactsDescription(String contactsDescription) {
        this.mContactsDescription = contactsDescription;
    }

    public void setContactsEmail(String contactsEmail) {
        this.mContactsEmail = contactsEmail;
    }

    public void setContactsFacebook(String contactsFacebook) {
        this.mContactsFacebook = contactsFacebook;
    }

    public void setContactsImage(String contactsImage) {
        this.mContactsImage = contactsImage;
    }

    public void setContactsName(String contactsName) {
        this.mContactsName = contactsName;
    }

    public void setContactsNotes(String contactsNotes) {
        this.mContactsNotes = contactsNotes;
    }

    public void setContactsPhone(String contactsPhone) {
        this.mContactsPhone = contactsPhone;
    }

    public void setContactsPosition(String contactsPosition) {
        this.mContactsPosition = contactsPosition;
    }

    public void setContactsSite(String contactsSite) {
        this.mContactsSite = contactsSite;
    }

    public void setContactsTwitter(String contactsTwitter) {
        this.mContactsTwitter = contactsTwitter;
    }
}
