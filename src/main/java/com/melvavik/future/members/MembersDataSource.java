/*
 * Data source for member info. onInitialize obtains the shared members Api, and self wraps that
 * Api's selfInfo request with the base class's wrap.
 */
package com.melvavik.future.members;

import android.content.Context;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.future.members.models.MemberInfo;

import io.reactivex.Observable;

public class MembersDataSource extends BaseDataSource {

    public Api mApi;

    public MembersDataSource() {}

    @Override
    public IDataSourceController createController(FeedObserver observer) {
        // Returns null; no controller is created for any observer.
        return null;
    }

    @Override
    public void onInitialize(Context context) {
        super.onInitialize(context);
        // mApi stays null until this runs, so self must not be called before onInitialize.
        mApi = (new Api.Instance(context)).api();
    }

    public Observable<MemberInfo> self() {
        return wrap(mApi.selfInfo());
    }
}
