/*
 * Tweet is one record that Gson fills from the tweets feed and that Android can pass between
 * components as a Parcelable. Gson sets the five String fields by key, taking createdAt and name
 * from the annotated keys. writeToParcel and the Parcel constructor carry the same five strings in
 * one fixed order. CREATOR is the entry point the framework uses to rebuild single instances and
 * arrays. createdAt is kept as the raw text the feed sent, and nothing here parses it.
 */
package com.melvavik.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One tweet: id, text, creation time, author's avatar and screen name. Keys as the tweets feed
 * sends them.
 */
public class Tweet implements Parcelable {
    public String id;
    public String text;
    @SerializedName("created_at")
    public String createdAt;
    public String avatar;
    @SerializedName("screen_name")
    public String name;

    /**
     * Leaves every field null. Gson can create instances through this no-argument constructor
     * before it sets the fields.
     */
    public Tweet() {
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Tweet(Parcel) reads back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in Tweet(Parcel): id, text, createdAt, avatar, name. All
        // five are strings, so swapping two writes would not fail; it would silently swap the
        // values on the receiving side. A null field is written as null and read back as null.
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(createdAt);
        dest.writeString(avatar);
        dest.writeString(name);
    }

    public Tweet(Parcel in) {
        id = in.readString();
        text = in.readString();
        createdAt = in.readString();
        avatar = in.readString();
        name = in.readString();
    }

    /**
     * The framework looks this field up by its exact name, CREATOR, when it unparcels a Tweet, for
     * example from an Intent extra.
     */
    public static final Creator<Tweet> CREATOR = new Creator<Tweet>() {
        @Override
        public Tweet createFromParcel(Parcel in) {
            return new Tweet(in);
        }

        @Override
        public Tweet[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills.
            return new Tweet[size];
        }
    };
}
