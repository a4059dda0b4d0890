/*
 * Keeps string badge values by type in memory, loaded from Realm at construction, and notifies
 * subscribed badge counters when set changes one. It also stores per-menu-item seen marks for
 * records as SeenRecord rows, possibly dated in the future, and posts listener notifications on
 * the main thread for when such a mark comes due. Update and collection listeners are kept per
 * record class. New tags reach Realm only through the throttled sync.
 */
package com.melvavik.future.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.content.filters.SeenRecordInsertTransaction;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.sermons.SeenRecord;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.demo.widgets.IBadgeCounter;

import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import su.calvarel.player.IContentRecord;

public class BadgesManager extends BaseSubscribersManager<String> {

    public interface ICollection<T> {

        void onAdded(T item);

        void onRemoved(T item);

        void onChanged(T item);

    }

    public interface IUpdater<T> {

        void onUpdate(T item);

    }

    /**
     * One minute; sync writes nothing until this long after construction.
     */
    public static final long MIN_SYNC_PERION_MS = 60000;

    /**
     * How far ahead seenWithGracePeriod dates a first mark, so the record counts as seen only a
     * minute later.
     */
    public static final long GRACE_PERIOD_MS = MIN_SYNC_PERION_MS;

    /**
     * Created lazily by getInstance; notifyUpdated does nothing while it is null.
     */
    public static BadgesManager sManager = null;

    /**
     * Badge models by type: those loaded at construction come from Realm, while those added by set
     * are plain objects until sync copies them in.
     */
    public HashMap<String, BadgeModel> mTags = new HashMap<>();

    public HashMap<String, SeenModel> mSeens = new HashMap<>();

    /**
     * Keyed by exact class, and notifications look up item.getClass(), so listeners registered for
     * a parent class aren't called for a subclass instance.
     */
    public HashMap<Class, List<IUpdater>> mUpdateListeners;

    public HashMap<Class, List<ICollection>> mCollectionListeners;

    public long mSyncTime = 0;

    public Handler mHandler;

    /**
     * Keeps each counter's consumer so unregister can hand the same object back to unsubscribe.
     */
    public Map<IBadgeCounter, Consumer> mConsumers;

    public static BadgesManager getInstance(Context context) {

        if (sManager == null) {

          sManager = new BadgesManager(context);
        }

        return sManager;
    }

    public BadgesManager(Context context) {

        mUpdateListeners = new HashMap<>();
        mCollectionListeners = new HashMap<>();
        mConsumers = new HashMap<>();

        // Main-looper handler, so delayed seen notifications run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());

        Realm realm = Realm.getDefaultInstance();
        RealmResults<BadgeModel> tags = realm.where(BadgeModel.class).findAll();

        if (tags.size() > 0) {

            for (BadgeModel tag : tags) {

                mTags.put(tag.realmGet$type(), tag);

            }
        }

        mSyncTime = System.currentTimeMillis();

    }

    private void notifyDeleted(Class type, Object item) {
        if (!mCollectionListeners.containsKey(type))
            return;

        for (ICollection l : mCollectionListeners.get(type)) {
            l.onRemoved(item);
        }
    }

    /**
     * Reaches only update listeners, not collection listeners, and does nothing before getInstance
     * has run.
     */
    public static void notifyUpdated(Object record) {
        if (sManager != null) {
            sManager.onUpdate(record);
        }
    }

    public void notifyRemoved(Object item) {
        notifyDeleted(item.getClass(), item);
    }

    public void notifyAdded(Class type, Object item) {
        if (!mCollectionListeners.containsKey(type))
            return;

        for (ICollection l : mCollectionListeners.get(type)) {
            l.onAdded(item);
        }
    }

    /**
     * Update listeners run first, then collection listeners' onChanged. An
     * IllegalArgumentException from an update listener is swallowed so the rest still run, but
     * exceptions from onChanged propagate.
     */
    private void notifyUpdate(Class type, Object item) {
        if (mUpdateListeners.containsKey(type)) {
            for (IUpdater l : mUpdateListeners.get(type)) {
                try {
                    l.onUpdate(item);
                } catch (IllegalArgumentException ignored) {

                }
            }
        }

        if (mCollectionListeners.containsKey(type)) {
            for (ICollection l : mCollectionListeners.get(type)) {
                l.onChanged(item);
            }
        }
    }

