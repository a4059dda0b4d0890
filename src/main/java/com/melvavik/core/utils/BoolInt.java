/*
 * Holds either an int or a boolean, with a null asInt marking the boolean form, and can travel in
 * a Parcel.
 */
package com.melvavik.core.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class BoolInt implements Parcelable {

    public boolean asBoolean;
    public Integer asInt;

    /**
     * The int form leaves asBoolean false.
     */
    public BoolInt(int val) {
        asInt = val;
    }

    public BoolInt(boolean val) {
        asBoolean = val;
    }

    public boolean Bool() {
        return asBoolean;
    }

    public boolean isBoolean() {
        return asInt == null;
    }

    public Integer toInt() {
        // Returns null for the boolean form.
        return asInt != null ? asInt : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor; writeValue keeps a null asInt, so
        // the boolean form survives the round trip.
        dest.writeValue(this.asInt);
        dest.writeByte(this.asBoolean ? (byte) 1 : (byte) 0);
    }

    public BoolInt(Parcel in) {
        this.asInt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.asBoolean = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BoolInt> CREATOR = new Parcelable.Creator<BoolInt>() {
        @Override
        public BoolInt createFromParcel(Parcel source) {
            return new BoolInt(source);
        }

        @Override
        public BoolInt[] newArray(int size) {
            return new BoolInt[size];
        }
    };
}
