/*
 * Serves ministries as a Realm-backed paged list and sends member requests. ministries() builds a
 * RealmPagedList whose data sources show cached MinistryItem rows sorted by position and load
 * further pages from mApi, handing responses to BasePagedRealmHandler. onInitialize creates mApi
 * and deletes the stored MinistryItem rows, so it must run before any page is loaded, and each
 * initialization starts with no cached ministries. getMoreInfo uses the older ApiMethod path
 * instead.
 */
package com.melvavik.demo.datasource;

import android.content.Context;

import app.network.api.helper.ApiInvokeHelper;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.BasePagedRealmHandler;
import com.melvavik.core.datasource.DefaultPageKeyedDataSource;
import com.melvavik.core.models.ministries.MinistryItem;
import com.melvavik.core.modules.base.QueryMapBuilder;
import com.melvavik.core.modules.sermons.INetworkStatusListener;
import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.MinistriesApi;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;
import com.talvevex.realmpaginator.RealmDataSource;
import com.talvevex.realmpaginator.RealmPageKeyedDataSource;
import com.talvevex.realmpaginator.RealmPagedList;
import com.talvevex.realmpaginator.RealmPagedListBuilder;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.Sort;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MinistriesDataSource extends BaseDataSource {

    /**
     * Assigned in onInitialize and used by loadPage, so it is null until onInitialize has run.
     */
    public Api mApi;



    public void getMinistries(int page, Object onSuccess, Object onFailure) {
    }

    public void getGroups(int ministryId, Object onSuccess, Object onFailure, int page) {
    }

    /**
     * Sends a member request through the old layer: the values go in order to
     * MinistriesApi.moreInfoMethod (id, ministry_id, type, contact_by, section, name, email, phone).
     */
    public void getMoreInfo(int ministryId, int groupId, String first_name,String last_name, String phone, String email,String description, String message, Object onSuccess, Object onFailure) {
        // The MinistriesApi implementation comes from the app-wide API factory on MidrangeApp, not
        // from a base-class helper.
        ApiMethod method = ((MinistriesApi) MidrangeApp.getInstance().getApiFactory().getImplementation(MinistriesApi.class))
                .moreInfoMethod(ministryId, groupId, first_name, last_name, phone, email, description, message);
        // The Object callbacks are cast here, so passing anything other than OnSuccess and
        // OnFailure instances throws ClassCastException at this point.
        ApiInvokeHelper.execute(method, (OnSuccess<?>) onSuccess, (OnFailure) onFailure);
    }

    private OrderedRealmCollection<MinistryItem> ministriesList(String uri) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Only rows that the base-class query helper matches to uri are returned, highest
            // position first; for example, positions 3, 1, 2 come out as 3, 2, 1.
            return query(realm, MinistryItem.class, uri).sort("position", Sort.DESCENDING).findAll();//sorted by position in descending order
        }
    }

    public RealmPagedList<Integer, MinistryItem> ministries(String uri, INetworkStatusListener listener) {

        // Every create() call builds a new DefaultPageKeyedDataSource bound to the same uri and
        // listener.
        RealmDataSource.Factory<Integer, MinistryItem> factory = new RealmDataSource.Factory<Integer, MinistryItem>() {

            @NotNull
            @Override
            public RealmDataSource<Integer, MinistryItem> create() {

                return new DefaultPageKeyedDataSource<MinistryItem>(uri, listener) {

                    @Override
                    public List<MinistryItem> loadCached() {
                        return ministriesList(uri);
                    }

                    @Override
                    public boolean loadPage(int page, int onPage, RealmPageKeyedDataSource.LoadCallback<Integer, MinistryItem> callback) {

                        // The page size sent is fixed at 10; the onPage argument is passed only to
                        // BasePagedRealmHandler.
                        Map<String, String> ministriesMap = new QueryMapBuilder()
                                .page(page)
                                .onPage(10)
                                .build();

                        wrap(mApi.list(ministriesMap)).subscribe(new BasePagedRealmHandler(page, onPage, listener, callback));

                        return true;
                    }
                };
            }
        };

        // Paging starts at key 1, and the list is seeded with the rows ministriesList(uri) returns
        // at build time.
        return new RealmPagedListBuilder<>(factory, config())
                .setInitialLoadKey(1)
                .setRealmData(ministriesList(uri))
                .build();
    }

    @Override
    public void onInitialize(Context applicationContext) {
        super.onInitialize(applicationContext);
        mApi = new Api.Instance(applicationContext).api();


        // remove cached data on initialize
        try (Realm realm = Realm.getDefaultInstance()) {
            // The delete runs inside a transaction, which Realm requires for writes; the
            // surrounding try closes the Realm afterwards.
            realm.executeTransaction(sub -> {
                sub.where(MinistryItem.class).findAll().deleteAllFromRealm();
            });
        }
    }




}
