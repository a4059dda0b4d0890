/*
 * Supplies sermons, series, bookmarks, favorites and promo feeds by combining network calls
 * through mApi with records kept in the default Realm. Every network request is built as a string
 * map with QueryMapBuilder and passed through the inherited wrap before a caller or handler
 * subscribes. Each paged list is built with RealmPagedListBuilder from two parts: a factory that
 * creates a page-keyed source, and a sorted Realm collection set as the list's data. Sermon pages
 * fetched from the network are written to Realm before they are handed to the paging callback.
 * onInitialize must run before any network method, because it is what creates mApi.
 */
package com.melvavik.core.modules.sermons;

import android.content.Context;
import android.text.TextUtils;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.BasePagedRealmHandler;
import com.melvavik.core.datasource.DefaultPageKeyedDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.PaginatedResult2;
import com.melvavik.core.models.sermons.BookmarkRecord;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.modules.base.QueryFilter;
import com.melvavik.core.modules.base.QueryMapBuilder;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.future.core.LoadHandler;
import com.talvevex.realmpaginator.RealmDataSource;
import com.talvevex.realmpaginator.RealmPageKeyedDataSource;
import com.talvevex.realmpaginator.RealmPagedList;
import com.talvevex.realmpaginator.RealmPagedListBuilder;

