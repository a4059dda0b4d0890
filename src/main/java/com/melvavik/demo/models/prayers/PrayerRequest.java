/*
 * Mutable prayer request record holding the author, counts, raw date string, text, member ids and
 * several flags, exposed both as public fields and through getter and setter pairs. The date is
 * stored as received and only converted on read: getDate parses it as RFC 822 through
 * DomainDateUtils and reformats it as day.month.year.
 */
package com.melvavik.demo.models.prayers;

import com.melvavik.demo.utils.DomainDateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;

public class PrayerRequest {
    public String author;
    public int comments;
    public String date;
    public int id;
    public int prayers;
    public String text;

    /**
     * getMembers hands back this same set reference, so changes a caller makes to it show up here.
     */
    public Set<Integer> members;

    /**
     * These flags are plain state set by whoever fills the object; the accessors derive nothing.
     */
    public boolean followingByMe;
    public boolean isMine;
    public boolean isUrgent;
    public boolean isAnonymous;
    public boolean isPrivate;

    public String getAuthor() {
        return this.author;
    }

    public int getComments() {
        return this.comments;
    }

    /**
     * Builds a new formatter on each call and leaves the stored string untouched, returning a
     * dd.MM.yyyy string. Locale.US keeps the output the same whatever the device locale.
     */
    public String getDate() {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(DomainDateUtils.parseRfc822(date));
    }

    public int getId() {
        return this.id;
    }

    public int getPrayers() {
        return this.prayers;
    }

    public String getText() {
        return this.text;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrayers(int prayers) {
        this.prayers = prayers;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isFollowingByMe() {
        return followingByMe;
    }

    public boolean isMine() {
        return isMine;
    }

    public boolean isUrgent() {
        return isUrgent;
    }

    public void setFollowingByMe(boolean followingByMe) {
        this.followingByMe = followingByMe;
    }

    public void setMine(boolean isMine) {
        this.isMine = isMine;
    }

    public void setUrgent(boolean isUrgent) {
        this.isUrgent = isUrgent;
    }

    public boolean isAnonymous() {
        return this.isAnonymous;
    }

    public boolean isPrivate() {
        return this.isPrivate;
    }

    public void setAnonymous(boolean anonymous) {
        this.isAnonymous = anonymous;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Set<Integer> getMembers() {
        return members;
    }

    public void setMembers(Set<Integer> members) {
        this.members = members;
    }
}
