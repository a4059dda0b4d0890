/*
 * Declares the get and set accessors for a BookmarkRecord: a creation Date, a long id, a url, int
 * start and stop values, a queryUri and a linked Sermon object.
 */
package io.realm;

import com.melvavik.core.modules.sermons.Sermon;

import java.util.Date;

/**
 * Realm proxy accessors for the BookmarkRecord model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_models_sermons_BookmarkRecordRealmProxyInterface {
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    /**
     * id is a long here, while the other models in this package use int ids.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public int realmGet$start();
    public void realmSet$start(int value);
    public int realmGet$stop();
    public void realmSet$stop(int value);
    public String realmGet$queryUri();
    public void realmSet$queryUri(String value);
    public Sermon realmGet$sermon();
    public void realmSet$sermon(Sermon value);
}
