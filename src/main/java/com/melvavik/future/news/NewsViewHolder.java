/*
 * Content view holder for news that hands binding and theming to a NewsListItemPresenter. The
 * presenter calls back into the holder's getAuthorColor and wrapDescription, so subclasses can
 * restyle the author text and description without changing the presenter.
 */
package com.melvavik.future.news;

import android.view.View;

import com.melvavik.core.models.News;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.future.news.presenters.NewsListItemPresenter;

public class NewsViewHolder extends ContentViewHolder<News> {

    public NewsListItemPresenter mPresenter;

    /**
     * The default author color is the theme's font color.
     */
    public int getAuthorColor(ModuleTheme theme) {
        return theme.getFontColor();
    }

    public NewsViewHolder(Item item, ModuleTheme theme, View container) {
        super(container);
        mPresenter = new NewsListItemPresenter(item, theme, container) {
            @Override
            public void applyTheme(ModuleTheme theme) {
                super.applyTheme(theme);
                // Applied after the base theme, so the holder's author color takes precedence.
                wrapAuthorColor(NewsViewHolder.this.getAuthorColor(theme));
            }

            // This method and applyPublishedTheme are empty, so the presenter's text-color and
            // published-theme steps do nothing.
            @Override
            public void setTextColor(int color) {

            }

            @Override
            public void applyPublishedTheme(ModuleTheme theme) {

            }

            @Override
            public CharSequence wrapDescription(News content) {
                // The presenter's description passes through the holder's wrapDescription, which
                // returns it unchanged unless a subclass overrides it.
                return NewsViewHolder.this.wrapDescription(super.wrapDescription(content));
            }

        };
    }

    public void markSeen(boolean seen) {
        mPresenter.onSeen(seen);
    }

    @Override
    public void bind(News data) {
        // Base binding runs before the presenter binds the same record.
        super.bind(data);
        mPresenter.bind(data);
    }

    public CharSequence wrapDescription(CharSequence html) {
        return html;
    }
}
