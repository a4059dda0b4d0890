/*
 * Realm-stored badge row with an integer primary key, a type and a string value. Its accessors
 * read and write the plain fields through the realmGet$ and realmSet$ methods.
 */
package com.melvavik.future.core;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_future_core_BadgeModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class BadgeModel implements RealmModel, com_melvavik_future_core_BadgeModelRealmProxyInterface {

    @PrimaryKey
    public int id;

    public String type;

    public String value;

    public BadgeModel() {
        // Only Realm proxy instances inject their object context; a plain instance skips this
        // step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets type and value but leaves id at 0; BadgesManager.set assigns the id afterwards.
     */
    public BadgeModel(String type, String value) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$type(type);

        realmSet$value(value);

    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
