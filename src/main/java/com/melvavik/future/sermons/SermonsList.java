/*
 * View model that builds a Realm-backed paged list of sermons from the SermonsDataSource it is
 * given. Callers may set mSerieId and mUri before calling sermons. Both start null and are passed
 * unchanged to the data source for the factory and for the Realm data.
 */
package com.melvavik.future.sermons;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.modules.sermons.SermonsDataSource;
import com.talvevex.realmpaginator.RealmDataSource;
import com.talvevex.realmpaginator.RealmPagedList;
import com.talvevex.realmpaginator.RealmPagedListBuilder;

public class SermonsList extends AndroidViewModel {

    public SermonsDataSource mSermonsDataSource;

    public Integer mSerieId = null;

    public String mUri = null;

    public SermonsList(@NonNull Application application, SermonsDataSource sermonsDataSource) {
        super(application);
        mSermonsDataSource = sermonsDataSource;
    }

    /**
     * Each call builds a new paged list. The initial load hint, the page size and the prefetch
     * distance are all 10.
     */
    public RealmPagedList<Long, Sermon> sermons() {
        RealmPagedList.Config config = new RealmPagedList.Config.Builder()
                .setInitialLoadSizeHint(10)
                .setPageSize(10)
                .setPrefetchDistance(10)
                .build();

        RealmDataSource.Factory factory = mSermonsDataSource.sermonsFactory(mSerieId, mUri, null);

        // The factory and the Realm data are both built from the same serie id and URI, and
        // loading starts at key 0.
        return (new RealmPagedListBuilder(factory, config))
                .setInitialLoadKey(0L)
                .setRealmData(mSermonsDataSource.sermonsList(mSerieId, mUri))
                .build();

    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
