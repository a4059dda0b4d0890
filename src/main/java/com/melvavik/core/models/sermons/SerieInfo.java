/*
 * Holds a series title and author, read from JSON by Gson through the @SerializedName keys, stored
 * as a Realm model and passed between Android components as a Parcelable.
 */
package com.melvavik.core.models.sermons;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.common.Author;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class SerieInfo implements RealmModel, Parcelable {

    @SerializedName("title")
    public String mTitle;

    @SerializedName("author")
    public Author mAuthor;


    /**
     * Realm and Gson build instances through this no-argument constructor.
     */
    public SerieInfo() {
    }

    public Author getAuthor() {
        return mAuthor;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Author is written before title, and the Parcel constructor reads them in that same
        // order; changing one order without the other swaps the fields.
        dest.writeParcelable(this.mAuthor, flags);
        dest.writeString(this.mTitle);
    }


    public SerieInfo(Parcel in) {
        this.mAuthor = in.readParcelable(Author.class.getClassLoader());
        this.mTitle = in.readString();
    }

    public static final Parcelable.Creator<SerieInfo> CREATOR = new Parcelable.Creator<SerieInfo>() {
        @Override
        public SerieInfo createFromParcel(Parcel source) {
            return new SerieInfo(source);
        }

        @Override
        public SerieInfo[] newArray(int size) {
            return new SerieInfo[size];
        }
    };
}
