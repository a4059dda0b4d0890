/*
 * Wraps the Event that Gson reads from the "event" key of a response. wrapped() hands it out, and
 * parcelling carries only that one object.
 */
package com.melvavik.demo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.Event;

/**
 * Just a proxy to wrap "event" value of the
 * backend response
 *
 */
public class EventProxy implements Parcelable {

    @SerializedName("event")
    public Event mEvent;

    public Event wrapped() {
        return mEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(mEvent, flags);
    }

    public EventProxy() {
    }

    public EventProxy(final Parcel in) {
        // Event's class loader is needed to rebuild it, and the result is null if a null event was
        // written.
        this.mEvent = (Event) in.readParcelable(Event.class.getClassLoader());
    }

    public static final Creator<EventProxy> CREATOR = new Creator<EventProxy>() {
        @Override
        public EventProxy createFromParcel(final Parcel source) {
            return new EventProxy(source);
        }

        @Override
        public EventProxy[] newArray(final int size) {
            return new EventProxy[size];
        }
    };
}
