package com.talvevex.realmpaginator;

import io.realm.OrderedRealmCollection;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * The items of a RealmPagedList: the Realm collection itself, read by position. Pages the data
 * source stores into Realm show up here as the collection grows. A position outside it reads null.
 */
public class RealmPagedStorage<T extends RealmModel> {

    public final OrderedRealmCollection<T> mData;

    public RealmPagedStorage(OrderedRealmCollection<T> data) {
        mData = data;
    }

    public int size() {
        return mData.size();
    }

    public T get(int index) {
        return index >= 0 && index < mData.size() ? mData.get(index) : null;
    }

    /**
     * Listens to the collection's changes (the callers' collections are RealmResults, live queries).
     */
    public void addChangeListener(OrderedRealmCollectionChangeListener<OrderedRealmCollection<T>> listener) {
        if (mData instanceof RealmResults) {
            ((RealmResults<T>) mData).addChangeListener(listener::onChange);
        }
    }
}
