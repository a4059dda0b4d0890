/*
 * Shows the items of a feed passed in the fragment arguments as a horizontal pager of news cards
 * with a dots indicator. There is no network paging: each page request reads the same Feed and
 * answers with all of its items as the first page. Theming and background are switched off by
 * empty overrides, and descriptions are shown as plain text.
 */
package com.melvavik.future.newsfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.melvavik.core.models.News;
import com.melvavik.core.models.Post;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.core.PaginatedResultListener;
import com.melvavik.future.news.NewsListFragment;
import com.melvavik.future.news.NewsViewHolder;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BlogListHorizontalFragment extends NewsListFragment {

    @Override
    public void applyTheme(View source, ModuleTheme theme) {
    }

    @Override
    public void configureBackground(View source, ModuleTheme theme) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.newsfeed_recyclerview_fragment;
    }

    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View source) {
        // No swipe-refresh action is passed; mIndicator must already be bound when this is called.
        return new BaseHorizontalRecyclerViewPresenter(source, null, mIndicator);
    }

    @Override
    public void subscribeDataSource() {
        nextPage(getFirstPage(), mPaginatedResultListener);
    }

    @Override
    public void nextPage(int pageNumber, PaginatedResultListener<News> listener) {
        // pageNumber is not used; the whole feed is delivered on every call.
        Feed content = getArguments().getParcelable("feed");

        if(content.items != null && content.items.size() > 0) {
            List<News> list;
            // The first item decides the type of the whole list: Post items are each wrapped as
            // News, which takes every item to be a Post; News items are copied as they are; any
            // other type gives an empty page.
            if (content.items.get(0) instanceof Post) {
                list = new ArrayList<>();
                for(Object p : content.items) {
                    list.add(News.wrap((Post) p));
                }
            } else
            if (content.items.get(0) instanceof News) {
                list = new ArrayList<>(content.items);
            } else {
                list = Collections.emptyList();
            }

            // Results are always reported as the first page, with 0 as the last argument.
            listener.onPaginatedResult(getFirstPage(), list, 0);
        } else {
            listener.onPaginatedResult(getFirstPage(), Collections.<News>emptyList(), 0);
        }
    }

    @Override
    public NewsViewHolder makeViewHolder(ModuleTheme tempTheme, ViewGroup parent) {
        // tempTheme is not used; the holder takes the fragment's own theme.
        return new NewsViewHolder(getMenuItem(), getTheme(), LayoutInflater.from(parent.getContext()).inflate(R.layout.newsfeed_news_item, parent, false)) {
            @Override
            public CharSequence wrapDescription(CharSequence source) {
                // toString drops any spans, so the description appears without styling.
                return super.wrapDescription(source).toString();
            }
        };
    }

    @BindView(R.id.pagerIndicator)
    public BaseDotsIndicator mIndicator;
}
