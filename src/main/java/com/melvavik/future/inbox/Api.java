/*
 * Retrofit description of the direct-messages service. Each method maps to a path under the shared
 * API prefix and returns an RxJava Observable of the parsed response. Instance builds one proxy
 * from the app's Retrofit on first construction and keeps it in a static field, so every Instance
 * hands back the same Api.
 */
package com.melvavik.future.inbox;

import android.content.Context;

import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.future.inbox.models.InboxThread;
import com.melvavik.future.stepouts.CommonResult;
import com.melvavik.future.stepouts.PagedResult;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface Api {

    String API = "/api/direct-messages/1.0/";

    @GET(API + "unread/count.json")
    Observable<CommonResult> unread();

    @PUT(API + "inbox/clear.json")
    Observable<CommonResult> clear();

    @GET(API + "inbox.json")
    Observable<PagedResult<InboxThread>> inbox();

    @POST(API + "post/")
    Observable<CommonResult> post(int userId, String message);

    Observable<CommonResult> reply(int mid, String message);

    /**
     * The {id} segment is replaced by the thread id given to list or delete; for example, 42 gives
     * thread/42.json under the prefix.
     */
    @GET(API + "thread/{id}.json")
    Observable<InboxThread> list(@Path("id") int mid);

    @DELETE(API + "thread/{id}.json")
    Observable<CommonResult> delete(@Path("id") int mid);

    class Instance {

        public static Api mApi;

        public Instance(Context context) {
            if (mApi == null) {
                mApi = MidrangeApp.from(context).retrofit().create(Api.class);
            }
        }

        public Api api() {
            return mApi;
        }
    }
}
