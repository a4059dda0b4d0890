/*
 * Loads one page of reading-plan posts. onInitialize takes the shared Api service, and list turns
 * a page number into query parameters, routes the request through the base class wrap and delivers
 * the result to the handler. list depends on onInitialize having set mApi first.
 */
package com.melvavik.core.modules.readingplans;

import android.content.Context;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.Post;
import com.melvavik.core.modules.base.QueryMapBuilder;
import com.melvavik.future.core.BaseHandler;

public class ReadingPlanDataSource extends BaseDataSource {

    public Api mApi;

    @Override
    public void onInitialize(Context context) {
        super.onInitialize(context);
        mApi = new Api.Instance(context).api();
    }

    @Override
    public IDataSourceController createController(FeedObserver observer) {
        return null;
    }


    public void list(int page, BaseHandler<PaginatedResult<Post>> handler) {
        // Only the page number goes into the query map here, so each call differs from another
        // only by page.
        wrap(mApi.list(new QueryMapBuilder().page(page).build())).subscribe(handler);
    }
}
