/*
 * Newsfeed data source that fetches a newsfeed by id through an Api built from the context in
 * onInitialize. Results come back as Observables passed through the base class's wrap. Two private
 * helpers keep a JSON copy of a newsfeed in the default shared preferences with its write time,
 * and treat that copy as expired one hour after it was written.
 */
package com.melvavik.future.newsfeed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.future.newsfeed.models.Newsfeed;

import io.reactivex.Observable;

public class NewsfeedDataSource extends BaseDataSource {

    public Api mApi;

    @Override
    public void onInitialize(Context context) {
        // Must run before newsfeed is called, since newsfeed reads mApi.
        mApi = new Api.Instance(context).api();
    }

    @Override
    public IDataSourceController createController(FeedObserver observer) {
        return null;
    }

    public Observable<Newsfeed> newsfeed(String id) {
        // The Api call's Observable is passed through BaseDataSource.wrap.
        return wrap(mApi.index(id));
    }

    private void cache(Newsfeed newsfeed) {
        // The JSON and its write time go in one edit; apply writes them to disk asynchronously.
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .putString(".cache.nf", new Gson().toJson(newsfeed))
                .putLong(".cache.nf.ts", System.currentTimeMillis())
                .apply();
    }

    private Newsfeed uncache() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        long ts = preferences.getLong(".cache.nf.ts", 0);
        // 3600 * 1000 is one hour in milliseconds: a copy written at time t is returned until t +
        // 3,600,000 ms and null from then on, as it is when no copy was ever stored.
        if (!preferences.contains(".cache.nf") || ts + 3600 * 1000 <= System.currentTimeMillis()) {
            return null;
        }
        return new Gson().fromJson(preferences.getString(".cache.nf", "{}"), Newsfeed.class);
    }

    public class NewsfeedController implements IDataSourceController {
        @Override
        public void refresh() {

        }

        public void refresh(String contentId) {

        }

        @Override
        public void put(Object item) {

        }

        @Override
        public void remove(Object item) {

        }

        @Override
        public void next() {

        }
    }
}
