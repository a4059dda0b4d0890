package com.talvevex.realmpaginator

import android.os.Looper
import io.realm.OrderedRealmCollection
import io.realm.RealmModel

/**
 * The RealmPagedList that RealmPagedListBuilder builds. It asks its data source for the initial
 * load at once; after that, a read within prefetchDistance of an end asks for the page beyond it,
 * one request per direction at a time. A page that brings no items ends paging that way and is
 * told to the boundary callback. Results are handled on the main thread.
 */
class RealmContiguousPagedList<K, T : RealmModel>(
    realmData: OrderedRealmCollection<T>,
    @JvmField val mDataSource: RealmContiguousDataSource<K, T>,
    boundaryCallback: BoundaryCallback<T>?,
    config: Config,
    initialKey: K?
) : RealmPagedList<K, T>(RealmPagedStorage(realmData), boundaryCallback, config), RealmPageResult.Receiver {

    private var appendState = LOADING
    private var prependState = LOADING

    init {
        mDataSource.dispatchLoadInitial(initialKey, config.initialLoadSizeHint, config.pageSize, this)
    }

    override fun loadAroundInternal(index: Int) {
        val count = size
        if (count == 0) return
        if (appendState == READY && index >= count - 1 - mConfig.prefetchDistance) {
            appendState = LOADING
            mDataSource.dispatchLoadAfter(count - 1, count, mStorage.get(count - 1), mConfig.pageSize, this)
        }
        if (prependState == READY && index < mConfig.prefetchDistance) {
            prependState = LOADING
            mDataSource.dispatchLoadBefore(0, count, mStorage.get(0), mConfig.pageSize, this)
        }
    }

    override fun onPageResult(type: RealmPageResult.ResultType, result: RealmPageResult) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post { onPageResult(type, result) }
            return
        }
        if (result === RealmPageResult.invalidResult) {
            detach()
            return
        }
        val state = if (result.count > 0) READY else DONE
        when (type) {
            RealmPageResult.ResultType.INIT -> {
                appendState = READY
                prependState = READY
                if (size == 0) mBoundaryCallback?.onZeroItemsLoaded()
            }
            RealmPageResult.ResultType.APPEND -> {
                appendState = state
                if (state == DONE && size > 0) mBoundaryCallback?.onItemAtEndLoaded(get(size - 1))
            }
            RealmPageResult.ResultType.PREPEND -> {
                prependState = state
                if (state == DONE && size > 0) mBoundaryCallback?.onItemAtFrontLoaded(get(0))
            }
        }
    }

    private companion object {
        const val LOADING = 0
        const val READY = 1
        const val DONE = 2
    }
}
