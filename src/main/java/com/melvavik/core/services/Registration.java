/*
 * Declares a single Retrofit form POST that registers a device on first run. It sends CID,
 * platform, OS and app versions, screen width and height, device name and id, the push token, four
 * push[...] flags and app_type. The server's reply is read into DeviceTokenResponse.
 */
package com.melvavik.core.services;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Registration {

    // DEVICE TOKEN
    @FormUrlEncoded
    @POST("application/1.0/first-run.json")
    Call<DeviceTokenResponse> firstRun(
            @Field("CID") int cid,
            @Field("platform") int platform,
            @Field("os_version") String os_version,
            @Field("app_version") String app_version,
            @Field("width") int width,
            @Field("height") int height,
            @Field("device_name") String device_name,
            @Field("device_id") String device_id,
            @Field("push_token") String push_token,
            @Field("push[events]") String push_broadcasts,
            @Field("push[blogs]") String push_news,
            @Field("push[devotionals]") String push_audios,
            @Field("push[prayers]") String push_prayers,
            @Field("app_type") String app_type);

    class DeviceTokenResponse {
        /**
         * Gson fills this field from the reply's device_token key, and it stays null when that key
         * is absent.
         */
        @SerializedName("device_token")
        public String deviceToken;

        public String getDeviceToken() {
            return deviceToken;
        }
    }
}
