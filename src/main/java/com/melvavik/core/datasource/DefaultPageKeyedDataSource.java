/*
 * Page-keyed Realm paging source with integer page numbers. loadInitial serves rows from
 * loadCached when there are any, otherwise it fetches the initial page through loadPage;
 * loadBefore and loadAfter request the neighbouring pages. Subclasses supply loadCached and
 * override loadPage to start a fetch and return true. The default returns false, so each loader
 * answers at once with zero items and the adjacent key.
 */
package com.melvavik.core.datasource;

import com.melvavik.core.modules.sermons.INetworkStatusListener;
import com.talvevex.realmpaginator.RealmPageKeyedDataSource;

import io.realm.RealmModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DefaultPageKeyedDataSource<Value extends RealmModel> extends RealmPageKeyedDataSource<Integer, Value> {

    public String mUri;
    public INetworkStatusListener mListener;

    /**
     * Contract: return true only when the started fetch will itself invoke the callback.
     */
    public boolean loadPage(int page, int next, LoadCallback<Integer, Value> callback) {
        return false;
    }

    public abstract List<Value> loadCached();

    public DefaultPageKeyedDataSource(String uri, INetworkStatusListener listener) {
        mUri = uri;
        mListener = listener;
    }

    @Override
    public void loadBefore(@NotNull LoadParams<Integer> params, @NotNull LoadCallback<Integer, Value> callback) {
        // A negative key stops backward paging; key 0 still tries page 0 with previous key -1, and
        // the next loadBefore then stops.
        if (params.getKey() < 0) {
            callback.onResult(0, null);
        } else {
            if (loadPage(params.getKey(), params.getKey() - 1, callback) == false) {
                callback.onResult(0, params.getKey() - 1);
            }
        }

        // Runs right after loadPage returns, which for an asynchronous fetch is before the page
        // arrives.
        mListener.onFinished();
    }

    @Override
    public void loadAfter(@NotNull LoadParams<Integer> params, @NotNull LoadCallback<Integer, Value> callback) {
        if (loadPage(params.getKey(), params.getKey() + 1, callback) == false) {
            callback.onResult(0, params.getKey() + 1);

        }

        mListener.onFinished();
    }

    @Override
    public void loadInitial(@NotNull LoadInitialParams<Integer> params, @NotNull LoadInitialCallback<Integer, Value> callback) {
        List<Value> data = loadCached();
        int page = params.getInitialKey() != null ? params.getInitialKey() : 1;

        if (data.size() > 0) {
            // With cached rows the keys are the initial key minus and plus one: initial key 1
            // gives previous 0 and next 2, so paging can still extend both ways.
            callback.onResult(data.size(), params.getInitialKey() - 1, params.getInitialKey() + 1);
        } else {
            // If the fetch reports a null next key, the initial callback is never invoked.
            // Otherwise, for initial key 1 the handler reports 2 and this passes it on.
            loadPage(params.getInitialKey(), params.getInitialKey() + 1, new LoadCallback<Integer, Value>() {
                @Override
                public void onResult(int count, @Nullable Integer nextPageKey) {
                    if (nextPageKey == null) {
                        return;
                    }

                    // The previous key is null, so after an initial load from the network no
                    // loadBefore follows.
                    callback.onResult(count, null, nextPageKey);
                }
            });
        }
    }
}
