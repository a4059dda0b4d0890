/*
 * Lists devotions page by page and opens the chosen one in a pager. Each page is fetched from the
 * DevotionalsDataSource, and its results and total count go to the paginated result listener;
 * subscribing loads the first page. Search and filtering are switched off. Selecting a card opens
 * DevotionsPagerFragment with the chosen item and all items the adapter currently holds.
 */
package com.melvavik.demo.modules.devotionals;

import android.os.Bundle;
import android.view.ViewGroup;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.Devotion;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.devotionals.DevotionalsDataSource;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.future.core.BaseDetailsPagerFragment;
import com.melvavik.future.core.BasePaginatedContentRecordsListFragment;
import com.melvavik.future.core.PaginatedResultListener;

public class DevotionalsFragment extends BasePaginatedContentRecordsListFragment<Devotion, DevotionViewHolder> {

    @Override
    public void nextPage(final int page, final PaginatedResultListener<Devotion> paginatedResultListener) {
        final DevotionalsDataSource dataSource = (DevotionalsDataSource) datasource();
        // Without a data source the request is dropped and the listener never hears about this
        // page.
        if (dataSource == null) {
            return;
        }

        BaseModuleFragment.Handler<PaginatedResult<Devotion>> contentRecordsHandler = new BaseModuleFragment.Handler<PaginatedResult<Devotion>>() {
            @Override
            public void accept(final PaginatedResult<Devotion> devotions) {

                // The requested page number is passed back with the results and total count so the
                // listener knows where they belong.
                paginatedResultListener.onPaginatedResult(page, devotions.getResults(), devotions.getTotalResults());
            }
        };

        dataSource.list(page, null, contentRecordsHandler);
    }

    @Override
    public boolean isSearchSupported() {
        return false;
    }

    @Override
    public boolean isFilterEnabled() {
        return false;
    }

    @Override
    public void subscribeDataSource() {
        nextPage(getFirstPage(), mPaginatedResultListener);
    }

    @Override
    public void onContentRecordSelected(Devotion item) {
        // The pager receives a copy of this fragment's arguments.
        Bundle args = new Bundle(getArguments());

        BaseDetailsPagerFragment fragment = BaseDetailsPagerFragment.newInstance(DevotionsPagerFragment.class, item, getAdapter().getItems(), args);
        showNext(fragment);
    }

    @Override
    public DevotionViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        // Cards are inflated into the parent without attaching, and no click view is given.
        return new DevotionViewHolder(theme, ViewInflateHelper.inflate(parent, R.layout.devotionals_card_list_item, parent, false), null);
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        return null;
    }
}
