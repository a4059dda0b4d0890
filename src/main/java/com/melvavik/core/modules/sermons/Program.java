/*
 * Represents a program built from a list of Series2 entries and exposes it to the player library
 * as a track collection whose items are those series. The playback-related ITracksCollection
 * methods return fixed values (false, 0 or null). Id, title, description, cover and item access
 * come from the fields. writeToParcel and both readers must keep one field order, with the
 * publication date carried as epoch milliseconds or -1 for none.
 */
package com.melvavik.core.modules.sermons;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvavik.core.models.sermons.Series2;

import java.util.Date;
import java.util.List;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;
import su.calvarel.player.ITracksCollection;

public class Program implements ITracksCollection, Parcelable
{
    public int id;

    public String title;

    public String description;

    public Date publicationDate;

    public List<Series2> series;

    public Author2 author;

    public ImageFile TVimage;

    public ImageFile banner;

    public ImageFile bigBanner;

    public Program()
    {
    }

    /**
     * A program has no playback state of its own, so this and the other status overrides return
     * constant values.
     */
    @Override
    public boolean isVideo()
    {
        return false;
    }

    @Override
    public boolean isPlaying()
    {
        return false;
    }

    /**
     * Observers are never registered; subscribe and unsubscribe both return null.
     */
    @Override
    public ITrackRecord subscribe(ITrackRecordObserver observer)
    {
        return null;
    }

    @Override
    public ITrackRecord unsubscribe(ITrackRecordObserver observer)
    {
        return null;
    }

    @Override
    public String getVideoURI()
    {
        return null;
    }

    @Override
    public String getAudioURI()
    {
        return null;
    }

    @Override
    public long getDuration()
    {
        return 0;
    }

    @Override
    public Date getDate()
    {
        return null;
    }

    @Override
    public boolean isQueued()
    {
        return false;
    }

    @Override
    public int getDownloading()
    {
        return 0;
    }

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    /**
     * Prefers banner, falls back to bigBanner, and returns null when neither is set. For example,
     * a null banner with bigBanner set gives bigBanner's URL.
     */
    public String getBanner()
    {
        if( banner == null )
        {
            if( bigBanner == null ) return null;
            else return bigBanner.anySizeUrl;
        } else return banner.anySizeUrl;
    }

    /**
     * The requested cover kind is not used. The TV image URL is returned for every kind, or null
     * when there is no TV image.
     */
    @Override
    public String getCoverURI(IContentRecord.COVER covery)
    {
        if( TVimage == null )
        {
            return null;
        } else
        {
            return TVimage.anySizeUrl;
        }
    }

    /**
     * The author field is not consulted here, and this method always returns null.
     */
    @Override
    public IAuthor getAuthor()
    {
        return null;
    }

    /**
     * Returns the Series2 at index as a track record. The index must lie from 0 to getCount()
     * minus 1.
     */
    @Override
    public ITrackRecord get(int index)
    {
        return series.get(index);
    }

    @Override
    public int getCount()
    {
        // A null series list counts as zero items.
        if( series != null )
        {
            return series.size();
        } else
        {
            return 0;
        }
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    public List<Series2> getItems()
    {
        return series;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. A change on either side must be
     * mirrored here and in the Parcel constructor.
     */
    public void readFromParcel(Parcel src)
    {
        id = src.readInt();
        title = src.readString();
        description = src.readString();
        long tmpPublicationDate = src.readLong();
        // -1 marks a missing date, matching the value writeToParcel writes for null.
        publicationDate = tmpPublicationDate == -1 ? null : new Date(tmpPublicationDate);
        // Builds a new list of Series2 through its CREATOR, matching the typed-list format from
        // writeTypedList.
        series = src.createTypedArrayList(Series2.CREATOR);
        author = src.readParcelable(Author2.class.getClassLoader());
        TVimage = src.readParcelable(ImageFile.class.getClassLoader());
        banner = src.readParcelable(ImageFile.class.getClassLoader());
        bigBanner = src.readParcelable(ImageFile.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        // Dates are written as epoch milliseconds, and a null date is written as -1.
        dest.writeLong(publicationDate != null ? publicationDate.getTime() : -1);
        dest.writeTypedList(series);
        // writeParcelable stores each nested object's class name, so readers rebuild it with the
        // class loader they pass in.
        dest.writeParcelable(author, flags);
        dest.writeParcelable(TVimage, flags);
        dest.writeParcelable(banner, flags);
        dest.writeParcelable(bigBanner, flags);
    }

    /**
     * CREATOR uses this constructor, which reads the same sequence as readFromParcel.
     */
    public Program(Parcel in)
    {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        long tmpPublicationDate = in.readLong();
        publicationDate = tmpPublicationDate == -1 ? null : new Date(tmpPublicationDate);
        series = in.createTypedArrayList(Series2.CREATOR);
        author = in.readParcelable(Author2.class.getClassLoader());
        TVimage = in.readParcelable(ImageFile.class.getClassLoader());
        banner = in.readParcelable(ImageFile.class.getClassLoader());
        bigBanner = in.readParcelable(ImageFile.class.getClassLoader());
    }

    public static final Creator<Program> CREATOR = new Creator<Program>()
    {
        @Override
        public Program createFromParcel(Parcel source)
        {
            return new Program(source);
        }

        @Override
        public Program[] newArray(int size)
        {
            return new Program[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }
}
