package com.talvevex.realmpaginator

import io.realm.RealmModel

/**
 * Base class for RealmDataSource which loads items contiguously from arbitrary position - may be used
 * for both positional requests (like loading Nth page) and key-based requests (like asking for data
 * immediately after item with id X).
 *
 * @param Key   Type of data used to query Value types out of the DataSource.
 * @param Value Type of items being loaded by the DataSource.
 */
abstract class RealmContiguousDataSource<Key, Value : RealmModel> : RealmDataSource<Key, Value>() {

    /**
     * Return a key associated with the given item.
     * The Key type doesn't have to be a reference to the position in the data set.
     * One common approach for integer keys is to pass the position in the list
     * as the key, and load relative to position in `loadBefore`/`loadAfter`.
     *
     * @param position Position of item in the currently loaded list.
     * @param item     Item load key is being requested for.
     * @return Key associated with given item.
     */
    internal abstract fun getKey(position: Int, item: Value?): Key?


    /**
     * Called to load items *before* the current list, i.e. items that would have been
     * loaded prior to the first item in the passed list of items.
     *
     * @param currentBeginIndex The index of the first item in the current list.
     * @param currentItemsCount Size of currently presented list
     * @param currentBeginItem The first item of passed list.
     * @param receiver                  RealmPageResult.Receiver to receive loaded data.
     */
    internal abstract fun dispatchLoadBefore(currentBeginIndex: Int, currentItemsCount: Int, currentBeginItem: Value, pageSize: Int, receiver: RealmPageResult.Receiver)

    /**
     * Called to load items *after* the current list, i.e. items that would have been
     * loaded after the last item in the passed list of items.
     *
     * @param currentEndIndex The index of the last item in the list that was passed in to the callback.
     * @param currentEndItem The last item in the list.
     * @param receiver                  RealmPageResult.Receiver to receive loaded data.
     */
    internal abstract fun dispatchLoadAfter(currentEndIndex: Int, currentItemsCount: Int, currentEndItem: Value, pageSize: Int, receiver: RealmPageResult.Receiver)

    /**
     * Called to load initial items, i.e. items that must be loaded immediately.
     *
     * @param key The requested load key for the initial load.
     * @param initialLoadSize           Requested number of items to be loaded.
     * Note that since this data source is contiguous, result can be fewer items
     * than the requested load size.
     * @param pageSize Size of a page.
     * @param receiver                  RealmPageResult.Receiver to receive loaded data.
     */
    internal abstract fun dispatchLoadInitial(key: Key?, initialLoadSize: Int, pageSize: Int, receiver: RealmPageResult.Receiver)
}
