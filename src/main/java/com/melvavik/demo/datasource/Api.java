/*
 * Retrofit declaration of the ministry list endpoint, which sends each map entry as a query
 * parameter. Instance creates one shared implementation from the app's Retrofit the first time it
 * is constructed.
 */
package com.melvavik.demo.datasource;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.ministries.MinistryItem;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface Api {

  @GET("/api/organizations/ministry/1.0/.json")
  Observable<PaginatedResult<MinistryItem>> list(@QueryMap Map<String, String> params);

  static class Instance {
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
