/*
 * Parcelable model of the "aps" push payload. Gson fills it from the "alert", "badge" and "sound"
 * JSON keys, and it travels between components through a Parcel.
 */
package com.melvavik.future;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class APS implements Parcelable {

    @SerializedName("alert")
    public Alert alert;

    @SerializedName("badge")
    public int badge;

    @SerializedName("sound")
    public String sound;

    public APS() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order alert, badge, sound must match the read order in APS(Parcel), or every
        // later field shifts.
        parcel.writeParcelable(alert, i);
        parcel.writeInt(badge);
        parcel.writeString(sound);
    }

    public APS (Parcel parcel) {
        // Alert's class loader lets the Parcel find Alert's CREATOR when it rebuilds the nested
        // object.
        alert = parcel.readParcelable(Alert.class.getClassLoader());
        badge = parcel.readInt();
        sound = parcel.readString();
    }

    public static final Creator<APS> CREATOR = new Creator<APS>() {
        @Override
        public APS createFromParcel(Parcel parcel) {
            return new APS(parcel);
        }

        @Override
        public APS[] newArray(int i) {
            return new APS[i];
        }
    };

}
