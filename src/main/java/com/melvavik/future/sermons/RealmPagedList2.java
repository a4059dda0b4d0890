/*
 * Read-only list view over a RealmPagedStorage: size and get read the storage directly. It also
 * holds the paging state that subclasses work with, namely the data source, boundary callback,
 * config, last key and detach flag, plus a Handler on the main looper. The nested Builder gathers
 * the Realm collection, data source, config, boundary callback and initial key, and create returns
 * a RealmContiguousPagedList2.
 */
package com.melvavik.future.sermons;

import android.os.Handler;
import android.os.Looper;

import com.talvevex.realmpaginator.RealmDataSource;
import com.talvevex.realmpaginator.RealmPagedList;
import com.talvevex.realmpaginator.RealmPagedStorage;

import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;

import java.util.AbstractList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RealmPagedList2<K,T extends RealmModel> extends AbstractList<T> {
    public RealmPagedStorage<T> mStorage;
    /**
     * Created on the main looper, so work posted here runs on the UI thread whichever thread
     * builds the list.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public K mLastKey;
    public int mLastLoad=0;
    /**
     * Remembers the last non-null element read through get; null results leave it unchanged.
     */
    public T mLastItem=null;

    /**
     * Atomic, so the flag can be read from any thread; isDetached is its reader here.
     */
    public AtomicBoolean mDetached = new AtomicBoolean(false);
    public RealmDataSource<K, T> mDataSource;
    public RealmPagedList.BoundaryCallback<T> mBoundaryCallback;
    public RealmPagedList.Config mConfig;

    public boolean mBoundaryCallbackBeginDeffered = false;
    public boolean mBoundaryCallbackEndDeffered= false;

    public RealmPagedList2(RealmPagedStorage<T> storage, RealmPagedList.BoundaryCallback<T> boundaryCallback, RealmPagedList.Config config) {
        mStorage = storage;
        mBoundaryCallback = boundaryCallback;
        mConfig = config;
    }

    public boolean isDetached() {
        return mDetached.get();
    }

    /**
     * Each subclass decides what invalidating from a key means.
     */
    public abstract void invalidate(K key);

    @Override
    public int size() {
        return mStorage.size();
    }

    @Override
    public T get(int index) {
        // For example, if get(3) returns an item, mLastItem becomes that item; a null at index 4
        // then keeps the item from index 3.
        T val = mStorage.get(index);
        if (val != null) {
            mLastItem = val;
        }
        return val;
    }

    public class Builder<K,T extends RealmModel> {
        public RealmPagedList.BoundaryCallback<T> mBoundaryCallback;
        public RealmPagedList.Config mConfig;
        public RealmDataSource<K,T> mDataSource;
        public OrderedRealmCollection<T> mRealmData;
        public K mInitialKey;

        /**
         * The boundary callback and initial key stay null unless they are set through the setters
         * before create.
         */
        public Builder(OrderedRealmCollection<T> realmData,RealmDataSource<K,T> source, RealmPagedList.Config config) {
            mDataSource = source;
            mRealmData = realmData;
            mConfig = config;
        }

        public Builder<K,T> setBoundaryCallback(RealmPagedList.BoundaryCallback<T> callback) {
            mBoundaryCallback = callback;
            return this;
        }

        public Builder<K,T> setInitialKey(K key) {
            mInitialKey = key;
            return this;
        }

        public RealmPagedList2<K,T> create() {
            // The position is passed as -1.
            return new RealmContiguousPagedList2<K,T>(mRealmData,mDataSource,mBoundaryCallback,mConfig,mInitialKey,-1);
        }
    }
}
