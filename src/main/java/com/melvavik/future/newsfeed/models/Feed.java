/*
 * Generic parcelable feed holding a title and a list of items; writeToParcel writes the title and
 * then the list, and the Parcel constructor reads them back in that same order.
 */
package com.melvavik.future.newsfeed.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Feed<T extends Parcelable> implements Parcelable {
    public String title;
    public List<T>  items;

    public Feed() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(title);

        parcel.writeList(items);
    }

    public Feed(Parcel parcel) {
        title = parcel.readString();

        items = new ArrayList<>();
        parcel.readList(items, Feed.class.getClassLoader());
        
    }
}
