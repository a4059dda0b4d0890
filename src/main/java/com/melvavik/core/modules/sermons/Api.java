/*
 * Declares the Retrofit service behind the sermon screens: feed endpoints that ask the server to
 * embed nested media and artwork, per-item calls keyed by type and id, and paginated lists
 * filtered through a query map. Two nested classes give the JSON shapes for bookmarks. Instance
 * builds the service once from retrofit(false) and keeps it in a static field, so the first
 * construction fixes it for the whole process.
 */
package com.melvavik.core.modules.sermons;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.PaginatedResult2;
import com.melvavik.core.models.sermons.Series;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface Api {

    /**
     * One bookmark entry as bookmarksList returns it. Gson fills the fields by name, so renaming a
     * field changes which JSON key it reads.
     */
    class Bookmark {
        public int id;
        public int sec;
        public Date created_at;
    }

    class SermonBookmark {
        /**
         * The JSON key sermon_id lands in id, so this id identifies the sermon, while each
         * Bookmark in the list carries its own id.
         */
        @SerializedName("sermon_id")
        public int id;
        public String author;
        public String title;
        public List<Bookmark> bookmarks;
    }

    /**
     * The expand list and the ordering are fixed in the path string, so no caller can change them
     * per request. weight%7Casc is the URL-encoded form of weight|asc.
     */
    @GET("v1/media/roku/promo?expand=bigBanner,banner,series.media.imageFile,series.media.image2File,series.media.author,series.media.videoFile,series.media.audioFile,series.media.imageArtwork,program.imageArtwork,program.videoArtwork,program.series,program.movieArtwork,program.movieArtWorkTop,series.imageArtwork,series.videoArtwork,series.media.videoArtwork,series.movieArtwork,series.media.imageArtwork,series.movieArtworkInfo,serie.backgroundArtwork,program.series.videoArtwork,program.series.imageArtwork&order-by=weight%7Casc")
    Observable<PaginatedResult2<FeaturedModel>> promo();

    /**
     * This expand list mixes relations under programs with relations under series, and the same
     * fixed-path rule applies.
     */
    @GET("v1/media/programs/roku/sliders?expand=bigBanner,programs.series.media.imageFile,series.media.image2File,series.media.author,programs.series.media.videoFile,programs.series.media.VideoFile,programs,programs.TVimage")
    Observable<PaginatedResult2<SliderModel>> slider();

    @GET("v1/media/roku/programs?expand=bigBanner,banner,author,series.media.imageFile,series.media.image2File,series.media.author,series.media.videoFile,series.media.audioFile,TVimage")
    Observable<PaginatedResult2<Program>> programs();

    @GET("sermons/author/{id}")
    Observable<com.melvavik.core.models.common.Author> author(@Path("id") int id);

    /**
     * Returns the raw Response rather than a converted model, so the caller reads the status,
     * headers and body stream itself.
     */
    @GET("sermons/download/get")
    Observable<Response<ResponseBody>> downloadAdd(@Query("type") String type, @Query("id") long id);

    /**
     * A Completable reports only success or failure, and Retrofit discards any response body.
     */
    @GET("sermons/favorite/get")
    Completable favoriteAdd(@Query("type") String type, @Query("id") long id);

    /**
     * Removal puts the id in the path, while favoriteAdd sends type and id as query parameters.
     */
    @GET("sermons/favorite/remove/{id}")
    Completable favoriteRemove(@Path("id") long id);

    @GET("sermons/bookmark/get/all")
    Observable<List<Bookmark>> bookmarksList();

    @GET("organizations/authors/1.0/.json")
    Observable<PaginatedResult<com.melvavik.core.models.common.Author>> authors(@QueryMap Map<String, String> qm);

    @GET("media/serie/1.0/.json")
    Observable<PaginatedResult<Series>> series(@QueryMap Map<String, String> qm);

    @GET("media/1.0/.json")
    Observable<PaginatedResult<Sermon>> sermons(@QueryMap Map<String, String> qm);

    class Instance {
        public static Api mApi;

        public Instance(Context context) {
            // Passes false to retrofit, whereas the ourinfo and readingplans holders call
            // retrofit() with no argument.
            if (mApi == null)
                mApi = BaseMidrangeApp.from(context).retrofit(false).create(Api.class);
        }

        public Api api() {
            return mApi;
        }

    }
}
