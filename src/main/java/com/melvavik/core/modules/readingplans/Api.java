/*
 * Declares the Retrofit GET that lists reading-plan posts as a paginated result, with query
 * parameters passed as a map. A holder creates the service once and keeps it in a static field.
 */
package com.melvavik.core.modules.readingplans;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.Post;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface Api {

    @GET("reading-plans/posts/1.0/.json")
    Observable<PaginatedResult<Post>> list(@QueryMap Map<String, String> qm);

    class Instance {

        public static Api mApi;

        public Instance(Context context) {
            // The first Context to reach this check decides how the service is built. Every later
            // Instance returns that same object.
            if (mApi == null)
                mApi = BaseMidrangeApp.from(context).retrofit().create(Api.class);
        }

        public Api api() {
            return mApi;
        }
    }
}
