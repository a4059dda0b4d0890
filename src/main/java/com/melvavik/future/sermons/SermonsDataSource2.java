/*
 * A data source whose preload asks the sermons API for the bookmark list through the inherited
 * wrap and does nothing with the result. Logging in runs the same preload again. Initialization
 * and logout do nothing, and createController returns null. SermonClient supplies empty callbacks
 * for a client of sermon lists.
 */
package com.melvavik.future.sermons;

import android.content.Context;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.modules.sermons.Api;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.future.core.BaseHandler;

import java.util.List;

public class SermonsDataSource2 extends BaseDataSource  {

    public static final String TAG = "SermonsDataSource";

    /**
     * Every callback here is empty, and getContentRecordClass returns null.
     */
    public static class SermonClient extends IDataSourceClient<List<Sermon>> {

        @Override
        public void onFinish() {

        }

        @Override
        public void onHead(List<Sermon> head) {

        }

        @Override
        public void onPage(List<Sermon> page) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public Class<List<Sermon>> getContentRecordClass() {
            return null;
        }

        @Override
        public void onChanged(long revisionId) {

        }
    }

    @Override
    public void onInitialize(Context context) {
    }

    @Override
    public void onLoggedIn() {
        // Preload again once the user has logged in
        onPreload();
    }

    @Override
    public void onLoggedOut() {
    }

    @Override
    public void onPreload() {

        // Each preload creates a new Api.Instance from the data source's context.
        Api.Instance api = new Api.Instance(getContext());

        // The bookmarksList call is passed through wrap before subscribing. The handler's value,
        // error and completion callbacks have empty bodies.
        wrap(api.api().bookmarksList()).subscribe(new BaseHandler<List<Api.Bookmark>>() {

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void accept(List<Api.Bookmark> value) {
            }
        });
    }

    @Override
    public IDataSourceController createController(FeedObserver observer) {
        // Returns null for every observer.
        return null;
    }

}
