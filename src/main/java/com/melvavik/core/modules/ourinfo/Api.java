/*
 * Declares one Retrofit GET that returns the about-us CMS pages. It also declares a holder that
 * creates the service once and shares it through a static field.
 */
package com.melvavik.core.modules.ourinfo;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.common.CmsPage;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface Api {

    @GET("cms/page/1.0/group/about-us")
    Observable<List<CmsPage>> aboutUs();

    class Instance {

        public static Api mApi;

        public Instance(Context context) {
            // Only the first construction builds the service. Later instances reuse it, whatever
            // Context they receive.
            if (mApi == null)
                mApi = BaseMidrangeApp.from(context).retrofit().create(Api.class);
        }

        public Api api() {
            return mApi;
        }
    }
}
