/*
 * Fetches paged Live channels through the live Api and supplies LiveDataSourceController objects
 * to feed observers. onInitialize assigns the shared Api proxy and must run before list is called.
 */
package com.melvavik.core.modules.live;

import android.content.Context;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.modules.base.QueryMapBuilder;
import com.melvavik.future.core.BaseHandler;

public class LiveDataSource extends BaseDataSource {
    public Api mApi;

    @Override
    public void onInitialize(Context context) {
        super.onInitialize(context);
        mApi = new Api.Instance(context).api();
    }

    @Override
    public IDataSourceController createController(FeedObserver cb) {
        // Creates a new controller on every call and hands the observer to its constructor.
        return new LiveDataSourceController(cb);
    }

    //region Simple Calls

    public void list(int page, int categoryId, BaseHandler<PaginatedResult<Live>> handler){
        // Builds page and category id parameters, then runs the channels Observable through the
        // inherited wrap before subscribing the handler.
        wrap(mApi.channels(
                new QueryMapBuilder()
                        .page(page)
                        .categoryId(categoryId)
                        .build()
        )).subscribe(handler);
    }
    //endregion

    //region Subscription-likely calls
    public void getNow(String channel, Object observer, Object pageContext){

    }
    //endregion

    //region observer types
    public interface LiveObserver extends FeedObserver<Live>{
    }
    //endregion

    public class LiveDataSourceController implements IDataSourceController<Live>{
        /**
         * Receives the observer passed in by createController.
         */
        public LiveDataSourceController(FeedObserver cb) {

        }



        @Override
        public void next() {

        }

        @Override
        public void refresh() {

        }

        @Override
        public void put(Live item) {

        }

        @Override
        public void remove(Live item) {

        }
    }
}
