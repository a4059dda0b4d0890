/*
 * Retrofit GET calls that report how many seconds of a video or audio item were played, by id;
 * each response carries only a result string.
 */
package com.melvavik.core.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlayedApi {

    @GET("video/played")
    Call<PlayedResponse> videoPlayed(@Query("id") int videoId, @Query("sec") int sec);

    @GET("audio/played")
    Call<PlayedResponse> audioPlayed(@Query("id") int videoId, @Query("sec") int sec);


    class PlayedResponse {
        public String result;
    }
}
