package io.realm;

import com.melvavik.core.modules.sermons.Sermon;

import java.util.Date;

/**
 * Realm proxy accessors for the FavoriteRecord model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public Date realmGet$favoritedAt();
    public void realmSet$favoritedAt(Date value);
    public Sermon realmGet$sermon();
    public void realmSet$sermon(Sermon value);
    public String realmGet$queryUri();
    public void realmSet$queryUri(String value);
}
