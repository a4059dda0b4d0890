package com.melvavik.core.models.sermons;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
public class SeenRecord implements RealmModel {

    /**
     * Indexed fields speed up Realm queries filtering by id or menuId.
     */
    @Index
    public int id;
    @Index
    public int menuId;
    public Date seenAt;
}
