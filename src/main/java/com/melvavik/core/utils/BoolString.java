/*
 * Holds either a string or a boolean and can travel in a Parcel; a null or zero-length asString
 * marks the boolean form.
 */
package com.melvavik.core.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BoolString implements Parcelable {

    public boolean asBoolean;
    public String asString;

    /**
     * The string form leaves asBoolean false.
     */
    public BoolString(String val) {
        asString = val;
    }

    public BoolString(boolean val) {
        asBoolean = val;
    }

    public boolean Bool() {
        return asBoolean;
    }

    public boolean isBoolean() {
        return TextUtils.isEmpty(asString);
    }

    @Override
    public String toString() {
        // Example: BoolString("yes") prints yes, while BoolString(true) prints true.
        return !TextUtils.isEmpty(asString) ? asString : String.valueOf(asBoolean);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor below, which reads the string and
        // then the flag byte.
        dest.writeString(this.asString);
        dest.writeByte(this.asBoolean ? (byte) 1 : (byte) 0);
    }

    public BoolString(Parcel in) {
        this.asString = in.readString();
        this.asBoolean = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BoolString> CREATOR = new Parcelable.Creator<BoolString>() {
        @Override
        public BoolString createFromParcel(Parcel source) {
            return new BoolString(source);
        }

        @Override
        public BoolString[] newArray(int size) {
            return new BoolString[size];
        }
    };
}
