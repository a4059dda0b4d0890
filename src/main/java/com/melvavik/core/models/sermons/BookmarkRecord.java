/*
 * Stores a bookmarked position in a sermon's media as a Realm database row that can also be passed
 * between Android components as a Parcelable. The record keeps the media URL, a start and stop
 * value, a query URI and the owning Sermon. It hands title, author, cover and description requests
 * on to that Sermon, so those calls need a non-null sermon. Each field is read and written through
 * the realmGet$/realmSet$ accessors, which a Realm proxy subclass overrides to reach the stored
 * row. Two bookmarks count as equal when their URL and start match, whether the other side is a
 * BookmarkRecord or a TrackBookmark.
 */
package com.melvavik.core.models.sermons;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melvavik.core.modules.sermons.Sermon;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;
import su.calvarel.player.TrackBookmark;

/**
 * Record in a database for Track Bookmarks
 */
@RealmClass
public class BookmarkRecord implements IContentRecord, RealmModel, Parcelable,
        com_melvavik_core_models_sermons_BookmarkRecordRealmProxyInterface
{
    /**
     * Set to the current time by the no-argument constructor and returned by getDate; indexed so
     * queries by creation time can use the index.
     */
    @Index
    public Date createdAt;
    
    @PrimaryKey
    public long id;
    /**
     * Together with start, this is one of the two values that equals and hashCode use, so changing
     * either changes which bookmarks are treated as the same.
     */
    @Index
    public String url; // URL of the media source
    public int start;
    
    public int stop;
    
    public String queryUri;
    public Sermon sermon;
    
    
    @Override
    public Date getDate()
    {
        return realmGet$createdAt();
    }
    
    public Sermon getSermon()
    {
        return realmGet$sermon();
    }
    
    public long getStart()
    {
        return realmGet$start();
    }
    
    /**
     * Realm proxy instances need realm$injectObjectContext before any accessor runs, so that the
     * realmSet$ call below reaches the proxy's storage; plain instances skip it.
     */
    public BookmarkRecord()
    {
        if(this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$createdAt(new Date());
    }
    
    /**
     * Narrows the long primary key to the int the interface returns, so only the low 32 bits of
     * the id survive.
     */
    @Override
    public int getId()
    {
        return (int) realmGet$id();
    }
    
    @Override
    public IAuthor getAuthor()
    {
        return realmGet$sermon().getAuthor();
    }
    
    @Override
    public String getTitle()
    {
        return realmGet$sermon().getTitle();
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because Parcel values are read back by position, not by name.
        dest.writeLong(realmGet$id());
        dest.writeString(realmGet$url());
        // A null date is written as -1, which the Parcel constructor turns back into null.
        dest.writeLong(realmGet$createdAt() != null ? realmGet$createdAt().getTime() : -1);
        dest.writeParcelable(realmGet$sermon(), flags);
        dest.writeInt(realmGet$start());
        dest.writeInt(realmGet$stop());
        dest.writeString(realmGet$queryUri());
    }
    
    public BookmarkRecord(Parcel in)
    {
        if(this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$createdAt(new Date());
        realmSet$id(in.readLong());
        realmSet$url(in.readString());
        long tmpCreatedAt = in.readLong();
        realmSet$createdAt(tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt));
        // Sermon's class loader is passed so the nested Parcelable can be resolved when it is read
        // back.
        realmSet$sermon(in.readParcelable(Sermon.class.getClassLoader()));
        realmSet$start(in.readInt());
        realmSet$stop(in.readInt());
        realmSet$queryUri(in.readString());
    }
    
    public static final Creator<BookmarkRecord> CREATOR = new Creator<BookmarkRecord>()
    {
        @Override
        public BookmarkRecord createFromParcel(Parcel source)
        {
            return new BookmarkRecord(source);
        }
        
        @Override
        public BookmarkRecord[] newArray(int size)
        {
            return new BookmarkRecord[size];
        }
    };
    
    @Override
    public String getCoverURI(COVER type)
    {
        return realmGet$sermon().getCoverURI(type);
    }
    
    @Override
    public String getDescription()
    {
        return realmGet$sermon().getDescription();
    }
    
    @Override
    public boolean equals(@Nullable Object obj)
    {
        if(obj instanceof BookmarkRecord)
        {
            BookmarkRecord record = (BookmarkRecord) obj;
            // TextUtils.equals treats two null URLs as equal, so two records with no URL match on
            // start alone.
            return TextUtils.equals(realmGet$url(), record.realmGet$url()) &&
                   record.realmGet$start() == realmGet$start();
        }
        else if(obj instanceof TrackBookmark)
        {
            TrackBookmark trackBookmark = (TrackBookmark) obj;
            return TextUtils.equals(realmGet$url(), trackBookmark.url) &&
                    realmGet$start() == trackBookmark.start;
        }

        // Any other type falls back to Object identity.
        return super.equals(obj);
    }
    
    @Override
    public int hashCode()
    {
        String recordUrl = realmGet$url();
        // Combines the same two values that equals compares, so equal records hash alike; for
        // example URL "a" (hashCode 97) with start 5 gives 31 * 97 + 5 = 3012, and a null URL with
        // start 5 gives 5.
        return 31 * (recordUrl != null ? recordUrl.hashCode() : 0) + realmGet$start();
    }
    
    @Override
    public Date realmGet$createdAt()
    {
        return createdAt;
    }
    
    @Override
    public void realmSet$createdAt(Date value)
    {
        this.createdAt = value;
    }
    
    @Override
    public long realmGet$id()
    {
        return id;
    }
    
    @Override
    public void realmSet$id(long value)
    {
        this.id = value;
    }
    
    @Override
    public String realmGet$url()
    {
        return url;
    }
    
    @Override
    public void realmSet$url(String value)
    {
        this.url = value;
    }
    
    @Override
    public int realmGet$start()
    {
        return start;
    }
    
    @Override
    public void realmSet$start(int value)
    {
        this.start = value;
    }
    
    @Override
    public int realmGet$stop()
    {
        return stop;
    }
    
    @Override
    public void realmSet$stop(int value)
    {
        this.stop = value;
    }
    
    @Override
    public String realmGet$queryUri()
    {
        return queryUri;
    }
    
    @Override
    public void realmSet$queryUri(String value)
    {
        this.queryUri = value;
    }
    
    @Override
    public Sermon realmGet$sermon()
    {
        return sermon;
    }
    
    @Override
    public void realmSet$sermon(Sermon value)
    {
        this.sermon = value;
    }
}
