package com.talvevex.realmpaginator

import androidx.recyclerview.widget.RecyclerView
import io.realm.RealmModel

/**
 * RecyclerView.Adapter base class for presenting Realm collection data in RecyclerView.Adapter,
 * compatible with RealmPagedList pagination.
 *
 *
 * It requires you to define how to present data in the RecyclerView:
 *
 *  * By binding the value of an item in [onBindViewHolder]
 *  * By implementing [onCreateViewHolder]
 *
 *
 * In the constructor of this class supply the [RealmPagedList] with data items.
 * Then supply type of your `ViewHolder` as second generic parameter of the class definition.
 *
 *
 * Then you should use [getItem] to access item data. This
 * may return null for items that are not available yet.
 * You can show a placeholder for the null case to simplify
 * your display code.
 *
 *
 *
 * @param T type of data item
 * @param VH type of adapter's ViewHolder
 */
abstract class AbstractRealmPagedListAdapter<T : RealmModel, VH : RecyclerView.ViewHolder>(
    pagedList: RealmPagedList<*, T>
) : RecyclerView.Adapter<VH>(), IAdapterListener<T> {
    @JvmField
    val differ: RealmPageListDiffer<T>

    /**
     *
     * This is called to retrieve item at given position `position`.
     *
     *
     * The item is taken from the differ and may be null.
     *
     *
     * Use [getItemCount] to get amount of items this Adapter will present.
     *
     * @param position Index of item to get.
     * @return The item at the given position.
     */
    open fun getItem(position: Int): T? {
        // Returns null for positions whose data is not loaded yet, so onBindViewHolder must handle
        // null.
        return differ.getItem(position)
    }

    /**
     * @return Number of data items presented by this Adapter.
     */
    override fun getItemCount(): Int {
        // The differ owns the count, so it stays in step with the notify calls the differ sends.
        return differ.itemCount
    }

    fun setAdditionalOffset(offset: Int) {
        differ.setAdditionalOffset(offset)
    }

    /**
     * @param provider provider which delivers payload to Notify* calls
     */
    fun setPayloadProvider(provider: ((Int) -> Any)?) {
        differ.setPayloadProvider(provider)
    }

    /**
     * Constructor for class, providing PagedList with data items.
     */
    init {
        // Hands this adapter to the differ as its IAdapterListener. RecyclerView.Adapter's own
        // notify methods satisfy that interface, so no overrides are needed.
        differ = RealmPageListDiffer(this, pagedList)
    }
}
