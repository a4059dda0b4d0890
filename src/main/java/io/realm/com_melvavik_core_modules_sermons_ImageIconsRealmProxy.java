/*
 * Maps the ImageIcons model, which holds three nullable string fields (player, list and small),
 * onto a Realm table row. ImageIconsColumnInfo resolves each field's column index from the schema,
 * and the realmGet$/realmSet$ accessors read and write those columns through the row held in
 * proxyState. The static helpers create rows from a JSON object or stream, copy an unmanaged
 * object into a Realm, bulk-insert objects, and build detached unmanaged copies. Each helper takes
 * a caller-supplied cache so an object met twice in one operation maps to a single row or copy. A
 * proxy is usable only after newProxyInstance has set the thread's object context, which
 * realm$injectObjectContext reads into columnInfo and proxyState.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import shared.util.realm.helpers.RealmProxyHelper;

import com.melvavik.core.modules.sermons.ImageIcons;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_melvavik_core_modules_sermons_ImageIconsRealmProxy extends ImageIcons
    implements RealmObjectProxy, com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface {

    /**
     * Holds the resolved column index of each field, so accessors never look columns up by name on
     * each read or write.
     */
    public static final class ImageIconsColumnInfo extends ColumnInfo {
        public long maxColumnIndexValue;
        public long playerIndex;
        public long listIndex;
        public long smallIndex;

        public ImageIconsColumnInfo(OsSchemaInfo schemaInfo) {
            // Three is the number of columns this class registers below.
            super(3);
            // addColumnDetails finds each index by property name in the live schema, so indexes
            // follow the file's actual layout, not the declaration order here.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ImageIcons");
            this.playerIndex = addColumnDetails("player", "player", objectSchemaInfo);
            this.listIndex = addColumnDetails("list", "list", objectSchemaInfo);
            this.smallIndex = addColumnDetails("small", "small", objectSchemaInfo);
            // copy passes this bound to OsObjectBuilder to size the row it builds.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a snapshot of another column info. The mutable flag is handed to the superclass,
         * and the four index fields are filled by copy.
         */
        public ImageIconsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ImageIconsColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ImageIconsColumnInfo src = (ImageIconsColumnInfo) rawSrc;
            final ImageIconsColumnInfo dst = (ImageIconsColumnInfo) rawDst;
            dst.playerIndex = src.playerIndex;
            dst.listIndex = src.listIndex;
            dst.smallIndex = src.smallIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once, when the class loads, and shared by all callers of getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields stay null until realm$injectObjectContext fills them from the thread's object
     * context.
     */
    public ImageIconsColumnInfo columnInfo;
    public ProxyState<ImageIcons> proxyState;

    public com_melvavik_core_modules_sermons_ImageIconsRealmProxy() {
        // Requires proxyState to be assigned already, which realm$injectObjectContext does. After
        // this call, setters write straight to the row instead of taking the construction-time
        // branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run only once per proxy. A second call keeps the row and Realm bound the
        // first time.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context that newProxyInstance sets just before constructing a
        // proxy. It supplies the Realm, the row, the column info, the default-value flag and the
        // excluded fields.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ImageIconsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ImageIcons>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$player() {
        // Checks that the Realm is still open and used from its own thread before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.playerIndex);
    }

    @Override
    public void realmSet$player(String value) {
        // While the proxy is being built, writes are treated as default values. With defaults
        // disabled, as newProxyInstance sets them, the value is dropped so the row's stored data
        // is not overwritten.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the table with the trailing true, which marks the write as a
                // default value rather than a normal edit.
                row.getTable().setNull(columnInfo.playerIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.playerIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, every write checks the Realm first, then writes through the row. A
        // null value clears the column, which the schema allows because the property is not
        // required.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.playerIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.playerIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$list() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.listIndex);
    }

    @Override
    public void realmSet$list(String value) {
        // Same construction-time rule as realmSet$player: values are ignored unless default values
        // are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.listIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.listIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, the list column follows the same null-or-string write path as
        // player.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.listIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.listIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$small() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.smallIndex);
    }

    @Override
    public void realmSet$small(String value) {
        // Same construction-time rule as realmSet$player, applied to the small column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.smallIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.smallIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.smallIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.smallIndex, value);
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 3 persisted properties and 0 computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ImageIcons", 3, 0);
        // The flags say the column is not a primary key, not indexed and not required, so each
        // string column may hold null.
        builder.addPersistedProperty("player", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("list", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("small", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the given schema, whose layout may differ from the expected
     * one above.
     */
    public static ImageIconsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ImageIconsColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ImageIcons";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ImageIcons";
    }

    @SuppressWarnings("cast")
    public static ImageIcons createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // An empty exclude list means no field is skipped while creating the object.
        ImageIcons obj = realm.createObjectInternal(ImageIcons.class, true, excludeFields);
        if (json.has("player")) {
            // JSON null is checked apart from strings, so null is stored as null rather than
            // passed to getString.
            if (json.isNull("player")) {
                ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) obj).realmSet$player(null);
            } else {
                ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) obj).realmSet$player((String) json.getString("player"));
            }
        }
        if (json.has("list")) {
            if (json.isNull("list")) {
                ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) obj).realmSet$list(null);
            } else {
                ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) obj).realmSet$list((String) json.getString("list"));
            }
        }
        if (json.has("small")) {
            if (json.isNull("small")) {
                ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) obj).realmSet$small(null);
            } else {
                ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) obj).realmSet$small((String) json.getString("small"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ImageIcons createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        ImageIcons obj = new ImageIcons();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("player")) {
                // A null token must be consumed with skipValue before the next name can be read.
                // Calling nextString on it would throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) obj).realmSet$player(null);
                } else {
                    ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) obj).realmSet$player((String) reader.nextString());
                }
            } else if (name.equals("list")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) obj).realmSet$list(null);
                } else {
                    ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) obj).realmSet$list((String) reader.nextString());
                }
            } else if (name.equals("small")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) obj).realmSet$small(null);
                } else {
                    ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) obj).realmSet$small((String) reader.nextString());
                }
            } else {
                // Unknown keys are consumed so the reader stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The returned object is the managed copy, not the unmanaged obj built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself when it is already managed by a Realm at the same path. Objects
     * from a Realm on another thread are rejected. Otherwise the cache is checked, and only an
     * object not yet copied reaches copy.
     */
    public static ImageIcons copyOrUpdate(Realm realm, ImageIconsColumnInfo columnInfo, ImageIcons object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Thread is checked before path, so a same-path object from another thread still
                // throws rather than being returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already made in this operation, so one object
        // reached twice yields a single row.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (ImageIcons) cachedProxy;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static ImageIcons copy(Realm realm, ImageIconsColumnInfo columnInfo, ImageIcons newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here so a direct call to copy also reuses a proxy made earlier in the same
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ImageIcons) cachedRealmObject;
        }

        Table table = realm.getTable(ImageIcons.class);
        // The builder collects every field value first, then creates the row in one native call.
        // The flags set by the caller control how values are imported.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.playerIndex, ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) newObject).realmGet$player());
        // Null strings are handed to the builder as they are, so null fields become null columns.
        builder.addString(columnInfo.listIndex, ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) newObject).realmGet$list());
        builder.addString(columnInfo.smallIndex, ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) newObject).realmGet$small());

        // Create the underlying object and cache it
        UncheckedRow row = builder.createNewObject();
        com_melvavik_core_modules_sermons_ImageIconsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The source is cached only after the row exists, keyed by the caller's object, not by the
        // new proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Returns the row index of the object's row. An object already managed by this Realm's path is
     * not inserted again; its own row index is returned.
     */
    public static long insert(Realm realm, ImageIcons object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.getRealmPath(proxy).equals(realm.getPath())) {
                return RealmProxyHelper.getRowIndex(proxy);
            }
        }
        Table table = realm.getTable(ImageIcons.class);
        long tableNativePtr = table.getNativePtr();
        ImageIconsColumnInfo columnInfo = (ImageIconsColumnInfo) realm.getSchema().getColumnInfo(ImageIcons.class);
        // The row is created and cached before the fields are written, so the returned index
        // identifies the new row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$player = ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface)object).realmGet$player();
        // Null fields are skipped, leaving that column of the fresh row unwritten.
        if (realmGet$player != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playerIndex, rowIndex, realmGet$player, false);
        }
        String realmGet$list = ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface)object).realmGet$list();
        if (realmGet$list != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.listIndex, rowIndex, realmGet$list, false);
        }
        String realmGet$small = ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface)object).realmGet$small();
        if (realmGet$small != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smallIndex, rowIndex, realmGet$small, false);
        }
        return rowIndex;
    }

    /**
     * Inserts many objects with one table, pointer and column-info lookup. Objects already in the
     * cache are skipped, so a repeated element is inserted only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ImageIcons.class);
        long tableNativePtr = table.getNativePtr();
        ImageIconsColumnInfo columnInfo = (ImageIconsColumnInfo) realm.getSchema().getColumnInfo(ImageIcons.class);
        ImageIcons object = null;
        while (objects.hasNext()) {
            object = (ImageIcons) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // An object already managed by this Realm is not copied. Its existing row index is
                // cached so later lookups find it.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.getRealmPath(proxy).equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$player = ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface)object).realmGet$player();
            if (realmGet$player != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playerIndex, rowIndex, realmGet$player, false);
            }
            String realmGet$list = ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface)object).realmGet$list();
            if (realmGet$list != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.listIndex, rowIndex, realmGet$list, false);
            }
            String realmGet$small = ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface)object).realmGet$small();
            if (realmGet$small != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.smallIndex, rowIndex, realmGet$small, false);
            }
        }
    }

    /**
     * Like insert, except null fields are written as explicit nulls instead of being skipped. It
     * still creates a new row for any object not already managed by this Realm.
     */
    public static long insertOrUpdate(Realm realm, ImageIcons object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.getRealmPath(proxy).equals(realm.getPath())) {
                return RealmProxyHelper.getRowIndex(proxy);
            }
        }
        Table table = realm.getTable(ImageIcons.class);
        long tableNativePtr = table.getNativePtr();
        ImageIconsColumnInfo columnInfo = (ImageIconsColumnInfo) realm.getSchema().getColumnInfo(ImageIcons.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$player = ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface)object).realmGet$player();
        if (realmGet$player != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playerIndex, rowIndex, realmGet$player, false);
        } else {
            // The trailing false marks this as a normal write, not a default value.
            Table.nativeSetNull(tableNativePtr, columnInfo.playerIndex, rowIndex, false);
        }
        String realmGet$list = ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface)object).realmGet$list();
        if (realmGet$list != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.listIndex, rowIndex, realmGet$list, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.listIndex, rowIndex, false);
        }
        String realmGet$small = ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface)object).realmGet$small();
        if (realmGet$small != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smallIndex, rowIndex, realmGet$small, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.smallIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It uses the same cache skip and the same already-managed check
     * as the batch insert, and writes explicit nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ImageIcons.class);
        long tableNativePtr = table.getNativePtr();
        ImageIconsColumnInfo columnInfo = (ImageIconsColumnInfo) realm.getSchema().getColumnInfo(ImageIcons.class);
        ImageIcons object = null;
        while (objects.hasNext()) {
            object = (ImageIcons) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.getRealmPath(proxy).equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$player = ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface)object).realmGet$player();
            if (realmGet$player != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playerIndex, rowIndex, realmGet$player, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.playerIndex, rowIndex, false);
            }
            String realmGet$list = ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface)object).realmGet$list();
            if (realmGet$list != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.listIndex, rowIndex, realmGet$list, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.listIndex, rowIndex, false);
            }
            String realmGet$small = ((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface)object).realmGet$small();
            if (realmGet$small != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.smallIndex, rowIndex, realmGet$small, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.smallIndex, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged ImageIcons, reading each field once. Depth
     * limits how far the copy goes. With maxDepth 0, a call at depth 0 copies, while a call at
     * depth 1 returns null. A null source also returns null.
     */
    public static ImageIcons createDetachedCopy(ImageIcons realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ImageIcons unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ImageIcons();
            // Caching at the current depth lets later visits of the same object reuse this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ImageIcons)cachedObject.object;
            }
            unmanagedObject = (ImageIcons)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The fields are read from the source through the proxy interface, so a managed source has
        // its row read at this moment.
        unmanagedObject.realmSet$player(((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) realmObject).realmGet$player());
        unmanagedObject.realmSet$list(((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) realmObject).realmGet$list());
        unmanagedObject.realmSet$small(((com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface) realmObject).realmGet$small());
        return unmanagedObject;
    }

    public static com_melvavik_core_modules_sermons_ImageIconsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Build the proxy with default values disabled
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Disabling default values makes setter calls during construction return without writing,
        // so the row's stored values survive construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ImageIcons.class), false, Collections.<String>emptyList());
        com_melvavik_core_modules_sermons_ImageIconsRealmProxy obj = new com_melvavik_core_modules_sermons_ImageIconsRealmProxy();
        // Clears the context right after construction, so a later construction on this thread
        // cannot pick up this row.
        objectContext.clear();
        return obj;
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Equality rests on the Realm path, the table name and the row index, so two proxies for
        // the same row hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR with its upper half. For row 5 the upper
        // half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so an unmanaged ImageIcons or a subclass never equals a
        // proxy.
        if (o == null || com_melvavik_core_modules_sermons_ImageIconsRealmProxy.class != o.getClass()) return false;

        com_melvavik_core_modules_sermons_ImageIconsRealmProxy aImageIcons = (com_melvavik_core_modules_sermons_ImageIconsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aImageIcons.proxyState.getRealm$realm().getPath();
        // A null path matches only another null path. The same rule is applied to the table name.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmProxyHelper.getTableName(proxyState);
        String otherTableName = RealmProxyHelper.getTableName(aImageIcons.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Matching path and table still differ if the rows differ, so only proxies of the same row
        // are equal.
        if (proxyState.getRow$realm().getIndex() != aImageIcons.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    @Override
    public String toString() {
        // An invalid object's fields cannot be read, so a fixed string is returned before any
        // getter runs.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmProxyHelper.startBuilder("ImageIcons = proxy[", "{player:");
        // Null fields print as the text "null". The fields appear in the order player, list,
        // small.
        RealmProxyHelper.appendAll(stringBuilder, realmGet$player() != null ? realmGet$player() : "null", "}", ",", "{list:");
        RealmProxyHelper.appendAll(stringBuilder, realmGet$list() != null ? realmGet$list() : "null", "}", ",", "{small:");
        return RealmProxyHelper.appendAndBuild(stringBuilder, realmGet$small() != null ? realmGet$small() : "null", "}", "]");
    }
}
