/*
 * Shows News records in a horizontally scrolling list. Each row is inflated from the news list
 * item layout into a BlogViewHolder. Selecting a record does nothing, and no data source client is
 * supplied.
 */
package com.melvavik.future.blogs;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.News;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.core.BaseContentRecordsListFragment;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.kcm.R;

public class BlogsHorizontalListFragment extends BaseContentRecordsListFragment<News, BlogViewHolder> {

    @Override
    public void onContentRecordSelected(News item) {

    }

    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View layout) {
        // Anonymous presenter whose only change to the base presenter is its layout manager.
        return new BaseRecyclerViewPresenter(layout) {
            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                // A horizontal linear layout, with false keeping items in natural rather than
                // reversed order.
                return new LinearLayoutManager(layout.getContext(), RecyclerView.HORIZONTAL, false);
            }
        };
    }

    @Override
    public BlogViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        return new BlogViewHolder(ViewInflateHelper.inflate(parent, R.layout.news_list_item, parent, false));
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        return null;
    }
}
