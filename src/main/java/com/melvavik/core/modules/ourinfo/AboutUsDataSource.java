/*
 * Fetches the about-us group of CMS pages and hands the list to the caller's handler. onInitialize
 * must run before aboutus, because it is the only place that sets mApi; before that the field is
 * null.
 */
package com.melvavik.core.modules.ourinfo;

import android.content.Context;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.common.CmsPage;
import com.melvavik.future.core.BaseHandler;

import java.util.List;

public class AboutUsDataSource extends BaseDataSource {

    public Api mApi;

    @Override
    public void onInitialize(Context context) {
        super.onInitialize(context);
        mApi = new Api.Instance(context).api();
    }

    @Override
    public IDataSourceController createController(FeedObserver observer) {
        return null;
    }

    public void aboutus(BaseHandler<List<CmsPage>> handler) {
        wrap(mApi.aboutUs()).subscribe(handler);
    }
}
