/*
 * Plain data holder for one comment, set field by field: numeric id, text, the date as an unparsed
 * string, and the author as both an id and a display string.
 */
package com.melvavik.demo.models.prayers;

/**
 * A comment on a prayer request or praise report.
 */
public class PrayerComment {
    public int id;
    public String text;
    public String date;
    public int authorId;
    public String author;

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
