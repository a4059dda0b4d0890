/*
 * Retrofit description of the newsfeed endpoint, which sends the date of the last refresh as the
 * dt query parameter and emits the parsed Newsfeed. Instance builds the service from the app's
 * Retrofit and shares it in a static field.
 */
package com.melvavik.future.newsfeed;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.future.newsfeed.models.Newsfeed;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Api {
    @GET("/api/application/1.0/newsfeed.json")
    Observable<Newsfeed> index(@Query("dt") String dtOfLastRefresh);

    class Instance {
        public static Api mApi;

        /**
         * Only the first construction creates the service; later ones reuse it whatever context
         * they are given.
         */
        public Instance(Context context) {
            if (mApi == null) {
                mApi = BaseMidrangeApp.from(context).retrofit().create(Api.class);
            }
        }

        public Api api() {
            return mApi;
        }
    }
}
