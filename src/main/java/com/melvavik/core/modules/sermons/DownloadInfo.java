/*
 * Records one download as a Realm object keyed by id: storage, path, expected and downloaded
 * sizes, a finished flag, and start and finish times. It also travels in a Parcel, with the flag
 * written as a byte and each date as epoch milliseconds, where -1 means no date. Accessors go
 * through realmGet$ and realmSet$ so a Realm proxy can redirect them to managed storage. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.melvavik.core.modules.sermons;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

@RealmClass
public class DownloadInfo implements RealmModel, Parcelable,
        com_melvavik_core_modules_sermons_DownloadInfoRealmProxyInterface {

    /**
     * Realm treats id as the primary key, so two stored records cannot share an id, and an
     * existing row is found and updated by it.
     */
    @PrimaryKey public int id;
    /**
     * Both constructors start this at 0 before anything else.
     */
    public int storage;
    public String path;
    public int expectedSize;
    public boolean finished;
    public Date finishedAt;
    public Date startedAt;
    public int downloadedSize;

    public DownloadInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Uses the setter rather than the field, so a proxy instance receives the default as well.
        realmSet$storage(0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.realmGet$id());
        dest.writeInt(this.realmGet$storage());
        dest.writeString(this.realmGet$path());
        dest.writeInt(this.realmGet$expectedSize());
        // finished goes out as byte 1 or 0, and on reading any nonzero byte counts as true.
        dest.writeByte(this.realmGet$finished() ? (byte) 1 : (byte) 0);
        // A null date is written as -1 and read back as null. A real date at exactly -1 ms also
        // comes back as null.
        dest.writeLong(this.realmGet$finishedAt() != null ? realmGet$finishedAt().getTime() : -1);
        dest.writeLong(this.realmGet$startedAt() != null ? realmGet$startedAt().getTime() : -1);
        dest.writeInt(this.realmGet$downloadedSize());
    }


    public DownloadInfo(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The default 0 is written first and then replaced by the storage value read two steps
        // later.
        realmSet$storage(0);
        // Reads follow writeToParcel exactly: id, storage, path, expectedSize, finished,
        // finishedAt, startedAt, downloadedSize. A mismatch would shift every later value.
        this.realmSet$id(in.readInt());
        this.realmSet$storage(in.readInt());
        this.realmSet$path(in.readString());
        this.realmSet$expectedSize(in.readInt());
        this.realmSet$finished( in.readByte() != 0);
        long finished_at = in.readLong();
        // -1 is the marker writeToParcel uses for a missing date, so it becomes null. Any other
        // value becomes a Date at that many milliseconds.
        this.realmSet$finishedAt( finished_at == -1 ? null : new Date(finished_at));
        long started_at = in.readLong();
        this.realmSet$startedAt( started_at == -1 ? null : new Date(started_at));
        this.realmSet$downloadedSize(in.readInt());
    }

    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int realmGet$downloadedSize() {
        return downloadedSize;
    }

    @Override
    public int realmGet$expectedSize() {
        return expectedSize;
    }

    @Override
    public boolean realmGet$finished() {
        return finished;
    }

    @Override
    public Date realmGet$finishedAt() {
        return finishedAt;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public Date realmGet$startedAt() {
        return startedAt;
    }

    @Override
    public int realmGet$storage() {
        return storage;
    }

    @Override
    public void realmSet$downloadedSize(int downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    @Override
    public void realmSet$expectedSize(int expectedSize) {
        this.expectedSize = expectedSize;
    }

    @Override
    public void realmSet$finished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void realmSet$finishedAt(Date finishedAt) {
        this.finishedAt = finishedAt;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$startedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    @Override
    public void realmSet$storage(int storage) {
        this.storage = storage;
    }
}
