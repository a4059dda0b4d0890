/*
 * Retrofit calls for member data: the member's own info from the versioned members API, and
 * privacy fields read and saved through the older path. Instance builds one shared proxy from
 * retrofit(false) on first construction and stores it statically.
 */
package com.melvavik.future.members;

import android.content.Context;

import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.future.members.models.MemberInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Api {

    String API = "/api/members/1.0/";

    String OLD  = "/iphone.php/";

    @GET(API + "info.json")
    Observable<MemberInfo> selfInfo();

    /**
     * Each privacy field arrives as an untyped map of keys to values.
     */
    @GET(OLD+"registration/privacyFields")
    Observable<List<Map<String, Object>>> getPrivacyFields();

    /**
     * The ten settings are sent as query parameters of a GET request, and the raw response body is
     * returned unparsed.
     */
    @GET(OLD+"registration/savePrivacy")
    Observable<ResponseBody> savePrivacyFields(@Query("photo") String photo, @Query("email") String email,
            @Query("phone") String phone, @Query("address") String address, @Query("website") String website,
            @Query("social") String social, @Query("bio") String bio, @Query("birthday") String birthday,
            @Query("status") String status, @Query("messages") String messages);

    class Instance {

        public static Api mApi;

        public Instance(Context context) {
            if (mApi == null) {
                mApi = MidrangeApp.from(context).retrofit(false).
                        create(Api.class);
            }
        }

        public Api api() {
            return mApi;
        }
    }
}
