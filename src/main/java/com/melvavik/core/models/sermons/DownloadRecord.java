/*
 * Keeps one downloaded sermon as a Realm database row and as a Parcelable, and exposes it to the
 * player through ITrackRecord. The record holds the file name, total and downloaded sizes, a
 * paused flag, a query URI and a timestamp. Title, author, URIs, cover, description, duration and
 * the video check are read from the linked Sermon, so those calls need a non-null sermon.
 * setSermon links a Sermon and copies its query URI in one step. The queued state and progress
 * reported to the player come from the Sermon's own download info rather than from the sizes
 * stored here.
 */
package com.melvavik.core.models.sermons;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.melvavik.core.modules.sermons.Sermon;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;

/**
 * Record in a database for Downloads
 */
@RealmClass
public class DownloadRecord implements RealmModel, ITrackRecord, Parcelable,
        com_melvavik_core_models_sermons_DownloadRecordRealmProxyInterface
{
    @PrimaryKey
    public int id;
    public Sermon sermon;
    
    public String queryUri;
    
    /**
     * Set to the current time by the no-argument constructor and returned by getDate.
     */
    public Date favoritedAt;
    
    public String fileName;
    
    public long downloadedSize;
    public long fileSize;
    /**
     * Starts false in both constructors; the Parcel constructor then replaces it with the
     * parcelled value.
     */
    public boolean downloadPaused;
    
    /**
     * Proxy instances get their Realm context injected first so that the realmSet$ calls below
     * reach the proxy's storage.
     */
    public DownloadRecord()
    {
        if(this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$downloadPaused(false);
        realmSet$favoritedAt(new Date());
    }
    
    @Override
    public int getId()
    {
        return realmGet$id();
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
        // The write order must match the read order in the Parcel constructor, because Parcel
        // values are positional; a null favoritedAt travels as -1 and the boolean as 1 or 0.
        dest.writeInt(realmGet$id());
        dest.writeParcelable(realmGet$sermon(), flags);
        dest.writeLong(realmGet$favoritedAt() != null ? realmGet$favoritedAt().getTime() : -1);
        dest.writeString(realmGet$queryUri());
        dest.writeString(realmGet$fileName());
        dest.writeLong(realmGet$fileSize());
        dest.writeLong(realmGet$downloadedSize());
        dest.writeInt(realmGet$downloadPaused() ? 1 : 0); // convert boolean to int
    }
    
    public DownloadRecord(Parcel in)
    {
        if(this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$downloadPaused(false);
        realmSet$id(in.readInt());
        realmSet$sermon(in.readParcelable(Sermon.class.getClassLoader()));
        long tmpFavoritedAt = in.readLong();
        // A value of -1 marks a date that was null when written.
        realmSet$favoritedAt(tmpFavoritedAt == -1 ? null : new Date(tmpFavoritedAt));
        realmSet$queryUri(in.readString());
        realmSet$fileName(in.readString());
        realmSet$fileSize(in.readLong());
        realmSet$downloadedSize(in.readLong());
        // Any value other than 1 reads back as not paused.
        realmSet$downloadPaused(in.readInt() == 1); // convert int to boolean
    }
    
    public static final Creator<DownloadRecord> CREATOR = new Creator<DownloadRecord>()
    {
        @Override
        public DownloadRecord createFromParcel(Parcel source)
        {
            return new DownloadRecord(source);
        }
        
        @Override
        public DownloadRecord[] newArray(int size)
        {
            return new DownloadRecord[size];
        }
    };
    
    @Override
    public ITrackRecord subscribe(ITrackRecordObserver o)
    {
        return null;
    }
    
    @Override
    public ITrackRecord unsubscribe(ITrackRecordObserver o)
    {
        return null;
    }
    
    @Override
    public boolean equals(@Nullable Object obj)
    {
        // A Sermon matches when its id equals the linked sermon's id, which needs a non-null
        // sermon here; any other object, including another DownloadRecord, falls back to Object
        // identity.
        if(obj instanceof Sermon)
        {
            return realmGet$sermon().getId() == ((Sermon) obj).getId();
        }
        
        return super.equals(obj);
    }
    
    @Override
    public String getAudioURI()
    {
        return realmGet$sermon().getAudioURI();
    }
    
    @Override
    public String getVideoURI()
    {
        return realmGet$sermon().getVideoURI();
    }
    
    @Override
    public String getCoverURI(IContentRecord.COVER type)
    {
        return realmGet$sermon().getCoverURI(type);
    }
    
    @Override
    public String getDescription()
    {
        return realmGet$sermon().getDescription();
    }
    
    @Override
    public Date getDate()
    {
        return realmGet$favoritedAt();
    }
    
    @Override
    public long getDuration()
    {
        return realmGet$sermon().getDuration();
    }
    
    @Override
    public boolean isPlaying()
    {
        return false;
    }
    
    @Override
    public boolean isQueued()
    {
        // Counts as queued while the linked Sermon carries download info.
        return realmGet$sermon().realmGet$mDownloadInfo() != null;
    }
    
    @Override
    public int getDownloading()
    {
        // Returns zero when the Sermon has no download info, and otherwise that info's downloaded
        // size.
        return realmGet$sermon().realmGet$mDownloadInfo() != null ?
               realmGet$sermon().realmGet$mDownloadInfo().realmGet$downloadedSize() : 0;
    }
    
    @Override
    public boolean isVideo()
    {
        return realmGet$sermon().isVideo();
    }
    
    public Sermon getSermon()
    {
        return realmGet$sermon();
    }
    
    public void setId(int id)
    {
        this.realmSet$id(id);
    }
    
    public void setSermon(Sermon sermon)
    {
        realmSet$sermon(sermon);
        // The query URI is taken straight from the given Sermon, so sermon must be non-null.
        realmSet$queryUri(sermon.realmGet$queryUri());
    }
    
    @Override
    public int realmGet$id()
    {
        return id;
    }
    
    @Override
    public void realmSet$id(int value)
    {
        this.id = value;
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
    public Date realmGet$favoritedAt()
    {
        return favoritedAt;
    }
    
    @Override
    public void realmSet$favoritedAt(Date value)
    {
        this.favoritedAt = value;
    }
    
    @Override
    public String realmGet$fileName()
    {
        return fileName;
    }
    
    @Override
    public void realmSet$fileName(String value)
    {
        this.fileName = value;
    }
    
    @Override
    public long realmGet$downloadedSize()
    {
        return downloadedSize;
    }
    
    @Override
    public void realmSet$downloadedSize(long value)
    {
        this.downloadedSize = value;
    }
    
    @Override
    public long realmGet$fileSize()
    {
        return fileSize;
    }
    
    @Override
    public void realmSet$fileSize(long value)
    {
        this.fileSize = value;
    }
    
    @Override
    public boolean realmGet$downloadPaused()
    {
        return downloadPaused;
    }
    
    @Override
    public void realmSet$downloadPaused(boolean value)
    {
        this.downloadPaused = value;
    }
}
