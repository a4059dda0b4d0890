/*
 * Wraps the media Api for callers: albums and photos turn page and album numbers into query maps
 * and subscribe the caller's handler. played fires a request and only logs its outcome under TAG.
 * onInitialize must run first, because it assigns mAPi.
 */
package com.melvavik.core.modules.media;

import android.content.Context;
import android.util.Log;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.Photo;
import com.melvavik.core.modules.base.QueryMapBuilder;
import com.melvavik.future.core.BaseHandler;

import okhttp3.ResponseBody;

public class MediaDataSource extends BaseDataSource {
	public String TAG = "Media[DS]";

	@Override
	public IDataSourceController createController(FeedObserver cb) {
		return null;
	}

	public Api mAPi;

	@Override
	public void onInitialize(Context context) {
		super.onInitialize(context);
		mAPi = new Api.Instance(context).api();
	}

	public void albums(int page, BaseHandler<PaginatedResult<Album>> callback){
		wrap(mAPi.albums(
				new QueryMapBuilder()
						.page(page)
						.build()
		)).subscribe(callback);
	}

	public void photos(int album, int page, BaseHandler<PaginatedResult<Photo>>callback){
		// Filters photos by album through the filter[album_id] key and adds the page.
		wrap(mAPi.photos(
				new QueryMapBuilder()
						.value("filter[album_id]", album)
						.page(page)
						.build()
		)).subscribe(callback);
	}

	public void played(int id, long num){
		// num is narrowed to int for the path, which keeps only its low 32 bits; the caller gets
		// no result, and the anonymous handler just logs completion, an error or a received body.
		wrap(mAPi.played(id, (int)num)).subscribe(new BaseHandler<ResponseBody>() {
			@Override
			public void onComplete() {
				Log.e(TAG,"complete");
			}

			@Override
			public void onError(Throwable e) {
				Log.e(TAG,"error");
			}

			@Override
			public void accept(ResponseBody body) {
				Log.e(TAG,"reported");
			}
		});
	}
}
