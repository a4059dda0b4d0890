/*
 * Binds a FavoriteRecord to one row of the "FavoriteRecord" table: the instance getters read the
 * current row's columns, the setters write them, and the sermon column stores a link to a Sermon
 * row. Static helpers declare the expected schema, resolve column indexes, build or update rows
 * from a JSONObject or a JsonReader stream, copy plain objects into a Realm (copyOrUpdate picks
 * update or copy), insert batches through native table calls, and make detached plain copies. Each
 * proxy takes its realm, row and column info from the thread's BaseRealm.objectContext. Callers
 * must set that context just before constructing a proxy and clear it right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import shared.realm.proxy.helpers.RealmProxyHelper;

import com.melvavik.core.modules.sermons.FavoriteRecord;
import com.melvavik.core.modules.sermons.Sermon;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy extends FavoriteRecord
    implements RealmObjectProxy, com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface {

    /**
     * Holds the native column index of each of the four properties, looked up by property name in
     * the schema. The 4 passed to super matches the four addColumnDetails calls below.
     */
    public static final class FavoriteRecordColumnInfo extends ColumnInfo {
        public long idIndex;
        public long sermonIndex;
        public long favoritedAtIndex;
        public long queryUriIndex;
        /**
         * Highest column index in the table; copy and update use it to size their OsObjectBuilder.
         */
        public long maxColumnIndexValue;

        public FavoriteRecordColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FavoriteRecord");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.sermonIndex = addColumnDetails("sermon", "sermon", objectSchemaInfo);
            this.favoritedAtIndex = addColumnDetails("favoritedAt", "favoritedAt", objectSchemaInfo);
            this.queryUriIndex = addColumnDetails("queryUri", "queryUri", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another instance, taking every index through copy(src, this).
         */
        public FavoriteRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new FavoriteRecordColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FavoriteRecordColumnInfo src = (FavoriteRecordColumnInfo) rawSrc;
            final FavoriteRecordColumnInfo dst = (FavoriteRecordColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.sermonIndex = src.sermonIndex;
            dst.favoritedAtIndex = src.favoritedAtIndex;
            dst.queryUriIndex = src.queryUriIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public FavoriteRecordColumnInfo columnInfo;
    public ProxyState<FavoriteRecord> proxyState;

    /**
     * Needs proxyState to be set already by realm$injectObjectContext, which is the only place
     * that assigns it. Marking construction finished switches the setters from their construction
     * path to their normal path.
     */
    public com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the realm, row, column info and field flags that the caller placed in the
     * thread's object context. The early return keeps a proxy that is already bound from being
     * moved to whatever context is current.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FavoriteRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FavoriteRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The cell is read as a long and narrowed to int; this class only ever writes ids from int
        // values, so the narrowing loses nothing.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    public void realmSet$id(int value) {
        // During construction the row already holds its key from row creation, so the call is
        // ignored. Afterwards the realm is checked and the call always throws.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used here.
            return;
        }

        // The primary key cannot be changed once the object exists.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * A null link returns null without a lookup; otherwise the row index read from the link column
     * is turned into a Sermon object in the same realm.
     */
    public Sermon realmGet$sermon() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.sermonIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Sermon.class, proxyState.getRow$realm().getLink(columnInfo.sermonIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$sermon(Sermon value) {
        // Construction path: the value is skipped when default values are not accepted, or when
        // "sermon" is excluded (createOrUpdateUsingJsonObject excludes it so that it can set the
        // link itself afterwards).
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("sermon")) {
                return;
            }
            // A link can only point at a row, so an unmanaged Sermon is first copied into the
            // Realm. The cast requires the proxy's realm to be a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.sermonIndex);
                return;
            }
            // Rejects a target that is invalid for this proxy's realm before any link is written.
            proxyState.checkValidObject(value);
            // Writes through the table with the default-value flag set to true, unlike the normal
            // path below, which goes through RealmProxyHelper.setLink.
            row.getTable().setLink(columnInfo.sermonIndex, row.getIndex(), RealmProxyHelper.getRowIndex((RealmObjectProxy) value), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.sermonIndex);
            return;
        }
        proxyState.checkValidObject(value);
        final Row row = proxyState.getRow$realm();
        RealmProxyHelper.setLink((RealmObjectProxy) value, row, columnInfo.sermonIndex);
    }

    public Date realmGet$favoritedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.favoritedAtIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.favoritedAtIndex);
    }

    public void realmSet$favoritedAt(Date value) {
        // While constructing, a null date clears the cell and any other date is stored, both
        // marked as default values; once constructed, the realm is checked first and the row is
        // written directly.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.favoritedAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.favoritedAtIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.favoritedAtIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.favoritedAtIndex, value);
        }
    }

    public String realmGet$queryUri() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.queryUriIndex);
    }

    public void realmSet$queryUri(String value) {
        // Same two paths as the date setter: a null value clears the cell, and any other value is
        // written as a string.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.queryUriIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.queryUriIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.queryUriIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.queryUriIndex, value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares four persisted properties. id is the primary key and is indexed and required;
        // favoritedAt and queryUri have none of these flags, so they can hold null. sermon links
        // to the "Sermon" class.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FavoriteRecord", 4, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedLinkProperty("sermon", RealmFieldType.OBJECT, "Sermon");
        builder.addPersistedProperty("favoritedAt", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("queryUri", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static FavoriteRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FavoriteRecordColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "FavoriteRecord";
    }

    /**
     * Name of the table and schema class that backs FavoriteRecord, the same string used in the
     * schema and column lookups above.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FavoriteRecord";
    }

    /**
     * With update set, an existing row with the JSON id is reused. Otherwise a new object is
     * created with that id, and a missing "id" key throws IllegalArgumentException. Only the keys
     * present in the JSON are applied afterwards, so absent keys leave stored values untouched.
     */
    @SuppressWarnings("cast")
    public static FavoriteRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(FavoriteRecord.class);
            long pkColumnIndex = ((FavoriteRecordColumnInfo) realm.getSchema().getColumnInfo(FavoriteRecord.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent. A missing id then leaves
            // NO_MATCH, and the code falls through to object creation, where it throws.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is set only for the proxy constructor to read, and the finally block
                // clears it even if construction fails, so no stale row reaches the next proxy.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FavoriteRecord.class), false, Collections.<String> emptyList());
                    obj = new com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("sermon")) {
                // Excluding sermon makes the setter's construction path skip it; the link is set
                // from the JSON further down instead.
                excludeFields.add("sermon");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy) realm.createObjectInternal(FavoriteRecord.class, null, true, excludeFields);
                } else {
                    obj = (com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy) realm.createObjectInternal(FavoriteRecord.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        if (json.has("sermon")) {
            if (json.isNull("sermon")) {
                obj.realmSet$sermon(null);
            } else {
                // The nested sermon object goes through Sermon's own JSON import with the same
                // update flag before it is linked.
                Sermon sermonObj = com_melvavik_core_modules_sermons_SermonRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("sermon"), update);
                obj.realmSet$sermon(sermonObj);
            }
        }
        if (json.has("favoritedAt")) {
            if (json.isNull("favoritedAt")) {
                obj.realmSet$favoritedAt(null);
            } else {
                // A string is parsed by JsonUtils.stringToDate; any other value is read as epoch
                // milliseconds. For example, 1000 becomes the date one second after
                // 1970-01-01T00:00:00Z.
                Object timestamp = json.get("favoritedAt");
                if (timestamp instanceof String) {
                    obj.realmSet$favoritedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$favoritedAt(new Date(json.getLong("favoritedAt")));
                }
            }
        }
        if (json.has("queryUri")) {
            if (json.isNull("queryUri")) {
                obj.realmSet$queryUri(null);
            } else {
                obj.realmSet$queryUri((String) json.getString("queryUri"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static FavoriteRecord createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values are gathered on a plain FavoriteRecord and copied into the Realm only at the end,
        // once the whole object has been read and the id has been seen.
        FavoriteRecord obj = new FavoriteRecord();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // id is required, so an explicit null stops the import at once rather than
                    // creating a keyless row.
                    throw RealmProxyHelper.nullValueException(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("sermon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sermon(null);
                } else {
                    Sermon sermonObj = com_melvavik_core_modules_sermons_SermonRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$sermon(sermonObj);
                }
            } else if (name.equals("favoritedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$favoritedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only numbers of 0 and above are stored. For example, 0 sets the epoch, while
                    // -5 is consumed from the stream and leaves favoritedAt unset.
                    if (timestamp > -1) {
                        obj.realmSet$favoritedAt(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$favoritedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("queryUri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$queryUri(null);
                } else {
                    obj.realmSet$queryUri((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped so that the reader stays on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing id is detected only after the object is fully consumed, so the reader is still
        // left past this object when the exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm(obj);
    }

    public static FavoriteRecord copyOrUpdate(Realm realm, FavoriteRecordColumnInfo columnInfo, FavoriteRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a Realm on another thread is rejected. One managed by a
        // Realm at the same path is returned as is. A managed object from a Realm at a different
        // path falls through and is copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results within one copy pass, so an
        // object reached twice, or through a cycle, is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FavoriteRecord) cachedRealmObject;
        }

        FavoriteRecord realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FavoriteRecord.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            // With no row for this id, the object is copied instead, which creates the row.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy();
                    // The proxy is cached before update runs, so a graph that refers back to this
                    // object resolves to the existing row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Plain columns go into the builder, and the row is created in one step with them. The new
     * proxy is cached before the sermon is handled, so a sermon graph that leads back here ends at
     * this copy.
     */
    public static FavoriteRecord copy(Realm realm, FavoriteRecordColumnInfo columnInfo, FavoriteRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FavoriteRecord) cachedRealmObject;
        }

        FavoriteRecord realmObjectSource = newObject;

        Table table = realm.getTable(FavoriteRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Plain fields are written when the row is created
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addDate(columnInfo.favoritedAtIndex, realmObjectSource.realmGet$favoritedAt());
        builder.addString(columnInfo.queryUriIndex, realmObjectSource.realmGet$queryUri());

        com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // The linked sermon is set once the row exists
        Sermon sermonObj = realmObjectSource.realmGet$sermon();
        if (sermonObj == null) {
            realmObjectCopy.realmSet$sermon(null);
        } else {
            // A sermon already copied in this pass is linked directly; otherwise Sermon's
            // copyOrUpdate runs with the same update flag and cache.
            Sermon cachesermonObj = (Sermon) cache.get(sermonObj);
            if (cachesermonObj != null) {
                realmObjectCopy.realmSet$sermon(cachesermonObj);
            } else {
                com_melvavik_core_modules_sermons_SermonRealmProxy.SermonColumnInfo sermonColumnInfo = (com_melvavik_core_modules_sermons_SermonRealmProxy.SermonColumnInfo) realm.getSchema().getColumnInfo(Sermon.class);
                realmObjectCopy.realmSet$sermon(com_melvavik_core_modules_sermons_SermonRealmProxy.copyOrUpdate(realm, sermonColumnInfo, sermonObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Sets the thread's object context for the proxy constructor to read, then clears it so the
     * next proxy cannot pick up this row.
     */
    public static com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FavoriteRecord.class), false, Collections.<String>emptyList());
        com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy obj = new com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the row index of the stored object. A managed object at the same path yields its own
     * row. Otherwise a new row is created for the id, and an existing row with that id throws
     * through throwDuplicatePrimaryKeyException, so inserting id 7 twice fails on the second call.
     */
    public static long insert(Realm realm, FavoriteRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.getRealmPath(objProxy).equals(realm.getPath())) {
                return RealmProxyHelper.getRowIndex(objProxy);
            }
        }
        Table table = realm.getTable(FavoriteRecord.class);
        long tableNativePtr = table.getNativePtr();
        FavoriteRecordColumnInfo columnInfo = (FavoriteRecordColumnInfo) realm.getSchema().getColumnInfo(FavoriteRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        Integer primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before the sermon is inserted, so a sermon graph that refers back to
        // this record reuses this row.
        cache.put(object, rowIndex);

        // Add any referenced objects first
        Sermon sermonObj = object.realmGet$sermon();
        if (sermonObj != null) {
            Long cachesermonObj = cache.get(sermonObj);
            if (cachesermonObj == null) {
                cachesermonObj = com_melvavik_core_modules_sermons_SermonRealmProxy.insert(realm, sermonObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sermonIndex, rowIndex, cachesermonObj, false);
        }
        // Null values are simply not written, because the row was just created.
        Date realmGet$favoritedAt = object.realmGet$favoritedAt();
        if (realmGet$favoritedAt != null) {
            // Dates are stored as epoch milliseconds from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.favoritedAtIndex, rowIndex, realmGet$favoritedAt.getTime(), false);
        }
        String realmGet$queryUri = object.realmGet$queryUri();
        if (realmGet$queryUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.queryUriIndex, rowIndex, realmGet$queryUri, false);
        }
        return rowIndex;
    }

    /**
     * The table, native pointer and column info are resolved once for the whole batch. Objects
     * already in the cache are skipped. Managed objects at the same path only record their row
     * index. Every other object goes through the same steps as the single-object insert, including
     * the duplicate-id exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FavoriteRecord.class);
        long tableNativePtr = table.getNativePtr();
        FavoriteRecordColumnInfo columnInfo = (FavoriteRecordColumnInfo) realm.getSchema().getColumnInfo(FavoriteRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        FavoriteRecord object = null;
        while (objects.hasNext()) {
            object = (FavoriteRecord) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.getRealmPath(objProxy).equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                Integer primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                // Add any referenced objects first
                Sermon sermonObj = ((com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface) object).realmGet$sermon();
                if (sermonObj != null) {
                    Long cachesermonObj = cache.get(sermonObj);
                    if (cachesermonObj == null) {
                        cachesermonObj = com_melvavik_core_modules_sermons_SermonRealmProxy.insert(realm, sermonObj, cache);
                    }
                    table.setLink(columnInfo.sermonIndex, rowIndex, cachesermonObj, false);
                }
                Date realmGet$favoritedAt = ((com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface) object).realmGet$favoritedAt();
                if (realmGet$favoritedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.favoritedAtIndex, rowIndex, realmGet$favoritedAt.getTime(), false);
                }
                String realmGet$queryUri = ((com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface) object).realmGet$queryUri();
                if (realmGet$queryUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.queryUriIndex, rowIndex, realmGet$queryUri, false);
                }
            }
        }
    }

    /**
     * Unlike insert, an existing row with the same id is reused rather than rejected. Null values
     * are written as explicit nulls and links are cleared, so a stored queryUri of "a" becomes
     * null when the object's queryUri is null.
     */
    public static long insertOrUpdate(Realm realm, FavoriteRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.getRealmPath(objProxy).equals(realm.getPath())) {
                return RealmProxyHelper.getRowIndex(objProxy);
            }
        }
        Table table = realm.getTable(FavoriteRecord.class);
        long tableNativePtr = table.getNativePtr();
        FavoriteRecordColumnInfo columnInfo = (FavoriteRecordColumnInfo) realm.getSchema().getColumnInfo(FavoriteRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);

        // Add any referenced objects first
        Sermon sermonObj = object.realmGet$sermon();
        if (sermonObj != null) {
            Long cachesermonObj = cache.get(sermonObj);
            if (cachesermonObj == null) {
                cachesermonObj = com_melvavik_core_modules_sermons_SermonRealmProxy.insertOrUpdate(realm, sermonObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sermonIndex, rowIndex, cachesermonObj, false);
        } else {
            // Clearing the link removes a sermon left over from an earlier version of the row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sermonIndex, rowIndex);
        }
        Date realmGet$favoritedAt = object.realmGet$favoritedAt();
        if (realmGet$favoritedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.favoritedAtIndex, rowIndex, realmGet$favoritedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.favoritedAtIndex, rowIndex, false);
        }
        String realmGet$queryUri = object.realmGet$queryUri();
        if (realmGet$queryUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.queryUriIndex, rowIndex, realmGet$queryUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.queryUriIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: setup is done once, cached objects are skipped, and objects
     * managed at the same path only record their row index. Each remaining object then updates or
     * creates its row and overwrites every column, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FavoriteRecord.class);
        long tableNativePtr = table.getNativePtr();
        FavoriteRecordColumnInfo columnInfo = (FavoriteRecordColumnInfo) realm.getSchema().getColumnInfo(FavoriteRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        FavoriteRecord object = null;
        while (objects.hasNext()) {
            object = (FavoriteRecord) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.getRealmPath(objProxy).equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);

                // Add any referenced objects first
                Sermon sermonObj = ((com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface) object).realmGet$sermon();
                if (sermonObj != null) {
                    Long cachesermonObj = cache.get(sermonObj);
                    if (cachesermonObj == null) {
                        cachesermonObj = com_melvavik_core_modules_sermons_SermonRealmProxy.insertOrUpdate(realm, sermonObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.sermonIndex, rowIndex, cachesermonObj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.sermonIndex, rowIndex);
                }
                Date realmGet$favoritedAt = ((com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface) object).realmGet$favoritedAt();
                if (realmGet$favoritedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.favoritedAtIndex, rowIndex, realmGet$favoritedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.favoritedAtIndex, rowIndex, false);
                }
                String realmGet$queryUri = ((com_melvavik_core_modules_sermons_FavoriteRecordRealmProxyInterface) object).realmGet$queryUri();
                if (realmGet$queryUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.queryUriIndex, rowIndex, realmGet$queryUri, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.queryUriIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds plain copies down to maxDepth and returns null beyond it. For example, with maxDepth
     * 0 the record is copied but its sermon, requested at depth 1, comes back null.
     */
    public static FavoriteRecord createDetachedCopy(FavoriteRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FavoriteRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FavoriteRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (FavoriteRecord)cachedObject.object;
            }
            unmanagedObject = (FavoriteRecord)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // unmanagedObject is a plain FavoriteRecord, so this call goes to the model's own setter
        // and not to the proxy's throwing one.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // Deep copy of sermon
        unmanagedObject.realmSet$sermon(com_melvavik_core_modules_sermons_SermonRealmProxy.createDetachedCopy(realmObject.realmGet$sermon(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$favoritedAt(realmObject.realmGet$favoritedAt());
        unmanagedObject.realmSet$queryUri(realmObject.realmGet$queryUri());
        return unmanagedObject;
    }

    /**
     * Collects every column, including the unchanged id, and writes them onto the existing row in
     * a single updateExistingObject call. It returns the given proxy, which reads from that row.
     */
    public static FavoriteRecord update(Realm realm, FavoriteRecordColumnInfo columnInfo, FavoriteRecord realmObject, FavoriteRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        FavoriteRecord realmObjectSource = newObject;
        Table table = realm.getTable(FavoriteRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());

        // The linked sermon is stored as a managed object
        Sermon sermonObj = realmObjectSource.realmGet$sermon();
        if (sermonObj == null) {
            builder.addNull(columnInfo.sermonIndex);
        } else {
            Sermon cachesermonObj = (Sermon) cache.get(sermonObj);
            if (cachesermonObj != null) {
                builder.addObject(columnInfo.sermonIndex, cachesermonObj);
            } else {
                com_melvavik_core_modules_sermons_SermonRealmProxy.SermonColumnInfo sermonColumnInfo = (com_melvavik_core_modules_sermons_SermonRealmProxy.SermonColumnInfo) realm.getSchema().getColumnInfo(Sermon.class);
                // An uncached sermon is always resolved with update set to true, so a matching
                // Sermon row is updated rather than duplicated.
                builder.addObject(columnInfo.sermonIndex, com_melvavik_core_modules_sermons_SermonRealmProxy.copyOrUpdate(realm, sermonColumnInfo, sermonObj, true, cache, flags));
            }
        }
        builder.addDate(columnInfo.favoritedAtIndex, realmObjectSource.realmGet$favoritedAt());
        builder.addString(columnInfo.queryUriIndex, realmObjectSource.realmGet$queryUri());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints "Invalid object" instead of reading columns. Otherwise
        // the output looks like FavoriteRecord =
        // proxy[{id:3},{sermon:Sermon},{favoritedAt:null},{queryUri:null}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FavoriteRecord = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sermon:");
        // Only the class name is printed for the link, which keeps the output from recursing into
        // the linked graph.
        stringBuilder.append(realmGet$sermon() != null ? "Sermon" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favoritedAt:");
        stringBuilder.append(realmGet$favoritedAt() != null ? realmGet$favoritedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{queryUri:");
        stringBuilder.append(realmGet$queryUri() != null ? realmGet$queryUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from the realm path, the table name and the row index, not from field
        // values, so two proxies for the same row hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits; for small indexes the high half is zero, so
        // index 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
