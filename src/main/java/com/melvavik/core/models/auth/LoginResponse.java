/*
 * Holds the login reply: a success flag and message, plus the same profile fields as UserInfo
 * mapped from the same JSON keys. asUserInfo copies part of it into a new UserInfo.
 */
package com.melvavik.core.models.auth;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.UserInfo;

public class LoginResponse {
    public String  message;
    public boolean success;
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

    /**
     * Copies the photo, email, phone, mid, both names and the full name. The id, genderId, birth
     * date, bio, martial and social links are not carried over, so the new UserInfo keeps Java
     * defaults for them. A null response fails on the first field read.
     */
    public static UserInfo asUserInfo(LoginResponse response) {
        UserInfo info = new UserInfo();
        info.setProfilePhoto(response.profilePhoto);
        info.setEmail(response.email);
        info.setPhone(response.phone);
        info.setMid(response.mid);
        info.setNames(response.firstName, response.lastName);
        info.setFullName(response.fullName);
        return info;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
