/*
 * Hands a RealmPagedList to BaseRealmListenableAdapter for a RecyclerView and keeps the same list
 * in a public field, so subclasses can reach the paged list directly. Binding and view-holder
 * creation are left to overrides.
 */
package com.melvavik.future.sermons;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvevex.realm.ui.BaseRealmListenableAdapter;
import com.talvevex.realmpaginator.RealmPagedList;

import io.realm.RealmModel;

import org.jetbrains.annotations.NotNull;

/**
 * адаптер на базе BaseRealmListenableAdapter
 */

public class BaseRealmContentRecordAdapter<T extends RealmModel,VH extends RecyclerView.ViewHolder>
        extends BaseRealmListenableAdapter<T,VH> {

    public RealmPagedList<?,T> mPagedList;

    @Override
    public void onBindViewHolder( @NonNull VH holder, int position ) {
    }

    public BaseRealmContentRecordAdapter(@NotNull RealmPagedList<?,T> pagedList) {
        super(pagedList);
        // Stores the same instance given to the superclass, so the field and the base adapter see
        // one list.
        mPagedList=pagedList;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }
}
