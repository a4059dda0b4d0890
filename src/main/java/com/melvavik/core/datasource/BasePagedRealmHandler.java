/*
 * RxJava consumer for one page request of a Realm-backed paging source. It writes the results to
 * Realm, then tells the paging callback how many items arrived and which page key comes next.
 * Completion goes to the INetworkStatusListener; on error the callback gets an empty result with
 * no next key before the listener hears of the error.
 */
package com.melvavik.core.datasource;

import androidx.annotation.CallSuper;

import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.modules.sermons.INetworkStatusListener;
import com.melvavik.future.core.BaseHandler;
import com.talvevex.realmpaginator.RealmPageKeyedDataSource;

import io.realm.RealmModel;

import java.util.List;

public class BasePagedRealmHandler<T extends RealmModel> extends BaseHandler<PaginatedResult<T>> {

    public RealmPageKeyedDataSource.LoadCallback<Integer, T> mCallback;
    public INetworkStatusListener mListener;

    /**
     * -1 means no page was given; the constructor always overwrites both values.
     */
    public int mPage = -1;
    public int mNext = -1;

    public BasePagedRealmHandler(
        int page,
        int nextPage,
        INetworkStatusListener listener,
        RealmPageKeyedDataSource.LoadCallback<Integer, T>callback
    ) {
        super();

        mListener = listener;
        mCallback = callback;
        mPage = page;
        mNext = nextPage;
    }

    @Override
    public void onComplete() {
        mListener.onFinished();
    }

    @Override
    public void onError(Throwable e) {
        mCallback.onResult(0, null);
        mListener.onError(e);
    }

    public void updateRealm(List<T> data) {
        BaseDataSource.updateRealm(data);
    }

    @Override
    @CallSuper
    public void accept(PaginatedResult<T> response) {
        // Results are written to Realm before the page check, so even a mismatched page is stored.
        updateRealm(response.getResults());

        // Counts only when the response is for the requested page and not empty: requested page 2
        // with next 3 and 10 results gives onResult(10, 3), while a next of 0 or less gives a null
        // key, which ends paging.
        if (response.getPage() == mPage && response.getResults().size() > 0) {
            mCallback.onResult(response.getResults().size(), mNext > 0 ? mNext : null);
        } else {
            mCallback.onResult(0, null);
        }
    }
}
