// Stand-in for Realm Java (io.realm): the native engine cannot load under Robolectric and Realm 5.x is
// not served, so this is a small in-memory replacement holding only what the app calls.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

/**
 * The data of one Realm file, shared by every Realm instance opened on it in this process. Objects
 * are kept per class in insertion order; a class with a @PrimaryKey field is also indexed by it.
 * The stored (managed) instances are what queries return, so setters on them write to the store.
 * Persisted fields are the model's non-static, non-transient fields without @Ignore, read by
 * reflection under their Java names.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Meta> METAS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    final Map<Thread, Realm> instances = new HashMap<>();
    final List<RealmResults<?>> observed = new ArrayList<>();
    long version;
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    private Map<Class<?>, List<Object>> snapshot;

    private static final class Table {
        final List<Object> rows = new ArrayList<>();
        final Map<Object, Object> byKey = new HashMap<>();
    }

    static final class Meta {
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field pk;
    }

    static synchronized RealmStore get(String name) {
        return STORES.computeIfAbsent(name, n -> new RealmStore());
    }

    /** Drops every store: the data lives in memory and starts empty with each process (Realm.init). */
    static synchronized void reset() {
        STORES.clear();
    }

    static Meta meta(Class<?> cls) {
        return METAS.computeIfAbsent(cls, c -> {
            Meta m = new Meta();
            for (Class<?> t = c; t != null && t != Object.class; t = t.getSuperclass()) {
                for (Field f : t.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    m.fields.add(f);
                    m.byName.putIfAbsent(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        m.pk = f;
                    }
                }
            }
            return m;
        });
    }

    /** Resolves a field path such as "sermon.Id"; an unknown name throws, as in Realm. */
    static Field[] path(Class<?> cls, String path) {
        String[] names = path.split("\\.");
        Field[] out = new Field[names.length];
        for (int i = 0; i < names.length; i++) {
            out[i] = meta(cls).byName.get(names[i]);
            if (out[i] == null) {
                throw new IllegalArgumentException("Invalid field name: '" + names[i] + "' in class " + cls.getSimpleName());
            }
            cls = out[i].getType();
            Type g = out[i].getGenericType();
            if (List.class.isAssignableFrom(cls) && g instanceof ParameterizedType
                    && ((ParameterizedType) g).getActualTypeArguments()[0] instanceof Class) {
                cls = (Class<?>) ((ParameterizedType) g).getActualTypeArguments()[0];
            }
        }
        return out;
    }

    /** The values a path reaches from one object: one, or one per element when it crosses a list. */
    static List<Object> values(Object o, Field[] path) {
        List<Object> out = new ArrayList<>();
        collect(o, path, 0, out);
        return out;
    }

    private static void collect(Object o, Field[] path, int i, List<Object> out) {
        Object v = get(path[i], o);
        if (i == path.length - 1 || v == null) {
            out.add(i == path.length - 1 ? v : null);
        } else if (v instanceof List) {
            for (Object e : (List<?>) v) {
                collect(e, path, i + 1, out);
            }
        } else {
            collect(v, path, i + 1, out);
        }
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> cls) {
        try {
            Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + cls.getName(), e);
        }
    }

    /** Field values of each object, for telling which rows a commit modified. */
    static Map<Object, List<Object>> valuesOf(List<?> rows) {
        Map<Object, List<Object>> out = new IdentityHashMap<>();
        for (Object o : rows) {
            List<Object> vals = new ArrayList<>();
            for (Field f : meta(o.getClass()).fields) {
                Object v = get(f, o);
                vals.add(v instanceof List ? new ArrayList<>((List<?>) v) : v);
            }
            out.put(o, vals);
        }
        return out;
    }

    synchronized boolean isManaged(Object o) {
        return managed.contains(o);
    }

    /**
     * Stores a copy of src (linked objects and lists included) and returns the managed object.
     * With update, an object whose primary key is already stored is overwritten in place.
     */
    synchronized Object copyIn(Object src, boolean update, Map<Object, Object> done) {
        if (src == null || managed.contains(src)) {
            return src;
        }
        Object target = done.get(src);
        if (target != null) {
            return target;
        }
        Class<?> cls = src.getClass();
        Meta m = meta(cls);
        Table t = tables.computeIfAbsent(cls, c -> new Table());
        Object key = m.pk == null ? null : get(m.pk, src);
        target = m.pk == null ? null : t.byKey.get(key);
        if (target != null && !update) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " in " + cls.getSimpleName());
        }
        boolean fresh = target == null;
        if (fresh) {
            target = newInstance(cls);
        }
        done.put(src, target);
        for (Field f : m.fields) {
            set(f, target, convertIn(get(f, src), update, done));
        }
        if (fresh) {
            t.rows.add(target);
            if (m.pk != null) {
                t.byKey.put(key, target);
            }
            managed.add(target);
        }
        version++;
        return target;
    }

    private Object convertIn(Object v, boolean update, Map<Object, Object> done) {
        if (v instanceof RealmModel) {
            return copyIn(v, update, done);
        }
        if (v instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            list.store = this;
            for (Object e : (RealmList<?>) v) {
                list.add(convertIn(e, update, done));
            }
            return list;
        }
        return v;
    }

    /** A detached deep copy (copyFromRealm). */
    synchronized Object copyOut(Object v, Map<Object, Object> done) {
        if (v instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) v) {
                list.add(copyOut(e, done));
            }
            return list;
        }
        if (!(v instanceof RealmModel)) {
            return v;
        }
        Object copy = done.get(v);
        if (copy == null) {
            copy = newInstance(v.getClass());
            done.put(v, copy);
            for (Field f : meta(v.getClass()).fields) {
                set(f, copy, copyOut(get(f, v), done));
            }
        }
        return copy;
    }

    synchronized void remove(Object o) {
        if (!managed.remove(o)) {
            return;
        }
        Table t = tables.get(o.getClass());
        t.rows.removeIf(x -> x == o);
        Field pk = meta(o.getClass()).pk;
        if (pk != null) {
            t.byKey.remove(get(pk, o));
        }
        version++;
    }

    synchronized void clear(Class<?> cls) {
        Table t = tables.remove(cls);
        if (t != null) {
            t.rows.forEach(managed::remove);
            version++;
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> query(Class<E> cls, Predicate<Object> filter, Comparator<Object> order) {
        List<E> out = new ArrayList<>();
        Table t = tables.get(cls);
        if (t != null) {
            for (Object o : t.rows) {
                if (filter.test(o)) {
                    out.add((E) o);
                }
            }
        }
        if (order != null) {
            out.sort(order);
        }
        return out;
    }

    /** Remembers which objects are stored, so that cancelTransaction can restore that set. */
    synchronized void begin() {
        snapshot = new HashMap<>();
        tables.forEach((c, t) -> snapshot.put(c, new ArrayList<>(t.rows)));
    }

    /** Undoes inserts and deletes of the transaction; field values written meanwhile stay. */
    synchronized void rollback() {
        managed.clear();
        tables.clear();
        snapshot.forEach((c, rows) -> {
            Table t = tables.computeIfAbsent(c, x -> new Table());
            Field pk = meta(c).pk;
            for (Object o : rows) {
                t.rows.add(o);
                managed.add(o);
                if (pk != null) {
                    t.byKey.put(get(pk, o), o);
                }
            }
        });
        version++;
    }

    /** Called by commitTransaction: results re-evaluate and their listeners hear of changes. */
    void committed() {
        List<RealmResults<?>> list;
        synchronized (this) {
            version++;
            list = new ArrayList<>(observed);
        }
        for (RealmResults<?> r : list) {
            r.dispatchChanges();
        }
    }
}
