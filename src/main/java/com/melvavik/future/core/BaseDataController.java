/*
 * Tracks subscribed adapters, each with an optional query filter, and loads data for an adapter
 * when it subscribes. populate picks the adapter's own filter or a shared empty one and subscribes
 * to the observable from the subclass's update. The emitted value and any error go to consumers
 * that do nothing.
 */
package com.melvavik.future.core;

import com.melvavik.future.QueryFilter;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDataController<T> {

    public List<BaseRecyclerViewAdapter> mAdapaterList = new ArrayList<>();

    public Map<BaseRecyclerViewAdapter, QueryFilter> mQueryFilters = new HashMap<>();

    public QueryFilter mEmptyFilter = new QueryFilter(null);

    public BaseDataController() {

    }


    /**
     * Adapters without a stored filter fall back to mEmptyFilter.
     */
    public void populate(BaseRecyclerViewAdapter adapter) {
        QueryFilter filter = mQueryFilters.containsKey(adapter) ? mQueryFilters.get(adapter) : mEmptyFilter;

        populate(adapter, filter);
    }

    public void populate(BaseRecyclerViewAdapter adapter, QueryFilter filter) {
        update(filter)
            .subscribe(new Consumer<T>() {
            @Override
            public void accept(@NonNull T list) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
        });
    }

    public abstract Observable<T> update(QueryFilter filter);


    /**
     * Subscribing the same adapter twice is ignored, so each adapter is populated only once.
     */
    public void subscribe(BaseRecyclerViewAdapter adapter) {
        if (mAdapaterList.contains(adapter))
            return;

        mAdapaterList.add(adapter);
        populate(adapter);
    }

    /**
     * Drops the adapter and its filter; unknown adapters are ignored.
     */
    public void unsubscribe(BaseRecyclerViewAdapter adapter) {
        if (mAdapaterList.contains(adapter))
            mAdapaterList.remove(adapter);

        if (mQueryFilters.containsKey(adapter))
            mQueryFilters.remove(adapter);
    }

}
