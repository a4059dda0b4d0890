/*
 * Builds a Retrofit client for two GET endpoints that return GeneralSettings, one for the mobile
 * app and one for TV, each sent the same CID, app_type and platform query values. The constructor
 * creates the proxy once, and callers reach it through mApi or getApi().
 */
package com.melvavik.core.modules.settings;

import com.melvavik.core.models.configuration.settings.GeneralSettings;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class SettingsApi {

    public service mApi;

    public SettingsApi (Retrofit retrofit) {
        mApi = retrofit.create(service.class);
    }

    public service getApi() {
        return mApi;
    }

    public interface service {

        @GET("application/legacy/mobile/1.0/settings/mobile_app.json")
        Call<GeneralSettings> getGeneralSettings(@Query("CID") int cid, @Query("app_type") String key, @Query("platform") int platform);

        @GET("application/legacy/mobile/1.0/settings/tv.json")
        Call<GeneralSettings> getGeneralSettingsTv(@Query("CID") int cid, @Query("app_type") String key, @Query("platform") int platform);

    }
}
