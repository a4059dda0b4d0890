/*
 * Base for feature data sources, with a static registry keyed by module name, a shared preload
 * queue, and helpers for Realm writes, RxJava threading and Realm queries. initialize() runs once
 * per instance: it reads per-class preload flags from the default shared preferences, queues the
 * source for preloading, then calls the onInitialize and onPreload hooks that subclasses override.
 * subscribe pairs each observer with a controller from createController and holds the pair in a
 * WeakHashMap. The permission, connection and login methods are hooks with empty defaults.
 */
package com.melvavik.core.datasource;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.modules.base.QueryFilter;
import com.talvevex.realmpaginator.RealmPagedList;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import retrofit2.Retrofit;

public abstract class BaseDataSource {

    public static final String TAG = "DataSource";
    /**
     * Keys are a prefix plus the concrete class's full name, so each subclass keeps its own flags
     * while all instances of one class share them.
     */
    public static final String PREF_PREFIX_DATASOURCE_INITIALIZED = "ds:init:";
    public static final String PREF_PREFIX_DATASOURCE_PRELOADED_TIMESTAMP = "ds:preload:ts:";

    /**
     * Static, so the registry spans all instances; registering an existing module name replaces
     * the earlier source.
     */
    public static Map<String, BaseDataSource> sDataSources = new HashMap<>();
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled by initialize and drained from the head by popPreloadQueue; being static, any
     * instance's pop can return a source queued by another.
     */
    public static List<BaseDataSource> sPreloadQueue = new ArrayList<>();

    /**
     * Weak keys let a controller that nothing else references drop out of the map along with its
     * observer.
     */
    public WeakHashMap<IDataSourceController, FeedObserver> mObservers = new WeakHashMap<>();

    public Context mContext;
    public Item mMenuItem;
    public boolean mIsPreloaded = false;
    public long mPreloadTimestamp = 0;
    public boolean mIsConnected = false;
    public boolean mIsInitialized = false;
    public boolean mIsPreloadForced = false;

    // region Static

    public static boolean contains(String module) {
        return sDataSources.containsKey(module);
    }

    public static BaseDataSource get(String module) {
        return sDataSources.get(module);
    }

    public static void register(String module, BaseDataSource ds) {
        sDataSources.put(module, ds);
    }

