/*
 * A base RecyclerView adapter backed by a RealmPagedList. Item lookup and count go through a
 * RealmPageListDiffer built with this adapter as its listener. The setters pass an offset and a
 * per-position payload function to that differ.
 */
package com.talvevex.realm.ui

import androidx.recyclerview.widget.RecyclerView

import com.talvevex.realmpaginator.IAdapterListener
import com.talvevex.realmpaginator.RealmPageListDiffer
import com.talvevex.realmpaginator.RealmPagedList

import io.realm.RealmModel

abstract class BaseRealmListenableAdapter<T : RealmModel, VH : RecyclerView.ViewHolder>(pagedList: RealmPagedList<*, T>) : RecyclerView.Adapter<VH>(), IAdapterListener<T> {

	val differ = RealmPageListDiffer<T>(this, pagedList)

	open fun getItem(position: Int): T? = differ.getItem(position)

	override fun getItemCount(): Int = differ.itemCount

	fun setAdditionalOffset(offset: Int) {
		differ.additionalOffset = offset
	}

	fun setPayloadProvider(provider: ((position: Int) -> Any)?) {
		differ.payloadProvider = provider
	}

}
