/*
 * Holds a list row for a News item; binding does nothing beyond what the ContentViewHolder base
 * class does.
 */
package com.melvavik.future.blogs;

import android.view.View;

import com.melvavik.core.models.News;
import com.melvavik.future.core.ContentViewHolder;

public class BlogViewHolder extends ContentViewHolder<News> {

    public BlogViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(News item) {
        super.bind(item);
    }
}