    public static <T extends RealmModel> void updateRealm(final List<T> data) {
        // try-with-resources closes this Realm after the synchronous transaction;
        // copyToRealmOrUpdate inserts new objects and overwrites stored ones that share a primary
        // key.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(data);
                }
            });
        }
    }

    public static <T> Observable<T> wrap(Observable<T> o) {
        // Work runs on the IO scheduler and results arrive on the main thread, where subscribers
        // can update views.
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Completable wrap(Completable o) {
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> async(Observable<T> o) {
        // Unlike wrap, emissions stay on the IO thread, so subscribers must switch threads before
        // touching views.
        return o.subscribeOn(Schedulers.io());
    }

    /**
     * All three sizes are 10 items: the first load, each page and the prefetch distance.
     */
    public static RealmPagedList.Config config() {
        return new RealmPagedList.Config.Builder()
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .setPrefetchDistance(10)
            .build();
    }

    // endregion

    // region Data source

    public void onInitialize(Context context) {}
    public void onPreload() {}
    /**
     * Returning true makes initialize queue the source whatever the stored flag says; an override
     * returning false queues it only while the flag read into mIsPreloaded is false.
     */
    public boolean isPreloadRequred() {
        return true;
    }

    public void onObserverRegistered(FeedObserver observer) {}
    public void onConnection() {}
    public void onDisconnect() {}
    public void onLoggedIn() {}
    public void onLoggedOut() {}

    // endregion

    // region Permissions routine

    public String[] requiredPermissions() { return new String[] {}; }
    public String[] permissionsDisclaimers(Context context) { return new String[] {}; }

    public String[] optionalPermssions() { return new String[] {}; }
    public String[] optionalPermissionsDisclaimers(Context context) { return new String[] {}; }

    public void onPermissionsGranted(String[] permissions) {}
    public void onPermissionsDeclined(String[] permissions) {}

    // endregion

    // region Logic

    public final void initialize(Context context, Item menuItem, Retrofit retrofit) {
        // Makes repeat calls no-ops, so the menu item and context from the first call stay in
        // place.
        if (mIsInitialized) {
            return;
        }

        mMenuItem = menuItem;
        mIsInitialized = true;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // mIsPreloaded reads the boolean that setInitialized writes, and mPreloadTimestamp reads
        // the time that setPreloaded writes.
        mIsPreloaded = sp.getBoolean(PREF_PREFIX_DATASOURCE_INITIALIZED + getClass().getName(), false);
        mPreloadTimestamp = sp.getLong(PREF_PREFIX_DATASOURCE_PRELOADED_TIMESTAMP + getClass().getName(), 0);
        // Assigned before onInitialize so the hook and setInitialized/setPreloaded can use the
        // context.
        mContext = context;

        if (!mIsPreloaded || isPreloadRequred()) {
            sPreloadQueue.add(this);
        }

        onInitialize(context);

        // mIsPreloadForced starts false and is set only here, so onPreload runs once per instance,
        // right after onInitialize.
        if (mIsPreloadForced == false) {
            mIsPreloadForced = true;
            onPreload();
        }
    }

    public void setInitialized(boolean value) {
        PreferenceManager
            .getDefaultSharedPreferences(mContext)
            .edit()
            .putBoolean(PREF_PREFIX_DATASOURCE_INITIALIZED + getClass().getName(), value)
            .apply();
    }

    public void setPreloaded(boolean value) {
        PreferenceManager
            .getDefaultSharedPreferences(mContext)
            .edit()
            .putLong(PREF_PREFIX_DATASOURCE_PRELOADED_TIMESTAMP + getClass().getName(), value ? System.currentTimeMillis() : 0)
            .apply();
    }

    @Nullable
    public BaseDataSource popPreloadQueue() {
        if (sPreloadQueue.size() > 0) {
            return sPreloadQueue.remove(0);
        } else {
            return null;
        }
    }

    public Context getContext() {
        return mContext;
    }

    public int getModuleId() {
        // mMenuItem is only set by initialize, so this needs initialize to have run with a
        // non-null item.
        return mMenuItem.getId();
    }

    // endregion

    public void runOnUiThread(Runnable action) {
        // Posted to the main-looper handler, so the action runs later even when called from the
        // main thread.
        mHandler.post(action);
    }

    //--------------------- Data Access Helpers -------------------------//

    public <T extends RealmModel> RealmQuery<T> query(Realm realm, Class<T> cls) {
        return query(realm, cls, null);
    }

    /**
     * A null or empty uri applies no filter; otherwise only records whose queryUri field equals it
     * match.
     */
    public <T extends RealmModel> RealmQuery<T> query(Realm realm, Class<T> cls, String uri) {
        RealmQuery<T> query = realm.where(cls);

        if (TextUtils.isEmpty(uri) == false) {
            query.equalTo("queryUri", uri);
        }

        return query;
    }

    //--------------------- Feed Observers ------------------------------//

    public interface FeedObserver<T> {
        void onFirst(List<T> data);
        void onNext(List<T> data);
        void onComplete();
        void onError(Exception e);

        QueryFilter filter();
    }

    @Deprecated
    public IDataSourceController createController(FeedObserver observer) {
        return null;
    }

    public <T> FeedObserver<T> observer(IDataSourceController ctrl) {
        return mObservers.get(ctrl);
    }

    public <T> IDataSourceController<T> subscribe(FeedObserver<T> observer) {
        // A duplicate observer is only logged and still gets registered again under a new
        // controller.
        if (mObservers.containsValue(observer)) {
            Log.e(TAG, "observer already registered");
        }

        IDataSourceController ctrl = createController(observer);
        mObservers.put(ctrl, observer);

        onObserverRegistered(observer);

        return ctrl;
    }

    public void unsubscribe(IDataSourceController ctrl) {
        // Only drops the mapping; no hook is called on unsubscribe.
        if (mObservers.containsKey(ctrl)) {
            mObservers.remove(ctrl);
        }
    }

    public Set<IDataSourceController> controllers() {
        // A live view of the weak map's keys, so entries can vanish as controllers are collected.
        return mObservers.keySet();
    }

    public void resetPrivateData() {
        // Although an instance method, it walks the static registry and calls onLoggedOut on every
        // registered source, initialized or not.
        for (BaseDataSource ds : sDataSources.values()) {
            ds.onLoggedOut();
        }
    }
}
