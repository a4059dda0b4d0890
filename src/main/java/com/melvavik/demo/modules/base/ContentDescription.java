/*
 * Parcelable record that names a piece of content by menu id, content id, a long tm and a details
 * string. Gson reads it with menuId keyed "sid" and details keyed "cid".
 */
package com.melvavik.demo.modules.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContentDescription implements Parcelable {

    @SerializedName(value = "sid")
    public int menuId;
    public int contentId;

    public long tm;

    @SerializedName(value = "cid")
    public String details;

    public ContentDescription() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(menuId);
        parcel.writeInt(contentId);
        parcel.writeString(details);
        parcel.writeLong(tm);

    }

    public static final Creator<ContentDescription> CREATOR = new Creator<ContentDescription>() {
        @Override
        public ContentDescription createFromParcel(Parcel parcel) {
            return new ContentDescription(parcel);
        }

        @Override
        public ContentDescription[] newArray(int size) {
            return new ContentDescription[size];
        }
    };

    public ContentDescription(Parcel parcel) {
        this.menuId = parcel.readInt();
        this.contentId = parcel.readInt();
        this.details = parcel.readString();
        this.tm = parcel.readLong();
    }
}
