/*
 * Parcelable pair of sermon and series lists held as the tabs of a newsfeed entry.
 */
package com.melvavik.future.newsfeed.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.modules.sermons.Sermon;

import java.util.ArrayList;

public class NewsfeedEntryTabs implements Parcelable {
    public ArrayList<Sermon> sermons;
    public ArrayList<Series> series;

    public NewsfeedEntryTabs() {
        super();
    }

    public boolean isEmpty() {
        // Empty only when both lists are null or have no elements; for example zero sermons and
        // two series gives false.
        return (sermons == null || sermons.size() < 1) && (series == null || series.size() < 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // writeTypedList marks a null list so that createTypedArrayList reads it back as null;
        // sermons come before series on both sides.
        parcel.writeTypedList(sermons);
        parcel.writeTypedList(series);
    }

    public NewsfeedEntryTabs(Parcel parcel) {
        sermons = parcel.createTypedArrayList(Sermon.CREATOR);
        series = parcel.createTypedArrayList(Series.CREATOR);
    }

    public static final Creator<NewsfeedEntryTabs> CREATOR = new Creator<NewsfeedEntryTabs>() {
        @Override
        public NewsfeedEntryTabs createFromParcel(Parcel in) {
            return new NewsfeedEntryTabs(in);
        }

        @Override
        public NewsfeedEntryTabs[] newArray(int size) {
            return new NewsfeedEntryTabs[size];
        }
    };
}
