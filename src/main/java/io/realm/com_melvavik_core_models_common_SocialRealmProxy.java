/*
 * Maps the Social model onto one row of the "Social" table, which has ten nullable string columns,
 * so that reading or writing a field on a managed instance reads or writes that row directly.
 * SocialColumnInfo resolves each column name to its index once per schema, and every accessor,
 * copy and insert path below reads those indexes. A proxy gets its realm, row and column indexes
 * from the per-thread object context, which newProxyInstance fills just before construction and
 * clears right after. The static methods bring outside data in as rows (JSON objects and streams,
 * unmanaged instances via copy, insert and insertOrUpdate) and, in the other direction, build
 * detached unmanaged copies of managed rows.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import helpers.realm.proxy.support.RealmProxyHelper;

import com.melvavik.core.models.common.Social;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance stands for one row. The realmGet$/realmSet$ overrides replace the plain Java field
 * access of Social and go to that row through proxyState and columnInfo.
 */
public class com_melvavik_core_models_common_SocialRealmProxy extends com.melvavik.core.models.common.Social
    implements RealmObjectProxy, com_melvavik_core_models_common_SocialRealmProxyInterface {

    /**
     * Column indexes of the "Social" table as found in a given schema. A getter or setter that
     * uses a stale or mismatched index reads or writes a different column.
     */
    public static final class SocialColumnInfo extends ColumnInfo {
        /**
         * Index of the website column, returned by addColumnDetails. The nine index fields below
         * hold the indexes of their own columns in the same way.
         */
        public long websiteIndex;
        public long facebookIndex;
        public long twitterIndex;
        public long instagrammIndex;
        public long googleIndex;
        public long pinterestIndex;
        public long youtubeIndex;
        public long tumblerIndex;
        public long vimeoIndex;
        public long snapchatIndex;
        /**
         * Highest column index reported by the object schema. copy hands it to OsObjectBuilder
         * together with the per-column indexes.
         */
        public long maxColumnIndexValue;

        /**
         * super(10) reserves room for the ten columns registered next. Each addColumnDetails call
         * takes the Java field name and the stored column name, which are identical here, and
         * returns the index the schema assigned. The lookup name "Social" must match the name used
         * in createExpectedObjectSchemaInfo.
         */
        public SocialColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Social");
            this.websiteIndex = addColumnDetails("website", "website", objectSchemaInfo);
            this.facebookIndex = addColumnDetails("facebook", "facebook", objectSchemaInfo);
            this.twitterIndex = addColumnDetails("twitter", "twitter", objectSchemaInfo);
            this.instagrammIndex = addColumnDetails("instagramm", "instagramm", objectSchemaInfo);
            this.googleIndex = addColumnDetails("google", "google", objectSchemaInfo);
            this.pinterestIndex = addColumnDetails("pinterest", "pinterest", objectSchemaInfo);
            this.youtubeIndex = addColumnDetails("youtube", "youtube", objectSchemaInfo);
            this.tumblerIndex = addColumnDetails("tumbler", "tumbler", objectSchemaInfo);
            this.vimeoIndex = addColumnDetails("vimeo", "vimeo", objectSchemaInfo);
            this.snapchatIndex = addColumnDetails("snapchat", "snapchat", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean). The base class takes over its own state and the mutability flag,
         * then copy(src, this) transfers the eleven index fields.
         */
        public SocialColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a new instance, so changing the copy's indexes leaves this one untouched.
            return new SocialColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to SocialColumnInfo, so passing column info of another model
         * class throws ClassCastException. A column added to this class also needs a line here;
         * otherwise copies keep the long default of 0 for it, which points at column 0.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SocialColumnInfo src = (SocialColumnInfo) rawSrc;
            final SocialColumnInfo dst = (SocialColumnInfo) rawDst;
            dst.websiteIndex = src.websiteIndex;
            dst.facebookIndex = src.facebookIndex;
            dst.twitterIndex = src.twitterIndex;
            dst.instagrammIndex = src.instagrammIndex;
            dst.googleIndex = src.googleIndex;
            dst.pinterestIndex = src.pinterestIndex;
            dst.youtubeIndex = src.youtubeIndex;
            dst.tumblerIndex = src.tumblerIndex;
            dst.vimeoIndex = src.vimeoIndex;
            dst.snapchatIndex = src.snapchatIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads, and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled in realm$injectObjectContext from the context's column info. It must be set before
     * any accessor runs, because every getter and setter dereferences it.
     */
    public SocialColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the construction flag and the default-value flag.
     * realm$injectObjectContext creates it once; later calls return early because it is then
     * non-null.
     */
    public ProxyState<com.melvavik.core.models.common.Social> proxyState;

    /**
     * proxyState must already be set when this line runs, through realm$injectObjectContext
     * reading the context that newProxyInstance prepared. Marking construction finished switches
     * every setter from the default-value path to the normal write path.
     */
    public com_melvavik_core_models_common_SocialRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, default-value flag and excluded fields from the thread-local object
     * context into a new ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call is a no-op, so a proxy that is already attached is never moved to another
        // row.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread. When reached through newProxyInstance, it holds exactly the
        // values set just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SocialColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.melvavik.core.models.common.Social>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs first, so a realm that is no longer usable is reported before the row is
     * touched. The value then comes straight from the row's website column, with no Java-side
     * caching.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$website() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.websiteIndex);
    }

    /**
     * Two paths. While the proxy is under construction, the value goes through the table with the
     * default-value flag set, and only if the context accepts default values. After construction,
     * it goes through the row after a validity check. In both paths null clears the cell, which
     * the nullable column allows. The nine setters below follow the same steps for their own
     * columns.
     */
    @Override
    public void realmSet$website(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // When acceptDefaultValue is false the value is dropped, so a constructor-time
                // assignment cannot overwrite the row being wrapped; newProxyInstance passes
                // false.
                return;
            }
            // Writing through the table, addressed by column index and row index, lets the
            // trailing true mark the value as a default write.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.websiteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.websiteIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Realm rejects writes to a managed row outside a write transaction, so callers must have
        // one open here.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.websiteIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.websiteIndex, value);
        }
    }

    /**
     * Reads the facebook column the same way realmGet$website reads its own column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$facebook() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.facebookIndex);
    }

    /**
     * Same construction-time and normal paths as realmSet$website, applied to the facebook column.
     */
    @Override
    public void realmSet$facebook(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.facebookIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.facebookIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.facebookIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.facebookIndex, value);
        }
    }

    /**
     * Reads the twitter column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$twitter() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.twitterIndex);
    }

    /**
     * Writes the twitter column, taking the default-value path only while the proxy is under
     * construction.
     */
    @Override
    public void realmSet$twitter(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.twitterIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.twitterIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.twitterIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.twitterIndex, value);
        }
    }

    /**
     * Reads the instagramm column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$instagramm() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.instagrammIndex);
    }

    /**
     * Writes the instagramm column; null becomes a null cell on either path.
     */
    @Override
    public void realmSet$instagramm(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.instagrammIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.instagrammIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.instagrammIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.instagrammIndex, value);
        }
    }

    /**
     * Reads the google column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$google() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.googleIndex);
    }

    /**
     * Writes the google column with the same two paths as the other setters.
     */
    @Override
    public void realmSet$google(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.googleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.googleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.googleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.googleIndex, value);
        }
    }

    /**
     * Reads the pinterest column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$pinterest() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pinterestIndex);
    }

    /**
     * Writes the pinterest column with the same two paths as the other setters.
     */
    @Override
    public void realmSet$pinterest(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pinterestIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pinterestIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pinterestIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pinterestIndex, value);
        }
    }

    /**
     * Reads the youtube column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$youtube() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.youtubeIndex);
    }

    /**
     * Writes the youtube column with the same two paths as the other setters.
     */
    @Override
    public void realmSet$youtube(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.youtubeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.youtubeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.youtubeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.youtubeIndex, value);
        }
    }

    /**
     * Reads the tumbler column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$tumbler() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tumblerIndex);
    }

    /**
     * Writes the tumbler column with the same two paths as the other setters.
     */
    @Override
    public void realmSet$tumbler(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tumblerIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tumblerIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tumblerIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tumblerIndex, value);
        }
    }

    /**
     * Reads the vimeo column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$vimeo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vimeoIndex);
    }

    /**
     * Writes the vimeo column with the same two paths as the other setters.
     */
    @Override
    public void realmSet$vimeo(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vimeoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.vimeoIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vimeoIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vimeoIndex, value);
        }
    }

    /**
     * Reads the snapchat column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$snapchat() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.snapchatIndex);
    }

    /**
     * Writes the snapchat column with the same two paths as the other setters.
     */
    @Override
    public void realmSet$snapchat(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.snapchatIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.snapchatIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.snapchatIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.snapchatIndex, value);
        }
    }

    /**
     * Describes the expected table: class name "Social", 10 persisted and 0 computed properties,
     * then each column as STRING with isPrimaryKey, isIndexed and isRequired all false. As a
     * result every column is nullable and unindexed, and the table has no primary key. The column
     * names and the count of 10 must agree with SocialColumnInfo.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Social", 10, 0);
        builder.addPersistedProperty("website", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("facebook", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("twitter", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("instagramm", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("google", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pinterest", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("youtube", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tumbler", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("vimeo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("snapchat", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load instead of building a new one on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call resolves the indexes anew against the schema it is given.
     */
    public static SocialColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SocialColumnInfo(schemaInfo);
    }

    /**
     * Matches the "Social" name used by the schema description and the column info.
     */
    public static String getSimpleClassName() {
        return "Social";
    }

    public static final class ClassNameHelper {
        /**
         * Same name as getSimpleClassName, exposed as a compile-time constant.
         */
        public static final String INTERNAL_CLASS_NAME = "Social";
    }

    /**
     * Creates the managed row first, accepting default values and excluding no fields, then
     * applies only the keys that are present in json. A missing key leaves the column as created,
     * an explicit JSON null stores null, and any other value is read with getString. Example:
     * {"website":"a","facebook":null} sets website to "a" and facebook to null, and leaves the
     * other eight columns untouched.
     */
    @SuppressWarnings("cast")
    public static com.melvavik.core.models.common.Social createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Creating an object needs an open write transaction on this realm.
        com.melvavik.core.models.common.Social obj = realm.createObjectInternal(com.melvavik.core.models.common.Social.class, true, Collections.<String>emptyList());

        if (json.has("website")) {
            if (json.isNull("website")) {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$website(null);
            } else {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$website((String) json.getString("website"));
            }
        }
        if (json.has("facebook")) {
            if (json.isNull("facebook")) {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$facebook(null);
            } else {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$facebook((String) json.getString("facebook"));
            }
        }
        if (json.has("twitter")) {
            if (json.isNull("twitter")) {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$twitter(null);
            } else {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$twitter((String) json.getString("twitter"));
            }
        }
        if (json.has("instagramm")) {
            if (json.isNull("instagramm")) {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$instagramm(null);
            } else {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$instagramm((String) json.getString("instagramm"));
            }
        }
        if (json.has("google")) {
            if (json.isNull("google")) {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$google(null);
            } else {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$google((String) json.getString("google"));
            }
        }
        if (json.has("pinterest")) {
            if (json.isNull("pinterest")) {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$pinterest(null);
            } else {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$pinterest((String) json.getString("pinterest"));
            }
        }
        if (json.has("youtube")) {
            if (json.isNull("youtube")) {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$youtube(null);
            } else {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$youtube((String) json.getString("youtube"));
            }
        }
        if (json.has("tumbler")) {
            if (json.isNull("tumbler")) {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$tumbler(null);
            } else {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$tumbler((String) json.getString("tumbler"));
            }
        }
        if (json.has("vimeo")) {
            if (json.isNull("vimeo")) {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$vimeo(null);
            } else {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$vimeo((String) json.getString("vimeo"));
            }
        }
        if (json.has("snapchat")) {
            if (json.isNull("snapchat")) {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$snapchat(null);
            } else {
                ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$snapchat((String) json.getString("snapchat"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object, token by token, into an unmanaged Social, then copies it in with
     * copyToRealm and returns the managed copy. Key names must match exactly. A key that appears
     * twice is applied twice, so the later value wins.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.melvavik.core.models.common.Social createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Building an unmanaged instance first means the setters below write plain fields, not a
        // row, until copyToRealm runs.
        com.melvavik.core.models.common.Social obj = new com.melvavik.core.models.common.Social();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("website")) {
                // A JSON null is consumed with skipValue before null is stored. Without that, the
                // reader would still be on the null token when nextName runs next and would fail
                // there.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$website((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$website(null);
                }
            } else if (name.equals("facebook")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$facebook((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$facebook(null);
                }
            } else if (name.equals("twitter")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$twitter((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$twitter(null);
                }
            } else if (name.equals("instagramm")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$instagramm((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$instagramm(null);
                }
            } else if (name.equals("google")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$google((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$google(null);
                }
            } else if (name.equals("pinterest")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$pinterest((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$pinterest(null);
                }
            } else if (name.equals("youtube")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$youtube((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$youtube(null);
                }
            } else if (name.equals("tumbler")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$tumbler((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$tumbler(null);
                }
            } else if (name.equals("vimeo")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$vimeo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$vimeo(null);
                }
            } else if (name.equals("snapchat")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$snapchat((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvavik_core_models_common_SocialRealmProxyInterface) obj).realmSet$snapchat(null);
                }
            } else {
                // For an unknown name, skipValue consumes the whole value, nested objects and
                // arrays included, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        // hasNext returned false, so the closing brace is the next token.
        reader.endObject();
        // copyToRealm needs an open write transaction and returns the managed proxy, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the thread's object context with the realm, row and column info, with
     * acceptDefaultValue false and no excluded fields, then constructs the proxy, which picks
     * these up through realm$injectObjectContext.
     */
    public static com_melvavik_core_models_common_SocialRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.melvavik.core.models.common.Social.class), false, Collections.<String>emptyList());
        com_melvavik_core_models_common_SocialRealmProxy obj = new com_melvavik_core_models_common_SocialRealmProxy();
        // Clearing right after construction keeps these values from reaching the next object
        // constructed on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Decides whether object needs copying. A managed object of another thread's realm is an
     * error, and a managed object of this realm's file is returned as is. Anything else
     * (unmanaged, or managed in a different file on this thread) is looked up in cache and
     * otherwise copied.
     */
    public static com.melvavik.core.models.common.Social copyOrUpdate(Realm realm, SocialColumnInfo columnInfo, com.melvavik.core.models.common.Social object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Managed objects are bound to their thread, so mixing threads is refused with
            // IllegalArgumentException before any row is created.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
            }
            // Same file path means the object already lives here, so no row is added.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to the proxy already made for it in this operation, so an
        // object reached twice yields one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.melvavik.core.models.common.Social) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one new row from the ten string values of newObject and returns a managed proxy for
     * it. cache is checked again here because copy can also be called without going through
     * copyOrUpdate.
     */
    public static com.melvavik.core.models.common.Social copy(Realm realm, SocialColumnInfo columnInfo, com.melvavik.core.models.common.Social newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.melvavik.core.models.common.Social) cachedRealmObject;
        }

        Table table = realm.getTable(com.melvavik.core.models.common.Social.class);
        // The builder collects column values before any row exists. createNewObject then creates
        // the row with all ten values at once.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.websiteIndex, ((com_melvavik_core_models_common_SocialRealmProxyInterface) newObject).realmGet$website());
        builder.addString(columnInfo.facebookIndex, ((com_melvavik_core_models_common_SocialRealmProxyInterface) newObject).realmGet$facebook());
        builder.addString(columnInfo.twitterIndex, ((com_melvavik_core_models_common_SocialRealmProxyInterface) newObject).realmGet$twitter());
        builder.addString(columnInfo.instagrammIndex, ((com_melvavik_core_models_common_SocialRealmProxyInterface) newObject).realmGet$instagramm());
        builder.addString(columnInfo.googleIndex, ((com_melvavik_core_models_common_SocialRealmProxyInterface) newObject).realmGet$google());
        builder.addString(columnInfo.pinterestIndex, ((com_melvavik_core_models_common_SocialRealmProxyInterface) newObject).realmGet$pinterest());
        builder.addString(columnInfo.youtubeIndex, ((com_melvavik_core_models_common_SocialRealmProxyInterface) newObject).realmGet$youtube());
        builder.addString(columnInfo.tumblerIndex, ((com_melvavik_core_models_common_SocialRealmProxyInterface) newObject).realmGet$tumbler());
        builder.addString(columnInfo.vimeoIndex, ((com_melvavik_core_models_common_SocialRealmProxyInterface) newObject).realmGet$vimeo());
        builder.addString(columnInfo.snapchatIndex, ((com_melvavik_core_models_common_SocialRealmProxyInterface) newObject).realmGet$snapchat());

        // Create the underlying object and cache it
        com_melvavik_core_models_common_SocialRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching the new proxy under the source object lets later references to the same source
        // reuse this row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes an unmanaged Social as a new row and returns the row index. An object already managed
     * by a realm at this path is not written again; its existing index is returned instead.
     */
    public static long insert(Realm realm, com.melvavik.core.models.common.Social object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && RealmProxyHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmProxyHelper.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(com.melvavik.core.models.common.Social.class);
        long tableNativePtr = table.getNativePtr();
        SocialColumnInfo columnInfo = (SocialColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.common.Social.class);
        // The row is created and recorded in cache before its fields are filled. The batch insert
        // checks that same cache to skip objects it has already handled.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$website = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$website();
        // A null field is skipped, so the new row keeps the value createRow gave that column. The
        // trailing false marks the write as an ordinary, non-default value.
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
        }
        String realmGet$facebook = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$facebook();
        if (realmGet$facebook != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookIndex, rowIndex, realmGet$facebook, false);
        }
        String realmGet$twitter = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$twitter();
        if (realmGet$twitter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.twitterIndex, rowIndex, realmGet$twitter, false);
        }
        String realmGet$instagramm = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$instagramm();
        if (realmGet$instagramm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instagrammIndex, rowIndex, realmGet$instagramm, false);
        }
        String realmGet$google = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$google();
        if (realmGet$google != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.googleIndex, rowIndex, realmGet$google, false);
        }
        String realmGet$pinterest = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$pinterest();
        if (realmGet$pinterest != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinterestIndex, rowIndex, realmGet$pinterest, false);
        }
        String realmGet$youtube = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$youtube();
        if (realmGet$youtube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.youtubeIndex, rowIndex, realmGet$youtube, false);
        }
        String realmGet$tumbler = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$tumbler();
        if (realmGet$tumbler != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tumblerIndex, rowIndex, realmGet$tumbler, false);
        }
        String realmGet$vimeo = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$vimeo();
        if (realmGet$vimeo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vimeoIndex, rowIndex, realmGet$vimeo, false);
        }
        String realmGet$snapchat = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$snapchat();
        if (realmGet$snapchat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.snapchatIndex, rowIndex, realmGet$snapchat, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, its native pointer and the column info are looked up once,
     * and then each object is handled in turn.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.melvavik.core.models.common.Social.class);
        long tableNativePtr = table.getNativePtr();
        SocialColumnInfo columnInfo = (SocialColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.common.Social.class);
        com.melvavik.core.models.common.Social object = null;
        while (objects.hasNext()) {
            object = (com.melvavik.core.models.common.Social) objects.next();
            // An object already in cache, whether from earlier in this batch or an earlier call
            // sharing the map, is skipped, so duplicates in the iterator give one row.
            if(cache.containsKey(object)) {
                continue;
            }
            // An object managed by a realm at this path only has its current row index recorded in
            // cache; nothing is written.
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && RealmProxyHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Each remaining object gets a fresh row, and null fields are skipped just as in the
            // single-object insert.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$website = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$website();
            if (realmGet$website != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
            }
            String realmGet$facebook = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$facebook();
            if (realmGet$facebook != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.facebookIndex, rowIndex, realmGet$facebook, false);
            }
            String realmGet$twitter = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$twitter();
            if (realmGet$twitter != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.twitterIndex, rowIndex, realmGet$twitter, false);
            }
            String realmGet$instagramm = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$instagramm();
            if (realmGet$instagramm != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.instagrammIndex, rowIndex, realmGet$instagramm, false);
            }
            String realmGet$google = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$google();
            if (realmGet$google != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.googleIndex, rowIndex, realmGet$google, false);
            }
            String realmGet$pinterest = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$pinterest();
            if (realmGet$pinterest != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pinterestIndex, rowIndex, realmGet$pinterest, false);
            }
            String realmGet$youtube = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$youtube();
            if (realmGet$youtube != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.youtubeIndex, rowIndex, realmGet$youtube, false);
            }
            String realmGet$tumbler = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$tumbler();
            if (realmGet$tumbler != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tumblerIndex, rowIndex, realmGet$tumbler, false);
            }
            String realmGet$vimeo = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$vimeo();
            if (realmGet$vimeo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vimeoIndex, rowIndex, realmGet$vimeo, false);
            }
            String realmGet$snapchat = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$snapchat();
            if (realmGet$snapchat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.snapchatIndex, rowIndex, realmGet$snapchat, false);
            }
        }
    }

    /**
     * Same as the single-object insert, except that a null field is written as an explicit null
     * instead of being skipped. Social has no primary key, so there is no existing row to match
     * against, and a new row is created for every unmanaged object.
     */
    public static long insertOrUpdate(Realm realm, com.melvavik.core.models.common.Social object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && RealmProxyHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmProxyHelper.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(com.melvavik.core.models.common.Social.class);
        long tableNativePtr = table.getNativePtr();
        SocialColumnInfo columnInfo = (SocialColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.common.Social.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$website = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$website();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
        } else {
            // An explicit null write sets the cell whatever value createRow left there.
            Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
        }
        String realmGet$facebook = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$facebook();
        if (realmGet$facebook != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookIndex, rowIndex, realmGet$facebook, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facebookIndex, rowIndex, false);
        }
        String realmGet$twitter = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$twitter();
        if (realmGet$twitter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.twitterIndex, rowIndex, realmGet$twitter, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.twitterIndex, rowIndex, false);
        }
        String realmGet$instagramm = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$instagramm();
        if (realmGet$instagramm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instagrammIndex, rowIndex, realmGet$instagramm, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.instagrammIndex, rowIndex, false);
        }
        String realmGet$google = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$google();
        if (realmGet$google != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.googleIndex, rowIndex, realmGet$google, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.googleIndex, rowIndex, false);
        }
        String realmGet$pinterest = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$pinterest();
        if (realmGet$pinterest != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinterestIndex, rowIndex, realmGet$pinterest, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pinterestIndex, rowIndex, false);
        }
        String realmGet$youtube = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$youtube();
        if (realmGet$youtube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.youtubeIndex, rowIndex, realmGet$youtube, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.youtubeIndex, rowIndex, false);
        }
        String realmGet$tumbler = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$tumbler();
        if (realmGet$tumbler != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tumblerIndex, rowIndex, realmGet$tumbler, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tumblerIndex, rowIndex, false);
        }
        String realmGet$vimeo = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$vimeo();
        if (realmGet$vimeo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vimeoIndex, rowIndex, realmGet$vimeo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vimeoIndex, rowIndex, false);
        }
        String realmGet$snapchat = ((com_melvavik_core_models_common_SocialRealmProxyInterface) object).realmGet$snapchat();
        if (realmGet$snapchat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.snapchatIndex, rowIndex, realmGet$snapchat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.snapchatIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It uses the same cache skipping and same-realm shortcut as the
     * batch insert, and also writes explicit nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.melvavik.core.models.common.Social.class);
        long tableNativePtr = table.getNativePtr();
        SocialColumnInfo columnInfo = (SocialColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.common.Social.class);
        com.melvavik.core.models.common.Social object = null;
        while (objects.hasNext()) {
            object = (com.melvavik.core.models.common.Social) objects.next();
            // Duplicates within the iterator, or objects already handled with this cache, are
            // skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && RealmProxyHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                // An object already managed by a realm at this path is mapped to its current row
                // index and not rewritten.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // A fresh row is created for each remaining object, since there is no key to look an
            // existing one up by.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$website = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$website();
            if (realmGet$website != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
            }
            String realmGet$facebook = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$facebook();
            if (realmGet$facebook != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.facebookIndex, rowIndex, realmGet$facebook, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.facebookIndex, rowIndex, false);
            }
            String realmGet$twitter = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$twitter();
            if (realmGet$twitter != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.twitterIndex, rowIndex, realmGet$twitter, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.twitterIndex, rowIndex, false);
            }
            String realmGet$instagramm = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$instagramm();
            if (realmGet$instagramm != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.instagrammIndex, rowIndex, realmGet$instagramm, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.instagrammIndex, rowIndex, false);
            }
            String realmGet$google = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$google();
            if (realmGet$google != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.googleIndex, rowIndex, realmGet$google, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.googleIndex, rowIndex, false);
            }
            String realmGet$pinterest = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$pinterest();
            if (realmGet$pinterest != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pinterestIndex, rowIndex, realmGet$pinterest, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pinterestIndex, rowIndex, false);
            }
            String realmGet$youtube = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$youtube();
            if (realmGet$youtube != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.youtubeIndex, rowIndex, realmGet$youtube, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.youtubeIndex, rowIndex, false);
            }
            String realmGet$tumbler = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$tumbler();
            if (realmGet$tumbler != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tumblerIndex, rowIndex, realmGet$tumbler, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.tumblerIndex, rowIndex, false);
            }
            String realmGet$vimeo = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$vimeo();
            if (realmGet$vimeo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vimeoIndex, rowIndex, realmGet$vimeo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vimeoIndex, rowIndex, false);
            }
            String realmGet$snapchat = ((com_melvavik_core_models_common_SocialRealmProxyInterface)object).realmGet$snapchat();
            if (realmGet$snapchat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.snapchatIndex, rowIndex, realmGet$snapchat, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.snapchatIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Social holding the current ten values of realmObject. It returns null
     * when realmObject is null or currentDepth exceeds maxDepth; for example, maxDepth 0 with
     * currentDepth 1 gives null. cache makes a source reached several times map to one unmanaged
     * instance.
     */
    public static com.melvavik.core.models.common.Social createDetachedCopy(com.melvavik.core.models.common.Social realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.melvavik.core.models.common.Social unmanagedObject;
        // First visit: a new instance is cached together with the depth it was reached at.
        if (cachedObject == null) {
            unmanagedObject = new com.melvavik.core.models.common.Social();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one. For example, cached minDepth 1
                // and currentDepth 2 returns the cached copy without reading the row again.
                return (com.melvavik.core.models.common.Social)cachedObject.object;
            }
            // Reached at a shallower depth than before, for example cached minDepth 2 and
            // currentDepth 1. The same instance is reused, its fields are refilled below, and
            // minDepth drops to 1.
            unmanagedObject = (com.melvavik.core.models.common.Social)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_melvavik_core_models_common_SocialRealmProxyInterface unmanagedCopy = (com_melvavik_core_models_common_SocialRealmProxyInterface) unmanagedObject;
        com_melvavik_core_models_common_SocialRealmProxyInterface realmSource = (com_melvavik_core_models_common_SocialRealmProxyInterface) realmObject;
        // Each getter runs on the managed source and each setter on the unmanaged copy, so the
        // copy keeps these values after the realm closes.
        unmanagedCopy.realmSet$website(realmSource.realmGet$website());
        unmanagedCopy.realmSet$facebook(realmSource.realmGet$facebook());
        unmanagedCopy.realmSet$twitter(realmSource.realmGet$twitter());
        unmanagedCopy.realmSet$instagramm(realmSource.realmGet$instagramm());
        unmanagedCopy.realmSet$google(realmSource.realmGet$google());
        unmanagedCopy.realmSet$pinterest(realmSource.realmGet$pinterest());
        unmanagedCopy.realmSet$youtube(realmSource.realmGet$youtube());
        unmanagedCopy.realmSet$tumbler(realmSource.realmGet$tumbler());
        unmanagedCopy.realmSet$vimeo(realmSource.realmGet$vimeo());
        unmanagedCopy.realmSet$snapchat(realmSource.realmGet$snapchat());

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when the proxy can no longer be read, for example after its row is
     * deleted or its realm closed. Otherwise it joins a "Social = proxy[" prefix, each field
     * label, the field value or the literal "null", a closing brace and a separator, ending with
     * "]".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmProxyHelper.newBuilder("Social = proxy[", "{website:");
        RealmProxyHelper.append(stringBuilder, realmGet$website() != null ? realmGet$website() : "null", "}", ",", "{facebook:");
        RealmProxyHelper.append(stringBuilder, realmGet$facebook() != null ? realmGet$facebook() : "null", "}", ",", "{twitter:");
        RealmProxyHelper.append(stringBuilder, realmGet$twitter() != null ? realmGet$twitter() : "null", "}", ",", "{instagramm:");
        RealmProxyHelper.append(stringBuilder, realmGet$instagramm() != null ? realmGet$instagramm() : "null", "}", ",", "{google:");
        RealmProxyHelper.append(stringBuilder, realmGet$google() != null ? realmGet$google() : "null", "}", ",", "{pinterest:");
        RealmProxyHelper.append(stringBuilder, realmGet$pinterest() != null ? realmGet$pinterest() : "null", "}", ",", "{youtube:");
        RealmProxyHelper.append(stringBuilder, realmGet$youtube() != null ? realmGet$youtube() : "null", "}", ",", "{tumbler:");
        RealmProxyHelper.append(stringBuilder, realmGet$tumbler() != null ? realmGet$tumbler() : "null", "}", ",", "{vimeo:");
        RealmProxyHelper.append(stringBuilder, realmGet$vimeo() != null ? realmGet$vimeo() : "null", "}", ",", "{snapchat:");
        return RealmProxyHelper.appendAndBuild(stringBuilder, realmGet$snapchat() != null ? realmGet$snapchat() : "null", "}", "]");
    }

    /**
     * Gives the copy and insert paths access to this proxy's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is made of realm path, table name and row index, not field values, so two proxies
     * for the same row hash alike and the hash doesn't change when the strings change. Example:
     * with path hash P, table hash T and row 5, the result is ((17*31+P)*31+T)*31+5 in int
     * arithmetic.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its high half into the low half. For
        // indexes below 2^32 this is just the index.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Compares the same three parts that hashCode uses, so equal proxies hash equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The exact-class check means an unmanaged Social, or any other class, never equals a
        // proxy, even with identical field values.
        if (com_melvavik_core_models_common_SocialRealmProxy.class != o.getClass()) return false;

        com_melvavik_core_models_common_SocialRealmProxy aSocial = (com_melvavik_core_models_common_SocialRealmProxy)o;

        final String path = proxyState.getRealm$realm().getPath();
        final String otherPath = aSocial.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, and one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmProxyHelper.getTableName(proxyState);
        String otherTableName = RealmProxyHelper.getTableName(aSocial.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm and table, so the row index alone decides whether both proxies point at one
        // row.
        if (proxyState.getRow$realm().getIndex() != aSocial.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
