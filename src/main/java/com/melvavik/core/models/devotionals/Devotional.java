/*
 * Devotional is a model that Gson fills and that Android can also pass in Intents and Bundles as a
 * Parcelable. Gson sets id, title and description by their names, and sets thumbnail from the
 * thumbnail_url key. The parcel format is one int followed by three strings, and CREATOR rebuilds
 * instances from that format.
 */
package com.melvavik.core.models.devotionals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A devotional: the series that Devotion entries belong to (Devotion.devotionalId).
 */
public class Devotional implements Parcelable {

    public int id;
    public String title;
    public String description;
    /**
     * This is a URL string taken from thumbnail_url; nothing here loads it.
     */
    @SerializedName("thumbnail_url")
    public String thumbnail;

    public Devotional() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Devotional(Parcel) reads back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int must come first, followed by title, description and thumbnail, because
        // Devotional(Parcel) reads them in that order. If the order changed, the reader would take
        // string data as the id.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(thumbnail);
    }

    public Devotional(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        thumbnail = in.readString();
    }

    /**
     * The framework uses this field, named exactly CREATOR, to rebuild Devotionals and arrays of
     * them from a Parcel.
     */
    public static final Parcelable.Creator<Devotional> CREATOR = new Parcelable.Creator<Devotional>() {
        public Devotional createFromParcel(Parcel in) {
            return new Devotional(in);
        }

        public Devotional[] newArray(int size) {
            return new Devotional[size];
        }
    };
}
