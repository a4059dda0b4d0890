/*
 * Profile record read from JSON, with snake_case keys mapped onto camelCase fields. isValid
 * requires the three fields that identify a person, and getName joins the first and last name for
 * display.
 */
package com.melvavik.demo.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * <b>CLASS:</b>
 *         - User Info
 * </pre>
 *
 */
@SuppressWarnings("unused")
public class UserInfo {

    public int    id;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    public String email;
    @SerializedName("date_of_birth")
    public String birthDate;
    public String phone;
    @SerializedName("profile_photo")
    public String profilePhoto;
    public String website;
    public String twitter;
    public String snapchat;
    public String facebook;
    public String linkedin;
    public String martial;
    public String bio;

    /**
     * False when email, first name or last name is null or empty; phone, photo and the social
     * fields play no part.
     */
    public boolean isValid() {
        return !(TextUtils.isEmpty(email) ||
                TextUtils.isEmpty(firstName) ||
                TextUtils.isEmpty(lastName));
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Plain concatenation: a missing part prints as "null", so a first name of Ann with no last
     * name gives "Ann null".
     */
    public String getName() {
        return firstName + " " + lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

}
