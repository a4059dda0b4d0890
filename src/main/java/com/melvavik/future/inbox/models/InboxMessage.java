/*
 * One message in an inbox thread, exposed through the content-record interface. The sender serves
 * as the author, the sender's avatar as the cover, and the body as both the title and the
 * description.
 */
package com.melvavik.future.inbox.models;

import com.melvavik.core.models.common.Author;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

public class InboxMessage implements IContentRecord {

    public String body;

    public Author sender;

    public Date createdAt;

    public int id;

    @Override
    public IAuthor getAuthor() {
        return sender;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getCoverURI(COVER size) {
        // The requested size is ignored, and a message without a sender yields a null cover.
        return (sender != null) ? sender.getAvatarUrl() : null;
    }

    @Override
    public Date getDate() {
        return createdAt;
    }

    @Override
    public String getTitle() {
        return body;
    }

    @Override
    public String getDescription() {
        return body;
    }
}
