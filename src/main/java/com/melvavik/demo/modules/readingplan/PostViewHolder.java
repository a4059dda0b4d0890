/*
 * Holds one post row: the constructor creates a PostPresenter over the item view, and bind runs
 * the base class binding first and then lets the presenter fill the row's views.
 */
package com.melvavik.demo.modules.readingplan;

import android.view.View;

import com.melvavik.core.models.Post;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.core.ContentViewHolder;

public class PostViewHolder extends ContentViewHolder<Post> {

    public PostPresenter mPostPresenter;

    public PostViewHolder(ModuleTheme theme, View itemView, View parent) {
        super(itemView, parent);
        mPostPresenter = new PostPresenter(theme, itemView);
    }

    @Override
    public void bind(Post post) {
        super.bind(post);
        mPostPresenter.bind(post);
    }

}
