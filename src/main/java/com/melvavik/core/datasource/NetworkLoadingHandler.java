/*
 * LoadHandler for either an initial or a later paging callback that also reports to an
 * INetworkStatusListener. Both completion and error call onFinished after the superclass handling,
 * so the listener's onError is never called from here.
 */
package com.melvavik.core.datasource;

import com.melvavik.core.modules.sermons.INetworkStatusListener;
import com.melvavik.future.core.LoadHandler;
import com.talvevex.realmpaginator.RealmPageKeyedDataSource;

public class NetworkLoadingHandler<T> extends LoadHandler<T> {

    /**
     * Both constructors overwrite this no-op listener with their argument.
     */
    public INetworkStatusListener mListener = new INetworkStatusListener() {
        @Override
        public void onLoading() {}

        @Override
        public void onError(Throwable error) {}

        @Override
        public void onFinished() {}
    };

    public NetworkLoadingHandler(RealmPageKeyedDataSource.LoadInitialCallback<Integer, T> callback, INetworkStatusListener listener) {
        super(callback);
        mListener = listener;
    }

    public NetworkLoadingHandler(RealmPageKeyedDataSource.LoadCallback<Integer, T> callback, INetworkStatusListener listener) {
        super(callback);
        mListener = listener;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        mListener.onFinished();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // An error ends loading the same way as completion, through onFinished.
        mListener.onFinished();
    }
}
