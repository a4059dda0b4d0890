/*
 * Declares the account endpoints as a Retrofit service that returns RxJava observables. The
 * endpoints cover the registration field schema, per-step field validation, sign-up, login,
 * logout, profile read and update, password reset and account deletion. Form endpoints send their
 * arguments URL-encoded in the request body. The nested Instance holds one shared service built
 * from the application's Retrofit.
 */
package com.melvavik.core.modules.account;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.UserInfo;
import com.melvavik.core.models.auth.FieldsValidationResult;
import com.melvavik.core.models.auth.LoginResponse;
import com.melvavik.core.models.auth.RegisterResult;
import com.melvavik.core.models.auth.RegistrationFields;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Api {
    @GET("members/1.0/registration/fields")
    Observable<RegistrationFields> fields();

    /**
     * The step number goes into the path, so step 2 posts to validate-fields/2, and each map entry
     * becomes one form field.
     */
    @FormUrlEncoded
    @POST("members/1.0/registration/validate-fields/{step}")
    Observable<FieldsValidationResult> validate(
            @Path("step") int step,
            @FieldMap Map<String, Object> fields
    );

    @FormUrlEncoded
    @POST("members/1.0/new.json")
    Observable<RegisterResult> register(
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST("members/1.0/login.json")
    Observable<LoginResponse> login(@Field("email") String email, @Field("password") String password);

    @GET("members/1.0/logout.json")
    Observable<LoginResponse> logout();

    @GET("members/1.0/info.json")
    Observable<UserInfo> info();

    @FormUrlEncoded
    @PATCH("members/1.0/info.json")
    Observable<UserInfo> update(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("members/1.0/forgot.json")
    Observable<ResponseBody> resetPassword(@Field("email") String email);

    @DELETE("members/1.0/.json")
    Observable<LoginResponse> deleteAccount();

    /**
     * The first Instance constructed creates the service and stores it in the static field. Later
     * constructions skip creation, so every Instance returns that same object.
     */
    class Instance {
        public static Api mApi;

        public Instance(Context context) {
            if (mApi == null) {
                mApi = BaseMidrangeApp.from(context).retrofit(false).create(Api.class);
            }
        }

        public Api api() {
            return mApi;
        }
    }
}
