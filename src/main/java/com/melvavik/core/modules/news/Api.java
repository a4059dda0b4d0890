/*
 * Declares the news feed endpoint, which returns a paged News result from a query map. Instance
 * creates that Retrofit service from the app's Retrofit the first time and shares it through a
 * static field.
 */
package com.melvavik.core.modules.news;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.News;
import com.melvavik.core.models.PaginatedResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface Api {

  @GET("news/1.0/.json")
  Observable<PaginatedResult<News>> news(@QueryMap Map<String, String> query);

  class Instance {
    public static Api mApi;

    public Instance(Context context) {
      // Only the first Instance builds the service. Later ones reuse mApi and ignore their
      // context.
      if (mApi == null) {
        mApi = BaseMidrangeApp.from(context).retrofit().create(Api.class);
      }
    }

    public Api api() {
      return mApi;
    }
  }
}
