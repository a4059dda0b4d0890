/*
 * RecyclerView adapter that keeps records in its own list and subscribes itself to a data
 * controller, which delivers pages through update. update replaces, truncates and then appends, or
 * simply appends rows, and fires matching notifications. Subclasses create the view holders, and
 * each holder is bound to the record at its position.
 */
package com.melvavik.future.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import su.calvarel.player.IContentRecord;

public abstract class BasePagedControllerAdapter<T extends IContentRecord, VH extends BindableViewHolder<T>> extends PagingRecyclerViewAdapter<T, BindableViewHolder<T>> {
    public List<T> mItems = new ArrayList<>();

    public abstract int getItemLayoutId(int viewType);

    public BasePagedControllerAdapter(BaseDataController<T> controller) {
        controller.subscribe(this);
    }

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public List<T> getItems() {
        return mItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BindableViewHolder) holder).bind(getItem(position));
    }

    @Override
    public void update(int startAt, List<T> items) {

        // If startAt is 0, all rows are replaced. If startAt is inside the list, rows from startAt
        // onward are dropped and the new items are appended: with size 10, startAt 6 and 4 items,
        // rows 6 to 9 are removed and 4 rows are inserted at 6. Otherwise the items are appended
        // at the current end.
        if(startAt == 0) {
            mItems.clear();
            mItems.addAll(items);
            this.notifyDataSetChanged();
        } else if(mItems.size() > startAt) {
            // The removal is announced with the old size before the sublist is cleared, so the
            // counts match what the view last saw.
            this.notifyItemRangeRemoved(startAt, mItems.size() - startAt);
            mItems.subList(startAt, mItems.size()).clear();
            mItems.addAll(items);
            this.notifyItemRangeInserted(startAt, items.size());
        }
        else {
            int startIndex = mItems.size();
            mItems.addAll(items);
            this.notifyItemRangeInserted(startIndex, items.size());
        }
    }

    @Override
    public int indexOf(T item) {
        return mItems.indexOf(item);
    }
}
