/*
 * Realm model recording that the item with menuId was seen at seenAt; id and menuId are indexed
 * for lookups, and id is not a primary key, so Realm does not reject duplicate ids. The realmGet$
 * and realmSet$ methods just read and write the fields.
 */
package com.melvavik.core.models.sermons;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxyInterface;

import java.util.Date;

@RealmClass
public class SeenRecord implements RealmModel, com_melvavik_core_models_sermons_SeenRecordRealmProxyInterface {

    @Index
    public int id;
    @Index
    public int menuId;
    public Date seenAt;

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$menuId() {
        return menuId;
    }

    @Override
    public void realmSet$menuId(int menuId) {
        this.menuId = menuId;
    }

    @Override
    public Date realmGet$seenAt() {
        return seenAt;
    }

    @Override
    public void realmSet$seenAt(Date seenAt) {
        this.seenAt = seenAt;
    }
}
