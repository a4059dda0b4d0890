/*
 * Holds free-form registration fields in a string-keyed map and carries them between Android
 * components as a Parcelable. writeToParcel writes the entry count and then each key and value.
 * The Parcel constructor, reached through CREATOR, reads them back in that same order into the
 * fresh map.
 */
package com.melvavik.demo.models.auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * <b>CLASS:</b>
 *         - user custom registration/personal info details
 * </pre>
 */
@SuppressWarnings("unused")
public class RegistrationInfo implements Parcelable {

    public Map<String, Object> fields = new HashMap<>();

    public RegistrationInfo() {}

    /**
     * Must mirror writeToParcel: the count first, then key and value pairs.
     */
    private void readFromParcel(Parcel source) {
        int count = source.readInt();
        for (int i = 0; i < count; i++) {
            String key = source.readString();
            Object value = source.readValue(RegistrationInfo.class.getClassLoader());
            this.fields.put(key, value);
        }
    }

    @Override public int describeContents() {
        return 0;
    }

    public Map<String, Object> getFields() {
        return fields;
    }

    public void putField(String key, Object value) {
        this.fields.put(key, value);
    }

    /**
     * Replaces the map reference; a null map would make putField and writeToParcel throw.
     */
    public void setFields(Map<String, Object> fields) {
        this.fields = fields;
    }

    @Override public String toString() {
        return "RegistrationInfo [fields=" + fields + "]";
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fields.size());
        for (Map.Entry<String, Object> entry : this.fields.entrySet()) {
            dest.writeString(entry.getKey());
            // writeValue accepts only types that Parcel can marshal, such as strings, numbers,
            // lists and Parcelables; any other value fails at write time.
            dest.writeValue(entry.getValue());
        }
    }

    public RegistrationInfo(Parcel in) {
        this();
        readFromParcel(in);
    }

    public static final Parcelable.Creator<RegistrationInfo> CREATOR = new Parcelable.Creator<RegistrationInfo>() {
        @Override
        public RegistrationInfo createFromParcel(Parcel source) {
            return new RegistrationInfo(source);
        }

        @Override
        public RegistrationInfo[] newArray(int size) {
            return new RegistrationInfo[size];
        }
    };

}
