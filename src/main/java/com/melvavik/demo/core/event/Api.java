/*
 * Retrofit declaration of the events endpoints under the API path prefix. Instance builds the
 * implementation from the app's Retrofit the first time it is constructed.
 */
package com.melvavik.demo.core.event;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.Event;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.future.stepouts.models.Category;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Api {
  String API = "/api/events/1.0";

  @GET(API + "/categories.json")
  Observable<List<Category>> categories();

  @GET(API + "/list.json")
  Observable<PaginatedResult<Event>> list(@Query("page") int page, @Query("onpage") int onPage,
                                          @Query("latitude") double lat, @Query("longitude") double lon);

  static class Instance {
    /**
     * Static, so every Instance returns the same implementation once any Instance has been
     * constructed.
     */
    public static Api mApi;

    public Instance(Context context) {
      if (mApi == null) {
        mApi = BaseMidrangeApp.from(context).retrofit(true).create(Api.class);
      }
    }

    public Api api() {
      return mApi;
    }
  }
}
