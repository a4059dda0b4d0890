/*
 * Declares two paged endpoints, one for devotion categories and one for devotions, each taking its
 * query parameters as a string map. Instance creates a single Retrofit implementation, shared
 * through a static field.
 */
package com.melvavik.core.modules.devotionals;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.Devotion;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.groups.Category;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface Api {

    @GET("devotions/categories/1.0/.json")
    Observable<PaginatedResult<Category>> categories(@QueryMap Map<String,String> params);


    @GET("devotions/1.0/.json")
    Observable<PaginatedResult<Devotion>> list(@QueryMap Map<String,String> params);


    class Instance {
        public static Api mApi;
        public Instance(Context context) {
            // The null check makes the first constructor call build the proxy, and every later
            // call reuses it.
            if (mApi == null) {
                mApi = BaseMidrangeApp.from(context).retrofit().create(Api.class);
            }
        }
        public Api api() {
            return mApi;
        }
    }
}
