/*
 * Pairs a Sermon with a timestamp and a query URI as a Realm object keyed by id, and presents it
 * to the player as an ITrackRecord. Most track methods forward to the held Sermon, so they throw a
 * NullPointerException while no sermon is set. setSermon copies the sermon's queryUri at the same
 * time, keeping the two fields in step. The record can travel in a Parcel with the sermon nested
 * inside.
 */
package com.melvavik.core.modules.sermons;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;

@RealmClass
public class FavoriteRecord implements RealmModel, ITrackRecord, Parcelable,
        com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface {

    /**
     * Realm primary key: each stored record needs a distinct id, and setId is the public way to
     * assign it.
     */
    @PrimaryKey public int id;
    public Date favoritedAt;
    public Sermon sermon;
    public String queryUri;


    public FavoriteRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new record is stamped with the moment of construction. The Parcel constructor instead
        // restores the written time, or null.
        realmSet$favoritedAt(new Date());
    }

    @Override
    public String getAudioURI() {
        return realmGet$sermon().getAudioURI();
    }

    @Override
    public IAuthor getAuthor() {
        return realmGet$sermon().getAuthor();
    }

    @Override
    public String getCoverURI(IContentRecord.COVER cover) {
        return realmGet$sermon().getCoverURI(cover);
    }

    /**
     * Returns when this record was stamped, not the sermon's own date.
     */
    @Override
    public Date getDate() {
        return realmGet$favoritedAt();
    }

    @Override
    public String getDescription() {
        return realmGet$sermon().getDescription();
    }

    /**
     * Reports the downloaded size from the sermon's download info, or 0 when there is none. For
     * example, a sermon without download info and one whose download has not yet progressed both
     * give 0.
     */
    @Override
    public int getDownloading() {
        return realmGet$sermon().realmGet$mDownloadInfo() != null ? realmGet$sermon().realmGet$mDownloadInfo().realmGet$downloadedSize() : 0;
    }

    @Override
    public long getDuration() {
        return realmGet$sermon().getDuration();
    }

    @Override
    public int getId() {
        return realmGet$id();
    }

    /**
     * True once download info exists, whether or not the download has finished.
     */
    @Override
    public boolean isQueued() {
        return realmGet$sermon().realmGet$mDownloadInfo() != null;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public String getTitle() {
        return realmGet$sermon().getTitle();
    }

    @Override
    public String getVideoURI() {
        return realmGet$sermon().getVideoURI();
    }

    @Override
    public boolean isVideo() {
        return realmGet$sermon().isVideo();
    }

    /**
     * Observers are not kept; subscribe and unsubscribe both return null.
     */
    @Override
    public ITrackRecord subscribe(ITrackRecordObserver observer) {
        return null;
    }

    @Override
    public ITrackRecord unsubscribe(ITrackRecordObserver observer) {
        return null;
    }

    public Sermon getSermon() {
        return realmGet$sermon();
    }

    /**
     * s must not be null, because its queryUri is read right after it is stored.
     */
    public void setSermon(Sermon s) {
        realmSet$sermon(s);
        realmSet$queryUri(s.realmGet$queryUri());
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.realmGet$id());
        // The sermon is nested as a Parcelable and is read back with Sermon's class loader.
        dest.writeParcelable(this.realmGet$sermon(), flags);
        // A null favoritedAt is written as -1, and the Parcel constructor maps -1 back to null.
        dest.writeLong(this.realmGet$favoritedAt() != null ? realmGet$favoritedAt().getTime() : -1);
        dest.writeString(this.realmGet$queryUri());
    }

    public FavoriteRecord(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads in writeToParcel's order: id, sermon, favoritedAt, queryUri.
        this.realmSet$id(in.readInt());
        this.realmSet$sermon(in.readParcelable(Sermon.class.getClassLoader()));
        long favorite_at = in.readLong();
        this.realmSet$favoritedAt(favorite_at == -1 ? null : new Date(favorite_at));
        this.realmSet$queryUri(in.readString());
    }

    /**
     * A Sermon counts as equal when its id matches the held sermon's id; for example, a record
     * holding sermon 7 equals any Sermon with id 7. Any other argument falls back to Object
     * identity.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Sermon)
            return realmGet$sermon().getId() == ((Sermon) obj).getId();
        return super.equals(obj);
    }

    public static final Parcelable.Creator<FavoriteRecord> CREATOR = new Parcelable.Creator<FavoriteRecord>() {
        @Override
        public FavoriteRecord createFromParcel(Parcel source) {
            return new FavoriteRecord(source);
        }

        @Override
        public FavoriteRecord[] newArray(int size) {
            return new FavoriteRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Date realmGet$favoritedAt() {
        return favoritedAt;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$queryUri() {
        return queryUri;
    }

    @Override
    public Sermon realmGet$sermon() {
        return sermon;
    }

    @Override
    public void realmSet$favoritedAt(Date favoritedAt) {
        this.favoritedAt = favoritedAt;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$queryUri(String queryUri) {
        this.queryUri = queryUri;
    }

    @Override
    public void realmSet$sermon(Sermon sermon) {
        this.sermon = sermon;
    }
}
