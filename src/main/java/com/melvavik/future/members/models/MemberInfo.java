/*
 * Plain record of a member's profile as returned by selfInfo. It holds identity, contact, gender,
 * location and relatives fields, plus active, blocked and admin flags.
 */
package com.melvavik.future.members.models;

import com.melvavik.core.models.common.Location;

import java.util.List;

public class MemberInfo {

    public String mid;
    public boolean active;
    public boolean blocked;
    public int imageId;
    public String image;
    public String firstname;
    public String lastname;
    public String email;
    public String phone;
    public List<Anniversary> anniversaties;
    public String dateOfBith;
    public String gender;
    public String genderTitle;
    public int genderId;
    public String genderCode;
    public Location location;
    public int martialStatus;
    public String fullName;
    public String donorTypeTitle;
    public List<RelativeInfo> relatives;
    public boolean isAdmin;
    public boolean isBlocked;
}
