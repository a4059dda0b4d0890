/*
 * Abstract base for list adapters that leaves item storage, filtering, partial updates and lookup
 * to subclasses while sharing three behaviours: clear() empties the list from getItems() and
 * redraws everything, every position reports view type 0, and recycled ContentViewHolder instances
 * are unbound.
 */
package com.melvavik.future.core;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.midrange.utils.IPredicate;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Depends on getItems() returning the adapter's live list.
     */
    public void clear() {
        getItems().clear();
        notifyDataSetChanged();
    }

    public abstract int getUnfilteredItemsCount();

    public abstract void filter(IPredicate<T> predicate);

    public abstract void update(int position, List<T> items);

    public abstract List<T> getItems();

    public abstract void removeContentRecord(T contentRecord);

    public abstract int indexOf(T entity);

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).unbind();
        }
    }
}
