/*
 * Declares the paged live-stream channel endpoint, which returns Live records. Instance lazily
 * creates one Retrofit implementation and keeps it in a static field shared by every Instance.
 */
package com.melvavik.core.modules.live;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.PaginatedResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface Api {

    @GET("live/stream/1.0/.json")
    Observable<PaginatedResult<Live>> channels(@QueryMap Map<String,String> params);


    class Instance {
        public static Api mApi;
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
