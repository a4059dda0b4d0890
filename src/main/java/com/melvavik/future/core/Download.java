/*
 * Realm model of one download's state: target, indexed uri, length and progress, created and
 * changed values, active and error flags, reason, response code and body, and stored file name. It
 * can also travel in a Parcel. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them, so changing either order without the other mixes up fields. Both
 * sides use the realmGet$ and realmSet$ accessors, and in this class these read and write the
 * fields directly.
 */
package com.melvavik.future.core;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_future_core_DownloadRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class Download implements Parcelable, RealmModel, com_melvavik_future_core_DownloadRealmProxyInterface {

    public String target;
    /**
     * A Realm index on uri speeds up queries that filter by it.
     */
    @Index
    public String uri;

    public long length;
    public long progress;

    public long created;
    public long changed;

    public boolean active;
    public boolean error;

    public String reason;
    public int responseCode;
    public String responseBody;

    public String storedFileName;

    /**
     * The context injection runs only when the instance is a RealmObjectProxy; a plain Download
     * skips it.
     */
    public Download(){
        // прокси Realm получает контекст объекта
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Download(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The read order must stay uri, length, progress, created, changed, active, error, reason,
        // responseCode, responseBody, target, storedFileName to match writeToParcel.
        realmSet$uri(in.readString());
        realmSet$length(in.readLong());
        realmSet$progress(in.readLong());
        realmSet$created(in.readLong());
        realmSet$changed(in.readLong());
        // Booleans are read as bytes: any non-zero byte is true, matching the 1 or 0 written.
        realmSet$active(in.readByte() != 0);
        realmSet$error(in.readByte() != 0);
        realmSet$reason(in.readString());
        realmSet$responseCode(in.readInt());
        realmSet$responseBody(in.readString());
        // target is read near the end, after the response fields, because that is where it is
        // written, not where it is declared.
        realmSet$target(in.readString());
        realmSet$storedFileName(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$uri());
        dest.writeLong(realmGet$length());
        dest.writeLong(realmGet$progress());
        dest.writeLong(realmGet$created());
        dest.writeLong(realmGet$changed());
        // Booleans are stored as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (realmGet$active() ? 1 : 0));
        dest.writeByte((byte) (realmGet$error() ? 1 : 0));
        dest.writeString(realmGet$reason());
        dest.writeInt(realmGet$responseCode());
        dest.writeString(realmGet$responseBody());
        dest.writeString(realmGet$target());
        dest.writeString(realmGet$storedFileName());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    /**
     * Accessors from the Realm proxy interface; the presenter reads download state through them
     * instead of through the fields.
     */
    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public long realmGet$changed() {
        return changed;
    }

    @Override
    public long realmGet$created() {
        return created;
    }

    @Override
    public boolean realmGet$error() {
        return error;
    }

    @Override
    public long realmGet$length() {
        return length;
    }

    @Override
    public long realmGet$progress() {
        return progress;
    }

    @Override
    public String realmGet$reason() {
        return reason;
    }

    @Override
    public String realmGet$responseBody() {
        return responseBody;
    }

    @Override
    public int realmGet$responseCode() {
        return responseCode;
    }

    @Override
    public String realmGet$storedFileName() {
        return storedFileName;
    }

    @Override
    public String realmGet$target() {
        return target;
    }

    @Override
    public String realmGet$uri() {
        return uri;
    }

    @Override
    public void realmSet$active(boolean active) {
        this.active = active;
    }

    @Override
    public void realmSet$changed(long changed) {
        this.changed = changed;
    }

    @Override
    public void realmSet$created(long created) {
        this.created = created;
    }

    @Override
    public void realmSet$error(boolean error) {
        this.error = error;
    }

    @Override
    public void realmSet$length(long length) {
        this.length = length;
    }

    @Override
    public void realmSet$progress(long progress) {
        this.progress = progress;
    }

    @Override
    public void realmSet$reason(String reason) {
        this.reason = reason;
    }

    @Override
    public void realmSet$responseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public void realmSet$responseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public void realmSet$storedFileName(String storedFileName) {
        this.storedFileName = storedFileName;
    }

    @Override
    public void realmSet$target(String target) {
        this.target = target;
    }

    @Override
    public void realmSet$uri(String uri) {
        this.uri = uri;
    }



    /**
     * Required by Parcelable; it rebuilds a Download through the Parcel constructor.
     */
    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            // The array starts filled with nulls.
            return new Download[size];
        }
    };
}
