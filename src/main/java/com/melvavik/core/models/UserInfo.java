/*
 * Holds a signed-in user's profile, with firstname, lastname, image and date_of_birth renamed
 * through SerializedName and the remaining fields matched by their own names.
 * LoginResponse.asUserInfo fills it through the setters, and isValid reports whether the core
 * identity fields are present.
 */
package com.melvavik.core.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    public String email;
    @SerializedName("firstname")
    public String firstName;
    @SerializedName("lastname")
    public String lastName;
    public String fullName;
    public String phone;
    public String mid;
    @SerializedName("image")
    public String profilePhoto;
    public int genderId;
    @SerializedName("date_of_birth")
    public String birthDate;
    public String bio;


    public int id;
    public String martial;
    public String website ;
    public String twitter ;
    public String facebook ;
    public String linkedin ;
    public String snapchat;

    public String getBio() {
        return bio;
    }

    /**
     * Returns the date_of_birth text as stored, without parsing it.
     */
    public String getBirthday() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public int getGenderId() {
        return genderId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMid() {
        return mid;
    }

    /**
     * Joins the two name parts with one space and no null check. For example, "Ann" with a null
     * last name gives "Ann null".
     */
    public String getName() {
        return firstName + " " + lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    /**
     * True only when email, first name and last name are all non-null and non-empty; phone, mid
     * and photo are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(email) && !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNames(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }
}
