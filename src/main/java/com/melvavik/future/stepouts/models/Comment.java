/*
 * Adapts a comment to the player's content-record contract. The message serves as the description,
 * the author's image serves as the cover, and the record has no title, so getTitle returns null.
 */
package com.melvavik.future.stepouts.models;

import com.melvavik.core.models.common.Author;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

public class Comment implements IContentRecord {
    public int id;
    public int parentId;
    public Date createdAt;
    public String message;
    public Author author;
    public boolean blocked;
    public boolean active;
    public int likesCount;

    @Override
    public IAuthor getAuthor() {
        return author;
    }

    @Override
    public Date getDate() {
        return createdAt;
    }

    @Override
    public String getDescription() {
        return message;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Uses the author's image for every cover size. author must be non-null, or this throws a
     * NullPointerException.
     */
    @Override
    public String getCoverURI(COVER cover) {
        return author.image;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
