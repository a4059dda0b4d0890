/*
 * Parcelable holiday record of an id, a title and an icon string.
 */
package com.melvavik.future.newsfeed.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Holiday implements Parcelable {

    public int id;
    public String title;
    public String icon;

    public Holiday() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Written as int, string, string; the Parcel constructor, reached through CREATOR, must
        // read in this same order or every later field shifts.
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(icon);
    }

    public Holiday(Parcel parcel) {
        id = parcel.readInt();
        title = parcel.readString();
        icon = parcel.readString();
    }

    /**
     * CREATOR is what Android looks up to rebuild a Holiday from a Parcel.
     */
    public static final Creator<Holiday> CREATOR = new Creator<Holiday>() {
        @Override
        public Holiday createFromParcel(Parcel in) {
            return new Holiday(in);
        }

        @Override
        public Holiday[] newArray(int size) {
            return new Holiday[size];
        }
    };
}
