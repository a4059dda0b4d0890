package com.talvevex.realmpaginator

/**
 * Callback for [RealmPagedList] receiving updates.
 *
 * @param T Type of items being loaded by the [RealmPagedList].
 */
interface IAdapterListener<T> {
    /**
     * These signatures match RecyclerView.Adapter's notify methods, so an adapter implements this
     * interface directly.
     */
    fun notifyItemRangeChanged(position: Int, count: Int)
    fun notifyItemRangeChanged(position: Int, count: Int, payload: Any?)
    fun notifyItemRangeInserted(position: Int, count: Int)
    fun notifyItemRangeRemoved(position: Int, count: Int)
    fun notifyItemChanged(position: Int)
    fun notifyItemChanged(position: Int, payload: Any?)
}
