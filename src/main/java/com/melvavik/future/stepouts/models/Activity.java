/*
 * Adapts an activity entry to the player's content-record contract, with the member's profile
 * standing in for the record's title and cover. Every field is public and set from outside, and
 * the record has no description of its own, so getDescription returns null.
 */
package com.melvavik.future.stepouts.models;

import com.melvavik.core.models.common.Author;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

public class Activity implements IContentRecord {
    public int id;
    public Author member;
    public Date createdAt;

    @Override
    public IAuthor getAuthor() {
        return member;
    }

    @Override
    public Date getDate() {
        return createdAt;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Returns the member's image whatever cover size is asked for. member must be set, or this
     * method and getTitle throw a NullPointerException.
     */
    @Override
    public String getCoverURI(COVER cover) {
        return member.image;
    }

    @Override
    public String getTitle() {
        return member.fullName;
    }
}
