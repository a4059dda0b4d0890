/*
 * Holds an image's numeric id and URL and moves them through Android parcels. writeToParcel writes
 * the id and then the URL. readFromParcel and the Parcel constructor both read them back in that
 * same order, and CREATOR depends on that when rebuilding instances.
 */
package com.melvavik.core.modules.sermons;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageFile implements Parcelable
{

    public int id;

    public String anySizeUrl;

    public ImageFile()
    {
    }

    /**
     * Refills an existing instance, so the parcel must hold the id then the URL as written by
     * writeToParcel.
     */
    public void readFromParcel(Parcel src)
    {
        id = src.readInt();
        anySizeUrl = src.readString();
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeString(anySizeUrl);
    }

    public ImageFile(Parcel in)
    {
        id = in.readInt();
        anySizeUrl = in.readString();
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>()
    {
        @Override
        public ImageFile createFromParcel(Parcel source)
        {
            return new ImageFile(source);
        }

        @Override
        public ImageFile[] newArray(int size)
        {
            return new ImageFile[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }
}
