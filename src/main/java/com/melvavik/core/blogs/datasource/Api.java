/*
 * Retrofit interface for paginated blog posts returned as RxJava Observables. Instance builds one
 * implementation from the app's retrofit(false) and caches it in a static field, so later Instance
 * objects reuse it whatever context they receive.
 */
package com.melvavik.core.blogs.datasource;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.News;
import com.melvavik.core.models.PaginatedResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface Api {

    @GET("blog/posts/1.0/.json")
    Observable<PaginatedResult<News>> list(@QueryMap Map<String, String> params);

    class Instance {
        public static Api mApi;

        public Instance(Context context) {
            if (mApi == null) {
                mApi = BaseMidrangeApp
                    .from(context)
                    .retrofit(false)
                    .create(Api.class);
            }
        }

        public Api api() {
            return mApi;
        }
    }

}
