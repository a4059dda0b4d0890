/*
 * Retrofit endpoints for the music module: tracks by page and folder id, and an album wall by page
 * and a server-side order string. The tracks call returns a PaginatedTrack, a concrete
 * PaginatedResult of Track.
 */
package com.melvavik.core.modules.music;

import com.melvavik.core.models.PaginatedResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Api {
    @GET("music")
    Call<PaginatedTrack> tracks(@Query("page") int page, @Query("folder_id") int folderId);

    @GET("music/wall")
    Call<List<Album>> wall(@Query("page") int page, @Query("order") String order);

    class PaginatedTrack extends PaginatedResult<Track> {
    }
}
