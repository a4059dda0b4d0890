/*
 * Backs a Series model with a row in a Realm table and moves Series data into and out of the
 * database. SeriesColumnInfo maps each persisted field to a column index from the opened schema.
 * Every instance accessor reads or writes the bound row through proxyState, which
 * realm$injectObjectContext fills from a thread-local context just before construction ends. The
 * static side builds the expected schema, imports JSON objects and streams, copies or updates
 * model objects into a Realm, bulk-inserts through native table calls, and makes depth-limited
 * detached copies. Linked Author, VideoArtwork, ImageArtwork and ImageIcons objects are handed to
 * their own proxy classes, with an identity cache shared across the recursion so an object met
 * twice maps to one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import shared.realm.proxy.helpers.RealmProxyHelper;

import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.sermons.ImageArtwork;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.models.sermons.VideoArtwork;
import com.melvavik.core.modules.sermons.ImageIcons;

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

/**
 * Subclasses Series so callers keep the model type while every field access goes to the database
 * row. The interface supplies the realmGet$/realmSet$ pairs that the static helpers call both on
 * managed proxies and on plain Series objects, so one code path reads either kind of source.
 */
public class com_melvavik_core_models_sermons_SeriesRealmProxy extends Series
        implements RealmObjectProxy, com_melvavik_core_models_sermons_SeriesRealmProxyInterface {

    /**
     * Built once when the class loads. It describes the twelve-property table layout this class
     * expects and is returned by getExpectedObjectSchemaInfo, so repeated schema checks do not
     * rebuild it.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column index of each persisted field for one opened schema. Accessors and helpers
     * read these indices on every call instead of looking columns up by name, so they must match
     * the table the proxy's row belongs to.
     */
    public static final class SeriesColumnInfo extends ColumnInfo {
        public long IdIndex;
        public long TitleIndex;
        public long DescriptionIndex;
        public long DateIndex;
        public long AuthorIndex;
        public long ImageIndex;
        public long Image2Index;
        public long TotalSermonsIndex;
        public long campus_idIndex;
        public long videoArtworkIndex;
        public long imageArtworkIndex;
        public long mImageIconsIndex;
        /**
         * Highest column index in the table, read from the schema. copy and update pass it to
         * OsObjectBuilder so the builder can hold a value slot for every column up to this index.
         */
        public long maxColumnIndexValue;

        public SeriesColumnInfo(OsSchemaInfo schemaInfo) {
            // Twelve is the number of columns this info tracks, one for each addColumnDetails call
            // below.
            super(12);
            // Looks up the Series table description. Each addColumnDetails call records the
            // field-to-column mapping and returns the column's index; here the field name and the
            // column name are identical for every field.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Series");
            this.IdIndex = addColumnDetails("Id", "Id", objectSchemaInfo);
            this.TitleIndex = addColumnDetails("Title", "Title", objectSchemaInfo);
            this.DescriptionIndex = addColumnDetails("Description", "Description", objectSchemaInfo);
            this.DateIndex = addColumnDetails("Date", "Date", objectSchemaInfo);
            this.AuthorIndex = addColumnDetails("Author", "Author", objectSchemaInfo);
            this.ImageIndex = addColumnDetails("Image", "Image", objectSchemaInfo);
            this.Image2Index = addColumnDetails("Image2", "Image2", objectSchemaInfo);
            this.TotalSermonsIndex = addColumnDetails("TotalSermons", "TotalSermons", objectSchemaInfo);
            this.campus_idIndex = addColumnDetails("campus_id", "campus_id", objectSchemaInfo);
            this.videoArtworkIndex = addColumnDetails("videoArtwork", "videoArtwork", objectSchemaInfo);
            this.imageArtworkIndex = addColumnDetails("imageArtwork", "imageArtwork", objectSchemaInfo);
            this.mImageIconsIndex = addColumnDetails("mImageIcons", "mImageIcons", objectSchemaInfo);
            // Read after the individual columns are registered; every per-field index above has to
            // stay within this maximum for the builder to accept it.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor: the base class copies its shared state and sets the mutability flag,
         * then copy fills in the Series-specific indices, which the base class does not know
         * about.
         */
        public SeriesColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Produces an independent SeriesColumnInfo with the same indices and the requested
            // mutability, so a caller can alter the copy without touching this instance.
            return new SeriesColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must really be SeriesColumnInfo; the casts throw ClassCastException
            // for any other ColumnInfo. Every index, maxColumnIndexValue included, is copied, so
            // the destination resolves columns exactly like the source afterwards.
            final SeriesColumnInfo src = (SeriesColumnInfo) rawSrc;
            final SeriesColumnInfo dst = (SeriesColumnInfo) rawDst;
            dst.IdIndex = src.IdIndex;
            dst.TitleIndex = src.TitleIndex;
            dst.DescriptionIndex = src.DescriptionIndex;
            dst.DateIndex = src.DateIndex;
            dst.AuthorIndex = src.AuthorIndex;
            dst.ImageIndex = src.ImageIndex;
            dst.Image2Index = src.Image2Index;
            dst.TotalSermonsIndex = src.TotalSermonsIndex;
            dst.campus_idIndex = src.campus_idIndex;
            dst.videoArtworkIndex = src.videoArtworkIndex;
            dst.imageArtworkIndex = src.imageArtworkIndex;
            dst.mImageIconsIndex = src.mImageIconsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences them
     * without a null check, so a proxy used before injection fails with a NullPointerException.
     */
    public SeriesColumnInfo columnInfo;
    public ProxyState<Series> proxyState;

    /**
     * proxyState has to be set already when this body runs, because it is dereferenced
     * immediately; the only assignment in this class is in realm$injectObjectContext. Marking
     * construction finished moves every setter from its default-value branch to its normal write
     * branch.
     */
    public com_melvavik_core_models_sermons_SeriesRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so this only sees values set by the same thread immediately
        // before the constructor call; a context cleared too early leaves nothing to read.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SeriesColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Series>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$Id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.IdIndex);
    }

    @Override
    public void realmSet$Id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'Id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$Title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.TitleIndex);
    }

    @Override
    public void realmSet$Title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is reached through its table and index during construction, because the
            // default-value flag exists only on the table-level setters.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.TitleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.TitleIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Outside construction a write needs an open Realm on its owning thread and, as with any
        // Realm write, an active write transaction, or the row write throws.
        proxyState.getRealm$realm().checkIfValid();
        // Null is stored as a real null, since the Title column is declared as accepting null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.TitleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.TitleIndex, value);
        }
    }

    @Override
    public String realmGet$Description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.DescriptionIndex);
    }

    @Override
    public void realmSet$Description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.DescriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.DescriptionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.DescriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.DescriptionIndex, value);
        }
    }

    @Override
    public Date realmGet$Date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.DateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.DateIndex);
    }

    @Override
    public void realmSet$Date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.DateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.DateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.DateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.DateIndex, value);
        }
    }

    @Override
    public Author realmGet$Author() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.AuthorIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Author.class, proxyState.getRow$realm().getLink(columnInfo.AuthorIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$Author(Author value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON import puts Author on this list whenever its key is present, so this early
            // return is what keeps a constructor default from creating an extra linked row.
            if (proxyState.getExcludeFields$realm().contains("Author")) {
                return;
            }
            // copyToRealm returns the managed copy, and it replaces value so the row index taken
            // below belongs to the stored object. The cast means this path expects a typed Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.AuthorIndex);
            } else {
                // checkValidObject rejects an object that is not a valid managed object of this
                // Realm before its row index is read.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.AuthorIndex, row.getIndex(), RealmProxyHelper.rowIndex((RealmObjectProxy) value), true);
            }
            return;
        }

        // After construction the value must already be managed: an unmanaged object is not copied
        // on this path and checkValidObject rejects it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.AuthorIndex);
        } else {
            proxyState.checkValidObject(value);
            // RealmProxyHelper.setLink writes the linked object's row into the Author column of
            // this row; a non-null value is never copied here.
            RealmProxyHelper.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.AuthorIndex);
        }
    }

    @Override
    public String realmGet$Image() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ImageIndex);
    }

    @Override
    public void realmSet$Image(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ImageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ImageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ImageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ImageIndex, value);
        }
    }

    @Override
    public String realmGet$Image2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.Image2Index);
    }

    @Override
    public void realmSet$Image2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.Image2Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.Image2Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.Image2Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.Image2Index, value);
        }
    }

    @Override
    public String realmGet$TotalSermons() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.TotalSermonsIndex);
    }

    @Override
    public void realmSet$TotalSermons(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.TotalSermonsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.TotalSermonsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.TotalSermonsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.TotalSermonsIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$campus_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.campus_idIndex);
    }

    @Override
    public void realmSet$campus_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.campus_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.campus_idIndex, value);
    }

    @Override
    public VideoArtwork realmGet$videoArtwork() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.videoArtworkIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(VideoArtwork.class, proxyState.getRow$realm().getLink(columnInfo.videoArtworkIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$videoArtwork(VideoArtwork value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("videoArtwork")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.videoArtworkIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.videoArtworkIndex, row.getIndex(), RealmProxyHelper.rowIndex((RealmObjectProxy) value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.videoArtworkIndex);
        } else {
            proxyState.checkValidObject(value);
            RealmProxyHelper.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.videoArtworkIndex);
        }
    }

    @Override
    public ImageArtwork realmGet$imageArtwork() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.imageArtworkIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ImageArtwork.class, proxyState.getRow$realm().getLink(columnInfo.imageArtworkIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$imageArtwork(ImageArtwork value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("imageArtwork")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.imageArtworkIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.imageArtworkIndex, row.getIndex(), RealmProxyHelper.rowIndex((RealmObjectProxy) value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.imageArtworkIndex);
        } else {
            proxyState.checkValidObject(value);
            RealmProxyHelper.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.imageArtworkIndex);
        }
    }

    @Override
    public ImageIcons realmGet$mImageIcons() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mImageIconsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ImageIcons.class, proxyState.getRow$realm().getLink(columnInfo.mImageIconsIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$mImageIcons(ImageIcons value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("mImageIcons")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.mImageIconsIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.mImageIconsIndex, row.getIndex(), RealmProxyHelper.rowIndex((RealmObjectProxy) value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mImageIconsIndex);
        } else {
            proxyState.checkValidObject(value);
            RealmProxyHelper.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.mImageIconsIndex);
        }
    }

    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Series", 12, 0);
        builder.addPersistedProperty("Id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("Title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Date", RealmFieldType.DATE, false, false, false);
        // The Author link names its target with the string given here, as it stands; links are
        // resolved by this internal name, not by the Java type.
        builder.addPersistedLinkProperty("Author", RealmFieldType.OBJECT, "realmAuthor");
        builder.addPersistedProperty("Image", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Image2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("TotalSermons", RealmFieldType.STRING, false, false, false);
        // campus_id is the only required column besides Id, which is why both JSON importers
        // reject a null for it.
        builder.addPersistedProperty("campus_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("videoArtwork", RealmFieldType.OBJECT, "VideoArtwork");
        builder.addPersistedLinkProperty("imageArtwork", RealmFieldType.OBJECT, "ImageArtwork");
        builder.addPersistedLinkProperty("mImageIcons", RealmFieldType.OBJECT, "ImageIcons");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the instance built at class load, so every caller sees the same object.
        return expectedObjectSchemaInfo;
    }

    public static SeriesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Called for an opened schema; the resulting indices are what every accessor and static
        // helper here reads.
        return new SeriesColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // The name the table has inside the schema; it is the same string given to the schema
        // builder and to getObjectSchemaInfo.
        return "Series";
    }

    /**
     * Exposes the same internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Series";
    }

    @SuppressWarnings("cast")
    public static Series createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Initial capacity four matches the four link fields that can end up excluded.
        final List<String> excludeFields = new ArrayList<String>(4);
        com_melvavik_core_models_sermons_SeriesRealmProxy obj = null;
        // Update path: the row is looked up by primary key. rowIndex stays NO_MATCH when the JSON
        // Id is null, so such input falls through to the creation path below.
        if (update) {
            Table table = realm.getTable(Series.class);
            long rowIndex = Table.NO_MATCH;
            SeriesColumnInfo columnInfo = (SeriesColumnInfo) realm.getSchema().getColumnInfo(Series.class);
            if (!json.isNull("Id")) {
                long colIndex = columnInfo.IdIndex;
                // json.getLong throws JSONException if Id is absent or not numeric, which the
                // isNull check above does not rule out.
                rowIndex = table.findFirstLong(colIndex, json.getLong("Id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled only for the constructor call and cleared in finally, so a
                // failure during construction leaves no stale values for the next proxy on this
                // thread. Defaults are not accepted because the found row already holds data.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Series.class), false, Collections.<String> emptyList());
                    obj = new com_melvavik_core_models_sermons_SeriesRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Creation path, also reached in update mode when no row matched. Link keys present in the
        // JSON are excluded, so constructor defaults for those links are not stored before the
        // JSON value replaces them.
        if (obj == null) {
            if (json.has("Author")) {
                excludeFields.add("Author");
            }
            if (json.has("videoArtwork")) {
                excludeFields.add("videoArtwork");
            }
            if (json.has("imageArtwork")) {
                excludeFields.add("imageArtwork");
            }
            if (json.has("mImageIcons")) {
                excludeFields.add("mImageIcons");
            }
            // A missing Id key is an error. An explicit null is passed to createObjectInternal as
            // a null primary key; creation accepts defaults, so field initialisers of the model
            // fill columns the JSON does not mention.
            if (json.has("Id")) {
                if (json.isNull("Id")) {
                    obj = (com_melvavik_core_models_sermons_SeriesRealmProxy) realm.createObjectInternal(Series.class, null, true, excludeFields);
                } else {
                    // json.getInt throws JSONException if the Id value cannot be read as an int.
                    obj = (com_melvavik_core_models_sermons_SeriesRealmProxy) realm.createObjectInternal(Series.class, json.getInt("Id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'Id'.");
            }
        }
        // From here each key is applied only when present, so partial JSON leaves the other
        // columns as they were; on the update path that keeps the stored values.
        if (json.has("Title")) {
            if (json.isNull("Title")) {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Title(null);
            } else {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Title((String) json.getString("Title"));
            }
        }
        if (json.has("Description")) {
            if (json.isNull("Description")) {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Description(null);
            } else {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Description((String) json.getString("Description"));
            }
        }
        // A Date arrives either as a string, parsed by JsonUtils.stringToDate, or as a number of
        // milliseconds since the epoch; for example 1000 becomes one second after the epoch.
        if (json.has("Date")) {
            if (json.isNull("Date")) {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Date(null);
            } else {
                // json.get returns the raw value, so its runtime type chooses the parsing branch
                // below.
                Object timestamp = json.get("Date");
                if (timestamp instanceof String) {
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Date(new Date(json.getLong("Date")));
                }
            }
        }
        // The nested object goes through the Author proxy's own import with the same update flag,
        // and the managed object it returns is then linked, which the managed setter requires.
        if (json.has("Author")) {
            if (json.isNull("Author")) {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Author(null);
            } else {
                Author AuthorObj = com_melvavik_core_models_common_AuthorRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("Author"), update);
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Author(AuthorObj);
            }
        }
        if (json.has("Image")) {
            if (json.isNull("Image")) {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Image(null);
            } else {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Image((String) json.getString("Image"));
            }
        }
        if (json.has("Image2")) {
            if (json.isNull("Image2")) {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Image2(null);
            } else {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Image2((String) json.getString("Image2"));
            }
        }
        if (json.has("TotalSermons")) {
            if (json.isNull("TotalSermons")) {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$TotalSermons(null);
            } else {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$TotalSermons((String) json.getString("TotalSermons"));
            }
        }
        // campus_id is required, so an explicit null throws instead of being stored; a missing key
        // leaves the stored or default value.
        if (json.has("campus_id")) {
            if (json.isNull("campus_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'campus_id' to null.");
            } else {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$campus_id((int) json.getInt("campus_id"));
            }
        }
        // Same nested import and link as Author, through the VideoArtwork proxy.
        if (json.has("videoArtwork")) {
            if (json.isNull("videoArtwork")) {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$videoArtwork(null);
            } else {
                VideoArtwork videoArtworkObj = com_melvavik_core_models_sermons_VideoArtworkRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("videoArtwork"), update);
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$videoArtwork(videoArtworkObj);
            }
        }
        // Same nested import and link as Author, through the ImageArtwork proxy.
        if (json.has("imageArtwork")) {
            if (json.isNull("imageArtwork")) {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$imageArtwork(null);
            } else {
                ImageArtwork imageArtworkObj = com_melvavik_core_models_sermons_ImageArtworkRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("imageArtwork"), update);
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$imageArtwork(imageArtworkObj);
            }
        }
        // Same nested import and link as Author, through the ImageIcons proxy.
        if (json.has("mImageIcons")) {
            if (json.isNull("mImageIcons")) {
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$mImageIcons(null);
            } else {
                ImageIcons mImageIconsObj = com_melvavik_core_modules_sermons_ImageIconsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mImageIcons"), update);
                ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$mImageIcons(mImageIconsObj);
            }
        }
        // The result is the managed proxy, bound either to the found row or to the new one.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Series createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when the Id key is read; its absence can only be judged after endObject.
        boolean jsonHasPrimaryKey = false;
        Series obj = new Series();
        // beginObject throws if the next token does not open an object, so the reader must be
        // positioned at one.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("Id")) {
                // Id is required, so a JSON null throws through RealmProxyHelper.jsonException
                // rather than being skipped.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxyHelper.jsonException(reader, "Trying to set non-nullable field 'Id' to null.");
                } else {
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("Title")) {
                // The null token must be consumed with skipValue before moving on; without it the
                // reader would still sit on the null and the next nextName would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Title(null);
                } else {
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Title((String) reader.nextString());
                }
            } else if (name.equals("Description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Description(null);
                } else {
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Description((String) reader.nextString());
                }
            } else if (name.equals("Date")) {
                // The Date value may be a null, a number of milliseconds, or a string parsed by
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // The number is always consumed, but only values of zero or more become a
                    // Date; for example -5 is read and Date keeps whatever value the Series object
                    // already had.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Date(new Date(timestamp));
                    }
                } else {
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("Author")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Author(null);
                } else {
                    // The nested call reads the whole Author object from the same stream, leaving
                    // the reader on the next key of this Series.
                    Author AuthorObj = com_melvavik_core_models_common_AuthorRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Author(AuthorObj);
                }
            } else if (name.equals("Image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Image(null);
                } else {
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Image((String) reader.nextString());
                }
            } else if (name.equals("Image2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Image2(null);
                } else {
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$Image2((String) reader.nextString());
                }
            } else if (name.equals("TotalSermons")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$TotalSermons(null);
                } else {
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$TotalSermons((String) reader.nextString());
                }
            } else if (name.equals("campus_id")) {
                // campus_id is required, so a JSON null throws with the reader's position in the
                // message.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxyHelper.jsonException(reader, "Trying to set non-nullable field 'campus_id' to null.");
                } else {
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$campus_id((int) reader.nextInt());
                }
            } else if (name.equals("videoArtwork")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$videoArtwork(null);
                } else {
                    // Same nested stream read as Author, for VideoArtwork.
                    VideoArtwork videoArtworkObj = com_melvavik_core_models_sermons_VideoArtworkRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$videoArtwork(videoArtworkObj);
                }
            } else if (name.equals("imageArtwork")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$imageArtwork(null);
                } else {
                    // Same nested stream read as Author, for ImageArtwork.
                    ImageArtwork imageArtworkObj = com_melvavik_core_models_sermons_ImageArtworkRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$imageArtwork(imageArtworkObj);
                }
            } else if (name.equals("mImageIcons")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$mImageIcons(null);
                } else {
                    // Same nested stream read as Author, for ImageIcons.
                    ImageIcons mImageIconsObj = com_melvavik_core_modules_sermons_ImageIconsRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) obj).realmSet$mImageIcons(mImageIconsObj);
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON fields are tolerated.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace before the primary key check, so the stream is
        // positioned after this object either way.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'Id'.");
        }
        // copyToRealm stores the assembled object, links included, and returns its managed proxy;
        // an existing row with the same Id is not updated on this path.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying a Series into this Realm. A proxy already in this Realm file is
     * returned unchanged, one from another thread is rejected, and an object copied earlier in the
     * same operation comes from the cache. With update set, an Id that matches a stored row sends
     * the data through update onto that row; otherwise copy creates a new row.
     */
    public static Series copyOrUpdate(Realm realm, SeriesColumnInfo columnInfo, Series object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // Only managed proxies carry a Realm; an unmanaged proxy or a plain Series falls
            // through to copying.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared first, since a Realm instance and its objects are bound
                // to one thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the same file, so the object is already stored and is
                // returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for this whole operation, so
        // an object reached twice through links is stored once and reference cycles end.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Series) cachedRealmObject;
        }

        com_melvavik_core_models_sermons_SeriesRealmProxy realmObject = null;
        // canUpdate drops to false when no row has the Id, turning an update request into a plain
        // copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Series.class);
            long pkColumnIndex = columnInfo.IdIndex;
            // The lookup uses the Id read from the source; for example Id 7 finds the first row
            // whose Id column holds 7.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the found row is cached before update runs, so a link that
                    // leads back to this Series resolves to it instead of recursing again.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_melvavik_core_models_sermons_SeriesRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update writes onto the found row; copy creates a new one and still receives the original
        // flag so nested objects can be updated.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row for a Series not yet stored. Scalar columns are collected in an
     * OsObjectBuilder and written when the row is created; links are set afterwards on the managed
     * copy, each reusing a cached managed object or recursing through the target's copyOrUpdate
     * with the same update flag.
     */
    public static Series copy(Realm realm, SeriesColumnInfo columnInfo, Series newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit means this object was already copied earlier in the same operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Series) cachedRealmObject;
        }

        com_melvavik_core_models_sermons_SeriesRealmProxyInterface realmObjectSource = (com_melvavik_core_models_sermons_SeriesRealmProxyInterface) newObject;

        Table table = realm.getTable(Series.class);
        // The builder collects values up to the table's highest column index and applies the
        // import flags when the row is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addInteger(columnInfo.IdIndex, realmObjectSource.realmGet$Id());
        builder.addString(columnInfo.TitleIndex, realmObjectSource.realmGet$Title());
        builder.addString(columnInfo.DescriptionIndex, realmObjectSource.realmGet$Description());
        builder.addDate(columnInfo.DateIndex, realmObjectSource.realmGet$Date());
        builder.addString(columnInfo.ImageIndex, realmObjectSource.realmGet$Image());
        builder.addString(columnInfo.Image2Index, realmObjectSource.realmGet$Image2());
        builder.addString(columnInfo.TotalSermonsIndex, realmObjectSource.realmGet$TotalSermons());
        builder.addInteger(columnInfo.campus_idIndex, realmObjectSource.realmGet$campus_id());

        // createNewObject creates the row with the collected values, and newProxyInstance wraps it
        // with defaults ignored so the stored values stay as written.
        com_melvavik_core_models_sermons_SeriesRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before the links are followed, so a linked object that points back to this Series
        // finds this copy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        // Links are set through the managed setters after creation, because the linked rows may
        // not exist until copyOrUpdate creates them.
        Author AuthorObj = realmObjectSource.realmGet$Author();
        if (AuthorObj == null) {
            realmObjectCopy.realmSet$Author(null);
        } else {
            // The cache value is the managed copy of the linked object, cast back to the model
            // type.
            Author cacheAuthor = (Author) cache.get(AuthorObj);
            if (cacheAuthor != null) {
                realmObjectCopy.realmSet$Author(cacheAuthor);
            } else {
                realmObjectCopy.realmSet$Author(com_melvavik_core_models_common_AuthorRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_common_AuthorRealmProxy.AuthorColumnInfo) realm.getSchema().getColumnInfo(Author.class), AuthorObj, update, cache, flags));
            }
        }

        // Same link handling as Author, for videoArtwork.
        VideoArtwork videoArtworkObj = realmObjectSource.realmGet$videoArtwork();
        if (videoArtworkObj == null) {
            realmObjectCopy.realmSet$videoArtwork(null);
        } else {
            VideoArtwork cachevideoArtwork = (VideoArtwork) cache.get(videoArtworkObj);
            if (cachevideoArtwork != null) {
                realmObjectCopy.realmSet$videoArtwork(cachevideoArtwork);
            } else {
                realmObjectCopy.realmSet$videoArtwork(com_melvavik_core_models_sermons_VideoArtworkRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_sermons_VideoArtworkRealmProxy.VideoArtworkColumnInfo) realm.getSchema().getColumnInfo(VideoArtwork.class), videoArtworkObj, update, cache, flags));
            }
        }

        // Same link handling as Author, for imageArtwork.
        ImageArtwork imageArtworkObj = realmObjectSource.realmGet$imageArtwork();
        if (imageArtworkObj == null) {
            realmObjectCopy.realmSet$imageArtwork(null);
        } else {
            ImageArtwork cacheimageArtwork = (ImageArtwork) cache.get(imageArtworkObj);
            if (cacheimageArtwork != null) {
                realmObjectCopy.realmSet$imageArtwork(cacheimageArtwork);
            } else {
                realmObjectCopy.realmSet$imageArtwork(com_melvavik_core_models_sermons_ImageArtworkRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_sermons_ImageArtworkRealmProxy.ImageArtworkColumnInfo) realm.getSchema().getColumnInfo(ImageArtwork.class), imageArtworkObj, update, cache, flags));
            }
        }

        // Same link handling as Author, for mImageIcons.
        ImageIcons mImageIconsObj = realmObjectSource.realmGet$mImageIcons();
        if (mImageIconsObj == null) {
            realmObjectCopy.realmSet$mImageIcons(null);
        } else {
            ImageIcons cachemImageIcons = (ImageIcons) cache.get(mImageIconsObj);
            if (cachemImageIcons != null) {
                realmObjectCopy.realmSet$mImageIcons(cachemImageIcons);
            } else {
                realmObjectCopy.realmSet$mImageIcons(com_melvavik_core_modules_sermons_ImageIconsRealmProxy.copyOrUpdate(realm, (com_melvavik_core_modules_sermons_ImageIconsRealmProxy.ImageIconsColumnInfo) realm.getSchema().getColumnInfo(ImageIcons.class), mImageIconsObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one Series straight through native table calls without creating proxies, returning
     * its row index. A managed object of this Realm returns its own row. Otherwise the Id must be
     * new, or throwDuplicatePrimaryKeyException is raised; only non-null fields are written, so
     * null ones keep the new row's initial values. Linked objects are inserted recursively unless
     * the cache already maps them.
     */
    public static long insert(Realm realm, Series object, Map<RealmModel, Long> cache) {
        // RealmProxyHelper.realmPath gives the file of the object's Realm; equality with this
        // Realm's path means the row already exists here.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.realmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmProxyHelper.rowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(Series.class);
        long tableNativePtr = table.getNativePtr();
        SeriesColumnInfo columnInfo = (SeriesColumnInfo) realm.getSchema().getColumnInfo(Series.class);
        long pkColumnIndex = columnInfo.IdIndex;
        Integer primaryKeyValue = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id());
        }
        // A new Id creates a row keyed by it; an existing one goes to the duplicate-key error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are followed, so another object that links back to this Series
        // reuses this row index.
        cache.put(object, rowIndex);
        String realmGet$Title = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Title();
        if (realmGet$Title != null) {
            // The trailing false marks these writes as ordinary values rather than defaults.
            Table.nativeSetString(tableNativePtr, columnInfo.TitleIndex, rowIndex, realmGet$Title, false);
        }
        String realmGet$Description = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Description();
        if (realmGet$Description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DescriptionIndex, rowIndex, realmGet$Description, false);
        }
        java.util.Date realmGet$Date = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Date();
        if (realmGet$Date != null) {
            // Dates are stored as milliseconds from getTime; for example a Date of 1500
            // milliseconds is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.DateIndex, rowIndex, realmGet$Date.getTime(), false);
        }

        Author AuthorObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Author();
        if (AuthorObj != null) {
            // The cache maps source objects to row indices; a miss inserts the Author first and
            // uses the row index it returns.
            Long cacheAuthor = cache.get(AuthorObj);
            if (cacheAuthor == null) {
                cacheAuthor = com_melvavik_core_models_common_AuthorRealmProxy.insert(realm, AuthorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.AuthorIndex, rowIndex, cacheAuthor, false);
        }

        String realmGet$Image = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Image();
        if (realmGet$Image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ImageIndex, rowIndex, realmGet$Image, false);
        }
        String realmGet$Image2 = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Image2();
        if (realmGet$Image2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Image2Index, rowIndex, realmGet$Image2, false);
        }
        String realmGet$TotalSermons = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$TotalSermons();
        if (realmGet$TotalSermons != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TotalSermonsIndex, rowIndex, realmGet$TotalSermons, false);
        }
        // campus_id is written unconditionally because a primitive int has no null.
        Table.nativeSetLong(tableNativePtr, columnInfo.campus_idIndex, rowIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$campus_id(), false);

        // Same cached-or-inserted link as Author, for videoArtwork.
        VideoArtwork videoArtworkObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$videoArtwork();
        if (videoArtworkObj != null) {
            Long cachevideoArtwork = cache.get(videoArtworkObj);
            if (cachevideoArtwork == null) {
                cachevideoArtwork = com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insert(realm, videoArtworkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.videoArtworkIndex, rowIndex, cachevideoArtwork, false);
        }

        // Same cached-or-inserted link as Author, for imageArtwork.
        ImageArtwork imageArtworkObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$imageArtwork();
        if (imageArtworkObj != null) {
            Long cacheimageArtwork = cache.get(imageArtworkObj);
            if (cacheimageArtwork == null) {
                cacheimageArtwork = com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insert(realm, imageArtworkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageArtworkIndex, rowIndex, cacheimageArtwork, false);
        }

        // Same cached-or-inserted link as Author, for mImageIcons.
        ImageIcons mImageIconsObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$mImageIcons();
        if (mImageIconsObj != null) {
            Long cachemImageIcons = cache.get(mImageIconsObj);
            if (cachemImageIcons == null) {
                cachemImageIcons = com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insert(realm, mImageIconsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mImageIconsIndex, rowIndex, cachemImageIcons, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, column info and primary key column are resolved once, then
     * each object not already in the cache is processed, so an object repeated in the iterator is
     * written once. Managed objects of this Realm only record their row index. Every other object
     * goes through the same create-or-fail-on-duplicate step and field writes as the single-object
     * insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Series.class);
        long tableNativePtr = table.getNativePtr();
        SeriesColumnInfo columnInfo = (SeriesColumnInfo) realm.getSchema().getColumnInfo(Series.class);
        long pkColumnIndex = columnInfo.IdIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Objects already handled, earlier in the iterator or through a link, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.realmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    // A stored object's row index is cached, so later links to it resolve without
                    // another insert.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Integer primaryKeyValue = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id());
                } else {
                    // A duplicate Id throws here; objects processed earlier in the loop stay
                    // written unless the transaction is cancelled.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before links are followed, as in the single-object insert, so back-links
                // resolve to this row.
                cache.put(object, rowIndex);
                String realmGet$Title = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Title();
                if (realmGet$Title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.TitleIndex, rowIndex, realmGet$Title, false);
                }
                String realmGet$Description = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Description();
                if (realmGet$Description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.DescriptionIndex, rowIndex, realmGet$Description, false);
                }
                java.util.Date realmGet$Date = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Date();
                if (realmGet$Date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.DateIndex, rowIndex, realmGet$Date.getTime(), false);
                }

                Author AuthorObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Author();
                if (AuthorObj != null) {
                    Long cacheAuthor = cache.get(AuthorObj);
                    if (cacheAuthor == null) {
                        cacheAuthor = com_melvavik_core_models_common_AuthorRealmProxy.insert(realm, AuthorObj, cache);
                    }
                    // Same link as in the single insert, written through the table object rather
                    // than the static native call.
                    table.setLink(columnInfo.AuthorIndex, rowIndex, cacheAuthor, false);
                }

                String realmGet$Image = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Image();
                if (realmGet$Image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ImageIndex, rowIndex, realmGet$Image, false);
                }
                String realmGet$Image2 = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Image2();
                if (realmGet$Image2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Image2Index, rowIndex, realmGet$Image2, false);
                }
                String realmGet$TotalSermons = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$TotalSermons();
                if (realmGet$TotalSermons != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.TotalSermonsIndex, rowIndex, realmGet$TotalSermons, false);
                }
                // Written unconditionally, as campus_id cannot be null.
                Table.nativeSetLong(tableNativePtr, columnInfo.campus_idIndex, rowIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$campus_id(), false);

                VideoArtwork videoArtworkObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$videoArtwork();
                if (videoArtworkObj != null) {
                    Long cachevideoArtwork = cache.get(videoArtworkObj);
                    if (cachevideoArtwork == null) {
                        cachevideoArtwork = com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insert(realm, videoArtworkObj, cache);
                    }
                    table.setLink(columnInfo.videoArtworkIndex, rowIndex, cachevideoArtwork, false);
                }

                ImageArtwork imageArtworkObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$imageArtwork();
                if (imageArtworkObj != null) {
                    Long cacheimageArtwork = cache.get(imageArtworkObj);
                    if (cacheimageArtwork == null) {
                        cacheimageArtwork = com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insert(realm, imageArtworkObj, cache);
                    }
                    table.setLink(columnInfo.imageArtworkIndex, rowIndex, cacheimageArtwork, false);
                }

                ImageIcons mImageIconsObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$mImageIcons();
                if (mImageIconsObj != null) {
                    Long cachemImageIcons = cache.get(mImageIconsObj);
                    if (cachemImageIcons == null) {
                        cachemImageIcons = com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insert(realm, mImageIconsObj, cache);
                    }
                    table.setLink(columnInfo.mImageIconsIndex, rowIndex, cachemImageIcons, false);
                }
            }
        }
    }

    /**
     * Like insert, but a stored row with the same Id is reused instead of rejected, and every
     * column is written: null strings and dates become nulls and null links are cleared, so the
     * row ends up matching the source rather than keeping earlier values. Linked objects go
     * through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Series object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.realmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmProxyHelper.rowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(Series.class);
        long tableNativePtr = table.getNativePtr();
        SeriesColumnInfo columnInfo = (SeriesColumnInfo) realm.getSchema().getColumnInfo(Series.class);
        long pkColumnIndex = columnInfo.IdIndex;
        long rowIndex = Table.NO_MATCH;
        if (Integer.valueOf(((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id());
        }
        // Only an Id with no stored row creates one; an existing row is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id());
        }
        cache.put(object, rowIndex);
        String realmGet$Title = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Title();
        if (realmGet$Title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TitleIndex, rowIndex, realmGet$Title, false);
        } else {
            // Null is written explicitly so a value stored before this call does not survive when
            // the source has none.
            Table.nativeSetNull(tableNativePtr, columnInfo.TitleIndex, rowIndex, false);
        }
        String realmGet$Description = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Description();
        if (realmGet$Description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DescriptionIndex, rowIndex, realmGet$Description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.DescriptionIndex, rowIndex, false);
        }
        java.util.Date realmGet$Date = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Date();
        if (realmGet$Date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.DateIndex, rowIndex, realmGet$Date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.DateIndex, rowIndex, false);
        }

        Author AuthorObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Author();
        if (AuthorObj != null) {
            Long cacheAuthor = cache.get(AuthorObj);
            if (cacheAuthor == null) {
                cacheAuthor = com_melvavik_core_models_common_AuthorRealmProxy.insertOrUpdate(realm, AuthorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.AuthorIndex, rowIndex, cacheAuthor, false);
        } else {
            // Clearing the link removes an earlier Author reference when the source has none; the
            // linked row itself stays in the table.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.AuthorIndex, rowIndex);
        }

        String realmGet$Image = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Image();
        if (realmGet$Image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ImageIndex, rowIndex, realmGet$Image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ImageIndex, rowIndex, false);
        }
        String realmGet$Image2 = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Image2();
        if (realmGet$Image2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Image2Index, rowIndex, realmGet$Image2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.Image2Index, rowIndex, false);
        }
        String realmGet$TotalSermons = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$TotalSermons();
        if (realmGet$TotalSermons != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TotalSermonsIndex, rowIndex, realmGet$TotalSermons, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.TotalSermonsIndex, rowIndex, false);
        }
        // campus_id is always written, overwriting the stored value.
        Table.nativeSetLong(tableNativePtr, columnInfo.campus_idIndex, rowIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$campus_id(), false);

        VideoArtwork videoArtworkObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$videoArtwork();
        if (videoArtworkObj != null) {
            Long cachevideoArtwork = cache.get(videoArtworkObj);
            if (cachevideoArtwork == null) {
                cachevideoArtwork = com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insertOrUpdate(realm, videoArtworkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.videoArtworkIndex, rowIndex, cachevideoArtwork, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.videoArtworkIndex, rowIndex);
        }

        ImageArtwork imageArtworkObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$imageArtwork();
        if (imageArtworkObj != null) {
            Long cacheimageArtwork = cache.get(imageArtworkObj);
            if (cacheimageArtwork == null) {
                cacheimageArtwork = com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insertOrUpdate(realm, imageArtworkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageArtworkIndex, rowIndex, cacheimageArtwork, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.imageArtworkIndex, rowIndex);
        }

        ImageIcons mImageIconsObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$mImageIcons();
        if (mImageIconsObj != null) {
            Long cachemImageIcons = cache.get(mImageIconsObj);
            if (cachemImageIcons == null) {
                cachemImageIcons = com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insertOrUpdate(realm, mImageIconsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mImageIconsIndex, rowIndex, cachemImageIcons, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mImageIconsIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the table and column info resolved once; each object not
     * yet in the cache is written with the same overwrite rules as the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Series.class);
        long tableNativePtr = table.getNativePtr();
        SeriesColumnInfo columnInfo = (SeriesColumnInfo) realm.getSchema().getColumnInfo(Series.class);
        long pkColumnIndex = columnInfo.IdIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Objects already handled, earlier in the iterator or through a link, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.realmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                if (Integer.valueOf(((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id());
                }
                // Only an Id with no stored row creates one; otherwise the existing row is
                // overwritten.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Id());
                }
                cache.put(object, rowIndex);
                String realmGet$Title = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Title();
                if (realmGet$Title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.TitleIndex, rowIndex, realmGet$Title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.TitleIndex, rowIndex, false);
                }
                String realmGet$Description = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Description();
                if (realmGet$Description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.DescriptionIndex, rowIndex, realmGet$Description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.DescriptionIndex, rowIndex, false);
                }
                java.util.Date realmGet$Date = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Date();
                if (realmGet$Date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.DateIndex, rowIndex, realmGet$Date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.DateIndex, rowIndex, false);
                }

                Author AuthorObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Author();
                if (AuthorObj != null) {
                    Long cacheAuthor = cache.get(AuthorObj);
                    if (cacheAuthor == null) {
                        cacheAuthor = com_melvavik_core_models_common_AuthorRealmProxy.insertOrUpdate(realm, AuthorObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.AuthorIndex, rowIndex, cacheAuthor, false);
                } else {
                    // As in the single-object form, a null link clears the stored reference.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.AuthorIndex, rowIndex);
                }

                String realmGet$Image = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Image();
                if (realmGet$Image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ImageIndex, rowIndex, realmGet$Image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ImageIndex, rowIndex, false);
                }
                String realmGet$Image2 = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$Image2();
                if (realmGet$Image2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Image2Index, rowIndex, realmGet$Image2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.Image2Index, rowIndex, false);
                }
                String realmGet$TotalSermons = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$TotalSermons();
                if (realmGet$TotalSermons != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.TotalSermonsIndex, rowIndex, realmGet$TotalSermons, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.TotalSermonsIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.campus_idIndex, rowIndex, ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$campus_id(), false);

                VideoArtwork videoArtworkObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$videoArtwork();
                if (videoArtworkObj != null) {
                    Long cachevideoArtwork = cache.get(videoArtworkObj);
                    if (cachevideoArtwork == null) {
                        cachevideoArtwork = com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insertOrUpdate(realm, videoArtworkObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.videoArtworkIndex, rowIndex, cachevideoArtwork, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.videoArtworkIndex, rowIndex);
                }

                ImageArtwork imageArtworkObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$imageArtwork();
                if (imageArtworkObj != null) {
                    Long cacheimageArtwork = cache.get(imageArtworkObj);
                    if (cacheimageArtwork == null) {
                        cacheimageArtwork = com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insertOrUpdate(realm, imageArtworkObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.imageArtworkIndex, rowIndex, cacheimageArtwork, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.imageArtworkIndex, rowIndex);
                }

                ImageIcons mImageIconsObj = ((com_melvavik_core_models_sermons_SeriesRealmProxyInterface) object).realmGet$mImageIcons();
                if (mImageIconsObj != null) {
                    Long cachemImageIcons = cache.get(mImageIconsObj);
                    if (cachemImageIcons == null) {
                        cachemImageIcons = com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insertOrUpdate(realm, mImageIconsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mImageIconsIndex, rowIndex, cachemImageIcons, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mImageIconsIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Series from a managed one, following links down to maxDepth. The cache
     * is shared with the linked classes' own detached copies, so an object reached several times
     * becomes one unmanaged object and cycles end.
     */
    public static Series createDetachedCopy(Series realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit the link is cut off and the caller stores null; for example with
        // maxDepth 1 the Series at depth 0 and its Author at depth 1 are copied, but the Author's
        // own links at depth 2 become null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps each source's unmanaged copy together with the smallest depth at which
        // it was filled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Series unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Series();
            // Registered before its fields are filled, so a link that leads back to this Series
            // finds this object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Series) cachedObject.object;
            }
            // Reached now at a shallower depth than before, for example cached at depth 2 and met
            // again at depth 1, so the same unmanaged object is refilled and links cut off last
            // time can be copied this time.
            unmanagedObject = (Series) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_melvavik_core_models_sermons_SeriesRealmProxyInterface unmanagedCopy = (com_melvavik_core_models_sermons_SeriesRealmProxyInterface) unmanagedObject;
        com_melvavik_core_models_sermons_SeriesRealmProxyInterface realmSource = (com_melvavik_core_models_sermons_SeriesRealmProxyInterface) realmObject;
        // Scalar values are copied as read from the row; nullable strings and the Date keep null.
        unmanagedCopy.realmSet$Id(realmSource.realmGet$Id());
        unmanagedCopy.realmSet$Title(realmSource.realmGet$Title());
        unmanagedCopy.realmSet$Description(realmSource.realmGet$Description());
        unmanagedCopy.realmSet$Date(realmSource.realmGet$Date());

        // Deep copy of Author
        unmanagedCopy.realmSet$Author(com_melvavik_core_models_common_AuthorRealmProxy.createDetachedCopy(realmSource.realmGet$Author(), currentDepth + 1, maxDepth, cache));

        unmanagedCopy.realmSet$Image(realmSource.realmGet$Image());
        unmanagedCopy.realmSet$Image2(realmSource.realmGet$Image2());
        unmanagedCopy.realmSet$TotalSermons(realmSource.realmGet$TotalSermons());
        // campus_id has no null case, so the stored int is copied directly.
        unmanagedCopy.realmSet$campus_id(realmSource.realmGet$campus_id());

        // Deep copy of videoArtwork
        unmanagedCopy.realmSet$videoArtwork(com_melvavik_core_models_sermons_VideoArtworkRealmProxy.createDetachedCopy(realmSource.realmGet$videoArtwork(), currentDepth + 1, maxDepth, cache));

        // Deep copy of imageArtwork
        unmanagedCopy.realmSet$imageArtwork(com_melvavik_core_models_sermons_ImageArtworkRealmProxy.createDetachedCopy(realmSource.realmGet$imageArtwork(), currentDepth + 1, maxDepth, cache));

        // Deep copy of mImageIcons
        unmanagedCopy.realmSet$mImageIcons(com_melvavik_core_modules_sermons_ImageIconsRealmProxy.createDetachedCopy(realmSource.realmGet$mImageIcons(), currentDepth + 1, maxDepth, cache));

        // The returned object is unmanaged, so later changes to it do not reach the database.
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is filled only for the
     * constructor and cleared right after, so the next proxy built on this thread does not pick up
     * this row.
     */
    public static com_melvavik_core_models_sermons_SeriesRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false flag means constructor field initialisers of the model cannot overwrite the
        // stored row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Series.class), false, Collections.<String>emptyList());
        com_melvavik_core_models_sermons_SeriesRealmProxy obj = new com_melvavik_core_models_sermons_SeriesRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the stored row of realmObject with every field of newObject, null links included,
     * in one builder pass. Links reuse cached managed objects or go through the target's
     * copyOrUpdate with update forced to true, so nested objects with a stored primary key are
     * updated too. Returns the managed realmObject, not newObject.
     */
    public static Series update(Realm realm, SeriesColumnInfo columnInfo, Series realmObject, Series newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_melvavik_core_models_sermons_SeriesRealmProxyInterface realmObjectSource = (com_melvavik_core_models_sermons_SeriesRealmProxyInterface) newObject;
        Table table = realm.getTable(Series.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The Id goes into the builder with the other columns; copyOrUpdate picked realmObject by
        // this same Id.
        builder.addInteger(columnInfo.IdIndex, realmObjectSource.realmGet$Id());
        builder.addString(columnInfo.TitleIndex, realmObjectSource.realmGet$Title());
        builder.addString(columnInfo.DescriptionIndex, realmObjectSource.realmGet$Description());
        builder.addDate(columnInfo.DateIndex, realmObjectSource.realmGet$Date());

        Author AuthorObj = realmObjectSource.realmGet$Author();
        if (AuthorObj == null) {
            // addNull on a link column clears any stored reference, so an update can remove an
            // Author.
            builder.addNull(columnInfo.AuthorIndex);
        } else {
            Author cacheAuthor = (Author) cache.get(AuthorObj);
            if (cacheAuthor != null) {
                builder.addObject(columnInfo.AuthorIndex, cacheAuthor);
            } else {
                builder.addObject(columnInfo.AuthorIndex, com_melvavik_core_models_common_AuthorRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_common_AuthorRealmProxy.AuthorColumnInfo) realm.getSchema().getColumnInfo(Author.class), AuthorObj, true, cache, flags));
            }
        }

        // Nullable strings are passed through as read, so a null source value clears the column.
        builder.addString(columnInfo.ImageIndex, realmObjectSource.realmGet$Image());
        builder.addString(columnInfo.Image2Index, realmObjectSource.realmGet$Image2());
        builder.addString(columnInfo.TotalSermonsIndex, realmObjectSource.realmGet$TotalSermons());
        builder.addInteger(columnInfo.campus_idIndex, realmObjectSource.realmGet$campus_id());

        VideoArtwork videoArtworkObj = realmObjectSource.realmGet$videoArtwork();
        if (videoArtworkObj == null) {
            builder.addNull(columnInfo.videoArtworkIndex);
        } else {
            VideoArtwork cachevideoArtwork = (VideoArtwork) cache.get(videoArtworkObj);
            if (cachevideoArtwork != null) {
                builder.addObject(columnInfo.videoArtworkIndex, cachevideoArtwork);
            } else {
                builder.addObject(columnInfo.videoArtworkIndex, com_melvavik_core_models_sermons_VideoArtworkRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_sermons_VideoArtworkRealmProxy.VideoArtworkColumnInfo) realm.getSchema().getColumnInfo(VideoArtwork.class), videoArtworkObj, true, cache, flags));
            }
        }

        ImageArtwork imageArtworkObj = realmObjectSource.realmGet$imageArtwork();
        if (imageArtworkObj == null) {
            builder.addNull(columnInfo.imageArtworkIndex);
        } else {
            ImageArtwork cacheimageArtwork = (ImageArtwork) cache.get(imageArtworkObj);
            if (cacheimageArtwork != null) {
                builder.addObject(columnInfo.imageArtworkIndex, cacheimageArtwork);
            } else {
                builder.addObject(columnInfo.imageArtworkIndex, com_melvavik_core_models_sermons_ImageArtworkRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_sermons_ImageArtworkRealmProxy.ImageArtworkColumnInfo) realm.getSchema().getColumnInfo(ImageArtwork.class), imageArtworkObj, true, cache, flags));
            }
        }

        ImageIcons mImageIconsObj = realmObjectSource.realmGet$mImageIcons();
        if (mImageIconsObj == null) {
            builder.addNull(columnInfo.mImageIconsIndex);
        } else {
            ImageIcons cachemImageIcons = (ImageIcons) cache.get(mImageIconsObj);
            if (cachemImageIcons != null) {
                builder.addObject(columnInfo.mImageIconsIndex, cachemImageIcons);
            } else {
                builder.addObject(columnInfo.mImageIconsIndex, com_melvavik_core_modules_sermons_ImageIconsRealmProxy.copyOrUpdate(realm, (com_melvavik_core_modules_sermons_ImageIconsRealmProxy.ImageIconsColumnInfo) realm.getSchema().getColumnInfo(ImageIcons.class), mImageIconsObj, true, cache, flags));
            }
        }

        // All collected values are written in this one call; nothing above touches the row.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("RedundantInstanceof")
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.schemaName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object, such as a deleted row or one from a closed Realm, prints a fixed
        // text, since reading its columns would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output starts with the proxy label and the Id field. Each appendField call below is
        // given the value, the closing brace, a comma and the next field's opening label, so the
        // fields chain in schema order.
        StringBuilder stringBuilder = RealmProxyHelper.newStringBuilder("Series = proxy[", "{Id:");
        stringBuilder.append(realmGet$Id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Title:");
        // A null value prints as the text null rather than causing an exception.
        RealmProxyHelper.appendField(stringBuilder, realmGet$Title() != null ? realmGet$Title() : "null", "}", ",", "{Description:");
        RealmProxyHelper.appendField(stringBuilder, realmGet$Description() != null ? realmGet$Description() : "null", "}", ",", "{Date:");
        RealmProxyHelper.appendField(stringBuilder, realmGet$Date() != null ? (Object) realmGet$Date() : "null", "}", ",", "{Author:");
        // Linked objects print only their class name, not their contents, which keeps the output
        // short and avoids following links that loop back.
        RealmProxyHelper.appendField(stringBuilder, realmGet$Author() != null ? "Author" : "null", "}", ",", "{Image:");
        RealmProxyHelper.appendField(stringBuilder, realmGet$Image() != null ? realmGet$Image() : "null", "}", ",", "{Image2:");
        RealmProxyHelper.appendField(stringBuilder, realmGet$Image2() != null ? realmGet$Image2() : "null", "}", ",", "{TotalSermons:");
        RealmProxyHelper.appendField(stringBuilder, realmGet$TotalSermons() != null ? realmGet$TotalSermons() : "null", "}", ",", "{campus_id:");
        // campus_id is appended directly because an int is never null.
        stringBuilder.append(realmGet$campus_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoArtwork:");
        RealmProxyHelper.appendField(stringBuilder, realmGet$videoArtwork() != null ? "VideoArtwork" : "null", "}", ",", "{imageArtwork:");
        RealmProxyHelper.appendField(stringBuilder, realmGet$imageArtwork() != null ? "ImageArtwork" : "null", "}", ",", "{mImageIcons:");
        // appendLastField closes the final field and the outer bracket and returns the finished
        // string.
        return RealmProxyHelper.appendLastField(stringBuilder, realmGet$mImageIcons() != null ? "ImageIcons" : "null", "}", "]");
    }
}
