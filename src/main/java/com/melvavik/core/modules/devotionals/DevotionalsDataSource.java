/*
 * Turns page numbers and an optional category into query maps for the devotionals Api, then
 * subscribes the caller's handler to the resulting Observable through the inherited wrap.
 * onInitialize fetches the Api proxy and must run before any request method.
 */
package com.melvavik.core.modules.devotionals;

import android.content.Context;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.Devotion;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.modules.base.QueryMapBuilder;
import com.melvavik.future.core.BaseHandler;

public class DevotionalsDataSource extends BaseDataSource {
    public Api mApi;

    @Override
    public void onInitialize(Context context) {
        super.onInitialize(context);
        mApi = new Api.Instance(context).api();
    }

    @Override
    public IDataSourceController createController(FeedObserver cb) {
        return null;
    }


    /**
     * Sends only the page parameter, and the handler receives the raw PaginatedResult type.
     */
    public void categories(int page, BaseHandler<PaginatedResult>callback){
        wrap(mApi.categories(
                new QueryMapBuilder()
                        .page(page)
                        .build()
        )).subscribe(callback);
    }


    /**
     * Adds the category under the filter[category_id] key next to the page number; category is an
     * Integer rather than an int.
     */
    public void list(int page, Integer category, BaseHandler<PaginatedResult<Devotion>>callback){
        wrap(mApi.list(
                new QueryMapBuilder()
                        .page(page)
                        .value("filter[category_id]",category)
                        .build()
        )).subscribe(callback);
    }

}