    /**
     * Unlike notifyUpdate, this does not catch listener exceptions and does not notify collection
     * listeners.
     */
    private void onUpdate(Object item) {
        if (mUpdateListeners.containsKey(item.getClass())) {
            for (IUpdater l : mUpdateListeners.get(item.getClass())) {
                l.onUpdate(item);
            }
        }

    }

    public void notifyInvalidated(Object item) {
        notifyUpdate(item.getClass(), item);
    }

    /**
     * Registering the same listener twice for a type has no effect.
     */
    public void registerCollectionListener(Class<? extends IContentRecord> type, ICollection listener) {
        List<ICollection> arr = mCollectionListeners.get(type);

        if (arr == null) {
            arr = new ArrayList<>();
            mCollectionListeners.put(type, arr);
        }

        if (arr.contains(listener))
            return;

        arr.add(listener);
    }

    public void unregisterCollectionListener(Class<? extends IContentRecord> type, ICollection listener) {
        List<ICollection> arr = mCollectionListeners.get(type);

        if (arr == null)
            return;

        if (!arr.contains(listener))
            return;

        arr.remove(listener);
    }

    public <T extends IContentRecord> void registerUpdaterListener(Class<? extends IContentRecord> type, IUpdater<T> listener) {

        List<IUpdater> arr = mUpdateListeners.get(type);

        if (arr == null) {
            arr = new ArrayList<>();
            mUpdateListeners.put(type, arr);
        }

        if (arr.contains(listener))
            return;

        arr.add(listener);
    }

    public <T extends IContentRecord> void unregisterUpdaterListener(Class<? extends IContentRecord> type, IUpdater<T> listener) {
        List<IUpdater> arr = mUpdateListeners.get(type);

        if (arr == null)
            return;

        if (!arr.contains(listener))
            return;

        arr.remove(listener);
    }

    /**
     * The consumer ignores the tag it receives and rereads the counter's value through get.
     */
    public void register(IBadgeCounter counter) {
        Consumer<String> consumer = tag -> counter.setCounter(get(counter.getBadgeTag()));

        subscribe(counter.getBadgeTag(), consumer);

        mConsumers.put(counter, consumer);
    }

    public void unregister(IBadgeCounter counter) {
        Consumer consumer;

        if (mConsumers.containsKey(counter)) {
            consumer = mConsumers.remove(counter);
            unsubscribe(counter.getBadgeTag(), consumer);
        }
    }

    /**
     * An unset type yields an empty string rather than null.
     */
    @Override
    public String get(String type) {
        if (mTags.containsKey(type)) {
            return mTags.get(type).realmGet$value();
        }

        return "";
    }

    public <T extends IContentRecord> void markSeen(Item item, T record) {
        markSeen(item, record, new Date());
    }

    /**
     * Deletes every mark for this item and record. Unlike markSeen, a null item is not mapped to
     * -1, and no listener is notified.
     */
    public <T extends IContentRecord> void markUnseen(Item item, T record) {
        try(Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction((r) -> {
                r.where(SeenRecord.class)
                        .equalTo("menuId", item.getId()).and()
                        .equalTo("id", record.getId())
                        .findAll().deleteAllFromRealm();
            });
        }
    }