import io.reactivex.Observable;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SermonsDataSource
        extends BaseDataSource {

    /**
     * Assigned only in onInitialize, so every method that calls the API needs initialization to
     * have happened first.
     */
    public Api mApi;


    @Override
    public boolean isPreloadRequred() {
        // Always answers false.
        return false;
    }

    @Override
    public void onInitialize(Context context) {
        super.onInitialize(context);
        // Builds the API client from the context; the result is kept in mApi for all later
        // requests.
        final Api.Instance instance = new Api.Instance(context);
        mApi = instance.api();
    }

    /**
     * Sends one batch of sermons to every registered controller whose observer is a
     * SermonsObserver; observers of any other type are skipped.
     */
    private void populateNextSermons(final QueryFilter query, final List<Sermon> sermons) {
        for (IDataSourceController controller : controllers()) {
            FeedObserver observer = observer(controller);
            if (observer instanceof SermonsObserver) {
                final SermonsObserver sermonsObserver = (SermonsObserver) observer;
                sermonsObserver.onNext(sermons);
            }
        }
    }


    @Override
    public int getModuleId() {
        return super.getModuleId();
    }

    /**
     * Chooses the controller class by observer type and returns null for an observer that is
     * neither a SermonsObserver nor a SerieObserver.
     */
    @Override
    public IDataSourceController createController(FeedObserver observer) {
        if (observer instanceof SermonsObserver)
            return new SermonController(observer);
        if (observer instanceof SerieObserver)
            return new SerieController(observer);
        return null;
    }

    /**
     * Routes a newly registered observer to the populate method for its type; other observer types
     * get nothing.
     */
    @Override
    public void onObserverRegistered(BaseDataSource.FeedObserver observer) {
        if (observer instanceof SermonsObserver)
            populateSermons((SermonsObserver) observer);
        else if (observer instanceof SerieObserver)
            populateSeries((SerieObserver) observer);
    }

    private void populateSermons(SermonsObserver observer) {
    }

    private void populateSeries(SerieObserver observer) {
    }

    /**
     * Asks for sermons matching uri and forwards the page's results to the sermon observers
     * through populateNextSermons; the completion and error callbacks have empty bodies.
     */
    private void filteredVideos(String uri) {
        Map<String, String> query = new QueryMapBuilder()
                .value("uri", uri)
                .build();
        wrap(mApi.sermons(query))
                .subscribe(new BaseHandler<PaginatedResult<Sermon>>() {
                    @Override
                    public void accept(PaginatedResult<Sermon> feedResult) {
                        populateNextSermons(null, feedResult.getResults());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Returns the wrapped request for programs without subscribing to it; no query parameters are
     * sent.
     */
    public Observable<PaginatedResult2<Program>> programs() {
        return wrap(mApi.programs());
    }

    /**
     * Same pattern as programs, for the promo feed.
     */
    public Observable<PaginatedResult2<FeaturedModel>> promo() {
        return wrap(mApi.promo());
    }

    /**
     * Same pattern as programs, for the slider feed.
     */
    public Observable<PaginatedResult2<SliderModel>> slider() {
        return wrap(mApi.slider());
    }

    /**
     * Each argument becomes part of the string map sent to mApi.sermons: the series id goes under
     * the key filter[serie_id], page and page size go through page and onPage, and the extra query
     * map is merged through query.
     */
    public Observable<PaginatedResult<Sermon>> videos(
            String uri,
            Integer serieId,
            Integer page,
            Integer onPage,
            Map<String, Object> query
    ) {
        Map<String, String> queryline = new QueryMapBuilder()
                .value("uri", uri)
                .value("filter[serie_id]", serieId)
                .page(page)
                .onPage(onPage)
                .query(query)
                .build();
        return wrap(mApi.sermons(queryline));
    }

    /**
     * Sends only page and page size.
     */
    public Observable<PaginatedResult<com.melvavik.core.models.common.Author>> authors(
            Integer page,
            Integer onPage
    ) {
        Map<String, String> query = new QueryMapBuilder()
                .page(page)
                .onPage(onPage)
                .build();
        return wrap(mApi.authors(query));
    }

    /**
     * The query string is handed to the factory, where it filters the cached-count lookup by uri.
     * The list's Realm data is every bookmark, newest first, whatever the query is.
     */
    public RealmPagedList<Integer, BookmarkRecord> bookmarks(
            final String query,
            final INetworkStatusListener loadListener
    ) {
        RealmDataSource.Factory<Integer, BookmarkRecord> bookmarkFactory = bookmarksFactory(query, loadListener);
        return new RealmPagedListBuilder<>(
                bookmarkFactory,
                config())
                .setInitialLoadKey(1)
                .setRealmData(bookmarksList())
                .build();
    }

    /**
     * Each call to create builds a new source with the same uri and listener.
     */
    public RealmDataSource.Factory<Integer, BookmarkRecord> bookmarksFactory(
            final String uri,
            final INetworkStatusListener listener
    ) {
        return new RealmDataSource.Factory<Integer, BookmarkRecord>() {
            @NotNull
            @Override
            public RealmDataSource<Integer, BookmarkRecord> create() {
                return bookmarksSource(uri, listener);
            }
        };
    }

    /**
     * Returns every bookmark record with no uri filter, sorted by createdAt from newest to oldest.
     */
    public OrderedRealmCollection<BookmarkRecord> bookmarksList() {
        try (Realm realm = Realm.getDefaultInstance()){
            return  realm
                    .where(BookmarkRecord.class)
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();
        }
    }

    /**
     * Bookmark source whose initial load reports only how many cached bookmarks match uri; the
     * backward and forward loads do nothing except notify the listener.
     */
    public RealmPageKeyedDataSource<Integer, BookmarkRecord> bookmarksSource(
            final String uri,
            final INetworkStatusListener listener
    ) {
        return new RealmPageKeyedDataSource<Integer, BookmarkRecord>() {

            @Override
            public void loadInitial(
                    @NotNull LoadInitialParams<Integer> params,
                    @NotNull LoadInitialCallback<Integer, BookmarkRecord> callback
            ) {
                // Only the size of the matching query is passed, together with the fixed values 0
                // and 2. For example, 4 matching bookmarks give onResult(4, 0, 2).
                callback.onResult(
                        loadCachedBookmarks(uri).size(),
                        0,
                        2);
                // The listener gets onFinished here without an onLoading call before it.
                listener.onFinished();
            }

            @Override
            public void loadBefore(
                    @NotNull LoadParams<Integer> params,
                    @NotNull LoadCallback<Integer, BookmarkRecord> callback
            ) {
                listener.onFinished();
            }

            @Override
            public void loadAfter(
                    @NotNull LoadParams<Integer> params,
                    @NotNull LoadCallback<Integer, BookmarkRecord> callback
            ) {
                listener.onFinished();
            }
        };
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one returns every bookmark.
     * Any other value keeps only the records whose uri field equals it. In both cases the result
     * is sorted newest createdAt first.
     */
    private List<BookmarkRecord> loadCachedBookmarks(final String uri) {
        try (Realm realm = Realm.getDefaultInstance()){
            RealmQuery<BookmarkRecord> records = realm
                    .where(BookmarkRecord.class);
            if (!TextUtils.isEmpty(uri))
                records = records.equalTo("uri", uri);
            return records
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();
        }
    }

    /**
     * Same structure as bookmarks. The query filters the cached count by queryUri, and the list's
     * data is every favorite sorted by favoritedAt, newest first.
     */
    public RealmPagedList<Integer, FavoriteRecord> favorites(
            final String query,
            final INetworkStatusListener loadListener
    ) {
        RealmDataSource.Factory<Integer, FavoriteRecord> favoritesFactory = favoritesFactory(query, loadListener);
        return new RealmPagedListBuilder<>(
                favoritesFactory,
                config())
                .setInitialLoadKey(1)
                .setRealmData(favoritesList())
                .build();
    }


    public RealmDataSource.Factory<Integer, FavoriteRecord> favoritesFactory(
            final String query,
            final INetworkStatusListener listener
    ) {
        return new RealmDataSource.Factory<Integer, FavoriteRecord>() {
            @NotNull
            @Override
            public RealmDataSource<Integer, FavoriteRecord> create() {
                return favoritesSource(query, listener);
            }
        };
    }


    /**
     * Returns every favorite with no uri filter, newest favoritedAt first.
     */
    public OrderedRealmCollection<FavoriteRecord> favoritesList() {
        try (Realm realm = Realm.getDefaultInstance()){
            return  realm
                    .where(FavoriteRecord.class)
                    .sort("favoritedAt", Sort.DESCENDING)
                    .findAll();
        }
    }

    /**
     * The matching favorites are read once, when the source is built. loadInitial therefore
     * reports the count as it was at that moment, and a source created later by the factory
     * queries again.
     */
    public RealmPageKeyedDataSource<Integer, FavoriteRecord> favoritesSource(
            final String uri,
            final INetworkStatusListener listener
    ) {
        return new RealmPageKeyedDataSource<Integer, FavoriteRecord>() {

            // Runs as a field initializer when the anonymous source is constructed, before any
            // load method is called.
            public List<FavoriteRecord> records = loadCachedFavorites(uri);

            @Override
            public void loadInitial(
                    @NotNull LoadInitialParams<Integer> params,
                    @NotNull LoadInitialCallback<Integer, FavoriteRecord> callback
            ) {
                // For example, 7 matching favorites give onResult(7, 0, 2).
                callback.onResult(
                        records.size(),
                        0,
                        2);
                listener.onFinished();
            }

            @Override
            public void loadBefore(
                    @NotNull LoadParams<Integer> params,
                    @NotNull LoadCallback<Integer, FavoriteRecord> callback
            ) {
                // Both directions answer with a count of 0 and a null key and make no query.
                callback.onResult( 0, null);
                listener.onFinished();
            }

            @Override
            public void loadAfter(
                    @NotNull LoadParams<Integer> params,
                    @NotNull LoadCallback<Integer, FavoriteRecord> callback
            ) {
                callback.onResult( 0, null);
                listener.onFinished();
            }
        };
    }

    /**
     * Filters on the queryUri field, unlike the bookmark lookup, which uses uri. A null or empty
     * uri returns every favorite, and the result is not sorted.
     */
    private List<FavoriteRecord> loadCachedFavorites(final String uri) {
        try (Realm realm = Realm.getDefaultInstance()){
            RealmQuery<FavoriteRecord> records = realm
                    .where(FavoriteRecord.class);
            if (!TextUtils.isEmpty(uri))
                records = records.equalTo("queryUri", uri);
            return records.findAll();
        }
    }

    /**
     * The factory builds a DefaultPageKeyedDataSource whose cached rows come from
     * seriesCached(query) and whose pages come from the network through series. The same cached
     * collection is set as the list's Realm data, and the initial key is 1.
     */
    public RealmPagedList seriesList(
            final String query,
            final INetworkStatusListener loadListener
    ) {
        RealmDataSource.Factory<Integer, Series> seriesFactory = new RealmDataSource.Factory<Integer, Series>() {
            @NotNull
            @Override
            public RealmDataSource<Integer, Series> create() {
                return new DefaultPageKeyedDataSource<Series>(query, loadListener) {
                    @Override
                    public List<Series> loadCached() {
                        return seriesCached(query);
                    }

                    @Override
                    public boolean loadPage(final int index, final int onPage, LoadCallback<Integer, Series> callback) {

                        // The page size sent to the server is always 10; onPage goes only to
                        // BasePagedRealmHandler, along with the index, the listener and the
                        // callback.
                        series(
                                query,
                                index,
                                10,
                                null,
                                new BasePagedRealmHandler<Series>(index, onPage, loadListener, callback));
                        // Returns true right after the request is started, before any response
                        // arrives.
                        return true;
                    }
                };
            }
        };
        return new RealmPagedListBuilder<>(
                seriesFactory,
                config())
                .setRealmData(seriesCached(query))
                .setInitialLoadKey(1)
                .build();
    }

    /**
     * Sends uri, page index and page size, then subscribes the caller's handler, which receives
     * the results, the errors and the completion.
     */
    public void series(
            final String uri,
            final Integer pageIndex,
            final Integer pageSize,
            final QueryFilter filter,
            final BaseHandler<PaginatedResult<Series>> handler
    ) {
        Map<String, String> query = new QueryMapBuilder()
                .value("uri", uri)
                .page(pageIndex)
                .onPage(pageSize)
                .build();
        wrap(mApi.series(query))
                .subscribe(handler);
    }

    /**
     * The inherited query helper filters the Series records by the query string, and the result is
     * sorted by the field "Date", newest first.
     */
    public OrderedRealmCollection<Series> seriesCached(
            final String query
    ) {
        try (Realm realm = Realm.getDefaultInstance()){
            return query(realm, Series.class, query)
                    .sort("Date", Sort.DESCENDING)
                    .findAll();
        }
    }

    /**
     * Adds a condition for each argument that is not null: a queryUri match for uri and a serie.id
     * match for serieId. With both null, every sermon is returned, sorted by date from newest to
     * oldest.
     */
    public OrderedRealmCollection<Sermon> sermonsList(
            final Integer serieId,
            final String uri
    ) {
        try (Realm realm = Realm.getDefaultInstance()){
            RealmQuery<Sermon> record = realm
                        .where(Sermon.class);
            // Requires queryUri to be set as well as equal to uri.
            if (uri != null)
                record = record.isNotNull("queryUri").and()
                    .equalTo("queryUri", uri);
            if (serieId != null) {
                // The and() is added only when a uri condition comes before the series group, so
                // the two conditions must both hold. For example, serieId 5 with uri null gives
                // only the group "serie is not null and serie.id is 5".
                if (uri != null)
                    record = record.and();
                record = record
                        .beginGroup()
                        .isNotNull("serie").and()
                        .equalTo("serie.id", serieId)
                        .endGroup();
            }
            return record
                    .sort(
                        new String[]{"date"},
                        new Sort[]{Sort.DESCENDING})
                    .findAll();
        }
    }

    /**
     * The list's Realm data comes from sermonsList with the same series id and uri, and the
     * initial key is 1.
     */
    public RealmPagedList<Integer, Sermon> sermons(
            final Integer serieId,
            final String uri,
            final INetworkStatusListener loadListener
    ) {
        RealmDataSource.Factory<Integer, Sermon> seriesFactory = sermonsFactory(serieId, uri, loadListener);
        return new RealmPagedListBuilder<>(
                seriesFactory,
                config())
                .setInitialLoadKey(1)
                .setRealmData(sermonsList(serieId, uri))
                .build();
    }

    /**
     * Each call to create builds a new sermons source with the same arguments.
     */
    public RealmDataSource.Factory<Integer, Sermon> sermonsFactory(
            final Integer serieId,
            final String url,
            final INetworkStatusListener listener
    ) {
        return new RealmDataSource.Factory<Integer, Sermon>() {
            @NotNull
            @Override
            public RealmDataSource<Integer, Sermon> create() {
                return sermonsSource(serieId, url, listener);
            }
        };
    }

    /**
     * The initial load serves from the Realm cache when any sermon matches uri and otherwise asks
     * the network. Backward and forward loads always ask the network. Every network page is saved
     * to Realm before LoadHandler receives it. The network queries carry only uri, page and size.
     */
    public RealmPageKeyedDataSource<Integer, Sermon> sermonsSource(
            final Integer serieId,
            final String uri,
            final INetworkStatusListener listener
    ) {
        return new RealmPageKeyedDataSource<Integer, Sermon>() {

            @Override
            public void loadInitial(@NotNull LoadInitialParams<Integer> params, @NotNull final LoadInitialCallback<Integer, Sermon> callback) {
                // onLoading always comes first. onFinished follows the cached result at once, or
                // onFinished or onError follows from the network handler.
                listener.onLoading();
                // The same map serves both the cache lookup and the request. loadCachedSermons
                // reads only its "uri" entry.
                Map<String, String> q = new QueryMapBuilder()
                        .value("uri", uri)
                        .page(params.getInitialKey())
                        .onPage(params.getRequestedLoadSize())
                        .build();
                List<Sermon> loaded = loadCachedSermons(q);
                if (loaded.size() > 0) {
                    int initial = 1;
                    // A null initial key falls back to page 1.
                    if (params.getInitialKey() != null)
                        initial = params.getInitialKey();
                    // Integer division decides the third value. For example, 25 cached sermons
                    // with a requested size of 10 and initial key 1 give onResult(25, 1, 3). With
                    // 5 cached sermons the result is onResult(5, 1, 1).
                    callback.onResult(loaded.size(), initial, initial + loaded.size() / params.getRequestedLoadSize());
                    listener.onFinished();
                } else
                    wrap(mApi.sermons(q))
                            .subscribe(new LoadHandler<Sermon>(callback) {
                                @Override
                                public void accept(PaginatedResult<Sermon> value) {
                                    try (Realm realm = Realm.getDefaultInstance()){
                                        // copyToRealmOrUpdate writes the page inside one
                                        // transaction and replaces records that share a primary
                                        // key. The write finishes before super.accept hands the
                                        // value on.
                                        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(value.getResults()));
                                    }
                                    super.accept(value);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The base handler deals with the callback first, and then the
                                    // listener is told about the error.
                                    super.onError(e);
                                    listener.onError(e);
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // onFinished comes only after the base handler's completion.
                                    listener.onFinished();
                                }
                            });
            }

            @Override
            public void loadAfter(@NotNull LoadParams<Integer> params, @NotNull final LoadCallback<Integer, Sermon> callback) {
                listener.onLoading();
                // The key is the page to load (the last loaded page + 1). Example: key 3 requests
                // page 3.
                long i = params.getKey();
                Map<String, String> q = new QueryMapBuilder()
                        .value("uri", uri)
                        .page((int)i)
                        .onPage(params.getRequestedLoadSize())
                        .build();
                wrap(mApi.sermons(q))
                        .subscribe(new LoadHandler<Sermon>(callback) {
                            @Override
                            public void accept(PaginatedResult<Sermon> value) {
                                try (Realm realm = Realm.getDefaultInstance()){
                                    realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(value.getResults()));
                                }
                                super.accept(value);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                listener.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                listener.onFinished();
                            }
                        });
            }

            @Override
            public void loadBefore(@NotNull LoadParams<Integer> params, @NotNull final LoadCallback<Integer, Sermon> callback) {
                listener.onLoading();
                // Unboxing a null key here would throw a NullPointerException.
                int i = params.getKey();
                // Keys below 2 end backward paging with an empty result and no request.
                if (i <= 1) {
                    callback.onResult(0, null);
                    listener.onFinished();
                    return;
                }

                // Example: key 3 requests page 2, and key 2 requests page 1.
                Map<String, String> q = new QueryMapBuilder()
                        .value("uri", uri)
                        .page(i - 1)
                        .onPage(params.getRequestedLoadSize())
                        .build();
                wrap(mApi.sermons(q))
                        .subscribe(new LoadHandler<Sermon>(callback) {
                            @Override
                            public void accept(PaginatedResult<Sermon> value) {
                                try (Realm realm = Realm.getDefaultInstance()){
                                    realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(value.getResults()));
                                }
                                super.accept(value);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                listener.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                listener.onFinished();
                            }
                        });

            }
        };
    }

    /**
     * Marker type that createController and onObserverRegistered test in order to pick the sermon
     * path.
     */
    public interface SermonsObserver extends FeedObserver<Sermon> {
    }

    /**
     * Marker type for series observers, tested the same way.
     */
    public interface SerieObserver extends FeedObserver<Series> {
    }

    /**
     * Uses only the "uri" entry of the map, so every cached sermon whose uri field matches is
     * returned whatever page or size was requested. A map without "uri" returns all cached
     * sermons.
     */
    private List<Sermon> loadCachedSermons(Map<String, String> query) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Sermon> sermonRealmQuery = realm.where(Sermon.class);
            if (query.containsKey("uri"))
                sermonRealmQuery = sermonRealmQuery.equalTo("uri", query.get("uri"));
            return sermonRealmQuery.findAll();
        }
    }

    /**
     * Controller that createController returns for a SerieObserver.
     */
    public class SerieController implements IDataSourceController<Series> {

        public SerieController(FeedObserver observer) {

        }

        @Override
        public void put(Series record) {

        }

        @Override
        public void next() {

        }

        @Override
        public void remove(Series record) {

        }

        @Override
        public void refresh() {

        }
    }

    /**
     * Controller that createController returns for a SermonsObserver; populateNextSermons walks
     * these controllers when it delivers sermons.
     */
    public class SermonController implements IDataSourceController<Sermon> {

        public SermonController(FeedObserver observer) {

        }

        @Override
        public void put(Sermon record) {

        }

        @Override
        public void next() {

        }

        @Override
        public void remove(Sermon record) {

        }

        @Override
        public void refresh() {

        }
    }

}
