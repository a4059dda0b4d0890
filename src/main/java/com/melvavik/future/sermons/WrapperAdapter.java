/*
 * Adapter type that wraps another Realm-backed adapter, held in mAdapter, behind the
 * BaseRecyclerViewAdapter API. None of its overrides consult mAdapter: counts and indexOf return
 * 0, getItems and onCreateViewHolder return null, filter, onBindViewHolder and removeContentRecord
 * do nothing, and update throws a RuntimeException.
 */
package com.melvavik.future.sermons;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melvavik.core.models.ITrackRecordRealmModel;
import com.melvavik.future.core.BaseRecyclerViewAdapter;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.midrange.utils.IPredicate;
import com.talvevex.realm.ui.BaseRealmListenableAdapter;

import java.util.List;

public class WrapperAdapter<T extends ITrackRecordRealmModel, VH extends ContentViewHolder<T>> extends
        BaseRecyclerViewAdapter<T, VH> {

    public BaseRealmListenableAdapter<T, VH> mAdapter;

    /**
     * Stores the given adapter as is; no listener is registered on it.
     */
    public WrapperAdapter(BaseRealmListenableAdapter<T, VH> adapter) {
        mAdapter = adapter;
    }

    @Override
    public
    int getUnfilteredItemsCount() {
        return 0;
    }

    @Override
    public
    int getItemCount() {
        return 0;
    }

    @Override
    public List<T> getItems() {
        return null;
    }

    @Override
    public int indexOf(T item) {
        return 0;
    }

    @Override
    public void update(int position, List<T> items) {
        // Every call throws, so callers must not use update on this adapter.
        throw new RuntimeException("deprecated method");
    }

    @Override
    public void filter(IPredicate<T> predicate) {
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    @Override
    public
    void removeContentRecord(T contentRecord) {
    }
}
