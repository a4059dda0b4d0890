/*
 * Declares the getter and setter pairs through which a Realm proxy reads and writes each persisted
 * field of a download record. The fields are an int id, a linked Sermon, a query URI, a favorited
 * time, a file name, long downloaded and total sizes in bytes, and a paused flag.
 */
package io.realm;

import com.melvavik.core.modules.sermons.Sermon;

import java.util.Date;

/**
 * Realm proxy accessors for the DownloadRecord model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_models_sermons_DownloadRecordRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public Sermon realmGet$sermon();
    public void realmSet$sermon(Sermon value);
    public String realmGet$queryUri();
    public void realmSet$queryUri(String value);
    public Date realmGet$favoritedAt();
    public void realmSet$favoritedAt(Date value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public long realmGet$downloadedSize();
    public void realmSet$downloadedSize(long value);
    public long realmGet$fileSize();
    public void realmSet$fileSize(long value);
    public boolean realmGet$downloadPaused();
    public void realmSet$downloadPaused(boolean value);
}
