/*
 * Events feed backed by Realm. onInitialize gets the events Api and empties the stored Event
 * table. eventsList queries stored events by uri, latest start date first, and events() builds a
 * paged list whose sources fetch pages of ten through the Api into Realm. loadCached filters out
 * ended events, so loadInitial counts only current or upcoming events as a cache hit.
 */
package com.melvavik.core.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.melvavik.core.models.Event;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.modules.sermons.INetworkStatusListener;
import com.melvavik.demo.core.event.Api;
import com.talvevex.realmpaginator.RealmDataSource;
import com.talvevex.realmpaginator.RealmPageKeyedDataSource;
import com.talvevex.realmpaginator.RealmPagedList;
import com.talvevex.realmpaginator.RealmPagedListBuilder;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EventsDataSource extends BaseDataSource {

    public Api mApi;

    @Override
    public void onInitialize(Context context) {
        super.onInitialize(context);
        mApi = new Api.Instance(context).api();

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                // Runs each time onInitialize does, so the first paged load after initialization
                // finds no cached rows and fetches from the network.
                realm1.where(Event.class).findAll().deleteAllFromRealm();
            });
        }
    }

    public OrderedRealmCollection<Event> eventsList(String uri) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Event> query = realm.where(Event.class);

            if (TextUtils.isEmpty(uri) == false) {
                query.equalTo("queryUri", uri).and();
            }

            // Sorted by startDate, latest first.
            RealmResults<Event> results = query.sort("startDate", Sort.DESCENDING).findAll();
            return results;
        }
    }

    public RealmPageKeyedDataSource<Integer, Event> eventsSource(String uri, INetworkStatusListener listener) {
        return new DefaultPageKeyedDataSource<Event>(uri, listener) {
            @Override
            public boolean loadPage(int page, int next, LoadCallback<Integer, Event> callback) {
                // Requests the given page with 10 items per page, matching config(); the handler
                // answers the callback whether the request succeeds or fails.
                BaseDataSource.wrap(mApi.list(page, 10, 0.0, 0.0)).subscribe(new BasePagedRealmHandler<Event>(page, next, listener, callback) {
                    @Override
                    public void accept(PaginatedResult<Event> response) {
                        super.accept(response);
                    }
                });

                return true;
            }

            @Override
            public List<Event> loadCached() {
                List<Event> source = eventsList(uri);
                List<Event> data = new ArrayList<>();
                Date now = new Date();

                // Skip events that are already over
                for (Event event : source) {
                    // An event with no end date counts as over once its start has passed; with an
                    // end date only the end counts, so one that started yesterday and ends
                    // tomorrow is kept, as is an event with neither date.
                    if ((event.getEndDate() == null && event.getStartDate() != null && event.getStartDate().before(now) == true)
                        || (event.getEndDate() != null && event.getEndDate().before(now) == true)) {
                        continue;
                    }

                    data.add(event);
                }

                return data;
            }
        };
    }

    public RealmPagedList<Integer, Event> events(String uri, INetworkStatusListener listener) {
        // The paging library may call create more than once; each call builds a fresh source with
        // the same uri and listener.
        RealmDataSource.Factory<Integer, Event> factory = new RealmDataSource.Factory<Integer, Event>() {
            @NotNull
            @Override
            public RealmDataSource<Integer, Event> create() {
                return eventsSource(uri, listener);
            }
        };

        // Initial key 1 makes the first network request page 1; a cache hit reports neighbouring
        // keys 0 and 2.
        return new RealmPagedListBuilder<Integer, Event>(factory, config())
            .setInitialLoadKey(1)
            .setRealmData(eventsList(uri))
            .build();
    }

}
