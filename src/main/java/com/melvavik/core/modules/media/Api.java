/*
 * Declares the media endpoints: paged album and photo listings driven by query maps, and a played
 * call that puts an id and a number into the path. Instance lazily builds one shared Retrofit
 * implementation.
 */
package com.melvavik.core.modules.media;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.Photo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface Api {
	@GET("media/gallery/album/1.0/.json")
	Observable<PaginatedResult<Album>>albums(@QueryMap Map<String,String> params);

	@GET("media/gallery/image/1.0/.json")
	Observable<PaginatedResult<Photo>>photos(@QueryMap Map<String,String> params);

	/**
	 * Both values are substituted into the URL path, and the response is left as an unparsed
	 * ResponseBody.
	 */
	@GET("media/1.0/played/{id}/{sec}.json")
	Observable<ResponseBody> played(@Path("id") int id,@Path("sec") int num);


	class Instance {
		public static Api mApi;
		public Instance(Context context) {
			if (mApi == null) {
				mApi = BaseMidrangeApp.from(context).retrofit().create(Api.class);
			}
		}
		public Api api() {
			return mApi;
		}
	}
}
