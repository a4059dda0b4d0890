/*
 * Lists reading-plan posts page by page. subscribeDataSource requests the first page, and nextPage
 * asks the reading-plan data source for that page and passes the results to the callback.
 * makeViewHolder builds each row, and selecting a row opens a details pager given the selected
 * post and all posts loaded so far. Filtering is turned off.
 */
package com.melvavik.demo.modules.readingplan;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.Post;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.readingplans.ReadingPlanDataSource;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.future.core.BaseDetailsPagerFragment;
import com.melvavik.future.core.BasePaginatedContentRecordsListFragment;
import com.melvavik.future.core.PaginatedResultListener;

public class ReadingPlanFragment extends BasePaginatedContentRecordsListFragment<Post, PostViewHolder> {

    @Override
    public void nextPage(int page, final PaginatedResultListener<Post> callback) {
        // The cast expects the module's data source to be a ReadingPlanDataSource; when none is
        // set, the request is dropped and the callback never fires.
        ReadingPlanDataSource datasource = ((ReadingPlanDataSource) datasource());
        if (datasource == null)
            return;

        datasource.list(page, new BaseModuleFragment.Handler<PaginatedResult<Post>>() {
            @Override
            public void accept(PaginatedResult<Post> result) {
                // The reply can arrive after the fragment is detached; in that case it is skipped
                // so no list off screen gets updated.
                if (!ReadingPlanFragment.this.isAdded())
                    return;
                // The requested page number goes back with the records and the total count, so the
                // listener knows which page these records fill.
                callback.onPaginatedResult(page, result.getResults(), result.getTotalResults());
            }
        });

    }

    @Override
    public void subscribeDataSource() {
        // Loads the base class's first page through the shared listener that the list uses for
        // every page.
        nextPage(getFirstPage(), mPaginatedResultListener);
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        return null;
    }

    @Override
    public PostViewHolder makeViewHolder(ModuleTheme theme, ViewGroup container) {
        View content = ViewInflateHelper.inflate(
                container, R.layout.reading_plan_posts_item, container, false);
        // The row is inflated with attach set to false, so the list itself adds it; the holder
        // gets no parent view.
        return new PostViewHolder(getTheme(), content, null);
    }

    @Override
    public boolean isFilterEnabled() {
        return false;
    }

    @Override
    public void onContentRecordSelected(Post record) {
        BaseDetailsPagerFragment pager = BaseDetailsPagerFragment.newInstance(PostDetailsPagerFragment.class,
                record, getAdapter().getItems(), new Bundle(getArguments()));

        showNext(pager);
    }


}
