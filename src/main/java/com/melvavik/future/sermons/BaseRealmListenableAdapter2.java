/*
 * RecyclerView adapter declared over a RealmPagedList2 keyed by Integer; as shown, the constructor
 * keeps no reference to the list.
 */
package com.melvavik.future.sermons;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmModel;

/**
 * адаптер над набором RealmPagedList2
 */

public class BaseRealmListenableAdapter2<T extends RealmModel, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public BaseRealmListenableAdapter2(RealmPagedList2<Integer,T> pagedList) {
    }

    @Override
    public int getItemCount() {
        // With zero items, RecyclerView never calls onCreateViewHolder or onBindViewHolder on this
        // adapter.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }
}
