/*
 * Adapts a stream of PaginatedResult pages to one RealmPageKeyedDataSource callback. Each
 * constructor stores a single callback, and accept() forwards every page's result count with
 * page+1 as the next key. If the initial-load callback is set, it is used and gets null as the
 * previous key; otherwise the plain load callback is used. Completion and errors are only logged.
 */
package com.melvavik.future.core;

import android.util.Log;

import com.melvavik.core.models.PaginatedResult;
import com.talvevex.realmpaginator.RealmPageKeyedDataSource;

public class LoadHandler<T> extends BaseHandler<PaginatedResult<T>> {

    public static final String TAG = "LoadHandler";
    public RealmPageKeyedDataSource.LoadCallback<Integer,T> mLoadCallback;
    public RealmPageKeyedDataSource.LoadInitialCallback<Integer,T> mLoadInitialCallback;

    private void invokeCallback(RealmPageKeyedDataSource.LoadCallback<Integer, T> onLoadedCallback, PaginatedResult<T> result){
        // The size of this page's results (an empty page ends paging) and page+1 as the next key.
        onLoadedCallback.onResult(result.getResults().size(),result.getPage()+1);
    }

    private void invokeInitialCallback(RealmPageKeyedDataSource.LoadInitialCallback<Integer, T> onLoadedCallback, PaginatedResult<T> result){
        // Initial load passes no previous key and page+1 as the next one, so page 1 yields next
        // key 2.
        onLoadedCallback.onResult(result.getResults().size(),null,result.getPage()+1);
    }

    @Override
    public void onComplete() {
        Log.d(TAG,"complete");
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG,"error:"+e);
    }

    @Override
    public void accept(PaginatedResult<T> paginatedResult) {
        // Each constructor fills only one of the two public fields. If both were assigned
        // afterwards, the initial-load callback wins.
        if(mLoadInitialCallback!=null)
            invokeInitialCallback(mLoadInitialCallback, paginatedResult);
        else
            invokeCallback(mLoadCallback, paginatedResult);
    }

    public LoadHandler(RealmPageKeyedDataSource.LoadCallback<Integer, T> callback) {
        mLoadCallback = callback;
    }

    public LoadHandler(RealmPageKeyedDataSource.LoadInitialCallback<Integer, T> callback) {
        mLoadInitialCallback = callback;
    }


}