    /**
     * Writes only when the item and record have no mark yet; an existing mark keeps its date and
     * nothing is notified. A null item is stored under menuId -1.
     */
    public <T extends IContentRecord> void markSeen(Item item, T record, Date date) {
        try (Realm realm = Realm.getDefaultInstance()) {

            SeenRecord seenRecord = realm.where(SeenRecord.class).equalTo("menuId", item == null ? -1 : item.getId()).and().equalTo("id", record.getId()).findFirst();

            if (seenRecord == null) {

                SeenRecord smodel = new SeenRecord();

                smodel.realmSet$menuId(item == null ? -1 : item.getId());
                smodel.realmSet$id(record.getId());
                smodel.realmSet$seenAt(date);
                // difference between wall-clock time and uptime, used to schedule on the uptime-based handler
                long offset = System.currentTimeMillis() - SystemClock.uptimeMillis();
                realm.executeTransaction(new SeenRecordInsertTransaction(smodel));

                // Sermons notify the sermon manager by audio URI; other records notify listeners
                // only when an item was given.
                if (record instanceof Sermon) {

                    // A past date notifies now; a future one is posted for that wall-clock time,
                    // so a seenAt 60 000 ms ahead becomes an uptime target 60 000 ms ahead.
                    if (date.before(new Date())) {
                        Sermon.manager().notifyUpdate(((Sermon) record).getAudioURI());
                    } else {
                        mHandler.postAtTime(() -> {Sermon.manager().notifyUpdate(((Sermon) record).getAudioURI());}, smodel.realmGet$seenAt().getTime() - offset);
                    }

                } else if (item != null) {

                    if (date.before(new Date())) {
                        notifyInvalidated(record);
                    } else {
                        mHandler.postAtTime(() -> notifyInvalidated(record), smodel.realmGet$seenAt().getTime() - offset);
                    }
                }
            }
        }
    }

    /**
     * True only if a mark exists and its date has passed, so a future-dated mark reads as not seen
     * yet.
     */
    public boolean seen(Item item, IContentRecord record) {

        try (Realm realm = Realm.getDefaultInstance()) {

            SeenRecord seenRecord = realm.where(SeenRecord.class).equalTo("menuId", item == null ? -1 : item.getId()).and().equalTo("id", record.getId()).findFirst();

            if (seenRecord == null)

                return false;

            return seenRecord.realmGet$seenAt().before(new Date());
        }
    }

    /**
     * The first call stores a mark dated GRACE_PERIOD_MS ahead and returns false. For example, a
     * first call at t=0 stores t=60 000, a call at t=30 000 returns false, and one at t=61 000
     * returns true.
     */
    public <T extends IContentRecord> boolean seenWithGracePeriod(Item item, T record) {
        try (Realm realm = Realm.getDefaultInstance()) {
            SeenRecord seenRecord = realm.where(SeenRecord.class).equalTo("menuId", item == null ? -1 : item.getId()).and().equalTo("id", record.getId()).findFirst();

            if (seenRecord == null){
                // Through markSeen, this also posts the change notification for when the mark
                // comes due, for sermons or when an item is given.
                markSeen(item, record, new Date(System.currentTimeMillis() + GRACE_PERIOD_MS));
                return false;
            } else {
                if (seenRecord.realmGet$seenAt().before(new Date())){
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * A new type gets a plain model that only sync persists; an existing type's model is changed
     * at once inside a Realm transaction.
     */
    public void set(String type, String value) {

        if (!mTags.containsKey(type)) {

            BadgeModel model = new BadgeModel(type, value);

            model.realmSet$value(value);

            // Each tag gets the next primary key, so sync() stores every tag in its own row.
            model.realmSet$id(mTags.size());

            mTags.put(type, model);

        } else {

            BadgeModel existingModel = mTags.get(type);

            try (Realm realm = Realm.getDefaultInstance()) {

                realm.executeTransaction((r) -> existingModel.realmSet$value(value));
            }

        }

        // Runs after the map is updated, so consumers that call get see the new value.
        notify(type);
    }

    public void sync() {

        // For example, if constructed at t=0, a sync at t=30 000 writes nothing and one at t=60
        // 000 writes; mSyncTime is set only in the constructor.
        if (mSyncTime + MIN_SYNC_PERION_MS > System.currentTimeMillis()) {

            return;

        }

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction((r) -> {

                r.copyToRealmOrUpdate(mTags.values());

                r.copyToRealmOrUpdate(mSeens.values());
            });
        }
    }

}
