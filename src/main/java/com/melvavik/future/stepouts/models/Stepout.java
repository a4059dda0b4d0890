package com.melvavik.future.stepouts.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvavik.core.models.common.Author;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass
public class Stepout implements IContentRecord, Parcelable, RealmModel {
    public int id;
    public String type;
    public RealmList<Category> categories;
    public Author author;
    public int timeLeft;
    public int likesCount;
    public int commentsCount;
    public int activitiesCount;
    public int completedActivitiesCount;
    public boolean allowComments;
    public boolean isMy;
    public boolean completed;
    public boolean abused;
    public boolean attended;
    public boolean accepted;
    public boolean liked;
    public String image;
    public String image2;
    public String title;
    public String description;
    public boolean active;
    public boolean blocked;
    public boolean publicated;
    public Date publicatedAt;

    public Stepout() {
    }

    /**
     * Must mirror writeToParcel step for step. commentsCount comes after allowComments, not in
     * declaration order. type, isMy, completed, abused, attended, accepted and liked are not
     * parcelled, so they come back null or false.
     */
    public Stepout(Parcel in) {
        id = in.readInt();
        // readTypedList fills an existing list, so a fresh unmanaged RealmList is created first.
        categories = new RealmList<>();
        in.readTypedList(categories, Category.CREATOR);
        // Passes Author's class loader so the Parcel can resolve the Author class when reading.
        author = in.readParcelable(Author.class.getClassLoader());
        timeLeft = in.readInt();
        likesCount = in.readInt();
        activitiesCount = in.readInt();
        completedActivitiesCount = in.readInt();
        allowComments = in.readByte() != 0;
        commentsCount = in.readInt();
        image = in.readString();
        image2 = in.readString();
        title = in.readString();
        description = in.readString();
        active = in.readByte() != 0;
        blocked = in.readByte() != 0;
        publicated = in.readByte() != 0;
        // -1 marks a null publicatedAt. Any other value is milliseconds since the epoch.
        long date = in.readLong();
        publicatedAt = date == -1 ? null : new Date(date);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeTypedList(categories);
        dest.writeParcelable(author, flags);
        dest.writeInt(timeLeft);
        dest.writeInt(likesCount);
        dest.writeInt(activitiesCount);
        dest.writeInt(completedActivitiesCount);
        // Booleans travel as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte((byte) (allowComments ? 1 : 0));
        dest.writeInt(commentsCount);
        dest.writeString(image);
        dest.writeString(image2);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (blocked ? 1 : 0));
        dest.writeByte((byte) (publicated ? 1 : 0));
        // Writes -1 when there is no date, so the reader can restore null.
        dest.writeLong(publicatedAt != null ? publicatedAt.getTime() : -1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Stepout> CREATOR = new Creator<Stepout>() {
        @Override
        public Stepout createFromParcel(Parcel in) {
            return new Stepout(in);
        }

        @Override
        public Stepout[] newArray(int size) {
            return new Stepout[size];
        }
    };

    @Override
    public Date getDate() {
        return publicatedAt;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getCoverURI(COVER cover) {
        return image;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public IAuthor getAuthor() {
        return author;
    }
}
