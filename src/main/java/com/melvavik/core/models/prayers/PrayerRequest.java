/*
 * Mutable holder for one prayer request, with its author, text, flags, prayer and comment counts,
 * and member ids, exposing a getter and setter per field. The date is kept as the raw string that
 * was set and is reformatted only when getDate is called.
 */
package com.melvavik.core.models.prayers;

import com.melvavik.core.utils.DomainDateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;

public class PrayerRequest {

    public int id;
    public String author;
    public boolean isMine;
    /**
     * Kept as the received string; getDate parses it with DomainDateUtils.parseRfc822 each time it
     * is read.
     */
    public String date;
    public String text;
    public boolean isPrivate;
    public boolean isAnonymous;
    public boolean isUrgent;
    public int prayers;
    public int comments;
    public boolean followingByMe;
    /**
     * Member ids as a set, so a duplicate id is held only once; the getter and setter pass the
     * same set object through.
     */
    public Set<Integer> members;

    public String getAuthor() {
        return author;
    }

    public int getComments() {
        return comments;
    }

    public String getDate() {
        // A new formatter is built on each call because SimpleDateFormat instances are not safe to
        // share across threads.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        // The output is a dot-separated two-digit day, two-digit month and four-digit year, with
        // the US locale fixing the digits used.
        return format.format(DomainDateUtils.parseRfc822(date));
    }

    public int getId() {
        return id;
    }

    public Set<Integer> getMembers() {
        return members;
    }

    public int getPrayers() {
        return prayers;
    }

    public String getText() {
        return text;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isFollowingByMe() {
        return followingByMe;
    }

    public boolean isMine() {
        return isMine;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isUrgent() {
        return isUrgent;
    }

    /**
     * The setters for the is-prefixed flags drop the prefix from their parameter and write the
     * field directly.
     */
    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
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

    public void setFollowingByMe(boolean followingByMe) {
        this.followingByMe = followingByMe;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMembers(Set<Integer> members) {
        this.members = members;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public void setPrayers(int prayers) {
        this.prayers = prayers;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrgent(boolean urgent) {
        isUrgent = urgent;
    }
}
