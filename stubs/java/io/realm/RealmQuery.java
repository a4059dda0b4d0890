// Stand-in for Realm Java (io.realm): the native engine cannot load under Robolectric and Realm 5.x is
// not served, so this is a small in-memory replacement holding only what the app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * A query over the stored objects of one class. Conditions are joined by AND; or() starts an
 * alternative (AND binds tighter, as in Realm), and beginGroup()/endGroup() bracket a sub-query.
 * Field names may be dotted link paths ("sermon.Id"); a path through a list matches if any element
 * matches. An unknown field name throws IllegalArgumentException, as in Realm.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static Predicate<Object> test(List<List<Predicate<Object>>> group) {
        return o -> group.stream().anyMatch(clause -> clause.stream().allMatch(p -> p.test(o)));
    }

    private RealmQuery<E> add(Predicate<Object> p) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(p);
        return this;
    }

    private RealmQuery<E> match(String field, Object value) {
        Field[] path = RealmStore.path(clazz, field);
        return add(o -> RealmStore.values(o, path).stream().anyMatch(v -> same(v, value)));
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            return a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float
                    ? x.doubleValue() == y.doubleValue() : x.longValue() == y.longValue();
        }
        return Objects.equals(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        }
        return add(test(groups.pop()));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        Field[] path = RealmStore.path(clazz, fieldName);
        return add(o -> RealmStore.values(o, path).stream().anyMatch(Objects::nonNull));
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    /** Sorts by each field in turn; null sorts first in ascending order. */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        Comparator<Object> c = null;
        for (int i = 0; i < fieldNames.length; i++) {
            Field[] path = RealmStore.path(clazz, fieldNames[i]);
            Comparator<Object> one = (a, b) -> compare(RealmStore.values(a, path).get(0), RealmStore.values(b, path).get(0));
            if (sortOrders[i] == Sort.DESCENDING) {
                one = one.reversed();
            }
            c = c == null ? one : c.thenComparing(one);
        }
        order = c;
        return this;
    }

    /** Live results: they follow every later change to the store. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, test(groups.getLast()), order);
    }

    /** Evaluated at once here, so the results are loaded when returned. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /** Largest value of a numeric field among the matches (Long or Double), or null if none. */
    public Number max(String fieldName) {
        Field[] path = RealmStore.path(clazz, fieldName);
        Number max = null;
        for (E e : findAll()) {
            Object v = RealmStore.values(e, path).get(0);
            if (v instanceof Number && (max == null || compare(v, max) > 0)) {
                max = (Number) v;
            }
        }
        if (max == null) {
            return null;
        }
        return max instanceof Double || max instanceof Float ? (Number) max.doubleValue() : (Number) max.longValue();
    }
}
