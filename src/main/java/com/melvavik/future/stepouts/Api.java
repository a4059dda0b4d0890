/*
 * Declares the step-out REST endpoints for Retrofit: each method maps an HTTP verb to a path under
 * the base path and yields an RxJava Observable of the parsed response. Lists, authors, activities
 * and comments come back as PagedResult pages, and actions such as like, abuse, assign and delete
 * come back as CommonResult. Create, edit and comment-add return a Stepout. The nested Instance
 * class builds the implementation from the app's Retrofit once and hands the shared copy to
 * callers such as StepoutsDataSource.
 */
package com.melvavik.future.stepouts;

import android.content.Context;

import com.melvavik.core.models.common.Author;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.future.stepouts.models.Activity;
import com.melvavik.future.stepouts.models.Category;
import com.melvavik.future.stepouts.models.CategoryInput;
import com.melvavik.future.stepouts.models.Comment;
import com.melvavik.future.stepouts.models.Stepout;
import com.melvavik.future.stepouts.models.StepoutInputType;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Api {

    /**
     * All endpoint paths are built by appending to this base, so changing it moves every endpoint
     * at once.
     */
    final String API = "/api/step-outs/1.0/";

    @GET(API + "item/{id}.json")
    Observable<Stepout> getItem(@Path(value = "id") int id);

    @GET(API + "authors")
    Observable<PagedResult<Author>> authors(@Query("page") int page, @Query("onpage") int onpage);

    /**
     * With encoded = true, Retrofit inserts type as given, without escaping. For example, type
     * "/new" with id 5 requests item/5/activities/new.json.
     */
    @GET(API + "item/{id}/activities{type}.json")
    Observable<PagedResult<Activity>> itemActivities(@Path(value = "type", encoded = true) String type, @Path(value = "id") int id);

    /**
     * Retrofit leaves out any query parameter whose argument is null, and it sends the categories
     * array as one filter[categories] parameter per element. StepoutsDataSource.fetch passes null
     * for every filter and 10 per page.
     */
    @GET(API + "list{type}.json")
    Observable<PagedResult<Stepout>> list(@Path(value = "type", encoded = true) String type, @Query("page") int page, @Query("onpage") int onpage,
                                              @Query("filter[key]") String key,
                                              @Query("filter[date][from]") String from,
                                              @Query("filter[date][till]") String till,
                                              @Query("filter[name]") String name,
                                              @Query("filter[categories]") String[] categories,
                                              @Query("filter[author]") String author
    );

    @PATCH(API + "item/{id}.json")
    Observable<Stepout> edit(@Path(value = "id") int id, @Body StepoutInputType stepout);

    @POST(API + "new.json")
    Observable<Stepout> create(@Body StepoutInputType stepout);

    /**
     * The category is sent as a multipart form part, not as a JSON body like edit and create.
     */
    @Multipart
    @PUT(API + "item/{id}.json")
    Observable<CommonResult> putItem(@Path(value = "id") int id, @Part("catgoryInput") CategoryInput category);

    /**
     * Every call through this method carries the deletion-confirm header.
     */
    @DELETE(API + "item/{id}.json")
    @Headers("X-Confirm-Deletion: true")
    Observable<CommonResult> deleteItem(@Path(value = "id") int id);

    @PUT(API + "item/{id}/abuse.json")
    Observable<CommonResult> abuseItem(@Path(value = "id") int id);

    @PUT(API + "item/{id}/assign.json")
    Observable<CommonResult> itemAssign(@Path(value = "id") int id);

    @GET(API + "categories.json")
    Observable<List<Category>> categories();

    @GET(API + "item/{id}/comments.json")
    Observable<PagedResult<Comment>> comments(@Path(value = "id") int id);

    @GET(API + "item/{id}/report.json")
    Observable<CommonResult> complete(@Path(value = "id") int id);

    @PUT(API + "item/{id}/comment/{commentId}/abuse")
    Observable<CommonResult> abuseComment(@Path(value = "id") int id, @Path(value = "commentId") int commentId);

    @PUT(API + "item/{id}/comment/{commentId}/dislike.json")
    Observable<CommonResult> dislikeComment(@Path(value = "id") int id, @Path(value = "commentId") int commentId);

    @PUT(API + "item/{id}/dislike.json")
    Observable<CommonResult> dislike(@Path(value = "id") int id);

    @PUT(API + "item/{id}/like.json")
    Observable<CommonResult> like(@Path(value = "id") int id);

    @PUT(API + "item/{id}/comment/{commentId}/like.json")
    Observable<CommonResult> likeComment(@Path(value = "id") int id, @Path(value = "commentId") int commentId);

    @PUT(API + "item/{id}/complete.json")
    Observable<CommonResult> itemComplete(@Path(value = "id") int id);

    /**
     * The body serializes as a data object holding message and parent, the shape that
     * CommentInputData builds.
     */
    @POST(API + "item/{id}/comment.json")
    Observable<Stepout> itemCommentAdd(@Path(value = "id") int id, @Body CommentInputData data);

    /**
     * Caches one Api implementation in a static field so that all Instance objects share it.
     */
    class Instance {
        public static Api mApi;

        public Instance(Context context) {
            // Only the first construction builds the implementation from the app's Retrofit. Later
            // ones reuse it and ignore their context.
            if (mApi == null) {
                mApi = MidrangeApp.from(context).retrofit().create(Api.class);
            }
        }

        public Api api() {
            return mApi;
        }
    }
}
