/*
 * Parcelable model of a push alert. It arrives either as a plain string kept in alert, or as an
 * object whose body, action-loc-key, loc-key and loc-args keys fill the other fields.
 * PushMessage.Deserializer chooses between the two.
 */
package com.melvavik.future;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Alert implements Parcelable {

    public String alert;

    @SerializedName("body")
    public String body;

    @SerializedName("action-loc-key")
    public String action;

    @SerializedName("loc-key")
    public String key;

    @SerializedName("loc-args")
    public Object[] args;

    public Alert() {
    }

    public boolean isString() {
        // TextUtils.isEmpty is true for null and zero-length strings, so an object-form alert with
        // no alert text reports false.
        return !TextUtils.isEmpty(alert);
    }

    @Override
    public String toString() {
        return alert;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is alert, body, action, key, args. It must match the read order in
        // Alert(Parcel).
        parcel.writeString(alert);
        parcel.writeString(body);
        parcel.writeString(action);
        parcel.writeString(key);
        parcel.writeArray(args);
    }

    public Alert(Parcel parcel) {
        alert = parcel.readString();
        body = parcel.readString();
        action = parcel.readString();
        key = parcel.readString();
        // readArray rebuilds args from the type tags that writeArray stores for each element, so
        // elements must be types that Parcel.writeValue supports.
        args = parcel.readArray(Alert.class.getClassLoader());
    }

    public static final Creator<Alert> CREATOR = new Creator<Alert>() {
        @Override
        public Alert createFromParcel(Parcel parcel) {
            return new Alert(parcel);
        }

        @Override
        public Alert[] newArray(int i) {
            return new Alert[i];
        }
    };
}
