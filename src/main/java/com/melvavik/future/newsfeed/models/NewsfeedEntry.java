/*
 * Feed entry that adds an id, a type string and optional tabs to Feed's title and items, and
 * flattens all of them into one Parcel.
 */
package com.melvavik.future.newsfeed.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsfeedEntry<T extends Parcelable> extends Feed<T> {
    public int id;
    public String type;
    public NewsfeedEntryTabs tabs;

    public NewsfeedEntry() {
        super();
    }

    public boolean is(String typeName) {
        return typeName.equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // The parent's title and list come first; the Parcel constructor calls super(parcel)
        // before reading id, type and tabs, so both sides agree on order.
        super.writeToParcel(parcel, flag);

        parcel.writeInt(id);
        parcel.writeString(type);
        // writeParcelable also accepts null tabs, which readParcelable returns as null.
        parcel.writeParcelable(tabs, 0);
    }

    public NewsfeedEntry(Parcel parcel) {
        super(parcel);
        
        id = parcel.readInt();
        type = parcel.readString();
        tabs = parcel.readParcelable(NewsfeedEntryTabs.class.getClassLoader());
    }

    public static final Creator<NewsfeedEntry> CREATOR = new Creator<NewsfeedEntry>() {
        @Override
        public NewsfeedEntry createFromParcel(Parcel in) {
            return new NewsfeedEntry(in);
        }

        @Override
        public NewsfeedEntry[] newArray(int size) {
            return new NewsfeedEntry[size];
        }
    };
}
