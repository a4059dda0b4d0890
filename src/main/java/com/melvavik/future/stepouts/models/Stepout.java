/*
 * Main stepout record, which Realm stores, which is passed as a Parcel, and which is exposed
 * through the player's content-record contract with publicatedAt as its date and image as its
 * cover. Realm reaches every field through the realmGet$/realmSet$ pairs, which here only read or
 * assign the fields. Parcelling uses its own fixed field order in the constructor and
 * writeToParcel. The parcel carries only part of the state: type, isMy, completed, abused,
 * attended, accepted and liked are not written, so a copy read back holds null or false for them.
 */
package com.melvavik.future.stepouts.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvavik.core.models.common.Author;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxyInterface;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

/**
 * Unlike Category, no field here is marked as a Realm primary key.
 */
@RealmClass
public class Stepout implements IContentRecord, Parcelable, RealmModel, com_melvavik_future_stepouts_models_StepoutRealmProxyInterface {
    public int id;
    public String type;
    /**
     * Held in a RealmList so Realm can store the links to categories. The Parcel path rebuilds the
     * list element by element through Category.CREATOR, so each category in a copy also loses
     * moduleId and position.
     */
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
     * Reads in exactly the order writeToParcel writes. A field moved on one side shifts all later
     * values and corrupts the copy.
     */
    public Stepout(Parcel in) {
        id = in.readInt();
        // A fresh list is created first because readTypedList fills an existing list rather than
        // returning a new one.
        categories = new RealmList<>();
        in.readTypedList(categories, Category.CREATOR);
        // Author is read with its own class loader so the framework can find Author's creator.
        author = in.readParcelable(Author.class.getClassLoader());
        timeLeft = in.readInt();
        likesCount = in.readInt();
        activitiesCount = in.readInt();
        completedActivitiesCount = in.readInt();
        // Booleans travel as single bytes, and any non-zero byte reads as true.
        allowComments = in.readByte() != 0;
        commentsCount = in.readInt();
        image = in.readString();
        image2 = in.readString();
        title = in.readString();
        description = in.readString();
        active = in.readByte() != 0;
        blocked = in.readByte() != 0;
        publicated = in.readByte() != 0;
        // -1 marks a missing date. A null publicatedAt is written as -1 and read back as null,
        // while a value of 0 ms comes back as the epoch. A real date exactly -1 ms from the epoch
        // would also read back as null.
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
        // Writes 1 for true and 0 for false, which matches the readByte() != 0 check in the
        // constructor.
        dest.writeByte((byte) (allowComments ? 1 : 0));
        dest.writeInt(commentsCount);
        dest.writeString(image);
        dest.writeString(image2);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (blocked ? 1 : 0));
        dest.writeByte((byte) (publicated ? 1 : 0));
        // Writes -1 in place of a null date so that the long slot is always present and the reader
        // stays aligned.
        dest.writeLong(publicatedAt != null ? publicatedAt.getTime() : -1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Factory the Parcel framework uses to rebuild stepouts, including typed arrays through
     * newArray.
     */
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

    /**
     * The cover size is ignored and every size gets image; image2 is never returned as a cover
     * here.
     */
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

    /**
     * Realm accessor pairs from the generated proxy interface; each one reads or assigns the
     * same-named field and does nothing else.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String value) {
        this.image = value;
    }

    @Override
    public String realmGet$image2() {
        return image2;
    }

    @Override
    public void realmSet$image2(String value) {
        this.image2 = value;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public void realmSet$active(boolean value) {
        this.active = value;
    }

    @Override
    public boolean realmGet$blocked() {
        return blocked;
    }

    @Override
    public void realmSet$blocked(boolean value) {
        this.blocked = value;
    }

    @Override
    public boolean realmGet$allowComments() {
        return allowComments;
    }

    @Override
    public void realmSet$allowComments(boolean value) {
        this.allowComments = value;
    }

    @Override
    public boolean realmGet$publicated() {
        return publicated;
    }

    @Override
    public void realmSet$publicated(boolean value) {
        this.publicated = value;
    }

    @Override
    public Date realmGet$publicatedAt() {
        return publicatedAt;
    }

    @Override
    public void realmSet$publicatedAt(Date value) {
        this.publicatedAt = value;
    }

    @Override
    public int realmGet$likesCount() {
        return likesCount;
    }

    @Override
    public void realmSet$likesCount(int value) {
        this.likesCount = value;
    }

    @Override
    public int realmGet$commentsCount() {
        return commentsCount;
    }

    @Override
    public void realmSet$commentsCount(int value) {
        this.commentsCount = value;
    }

    @Override
    public boolean realmGet$liked() {
        return liked;
    }

    @Override
    public void realmSet$liked(boolean value) {
        this.liked = value;
    }

    @Override
    public int realmGet$timeLeft() {
        return timeLeft;
    }

    @Override
    public void realmSet$timeLeft(int value) {
        this.timeLeft = value;
    }

    @Override
    public boolean realmGet$accepted() {
        return accepted;
    }

    @Override
    public void realmSet$accepted(boolean value) {
        this.accepted = value;
    }

    @Override
    public boolean realmGet$completed() {
        return completed;
    }

    @Override
    public void realmSet$completed(boolean value) {
        this.completed = value;
    }

    @Override
    public boolean realmGet$attended() {
        return attended;
    }

    @Override
    public void realmSet$attended(boolean value) {
        this.attended = value;
    }

    @Override
    public int realmGet$activitiesCount() {
        return activitiesCount;
    }

    @Override
    public void realmSet$activitiesCount(int value) {
        this.activitiesCount = value;
    }

    @Override
    public int realmGet$completedActivitiesCount() {
        return completedActivitiesCount;
    }

    @Override
    public void realmSet$completedActivitiesCount(int value) {
        this.completedActivitiesCount = value;
    }

    @Override
    public com.melvavik.core.models.common.Author realmGet$author() {
        return author;
    }

    @Override
    public void realmSet$author(com.melvavik.core.models.common.Author value) {
        this.author = value;
    }

    /**
     * Returns the list object itself, so changes made through it change this stepout's categories.
     */
    @Override
    public RealmList<com.melvavik.future.stepouts.models.Category> realmGet$categories() {
        return categories;
    }

    @Override
    public void realmSet$categories(RealmList<com.melvavik.future.stepouts.models.Category> value) {
        this.categories = value;
    }

    @Override
    public boolean realmGet$abused() {
        return abused;
    }

    @Override
    public void realmSet$abused(boolean value) {
        this.abused = value;
    }

    @Override
    public boolean realmGet$isMy() {
        return isMy;
    }

    @Override
    public void realmSet$isMy(boolean value) {
        this.isMy = value;
    }
}
