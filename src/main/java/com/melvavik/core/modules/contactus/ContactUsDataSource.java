/*
 * Exposes the contacts request to callers: onInitialize fetches the shared Api proxy, and
 * contacts() runs its Observable through the inherited wrap before subscribing the caller's
 * handler.
 */
package com.melvavik.core.modules.contactus;

import android.content.Context;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.contactus.Contacts;
import com.melvavik.future.core.BaseHandler;

import java.util.List;

public class ContactUsDataSource extends BaseDataSource {

    public Api mApi;

    @Override
    public void onInitialize(Context context) {
        super.onInitialize(context);
        mApi = new Api.Instance(context).api();
    }

    @Override
    public IDataSourceController createController(FeedObserver cb) {
        return null;
    }

    /**
     * onInitialize must run first, because mApi is only assigned there.
     */
    public void contacts(BaseHandler<List<Contacts>>callback){
        wrap(mApi.contacts()).subscribe(callback);
    }
}
