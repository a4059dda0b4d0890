package com.talvevex.realmpaginator

import io.realm.RealmModel

/**
 * RealmDataSource whose pages are found by keys: each load reports how many items it stored into
 * Realm and the key of the page next to it (null: no more pages that way). The keys are kept here,
 * so loadBefore/loadAfter get the key the previous load in that direction reported.
 *
 * @param Key   Type of the page keys.
 * @param Value Type of items being loaded.
 */
abstract class RealmPageKeyedDataSource<Key, Value : RealmModel> : RealmContiguousDataSource<Key, Value>() {

    private val lock = Any()
    private var previousKey: Key? = null
    private var nextKey: Key? = null

    class LoadInitialParams<Key>(val initialKey: Key?, val requestedLoadSize: Int)

    class LoadParams<Key>(val key: Key, val requestedLoadSize: Int)

    abstract class LoadInitialCallback<Key, Value> {
        abstract fun onResult(count: Int, previousPageKey: Key?, nextPageKey: Key?)
    }

    abstract class LoadCallback<Key, Value> {
        abstract fun onResult(count: Int, nextPageKey: Key?)
    }

    abstract fun loadInitial(params: LoadInitialParams<Key>, callback: LoadInitialCallback<Key, Value>)

    abstract fun loadBefore(params: LoadParams<Key>, callback: LoadCallback<Key, Value>)

    abstract fun loadAfter(params: LoadParams<Key>, callback: LoadCallback<Key, Value>)

    /** Keys belong to pages, not to items. */
    override fun getKey(position: Int, item: Value?): Key? = null

    override fun dispatchLoadInitial(key: Key?, initialLoadSize: Int, pageSize: Int, receiver: RealmPageResult.Receiver) {
        val helper = LoadCallbackHelper(this, RealmPageResult.ResultType.INIT, receiver)
        loadInitial(LoadInitialParams(key, initialLoadSize), object : LoadInitialCallback<Key, Value>() {
            override fun onResult(count: Int, previousPageKey: Key?, nextPageKey: Key?) {
                if (!helper.dispatchInvalidResultIfInvalid()) {
                    synchronized(lock) {
                        previousKey = previousPageKey
                        nextKey = nextPageKey
                    }
                    helper.dispatchResultToReceiver(RealmPageResult(count))
                }
            }
        })
    }

    override fun dispatchLoadBefore(currentBeginIndex: Int, currentItemsCount: Int, currentBeginItem: Value, pageSize: Int, receiver: RealmPageResult.Receiver) {
        val key = synchronized(lock) { previousKey }
        if (key != null) {
            loadBefore(LoadParams(key, pageSize), callback(RealmPageResult.ResultType.PREPEND, receiver))
        } else {
            receiver.onPageResult(RealmPageResult.ResultType.PREPEND, RealmPageResult.emptyResult)
        }
    }

    override fun dispatchLoadAfter(currentEndIndex: Int, currentItemsCount: Int, currentEndItem: Value, pageSize: Int, receiver: RealmPageResult.Receiver) {
        val key = synchronized(lock) { nextKey }
        if (key != null) {
            loadAfter(LoadParams(key, pageSize), callback(RealmPageResult.ResultType.APPEND, receiver))
        } else {
            receiver.onPageResult(RealmPageResult.ResultType.APPEND, RealmPageResult.emptyResult)
        }
    }

    private fun callback(type: RealmPageResult.ResultType, receiver: RealmPageResult.Receiver): LoadCallback<Key, Value> {
        val helper = LoadCallbackHelper(this, type, receiver)
        return object : LoadCallback<Key, Value>() {
            override fun onResult(count: Int, nextPageKey: Key?) {
                if (!helper.dispatchInvalidResultIfInvalid()) {
                    synchronized(lock) {
                        if (type == RealmPageResult.ResultType.APPEND) nextKey = nextPageKey else previousKey = nextPageKey
                    }
                    helper.dispatchResultToReceiver(RealmPageResult(count))
                }
            }
        }
    }
}
