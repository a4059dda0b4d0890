/*
 * Base for feed rows; each subclass supplies its own RecyclerView adapter.
 */
package com.melvavik.future.newsfeed.models;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FeedRow {

    public abstract RecyclerView.Adapter getAdapter();

}
