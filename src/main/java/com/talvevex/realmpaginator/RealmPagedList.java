package com.talvevex.realmpaginator;

import android.os.Handler;
import android.os.Looper;

import io.realm.RealmModel;

import java.util.AbstractList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Read-only List over a Realm collection, loaded page by page: the items are the collection's
 * (see RealmPagedStorage), and reading an item through loadAround asks the data source for the
 * adjacent page once the index is within prefetchDistance of either end. The data source stores
 * that page into Realm, so the collection grows and its change listeners (RealmPageListDiffer)
 * tell the adapter. Built by RealmPagedListBuilder.
 *
 * @param <K> page key type of the data source
 * @param <T> item type
 */
public abstract class RealmPagedList<K, T extends RealmModel> extends AbstractList<T> {

    public final RealmPagedStorage<T> mStorage;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final BoundaryCallback<T> mBoundaryCallback;
    public final Config mConfig;
    public final AtomicBoolean mDetached = new AtomicBoolean(false);

    protected RealmPagedList(RealmPagedStorage<T> storage, BoundaryCallback<T> boundaryCallback, Config config) {
        mStorage = storage;
        mBoundaryCallback = boundaryCallback;
        mConfig = config;
    }

    @Override
    public int size() {
        return mStorage.size();
    }

    /**
     * Null for an index outside the list.
     */
    @Override
    public T get(int index) {
        return mStorage.get(index);
    }

    public boolean isDetached() {
        return mDetached.get();
    }

    /**
     * A detached list loads no more pages; its items stay readable.
     */
    public void detach() {
        mDetached.set(true);
    }

    /**
     * Tells the list that the item at index is being read, so that it loads the page beyond the
     * nearest end when index is within prefetchDistance of it.
     */
    public void loadAround(int index) {
        if (!isDetached()) {
            loadAroundInternal(index);
        }
    }

    protected abstract void loadAroundInternal(int index);

    /**
     * Paging sizes: pageSize items are asked for per page, initialLoadSizeHint for the initial
     * load, and a page is asked for when a read comes within prefetchDistance of an end.
     */
    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final int initialLoadSizeHint;

        private Config(int pageSize, int prefetchDistance, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        /**
         * Unset values default to prefetchDistance = pageSize, initialLoadSizeHint = 3 * pageSize.
         */
        public static final class Builder {
            private int mPageSize = -1;
            private int mPrefetchDistance = -1;
            private int mInitialLoadSizeHint = -1;

            public Builder setPageSize(int pageSize) {
                mPageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                mPrefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                mInitialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            public Config build() {
                return new Config(mPageSize,
                        mPrefetchDistance < 0 ? mPageSize : mPrefetchDistance,
                        mInitialLoadSizeHint < 0 ? mPageSize * 3 : mInitialLoadSizeHint);
            }
        }
    }

    /**
     * Told when the data source has nothing more: the initial load left the list empty, or a page
     * before the first / after the last item came back empty.
     */
    public abstract static class BoundaryCallback<T> {
        public void onZeroItemsLoaded() {
        }

        public void onItemAtFrontLoaded(T itemAtFront) {
        }

        public void onItemAtEndLoaded(T itemAtEnd) {
        }
    }
}
