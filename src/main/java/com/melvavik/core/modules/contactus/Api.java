/*
 * Declares the contacts endpoint and Instance, which builds a Retrofit implementation of it once
 * and hands that implementation out.
 */
package com.melvavik.core.modules.contactus;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.contactus.Contacts;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface Api {
    @GET("organizations/1.0/contacts.json")
    Observable<List<Contacts>>contacts();

    class Instance {
        public static Api mApi;

        public Instance(Context context) {
            // Only the first construction calls Retrofit.create; later ones reuse the static
            // proxy, so every Instance returns the same object.
            if (mApi == null) {
                mApi = BaseMidrangeApp.from(context).retrofit().create(Api.class);
            }
        }

        public Api api() {
            return mApi;
        }
    }
}
