/*
 * Retrofit service with two GET endpoints that return lists of ContentDescription, plus a nested
 * Instance that creates the service proxy from the app's Retrofit.
 */
package com.melvavik.future.api;

import android.content.Context;

import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.base.ContentDescription;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CoreApi {

    class Instance {

        /**
         * Static, so every Instance shares it: only the first construction creates the proxy, and
         * later ones reuse it.
         */
        public static CoreApi mApi = null;

        public Instance(Context context) {

            if (mApi == null) {
                Retrofit retrofit = MidrangeApp.from(context).retrofit(false);
                mApi = retrofit.create(CoreApi.class);
            }
        }

        public CoreApi api() {
            return mApi;
        }
    }

    @GET("/iphone.php/app/getPosition")
    Observable<List<ContentDescription>> getPosition();

    @GET("/iphone.php/app/setPosition")
    Observable<List<ContentDescription>> setPosition(@Query("sid") int sid , @Query("cid")String x);

}
