/*
 * Extends RealmPageListDiffer with a filtered mode, chosen by whether predicate is set. Without a
 * predicate, items come from the paged list shifted by additionalOffset, each read is recorded in
 * prefetched under its adapter position, and change notifications pass straight to the adapter.
 * With a predicate, positions index into prefetched instead, so only items already read in
 * unfiltered mode can be shown.
 */
package com.talvevex.realm.ui

import android.util.SparseArray

import androidx.recyclerview.widget.DiffUtil

import com.melvavik.midrange.utils.IPredicate
import com.talvevex.realmpaginator.IAdapterListener
import com.talvevex.realmpaginator.RealmPageListDiffer
import com.talvevex.realmpaginator.RealmPagedList

import io.realm.RealmModel

class RealmPageListDifferFilter<T : RealmModel>(adapter: IAdapterListener<T>, pagedList: RealmPagedList<*, T>) : RealmPageListDiffer<T>(adapter, pagedList), IAdapterListener<T> {

	var predicate: IPredicate<T>? = null

	/**
	 * Keys are adapter positions, and SparseArray keeps them sorted, so keyAt(i) gives the i-th
	 * recorded position.
	 */
	val prefetched: SparseArray<T> = SparseArray()

	private fun clearPredicate() {
		predicate = null
	}

	fun filter(predicate: IPredicate<T>) {
		TODO("not implemented")
		val diff = object : DiffUtil.Callback() {
			override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
				TODO("not implemented")
			}

			override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
				TODO("not implemented")
			}

			override fun getNewListSize(): Int {
				TODO("not implemented")
			}

			override fun getOldListSize(): Int {
				TODO("not implemented")
			}
		}
	}

	override fun getItem(index: Int): T? {
		if (predicate != null) {
			if (index >= prefetched.size()) {
				throw Exception()
			}

			// Maps the filtered index to a recorded position and loads around it. For example,
			// with entries at positions 2 and 7, index 1 loads around 7 and returns that item.
			pagedList.loadAround(prefetched.keyAt(index))

			return prefetched.get(prefetched.keyAt(index))
		} else {
			// The adapter position minus additionalOffset gives the list index; with an offset of
			// 1, position 5 reads item 4 after its page is loaded.
			pagedList.loadAround(index - additionalOffset)
			val ret = pagedList[index - additionalOffset]
			prefetched.put(index, ret)
			super.getItemCount()
			return ret
		}
	}

	/**
	 * In filtered mode the count is the number of recorded items, which matches the indices
	 * getItem accepts.
	 */
	override fun getItemCount(): Int {
		return if (predicate == null) {
			super.getItemCount()
		} else prefetched.size()

	}

	override fun notifyItemChanged(position: Int, payload: Any?) {
		if (predicate != null) {
			TODO("not implemented")
		} else {
			adapter.notifyItemChanged(position, payload)
		}

	}

	override fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
		if (predicate != null) {
			TODO("not implemented")
		} else {
			adapter.notifyItemRangeChanged(positionStart, itemCount, payload)
		}
	}

	override fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
		if (predicate != null) {
			TODO("not implemented")
		} else {
			adapter.notifyItemRangeInserted(positionStart, itemCount)
		}

	}

	override fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
		if (predicate != null) {
			TODO("not implemented")
		} else {
			adapter.notifyItemRangeRemoved(positionStart, itemCount)
		}
	}

	override fun notifyItemChanged(position: Int) {
		if (predicate != null) {
			TODO("not implemented")
		} else {
			adapter.notifyItemChanged(position)
		}
	}

	override fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) {
		if (predicate != null) {
			TODO("not implemented")
		} else {
			adapter.notifyItemRangeChanged(positionStart, itemCount)
		}
	}
}
