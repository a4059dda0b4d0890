/*
 * Abstract adapter that declares its own VH parameter but passes plain RecyclerView.ViewHolder to
 * BaseRecyclerViewAdapter.
 */
package com.melvavik.future.core;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PagingRecyclerViewAdapter<T,VH extends RecyclerView.ViewHolder> extends BaseRecyclerViewAdapter<T, RecyclerView.ViewHolder> {
}
