// Stand-in for Realm Java (io.realm): the native engine cannot load under Robolectric and Realm 5.x is
// not served, so this is a small in-memory replacement holding only what the app calls.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.rx.CollectionChange;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Live results of a query: a list view that re-evaluates whenever the store changed (inside a
 * write transaction too). After each commit, every results object with listeners compares its rows
 * with those it last reported and, if anything was inserted, deleted, moved or modified (a field
 * value differs), calls its listeners: at once when the commit runs on the thread (Looper) that
 * added the listener, otherwise posted to that thread's Looper.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Predicate<Object> filter;
    private final Comparator<Object> order;
    private List<E> rows = Collections.emptyList();
    private long version = -1;
    private final List<Object[]> listeners = new ArrayList<>();
    private List<E> reported;
    private Map<Object, List<Object>> reportedValues;

    RealmResults(Realm realm, Class<E> clazz, Predicate<Object> filter, Comparator<Object> order) {
        this.realm = realm;
        this.clazz = clazz;
        this.filter = filter;
        this.order = order;
    }

    private List<E> rows() {
        synchronized (realm.store) {
            if (version != realm.store.version) {
                rows = realm.store.query(clazz, filter, order);
                version = realm.store.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    /** As in Realm, a row's own equals decides (a FavoriteRecord equals its Sermon). */
    @Override
    public boolean contains(Object o) {
        for (E e : rows()) if (e.equals(o)) return true;
        return false;
    }

    @Override
    public boolean isLoaded() {
        // Always true here, even for results from findAllAsync; Realm reports false until the
        // asynchronous query has finished.
        return true;
    }

    @Override
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    @Override
    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    @Override
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> all = new ArrayList<>(rows());
        for (E e : all) {
            realm.store.remove(e);
        }
        return !all.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    private void addListener(Object listener) {
        // Null gives a NullPointerException here, where Realm throws IllegalArgumentException.
        Objects.requireNonNull(listener, "Listener should not be null");
        synchronized (realm.store) {
            if (listeners.isEmpty()) {
                reported = new ArrayList<>(rows());
                reportedValues = RealmStore.valuesOf(reported);
                realm.store.observed.add(this);
            }
            // A thread without a Looper is accepted here, and its listeners are then called on the
            // committing thread; Realm throws IllegalStateException when a listener is added on a
            // thread without a Looper.
            listeners.add(new Object[]{listener, Looper.myLooper()});
        }
    }

    private void removeListener(Object listener) {
        synchronized (realm.store) {
            // A null listener is silently ignored here, whereas Realm rejects it with
            // IllegalArgumentException.
            listeners.removeIf(l -> l[0] == listener);
            if (listeners.isEmpty()) {
                realm.store.observed.removeIf(r -> r == this);
            }
        }
    }

    /** Emits these results now and after every commit that changed them. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            RealmChangeListener<RealmResults<E>> listener = emitter::onNext;
            addChangeListener(listener);
            emitter.setCancellable(() -> removeChangeListener(listener));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }

    /** Emits these results now (change set null) and with the change set of every later change. */
    public Observable<CollectionChange<RealmResults<E>>> asChangesetObservable() {
        return Observable.create(emitter -> {
            OrderedRealmCollectionChangeListener<RealmResults<E>> listener =
                    (results, changeSet) -> emitter.onNext(new CollectionChange<>(results, changeSet));
            addChangeListener(listener);
            emitter.setCancellable(() -> removeChangeListener(listener));
            emitter.onNext(new CollectionChange<>(this, null));
        });
    }

    @SuppressWarnings("unchecked")
    void dispatchChanges() {
        List<E> before;
        Map<Object, List<Object>> beforeValues;
        List<Object[]> targets;
        synchronized (realm.store) {
            if (listeners.isEmpty()) {
                return;
            }
            before = reported;
            beforeValues = reportedValues;
            reported = new ArrayList<>(rows());
            reportedValues = RealmStore.valuesOf(reported);
            targets = new ArrayList<>(listeners);
        }
        ChangeSet changeSet = new ChangeSet(before, reported, beforeValues, reportedValues);
        if (changeSet.isEmpty()) {
            return;
        }
        for (Object[] target : targets) {
            Runnable call = () -> {
                synchronized (realm.store) {
                    if (!listeners.contains(target)) {
                        return;
                    }
                }
                if (target[0] instanceof RealmChangeListener) {
                    ((RealmChangeListener<RealmResults<E>>) target[0]).onChange(this);
                } else {
                    ((OrderedRealmCollectionChangeListener<RealmResults<E>>) target[0]).onChange(this, changeSet);
                }
            };
            Looper looper = (Looper) target[1];
            if (looper == null || looper == Looper.myLooper()) {
                call.run();
            } else {
                new Handler(looper).post(call);
            }
        }
    }

    /**
     * Rows kept in the same relative order (the longest such run) count as staying; every other old
     * row is a deletion and every other new row an insertion, so moves show as delete plus insert.
     */
    static final class ChangeSet implements OrderedCollectionChangeSet {
        private final int[] deletions;
        private final int[] insertions;
        private final int[] changes;

        ChangeSet(List<?> before, List<?> after, Map<Object, List<Object>> beforeValues, Map<Object, List<Object>> afterValues) {
            Map<Object, Integer> oldIndex = new IdentityHashMap<>();
            for (int i = 0; i < before.size(); i++) {
                oldIndex.put(before.get(i), i);
            }
            List<Object> common = new ArrayList<>();
            for (Object o : after) {
                if (oldIndex.containsKey(o)) {
                    common.add(o);
                }
            }
            int n = common.size();
            int[] length = new int[n];
            int[] previous = new int[n];
            int best = -1;
            for (int a = 0; a < n; a++) {
                length[a] = 1;
                previous[a] = -1;
                for (int b = 0; b < a; b++) {
                    if (oldIndex.get(common.get(b)) < oldIndex.get(common.get(a)) && length[b] + 1 > length[a]) {
                        length[a] = length[b] + 1;
                        previous[a] = b;
                    }
                }
                if (best < 0 || length[a] > length[best]) {
                    best = a;
                }
            }
            Set<Object> kept = Collections.newSetFromMap(new IdentityHashMap<>());
            for (int a = best; a >= 0; a = previous[a]) {
                kept.add(common.get(a));
            }
            List<Integer> del = new ArrayList<>();
            List<Integer> ins = new ArrayList<>();
            List<Integer> chg = new ArrayList<>();
            for (int i = 0; i < before.size(); i++) {
                if (!kept.contains(before.get(i))) {
                    del.add(i);
                }
            }
            for (int j = 0; j < after.size(); j++) {
                Object o = after.get(j);
                if (!kept.contains(o)) {
                    ins.add(j);
                } else if (!beforeValues.get(o).equals(afterValues.get(o))) {
                    chg.add(j);
                }
            }
            deletions = del.stream().mapToInt(Integer::intValue).toArray();
            insertions = ins.stream().mapToInt(Integer::intValue).toArray();
            changes = chg.stream().mapToInt(Integer::intValue).toArray();
        }

        boolean isEmpty() {
            return deletions.length + insertions.length + changes.length == 0;
        }

        private static Range[] ranges(int[] indices) {
            List<Range> out = new ArrayList<>();
            for (int i = 0; i < indices.length; ) {
                int j = i;
                while (j + 1 < indices.length && indices[j + 1] == indices[j] + 1) {
                    j++;
                }
                out.add(new Range(indices[i], j - i + 1));
                i = j + 1;
            }
            return out.toArray(new Range[0]);
        }

        @Override
        public int[] getDeletions() {
            return deletions;
        }

        @Override
        public int[] getInsertions() {
            return insertions;
        }

        @Override
        public int[] getChanges() {
            return changes;
        }

        @Override
        public Range[] getDeletionRanges() {
            return ranges(deletions);
        }

        @Override
        public Range[] getInsertionRanges() {
            return ranges(insertions);
        }

        @Override
        public Range[] getChangeRanges() {
            return ranges(changes);
        }

        @Override
        public State getState() {
            // Always UPDATE here, and getError is always null; Realm reports INITIAL for the first
            // notification of a query and ERROR with its cause when the query fails.
            return State.UPDATE;
        }

        @Override
        public Throwable getError() {
            return null;
        }
    }
}
