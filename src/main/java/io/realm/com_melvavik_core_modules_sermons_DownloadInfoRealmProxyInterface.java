/*
 * Declares the getter and setter pairs through which a Realm proxy reads and writes each persisted
 * field of a download. The fields are an id, a storage code, a path, expected and downloaded
 * sizes, a finished flag, and start and finish times. Both sizes are int, so each holds at most
 * Integer.MAX_VALUE.
 */
package io.realm;

import java.util.Date;

/**
 * Realm proxy accessors for the DownloadInfo model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_modules_sermons_DownloadInfoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$storage();
    public void realmSet$storage(int value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public int realmGet$expectedSize();
    public void realmSet$expectedSize(int value);
    public boolean realmGet$finished();
    public void realmSet$finished(boolean value);
    public Date realmGet$finishedAt();
    public void realmSet$finishedAt(Date value);
    public Date realmGet$startedAt();
    public void realmSet$startedAt(Date value);
    public int realmGet$downloadedSize();
    public void realmSet$downloadedSize(int value);
}
