/*
 * Parcelable record of a giving designation made up of an id, a title and a general flag. It can
 * be passed through Android Parcels using writeToParcel together with CREATOR.
 */
package com.melvavik.demo.models.give;

import android.os.Parcel;
import android.os.Parcelable;

public class Designation implements Parcelable{

    public int id;
    public boolean isGeneral;
    public String title;

    public Designation() {}

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGeneral() {
        return isGeneral;
    }

    public void setGeneral(boolean general) {
        isGeneral = general;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        // The boolean goes out as a single byte, 1 or 0, and the Parcel constructor treats any
        // nonzero byte as true.
        dest.writeByte((byte) (isGeneral ? 1 : 0));
    }

    public static final Creator<Designation> CREATOR = new Creator<Designation>() {
        @Override
        public Designation createFromParcel(Parcel in) {
            return new Designation(in);
        }

        @Override
        public Designation[] newArray(int size) {
            return new Designation[size];
        }
    };

    /**
     * Reads the id, then the title, then the flag, which must stay in the same order as
     * writeToParcel.
     */
    public Designation(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.isGeneral = in.readByte() != 0;
    }
}
