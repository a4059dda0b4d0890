package com.talvevex.realmpaginator

import androidx.annotation.AnyThread
import androidx.annotation.NonNull
import io.realm.RealmModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base class for loading pages of snapshot data into a RealmPagedList.
 * <p>
 * Extend RealmDataSource if you need to use a page-based
 * data source. Such a data source may be more complicated to implement, but data can be loaded in
 * pages of fixed size, saving bandwidth and memory.
 *
 * @param Key   Type of data used to query Value types out of the DataSource.
 * @param Value Type of items being loaded by the DataSource.
 */
abstract class RealmDataSource<Key, Value : RealmModel> {

    /**
     * Invalidation state backing [isInvalid].
     */
    @JvmField
    val _isInvalid = AtomicBoolean(false)

    /**
     * Volatile so that a value written by invalidate on one thread is visible to readers on other
     * threads.
     */
    @Volatile
    var isInvalidating = false


    /**
     * Factory for DataSources.
     * <p>
     * Data-loading systems of an application or library can implement this interface to allow
     * `RealmPagedList`s to load data without knowing the specific type or location of data.
     * <p>
     * For example, an application might implement a `Factory<Integer, User>`, that
     * loaded `RealmROUser`s from its database via a `RealmPagedList`.
     *
     * @param Key   Key identifying items in DataSource.
     * @param Value Type of items in the list loaded by the DataSources.
     */
    abstract class Factory<Key, Value : RealmModel> {
        /**
         * @return the new DataSource.
         */
        abstract fun create(): RealmDataSource<Key, Value>

        /**
         * Destroy factory; does nothing by default.
         */
        open fun destroy() {
        }
    }

    /**
     * Copy-on-write lets callbacks be added or removed from any thread, even while invalidate
     * iterates, which walks a snapshot.
     */
    private val onInvalidatedCallbacks = CopyOnWriteArrayList<(Key?) -> Unit>()

    /**
     * Getter for invalidation state of a data source.
     *
     * @return True if data source is invalidated and can no longer return data.
     */
    val isInvalid: Boolean
        get() = _isInvalid.get()

    /**
     * Marks the DataSource as invalidating, and dispatches the invalidation callbacks.
     * <p>
     * May be called on *any* thread.
     *
     * @param key key passed to the invalidation callbacks
     */
    @AnyThread
    fun invalidate(key: Key? = null) {
        // The flag is set before any callback runs, so callbacks see it as true. Every call
        // re-runs all callbacks, even if invalidate already ran.
        isInvalidating = true
        for (callback in onInvalidatedCallbacks) {
            callback.invoke(key)
        }
    }

    /**
     * Add a callback to invoke when the DataSource is invalidated.
     *
     *
     * The callback is invoked every time [invalidate] is called.
     *
     * @param onInvalidatedCallback The callback, will be invoked on thread that
     * [invalidate] is called on.
     */
    @AnyThread
    fun addInvalidatedCallback(@NonNull onInvalidatedCallback: (Key?) -> Unit) {
        // Duplicates are kept, so a callback added twice is invoked twice per invalidate.
        onInvalidatedCallbacks.add(onInvalidatedCallback)
    }

    /**
     * Remove a previously added invalidate callback.
     *
     * @param onInvalidatedCallback The previously added callback.
     */
    @AnyThread
    fun removeInvalidatedCallback(@NonNull onInvalidatedCallback: (Key?) -> Unit) {
        // Matches by equals and removes only the first occurrence, so pass the same lambda
        // instance that was added.
        onInvalidatedCallbacks.remove(onInvalidatedCallback)
    }

    /**
     * Helper for LoadCallback wrappers which detect common error conditions.
     *
     */
    class LoadCallbackHelper(private val mDataSource: RealmDataSource<*, *>, val mResultType: RealmPageResult.ResultType,
                             private val mReceiver: RealmPageResult.Receiver) {

        /**
         * Checks isInvalid, not isInvalidating. A true result means the invalid result was already
         * sent, so the caller must not dispatch its own.
         */
        fun dispatchInvalidResultIfInvalid(): Boolean {
            if (mDataSource.isInvalid) {
                dispatchResultToReceiver(RealmPageResult.invalidResult)
                return true
            }
            return false
        }

        fun dispatchResultToReceiver(result: RealmPageResult) {
            // Every result is tagged with the result type fixed at construction.
            mReceiver.onPageResult(mResultType, result)
        }
    }
}
