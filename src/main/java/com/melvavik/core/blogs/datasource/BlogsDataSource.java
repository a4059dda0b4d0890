/*
 * Blog post source: onInitialize obtains the shared Api, and list turns a uri, page number and
 * page size into query parameters. It returns the request wrapped to run on the IO scheduler and
 * deliver on the main thread.
 */
package com.melvavik.core.blogs.datasource;

import android.content.Context;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.News;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.modules.base.QueryMapBuilder;

import io.reactivex.Observable;

import java.util.Map;

public class BlogsDataSource extends BaseDataSource {

    public Api mApi;

    /**
     * mApi is only set in onInitialize, so list must be called after initialize has run.
     */
    public Observable<PaginatedResult<News>> list(String uri, int pageNum, int pageSize) {
        Map<String, String> params = new QueryMapBuilder()
            .value("uri", uri)
            .page(pageNum)
            .onPage(pageSize)
            .build();

        return wrap(mApi.list(params));
    }

    @Override
    public IDataSourceController createController(FeedObserver observer) {
        // Returning null here means subscribe stores each observer under a null controller key.
        return null;
    }

    @Override
    public void onInitialize(Context context) {
        super.onInitialize(context);
        mApi = new Api.Instance(context).api();
    }

}
