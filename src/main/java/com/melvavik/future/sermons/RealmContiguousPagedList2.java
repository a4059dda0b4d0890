package com.melvavik.future.sermons;

import com.talvevex.realmpaginator.RealmContiguousDataSource;
import com.talvevex.realmpaginator.RealmDataSource;
import com.talvevex.realmpaginator.RealmPagedList;
import com.talvevex.realmpaginator.RealmPagedStorage;

import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;

/**
 * Contiguous paged list whose storage is a new RealmPagedStorage built over the given Realm
 * collection.
 */
public class RealmContiguousPagedList2<K,T extends RealmModel> extends RealmPagedList2<K,T> {
    public RealmContiguousDataSource<K, T> mDataSource;

    public RealmContiguousPagedList2(OrderedRealmCollection<T> realmData, RealmDataSource<K, T> source, RealmPagedList.BoundaryCallback<T> boundaryCallback, RealmPagedList.Config config, K initialKey, int position) {
        // The storage wraps realmData directly. The boundary callback and config are passed
        // through to the base; the source and the initial key are kept.
        super(new RealmPagedStorage<>(realmData),boundaryCallback,config);
        mDataSource = (RealmContiguousDataSource<K, T>) source;
        super.mDataSource = source;
        mLastKey = initialKey;
    }

    @Override
    public void invalidate(K key) {

    }
}
