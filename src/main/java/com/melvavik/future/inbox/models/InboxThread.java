/*
 * Inbox conversation record that screens read through the content-record interface and that
 * Android can pass between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order. messages is not among those fields, so a thread
 * rebuilt from a parcel has messages left null.
 */
package com.melvavik.future.inbox.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvavik.core.models.common.Author;

import java.util.Date;
import java.util.List;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

public class InboxThread implements IContentRecord, Parcelable {

    public String subject;

    public String lastMessageBody;

    public Date createdAt;

    public List<InboxMessage> messages;

    public boolean badgeNotification;

    public boolean unread;

    public Author createdBy;

    public int id;

    public String notificationSound;

    @Override
    public IAuthor getAuthor() {
        return createdBy;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getCoverURI(COVER size) {
        // The cover comes from the creator's image field, whatever size is asked for.
        return createdBy.realmGet$image();
    }

    @Override
    public Date getDate() {
        return createdAt;
    }

    @Override
    public String getTitle() {
        return subject;
    }

    @Override
    public String getDescription() {
        return lastMessageBody;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(subject);
        // A missing date is written as -1, and the reading constructor turns -1 back into null.
        dest.writeLong((createdAt != null) ? createdAt.getTime() : -1);
        dest.writeParcelable(createdBy, flags);
        dest.writeString(lastMessageBody);
        // Each boolean travels as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte)(unread ? 0x1: 0x0));
        dest.writeString(notificationSound);
        dest.writeByte((byte)(badgeNotification ? 0x1: 0x0));
    }

    /**
     * Android calls this creator to rebuild single threads and thread arrays from a parcel.
     */
    public static final Parcelable.Creator<InboxThread> CREATOR = new Parcelable.Creator<InboxThread>() {
        @Override
        public InboxThread createFromParcel(Parcel source) {
            return new InboxThread(source);
        }

        @Override
        public InboxThread[] newArray(int size) {
            return new InboxThread[size];
        }
    };

    public InboxThread() {
    }

    /**
     * Reads id, subject, date, creator, last body, unread, sound and the badge flag, in the write
     * order; a change on either side must be mirrored on the other.
     */
    public InboxThread(Parcel in) {
        id = in.readInt();
        subject = in.readString();
        long date = in.readLong();
        createdAt = (date == -1) ? null : new Date(date);
        // Author's class loader lets the parcel instantiate the nested author object.
        createdBy = in.readParcelable(Author.class.getClassLoader());
        lastMessageBody = in.readString();
        unread = in.readByte() != 0x0;
        notificationSound = in.readString();
        badgeNotification = in.readByte() != 0x0;
    }
}
