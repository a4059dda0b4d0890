package io.realm;

import java.util.Date;

/**
 * Realm proxy accessors for the SeenRecord model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_models_sermons_SeenRecordRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$menuId();
    public void realmSet$menuId(int value);
    public Date realmGet$seenAt();
    public void realmSet$seenAt(Date value);
}
