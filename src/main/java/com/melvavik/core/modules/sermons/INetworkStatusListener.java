/*
 * Receives three status callbacks: loading, finished, and an error carrying its Throwable.
 */
package com.melvavik.core.modules.sermons;

public interface INetworkStatusListener {

    void onError(Throwable throwable);
    void onLoading();
    void onFinished();

}
