/*
 * Retrofit calls for a two-step image upload. uploadLink asks the media service for an upload
 * link, and upload then posts one multipart part to that link; the result carries the uploaded
 * image's URLs. Instance builds one shared proxy on first construction and keeps it in a static
 * field.
 */
package com.melvavik.future.media;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.future.media.models.LinkResult;
import com.melvavik.future.media.models.UploadResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ImagesUploadApi {

    String API = "/api/media/1.0/";

    @GET(API+"cdn/image/upload-file/link.json")
    Observable<LinkResult> uploadLink();

    @Multipart
    @POST
    Observable<UploadResult> upload(@Url String link, @Part MultipartBody.Part part);

    class Instance {

        public static ImagesUploadApi mApi;

        public Instance(Context context) {
            if (mApi == null) {
                mApi = BaseMidrangeApp.from(context).retrofit().create(ImagesUploadApi.class);
            }
        }

        public ImagesUploadApi api() {
            return mApi;
        }
    }
}
