// Stand-in for Realm Java (io.realm): the native engine cannot load under Robolectric and Realm 5.x is
// not served, so this is a small in-memory replacement holding only what the app calls.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * One thread's handle on a Realm. As in Realm, getDefaultInstance returns the same instance on the
 * same thread and counts the opens; close() closes it when every open is matched. All instances on
 * one configuration share one in-memory store. Writes need a write transaction, which holds the
 * store's write lock; change listeners hear of a commit right after it (see RealmResults).
 */
public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private final Thread owner = Thread.currentThread();
    private int openCount;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);

        /** Success and error hooks that subclasses may override. */
        class Callback {
            public void onSuccess() {
            }

            public void onError(Exception e) {
            }
        }
    }

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Starts Realm for this process: the stores, held in memory, start empty. */
    public static synchronized void init(Context context) {
        RealmStore.reset();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static Object getDefaultModule() {
        return new Object();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        RealmStore store = RealmStore.get(configuration.name);
        synchronized (store) {
            Realm realm = store.instances.get(Thread.currentThread());
            if (realm == null) {
                realm = new Realm(store);
                store.instances.put(Thread.currentThread(), realm);
            }
            realm.openCount++;
            return realm;
        }
    }

    @Override
    public void close() {
        synchronized (store) {
            if (openCount > 0 && --openCount == 0) {
                if (inTransaction) {
                    cancelTransaction();
                }
                store.instances.remove(owner);
            }
        }
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public boolean isClosed() {
        synchronized (store) {
            return openCount == 0;
        }
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        inTransaction = true;
        store.begin();
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.writeLock.unlock();
        store.committed();
    }

    /** Undoes the objects added and deleted in the transaction (not field writes on stored objects). */
    public void cancelTransaction() {
        checkInTransaction();
        store.rollback();
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return add(object, true, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> out = new ArrayList<>();
        for (E object : objects) {
            out.add(add(object, true, true));
        }
        return out;
    }

    public void insert(RealmModel object) {
        add(object, false, false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            add(object, false, false);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        add(object, true, false);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            add(object, true, false);
        }
    }

    @SuppressWarnings("unchecked")
    public <E> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> out = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            out.add((E) store.copyOut(object, done));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return (E) store.copyOut(realmObject, new IdentityHashMap<>());
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.clear(clazz);
    }

    @SuppressWarnings("unchecked")
    private <E> E add(E object, boolean update, boolean needsKey) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (needsKey && RealmStore.meta(object.getClass()).pk == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.copyIn(object, update, new IdentityHashMap<>());
    }
}
