package com.talvevex.realmpaginator;

import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;

/**
 * Builds a RealmPagedList over realmData (the Realm query whose results are shown), with a data
 * source from the factory that loads pages into Realm, starting at the initial load key.
 */
public class RealmPagedListBuilder<Key, Value extends RealmModel> {

    private final RealmDataSource.Factory<Key, Value> mFactory;
    private final RealmPagedList.Config mConfig;
    private Key mInitialLoadKey;
    private OrderedRealmCollection<Value> mRealmData;

    public RealmPagedListBuilder(RealmDataSource.Factory<Key, Value> factory, RealmPagedList.Config config) {
        mFactory = factory;
        mConfig = config;
    }

    public RealmPagedListBuilder<Key, Value> setInitialLoadKey(Key key) {
        mInitialLoadKey = key;
        return this;
    }

    public RealmPagedListBuilder<Key, Value> setRealmData(OrderedRealmCollection<Value> realmData) {
        mRealmData = realmData;
        return this;
    }

    /**
     * The list asks its data source for the initial load at once.
     */
    public RealmPagedList<Key, Value> build() {
        return new RealmContiguousPagedList<>(mRealmData,
                (RealmContiguousDataSource<Key, Value>) mFactory.create(), null, mConfig, mInitialLoadKey);
    }
}
