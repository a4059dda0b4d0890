/*
 * Maps the Sermon model onto a 29-column Realm table. SermonColumnInfo resolves each field's
 * column index from the schema, and each realmGet$/realmSet$ pair reads or writes the row held in
 * proxyState instead of a Java field. The static methods move Sermons between unmanaged and
 * managed form: copyOrUpdate routes to copy (new row) or update (existing row found by Id); insert
 * and insertOrUpdate write rows straight through native table calls; createDetachedCopy builds
 * unmanaged copies down to a depth limit; and the two JSON methods parse input into managed
 * objects. Links to Author, Media, ImageIcons, SerieInfo, DownloadInfo, VideoArtwork and
 * ImageArtwork are handed to those types' proxies through a shared identity cache, so an object
 * already handled is reused and cycles end. A proxy works only after realm$injectObjectContext has
 * taken its realm, row and column info from the object context, which callers set just before
 * construction and clear just after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import common.support.realm.helper.RealmProxyHelper;

import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.common.Media;
import com.melvavik.core.models.sermons.ImageArtwork;
import com.melvavik.core.models.sermons.SerieInfo;
import com.melvavik.core.models.sermons.VideoArtwork;
import com.melvavik.core.modules.sermons.DownloadInfo;
import com.melvavik.core.modules.sermons.ImageIcons;
import com.melvavik.core.modules.sermons.Sermon;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

public class com_melvavik_core_modules_sermons_SermonRealmProxy extends Sermon
    implements RealmObjectProxy, com_melvavik_core_modules_sermons_SermonRealmProxyInterface {

    /**
     * Holds the table's internal class name. The same string appears in getSimpleClassName, in the
     * schema lookup inside SermonColumnInfo and in createExpectedObjectSchemaInfo, so a rename has
     * to touch all four places together.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Sermon";
    }

    /**
     * Caches the column index of each of the 29 persisted fields, so accessors address columns by
     * number instead of looking names up on every call. Every long field below is a position in
     * the Sermon table, not a stored value. Each one must be set in the schema constructor and
     * copied in copy; a field missed in either place keeps the default 0 and silently addresses
     * column 0.
     */
    public static final class SermonColumnInfo extends ColumnInfo {
        public long queryScopeIndex;
        /**
         * Primary-key column. Both insert methods, both insertOrUpdate methods, copyOrUpdate and
         * the JSON update path search this column to find an existing row.
         */
        public long IdIndex;
        public long TitleIndex;
        public long DescriptionIndex;
        public long DurationIndex;
        /**
         * Link column. It is read with isNullLink and getLink rather than as a plain value, and
         * written with setLink or nullifyLink.
         */
        public long AuthorIndex;
        public long ImageIndex;
        public long Image2Index;
        /**
         * Date column. It is nullable, so the getter tests isNull before reading a date from it.
         */
        public long dateIndex;
        public long AudioIndex;
        public long audioIdIndex;
        public long AudioLengthIndex;
        public long VideoIndex;
        public long videoIdIndex;
        public long VideoLengthIndex;
        public long CampusIdIndex;
        public long VideoThumbnailIndex;
        public long mImageIconsIndex;
        public long mSerieInfoIndex;
        public long mDownloadInfoIndex;
        public long mFavoritedAtIndex;
        public long queryUriIndex;
        public long isFavoriteIndex;
        public long playedIndex;
        public long startingPosIndex;
        public long endingPosIndex;
        public long videoArtworkIndex;
        public long imageArtworkIndex;
        public long mIsSubscribedIndex;
        /**
         * Highest column index in the table's schema, not the index of a field. copy and update
         * use it to size their OsObjectBuilder.
         */
        public long maxColumnIndexValue;

        /**
         * Resolves every column by name from the live schema entry for "Sermon". The 29 passed to
         * super is the column count and matches the 29 index fields assigned below. Every call
         * passes the same string as both name arguments.
         */
        public SermonColumnInfo(OsSchemaInfo schemaInfo) {
            super(29);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Sermon");
            this.queryScopeIndex = addColumnDetails("queryScope", "queryScope", objectSchemaInfo);
            this.IdIndex = addColumnDetails("Id", "Id", objectSchemaInfo);
            this.TitleIndex = addColumnDetails("Title", "Title", objectSchemaInfo);
            this.DescriptionIndex = addColumnDetails("Description", "Description", objectSchemaInfo);
            this.DurationIndex = addColumnDetails("Duration", "Duration", objectSchemaInfo);
            this.AuthorIndex = addColumnDetails("Author", "Author", objectSchemaInfo);
            this.ImageIndex = addColumnDetails("Image", "Image", objectSchemaInfo);
            this.Image2Index = addColumnDetails("Image2", "Image2", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.AudioIndex = addColumnDetails("Audio", "Audio", objectSchemaInfo);
            this.audioIdIndex = addColumnDetails("audioId", "audioId", objectSchemaInfo);
            this.AudioLengthIndex = addColumnDetails("AudioLength", "AudioLength", objectSchemaInfo);
            this.VideoIndex = addColumnDetails("Video", "Video", objectSchemaInfo);
            this.videoIdIndex = addColumnDetails("videoId", "videoId", objectSchemaInfo);
            this.VideoLengthIndex = addColumnDetails("VideoLength", "VideoLength", objectSchemaInfo);
            this.CampusIdIndex = addColumnDetails("CampusId", "CampusId", objectSchemaInfo);
            this.VideoThumbnailIndex = addColumnDetails("VideoThumbnail", "VideoThumbnail", objectSchemaInfo);
            this.mImageIconsIndex = addColumnDetails("mImageIcons", "mImageIcons", objectSchemaInfo);
            this.mSerieInfoIndex = addColumnDetails("mSerieInfo", "mSerieInfo", objectSchemaInfo);
            this.mDownloadInfoIndex = addColumnDetails("mDownloadInfo", "mDownloadInfo", objectSchemaInfo);
            this.mFavoritedAtIndex = addColumnDetails("mFavoritedAt", "mFavoritedAt", objectSchemaInfo);
            this.queryUriIndex = addColumnDetails("queryUri", "queryUri", objectSchemaInfo);
            this.isFavoriteIndex = addColumnDetails("isFavorite", "isFavorite", objectSchemaInfo);
            this.playedIndex = addColumnDetails("played", "played", objectSchemaInfo);
            this.startingPosIndex = addColumnDetails("startingPos", "startingPos", objectSchemaInfo);
            this.endingPosIndex = addColumnDetails("endingPos", "endingPos", objectSchemaInfo);
            this.videoArtworkIndex = addColumnDetails("videoArtwork", "videoArtwork", objectSchemaInfo);
            this.imageArtworkIndex = addColumnDetails("imageArtwork", "imageArtwork", objectSchemaInfo);
            this.mIsSubscribedIndex = addColumnDetails("mIsSubscribed", "mIsSubscribed", objectSchemaInfo);
            // Read last, after all columns are registered. The value comes from the schema itself,
            // not from the fields above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base class copies its own state with the
         * mutability flag, then copy(src, this) fills in the Sermon-specific indices.
         */
        public SermonColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new info object carrying the same indices. The mutable flag is passed on to
         * the base-class constructor unchanged.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SermonColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SermonColumnInfo src = (SermonColumnInfo) rawSrc;
            final SermonColumnInfo dst = (SermonColumnInfo) rawDst;
            dst.queryScopeIndex = src.queryScopeIndex;
            dst.IdIndex = src.IdIndex;
            dst.TitleIndex = src.TitleIndex;
            dst.DescriptionIndex = src.DescriptionIndex;
            dst.DurationIndex = src.DurationIndex;
            dst.AuthorIndex = src.AuthorIndex;
            dst.ImageIndex = src.ImageIndex;
            dst.Image2Index = src.Image2Index;
            dst.dateIndex = src.dateIndex;
            dst.AudioIndex = src.AudioIndex;
            dst.audioIdIndex = src.audioIdIndex;
            dst.AudioLengthIndex = src.AudioLengthIndex;
            dst.VideoIndex = src.VideoIndex;
            dst.videoIdIndex = src.videoIdIndex;
            dst.VideoLengthIndex = src.VideoLengthIndex;
            dst.CampusIdIndex = src.CampusIdIndex;
            dst.VideoThumbnailIndex = src.VideoThumbnailIndex;
            dst.mImageIconsIndex = src.mImageIconsIndex;
            dst.mSerieInfoIndex = src.mSerieInfoIndex;
            dst.mDownloadInfoIndex = src.mDownloadInfoIndex;
            dst.mFavoritedAtIndex = src.mFavoritedAtIndex;
            dst.queryUriIndex = src.queryUriIndex;
            dst.isFavoriteIndex = src.isFavoriteIndex;
            dst.playedIndex = src.playedIndex;
            dst.startingPosIndex = src.startingPosIndex;
            dst.endingPosIndex = src.endingPosIndex;
            dst.videoArtworkIndex = src.videoArtworkIndex;
            dst.imageArtworkIndex = src.imageArtworkIndex;
            dst.mIsSubscribedIndex = src.mIsSubscribedIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Assigned by realm$injectObjectContext from the object context. It stays null until then, so
     * any accessor called before injection fails with NullPointerException.
     */
    public SermonColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded link names for this proxy. Injection
     * assigns it only while it is still null, which makes injection a one-time step.
     */
    public ProxyState<Sermon> proxyState;

    /**
     * Depends on proxyState already being assigned by realm$injectObjectContext before this body
     * runs. The call below ends the construction phase, after which the setters write straight to
     * the row instead of taking the default-value branch.
     */
    public com_melvavik_core_modules_sermons_SermonRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Returns early when proxyState is already set, so a second call cannot rebind a proxy to
        // another row or realm.
        if (this.proxyState != null) {
            return;
        }
        // Callers clear the object context as soon as the constructor returns, so this read must
        // happen during construction. The context supplies the column info, realm, row, default
        // flag and excluded fields copied below.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with Sermon column info. newProxyInstance,
        // copyOrUpdate and createOrUpdateUsingJsonObject all pass the info looked up for
        // Sermon.class.
        this.columnInfo = (SermonColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Sermon>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called during construction write their values as defaults or
        // drop them. newProxyInstance and copyOrUpdate pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields that the link setters skip during construction. The JSON path fills
        // this list so that links present in the input are not set twice.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Checks the realm before each read. The int is stored in a long column and narrowed by the
     * cast, which keeps only the low 32 bits: a stored 4294967297 would read back as 1.
     */
    @Override
    public int realmGet$queryScope() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.queryScopeIndex);
    }

    /**
     * Has two phases. During construction the value is written through the table and flagged as a
     * default, or dropped when defaults are refused. After construction the realm is checked and
     * the row is written directly.
     */
    @Override
    public void realmSet$queryScope(int value) {
        if (proxyState.isUnderConstruction()) {
            // Refused defaults mean the value is discarded without any write. newProxyInstance
            // relies on this so that constructing a proxy around an existing row leaves the row's
            // stored values intact.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The trailing true marks the write as a default value. This path only runs while the
            // object is still being built.
            row.getTable().setLong(columnInfo.queryScopeIndex, row.getIndex(), value, true);
        } else {
            // Outside construction every write first checks the realm, so a closed or invalid
            // realm fails here before the row is touched.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.queryScopeIndex, value);
        }
    }

    /**
     * Reads the primary key. The key is supplied when the row is created, either in copy's builder
     * or in createObjectInternal on the JSON path, and realmSet$Id refuses changes afterwards.
     */
    @Override
    public int realmGet$Id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.IdIndex);
    }

    /**
     * Any call during construction is ignored, whatever the default flag says. After construction
     * it always throws, but it checks the realm first.
     */
    @Override
    public void realmSet$Id(int value) {
        if (proxyState.isUnderConstruction()) {
            // primary key can't be changed after the object is created.
            return;
        } else {
            // The realm check comes first, so on a closed or invalid realm the caller sees that
            // error instead of RealmException.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'Id' cannot be changed after object was created.");
        }
    }

    /**
     * Title is nullable in the schema, so null is a valid result here and means the column holds
     * no string.
     */
    @Override
    public String realmGet$Title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.TitleIndex);
    }

    /**
     * A null value takes its own path: it is cleared with setNull rather than passed to setString.
     * This holds during construction, where the table is used and the write is flagged as a
     * default, and afterwards, where the row is used.
     */
    @Override
    public void realmSet$Title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The null check runs in both phases because the string writers receive only non-null
            // values in this method.
            if (value == null) {
                row.getTable().setNull(columnInfo.TitleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.TitleIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.TitleIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.TitleIndex, value);
            }
        }
    }

    /**
     * Nullable string read with the same realm check as every getter. A missing description comes
     * back as null, not an empty string.
     */
    @Override
    public String realmGet$Description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.DescriptionIndex);
    }

    /**
     * Follows the same pattern as Title. The value is dropped during construction when defaults
     * are refused; otherwise null becomes setNull and text becomes setString.
     */
    @Override
    public void realmSet$Description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.DescriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.DescriptionIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.DescriptionIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.DescriptionIndex, value);
            }
        }
    }

    /**
     * Duration is a required int column, stored as a long and narrowed on read, so only the low 32
     * bits come back.
     */
    @Override
    public int realmGet$Duration() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.DurationIndex);
    }

    /**
     * Has no null branch because Duration is a required column and a Java int always has a value.
     * Otherwise it follows the same construction and post-construction split as queryScope.
     */
    @Override
    public void realmSet$Duration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.DurationIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.DurationIndex, value);
        }
    }

    /**
     * Returns null when the link column is empty. Otherwise it turns the linked row index into a
     * managed Author through the realm, with default values off and no excluded fields.
     */
    @Override
    public Author realmGet$Author() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.AuthorIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Author.class, proxyState.getRow$realm().getLink(columnInfo.AuthorIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction this setter can return early in two ways: when defaults are refused, or
     * when Author is in the excluded list because JSON input will set it later. After construction
     * null clears the link and any other value is linked through its row.
     */
    @Override
    public void realmSet$Author(Author value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // An excluded name means the JSON path will set this link itself after construction,
            // so a default here would be overwritten anyway.
            if (proxyState.getExcludeFields$realm().contains("Author")) {
                return;
            }
            // An unmanaged Author is copied into this realm first so there is a row to link to.
            // value then refers to the managed copy, not the caller's object, and later changes to
            // the caller's object do not reach the link.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.AuthorIndex);
            } else {
                proxyState.checkValidObject(value);
                // Links by the linked object's row index through the table, flagged as a default
                // because the object is still under construction.
                row.getTable().setLink(columnInfo.AuthorIndex, row.getIndex(), RealmProxyHelper.getRowIndex((RealmObjectProxy)value), true);
            }
        } else {
            // Outside construction no copyToRealm happens, so an unmanaged value is not converted
            // here. checkValidObject runs through proxyState before the helper writes the link.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.AuthorIndex);
            } else {
                proxyState.checkValidObject(value);
                RealmProxyHelper.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.AuthorIndex);
            }
        }
    }

    /**
     * Nullable string read, as with Title. The value is whatever string was last written to the
     * Image column, or null.
     */
    @Override
    public String realmGet$Image() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ImageIndex);
    }

    /**
     * The null and non-null branches mirror Title. A JSON null or an unmanaged null both end in
     * setNull on this column.
     */
    @Override
    public void realmSet$Image(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ImageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ImageIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.ImageIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.ImageIndex, value);
            }
        }
    }

    /**
     * Second nullable image string, with its own column index. It is read exactly like Image.
     */
    @Override
    public String realmGet$Image2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.Image2Index);
    }

    /**
     * Same two-phase write as Image, addressed through Image2Index. The two image columns never
     * affect each other.
     */
    @Override
    public void realmSet$Image2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.Image2Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.Image2Index, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.Image2Index);
            } else {
                proxyState.getRow$realm().setString(columnInfo.Image2Index, value);
            }
        }
    }

    /**
     * Tests isNull before getDate so an empty column yields null instead of a date being built
     * from an empty value.
     */
    @Override
    public Date realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        // This null check is needed because date is nullable in the schema; the required int
        // columns have no such check.
        if (proxyState.getRow$realm().isNull(columnInfo.dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dateIndex);
    }

    /**
     * Nullable date setter. During construction null goes to setNull and a date to setDate through
     * the table, flagged as a default; afterwards both go through the row.
     */
    @Override
    public void realmSet$date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dateIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.dateIndex);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.dateIndex, value);
            }
        }
    }

    /**
     * Audio and Video both link to Media. Only the column index decides which link is read, so a
     * copy that swaps the index fields would swap the two.
     */
    @Override
    public Media realmGet$Audio() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.AudioIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Media.class, proxyState.getRow$realm().getLink(columnInfo.AudioIndex), false, Collections.<String>emptyList());
    }

    /**
     * Behaves like the Author setter but for the Audio link: refused defaults and the excluded
     * name both stop it during construction, and an unmanaged Media is copied into the realm
     * before linking.
     */
    @Override
    public void realmSet$Audio(Media value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON path puts "Audio" in the excluded list whenever the input has that key, so
            // the construction step leaves this link alone.
            if (proxyState.getExcludeFields$realm().contains("Audio")) {
                return;
            }
            // After this branch value is always managed or null, which the row-index lookup below
            // depends on.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.AudioIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.AudioIndex, row.getIndex(), RealmProxyHelper.getRowIndex((RealmObjectProxy)value), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.AudioIndex);
            } else {
                proxyState.checkValidObject(value);
                RealmProxyHelper.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.AudioIndex);
            }
        }
    }

    /**
     * Required int column read as a long and narrowed, like every other int field here.
     */
    @Override
    public int realmGet$audioId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.audioIdIndex);
    }

    /**
     * Writes the required audioId column. It has no null branch and is dropped during construction
     * when defaults are refused.
     */
    @Override
    public void realmSet$audioId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.audioIdIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.audioIdIndex, value);
        }
    }

    /**
     * Required int column. The narrowing cast keeps the low 32 bits of the stored long.
     */
    @Override
    public int realmGet$AudioLength() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.AudioLengthIndex);
    }

    /**
     * Required int setter with the usual split: table write flagged as a default during
     * construction, row write after a realm check otherwise.
     */
    @Override
    public void realmSet$AudioLength(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.AudioLengthIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.AudioLengthIndex, value);
        }
    }

    /**
     * Second Media link. It is read through VideoIndex and returns null when the column holds no
     * link.
     */
    @Override
    public Media realmGet$Video() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.VideoIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Media.class, proxyState.getRow$realm().getLink(columnInfo.VideoIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as the Audio setter. Because Audio and Video are separate columns, one Media
     * object may be linked from both.
     */
    @Override
    public void realmSet$Video(Media value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skips the construction-time write when JSON input carries a "Video" key, because the
            // JSON path sets the link itself afterwards.
            if (proxyState.getExcludeFields$realm().contains("Video")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.VideoIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.VideoIndex, row.getIndex(), RealmProxyHelper.getRowIndex((RealmObjectProxy)value), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.VideoIndex);
            } else {
                proxyState.checkValidObject(value);
                RealmProxyHelper.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.VideoIndex);
            }
        }
    }

    /**
     * Required int column, narrowed from the stored long on read.
     */
    @Override
    public int realmGet$videoId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.videoIdIndex);
    }

    /**
     * Required int setter. It has no null handling, and during construction it writes only when
     * defaults are accepted.
     */
    @Override
    public void realmSet$videoId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.videoIdIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.videoIdIndex, value);
        }
    }

    /**
     * Required int column read through VideoLengthIndex.
     */
    @Override
    public int realmGet$VideoLength() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.VideoLengthIndex);
    }

    /**
     * Required int setter following the same two-phase pattern as AudioLength.
     */
    @Override
    public void realmSet$VideoLength(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.VideoLengthIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.VideoLengthIndex, value);
        }
    }

    /**
     * Required int column, narrowed from the stored long.
     */
    @Override
    public int realmGet$CampusId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.CampusIdIndex);
    }

    /**
     * Required int setter. After construction a closed realm fails the realm check before the row
     * is written.
     */
    @Override
    public void realmSet$CampusId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.CampusIdIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.CampusIdIndex, value);
        }
    }

    /**
     * Nullable string read. An empty column yields null.
     */
    @Override
    public String realmGet$VideoThumbnail() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.VideoThumbnailIndex);
    }

    /**
     * Nullable string setter: null becomes setNull and text becomes setString, in both the
     * construction phase and the normal phase.
     */
    @Override
    public void realmSet$VideoThumbnail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.VideoThumbnailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.VideoThumbnailIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.VideoThumbnailIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.VideoThumbnailIndex, value);
            }
        }
    }

    /**
     * Link getter for ImageIcons. It returns null for an empty link and otherwise turns the row
     * index into a managed object through the realm.
     */
    @Override
    public ImageIcons realmGet$mImageIcons() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mImageIconsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ImageIcons.class, proxyState.getRow$realm().getLink(columnInfo.mImageIconsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter with the same guards as the other links: refused defaults and the excluded name
     * stop it during construction, and an unmanaged value is copied into the realm before linking.
     */
    @Override
    public void realmSet$mImageIcons(ImageIcons value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("mImageIcons")) {
                return;
            }
            // Copying first guarantees the linked object has a row index in this realm before
            // setLink uses it.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.mImageIconsIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.mImageIconsIndex, row.getIndex(), RealmProxyHelper.getRowIndex((RealmObjectProxy)value), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.mImageIconsIndex);
            } else {
                proxyState.checkValidObject(value);
                RealmProxyHelper.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.mImageIconsIndex);
            }
        }
    }

    /**
     * Link getter for SerieInfo. It is read only after the realm check and the null-link test.
     */
    @Override
    public SerieInfo realmGet$mSerieInfo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mSerieInfoIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(SerieInfo.class, proxyState.getRow$realm().getLink(columnInfo.mSerieInfoIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for SerieInfo. After construction a null value nullifies the column, and a
     * non-null one is checked and linked through RealmProxyHelper.setLink.
     */
    @Override
    public void realmSet$mSerieInfo(SerieInfo value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON path adds "mSerieInfo" to the excluded list when the key is present, so
            // this early return leaves the link for the JSON step.
            if (proxyState.getExcludeFields$realm().contains("mSerieInfo")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.mSerieInfoIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.mSerieInfoIndex, row.getIndex(), RealmProxyHelper.getRowIndex((RealmObjectProxy)value), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.mSerieInfoIndex);
            } else {
                proxyState.checkValidObject(value);
                RealmProxyHelper.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.mSerieInfoIndex);
            }
        }
    }

    /**
     * Link getter for DownloadInfo, with the same null-link test as the other link getters.
     */
    @Override
    public DownloadInfo realmGet$mDownloadInfo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mDownloadInfoIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DownloadInfo.class, proxyState.getRow$realm().getLink(columnInfo.mDownloadInfoIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for DownloadInfo. An unmanaged value passed during construction is copied into
     * the realm with copyToRealm before its row is linked.
     */
    @Override
    public void realmSet$mDownloadInfo(DownloadInfo value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("mDownloadInfo")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.mDownloadInfoIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.mDownloadInfoIndex, row.getIndex(), RealmProxyHelper.getRowIndex((RealmObjectProxy)value), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.mDownloadInfoIndex);
            } else {
                proxyState.checkValidObject(value);
                RealmProxyHelper.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.mDownloadInfoIndex);
            }
        }
    }

    /**
     * Nullable date read. The isNull test comes before getDate, as in the date getter.
     */
    @Override
    public Date realmGet$mFavoritedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mFavoritedAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.mFavoritedAtIndex);
    }

    /**
     * Nullable date setter. During construction null is written with setNull through the table and
     * flagged as a default; afterwards the row is used.
     */
    @Override
    public void realmSet$mFavoritedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mFavoritedAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.mFavoritedAtIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.mFavoritedAtIndex);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.mFavoritedAtIndex, value);
            }
        }
    }

    /**
     * Nullable string read through queryUriIndex. It is null when nothing was stored.
     */
    @Override
    public String realmGet$queryUri() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.queryUriIndex);
    }

    /**
     * Nullable string setter with separate null and text branches in each phase.
     */
    @Override
    public void realmSet$queryUri(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.queryUriIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.queryUriIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.queryUriIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.queryUriIndex, value);
            }
        }
    }

    /**
     * Required boolean column read after the realm check. The schema marks it required, so it
     * always holds true or false.
     */
    @Override
    public boolean realmGet$isFavorite() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFavoriteIndex);
    }

    /**
     * Boolean setter. It has no null branch, and during construction the write is flagged as a
     * default or dropped when defaults are refused.
     */
    @Override
    public void realmSet$isFavorite(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFavoriteIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isFavoriteIndex, value);
        }
    }

    /**
     * Required int column, narrowed from the stored long on read.
     */
    @Override
    public int realmGet$played() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.playedIndex);
    }

    /**
     * Required int setter following the same pattern as the other counters.
     */
    @Override
    public void realmSet$played(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.playedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.playedIndex, value);
        }
    }

    /**
     * Required int column read through startingPosIndex.
     */
    @Override
    public int realmGet$startingPos() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.startingPosIndex);
    }

    /**
     * Required int setter. Nothing here compares it with endingPos; any int value is stored as
     * given.
     */
    @Override
    public void realmSet$startingPos(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startingPosIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.startingPosIndex, value);
        }
    }

    /**
     * Required int column read through endingPosIndex.
     */
    @Override
    public int realmGet$endingPos() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.endingPosIndex);
    }

    /**
     * Required int setter, written independently of startingPos.
     */
    @Override
    public void realmSet$endingPos(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.endingPosIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.endingPosIndex, value);
        }
    }

    /**
     * Link getter for VideoArtwork. It returns null when the link column is empty.
     */
    @Override
    public VideoArtwork realmGet$videoArtwork() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.videoArtworkIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(VideoArtwork.class, proxyState.getRow$realm().getLink(columnInfo.videoArtworkIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for VideoArtwork, with the same excluded-name check, copyToRealm step and
     * validity check as the other link setters.
     */
    @Override
    public void realmSet$videoArtwork(VideoArtwork value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Present in the excluded list when the JSON input has a "videoArtwork" key.
            if (proxyState.getExcludeFields$realm().contains("videoArtwork")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.videoArtworkIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.videoArtworkIndex, row.getIndex(), RealmProxyHelper.getRowIndex((RealmObjectProxy)value), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.videoArtworkIndex);
            } else {
                proxyState.checkValidObject(value);
                RealmProxyHelper.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.videoArtworkIndex);
            }
        }
    }

    /**
     * Link getter for ImageArtwork, resolved through the realm with default values off.
     */
    @Override
    public ImageArtwork realmGet$imageArtwork() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.imageArtworkIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ImageArtwork.class, proxyState.getRow$realm().getLink(columnInfo.imageArtworkIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for ImageArtwork. After construction null clears the link, and a non-null value
     * must already be managed because no copy is made here.
     */
    @Override
    public void realmSet$imageArtwork(ImageArtwork value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Present in the excluded list when the JSON input has an "imageArtwork" key.
            if (proxyState.getExcludeFields$realm().contains("imageArtwork")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.imageArtworkIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.imageArtworkIndex, row.getIndex(), RealmProxyHelper.getRowIndex((RealmObjectProxy)value), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.imageArtworkIndex);
            } else {
                proxyState.checkValidObject(value);
                RealmProxyHelper.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.imageArtworkIndex);
            }
        }
    }

    /**
     * Required boolean column read after the realm check.
     */
    @Override
    public boolean realmGet$mIsSubscribed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mIsSubscribedIndex);
    }

    /**
     * Last of the 29 field setters. It is a boolean with the usual construction and
     * post-construction split.
     */
    @Override
    public void realmSet$mIsSubscribed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mIsSubscribedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.mIsSubscribedIndex, value);
        }
    }

    /**
     * Returns the schema built once at class initialization by createExpectedObjectSchemaInfo, so
     * every call gets the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column indices from the given schema. The schema must already contain "Sermon",
     * because the constructor looks that name up.
     */
    public static SermonColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SermonColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Sermon";
    }

    /**
     * Writes each Sermon from the iterator as a new row without creating proxies. The cache maps
     * each handled object to its row index, and objects already in it are skipped, so a Sermon
     * that appears twice is written once. A Sermon already managed by this same realm file only
     * has its existing row recorded. Any other Sermon gets a new row, and a clash on Id throws.
     */
    @SuppressWarnings("cast")
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table, native pointer and column info are fetched once for the whole batch rather
        // than once per object.
        Table table = realm.getTable(Sermon.class);
        long tableNativePtr = table.getNativePtr();
        SermonColumnInfo columnInfo = (SermonColumnInfo) realm.getSchema().getColumnInfo(Sermon.class);
        long pkColumnIndex = columnInfo.IdIndex;
        Sermon object = null;
        while (objects.hasNext()) {
            object = (Sermon) objects.next();
            if(!cache.containsKey(object)) {
                // The same-realm test compares file paths. A managed Sermon from a different realm
                // file fails it and is written as a new row here.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    // Nothing is written for such an object; recording its row lets later links
                    // from other objects find it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    Integer primaryKeyValue = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Id();
                    // Stays NO_MATCH unless the lookup finds the Id, which leads to creating the
                    // row below.
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Id());
                    }
                    // A new row is created already carrying the key, so the Id column is not
                    // written again afterwards.
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Id());
                    } else {
                        // In insert an existing row with the same Id is an error. insertOrUpdate
                        // reuses that row instead.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    // Recorded before any link is written, so a related object that links back to
                    // this Sermon finds its row in the cache instead of inserting it again.
                    cache.put(object, rowIndex);
                    // Required int and boolean columns are written every time. Nullable strings,
                    // dates and links are written only when non-null, leaving the fresh row's
                    // empty value otherwise.
                    Table.nativeSetLong(tableNativePtr, columnInfo.queryScopeIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$queryScope(), false);
                    String realmGet$Title = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Title();
                    // A null Title is skipped rather than written as null, because the row was
                    // created just above and has no earlier value to clear.
                    if (realmGet$Title != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.TitleIndex, rowIndex, realmGet$Title, false);
                    }
                    String realmGet$Description = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Description();
                    if (realmGet$Description != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.DescriptionIndex, rowIndex, realmGet$Description, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.DurationIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Duration(), false);

                    // A linked Author is inserted through its own proxy only when the cache has no
                    // row for it. The cached or new row index is then linked, so two Sermons
                    // sharing one Author write that Author once.
                    Author AuthorObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Author();
                    if (AuthorObj != null) {
                        Long cacheAuthor = cache.get(AuthorObj);
                        if (cacheAuthor == null) {
                            cacheAuthor = com_melvavik_core_models_common_AuthorRealmProxy.insert(realm, AuthorObj, cache);
                        }
                        // The batch path links through the Table object, while the single-object
                        // insert uses Table.nativeSetLink on the same column.
                        table.setLink(columnInfo.AuthorIndex, rowIndex, cacheAuthor, false);
                    }
                    String realmGet$Image = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Image();
                    if (realmGet$Image != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.ImageIndex, rowIndex, realmGet$Image, false);
                    }
                    String realmGet$Image2 = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Image2();
                    if (realmGet$Image2 != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.Image2Index, rowIndex, realmGet$Image2, false);
                    }
                    // Dates are stored as milliseconds since the epoch via getTime; a Date one
                    // second after the epoch is stored as 1000.
                    Date realmGet$date = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$date();
                    if (realmGet$date != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                    }

                    // Audio and Video are both Media and share MediaRealmProxy.insert and the
                    // cache. If both fields hold the same Media object, it is written once and
                    // both columns link to that row.
                    Media AudioObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Audio();
                    if (AudioObj != null) {
                        Long cacheAudio = cache.get(AudioObj);
                        if (cacheAudio == null) {
                            cacheAudio = com_melvavik_core_models_common_MediaRealmProxy.insert(realm, AudioObj, cache);
                        }
                        table.setLink(columnInfo.AudioIndex, rowIndex, cacheAudio, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.audioIdIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$audioId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.AudioLengthIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$AudioLength(), false);

                    Media VideoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Video();
                    if (VideoObj != null) {
                        Long cacheVideo = cache.get(VideoObj);
                        if (cacheVideo == null) {
                            cacheVideo = com_melvavik_core_models_common_MediaRealmProxy.insert(realm, VideoObj, cache);
                        }
                        table.setLink(columnInfo.VideoIndex, rowIndex, cacheVideo, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.videoIdIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$videoId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.VideoLengthIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$VideoLength(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.CampusIdIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$CampusId(), false);
                    String realmGet$VideoThumbnail = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$VideoThumbnail();
                    if (realmGet$VideoThumbnail != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.VideoThumbnailIndex, rowIndex, realmGet$VideoThumbnail, false);
                    }

                    // Same cache-then-insert pattern for ImageIcons. A null field leaves the new
                    // row's link empty.
                    ImageIcons mImageIconsObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$mImageIcons();
                    if (mImageIconsObj != null) {
                        Long cacheimageIcons = cache.get(mImageIconsObj);
                        if (cacheimageIcons == null) {
                            cacheimageIcons = com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insert(realm, mImageIconsObj, cache);
                        }
                        table.setLink(columnInfo.mImageIconsIndex, rowIndex, cacheimageIcons, false);
                    }

                    SerieInfo mSerieInfoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$mSerieInfo();
                    if(mSerieInfoObj != null) {
                        Long cacheSerieInfo = cache.get(mSerieInfoObj);
                        if(cacheSerieInfo == null) {
                            cacheSerieInfo = com_melvavik_core_models_sermons_SerieInfoRealmProxy.insert(realm, mSerieInfoObj, cache);
                        }
                        table.setLink(columnInfo.mSerieInfoIndex, rowIndex, cacheSerieInfo, false);
                    }

                    DownloadInfo mDownloadInfoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$mDownloadInfo();
                    if(mDownloadInfoObj != null) {
                        Long cacheDownloadInfo = cache.get(mDownloadInfoObj);
                        if(cacheDownloadInfo == null) {
                            cacheDownloadInfo = com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.insert(realm, mDownloadInfoObj, cache);
                        }
                        table.setLink(columnInfo.mDownloadInfoIndex, rowIndex, cacheDownloadInfo, false);
                    }

                    // Written only when set, as milliseconds since the epoch, like date.
                    Date mFavoritedAt = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$mFavoritedAt();
                    if(mFavoritedAt != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.mFavoritedAtIndex, rowIndex, mFavoritedAt.getTime(), false);
                    }


                    String queryUri = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$queryUri();
                    if(queryUri != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.queryUriIndex, rowIndex, queryUri, false);
                    }
                    // Boolean and int position columns are required, so they are always written,
                    // even when they hold false or 0.
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$isFavorite(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.playedIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$played(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.startingPosIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$startingPos(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.endingPosIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$endingPos(), false);

                    // Artwork links follow the same rule: reuse the cached row index, otherwise
                    // insert through the artwork proxy, then link.
                    VideoArtwork videoArtworkObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$videoArtwork();
                    if(videoArtworkObj != null) {
                        Long cacheVideoArtworkIndex = cache.get(videoArtworkObj);
                        if(cacheVideoArtworkIndex == null) {
                            cacheVideoArtworkIndex = com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insert(realm, videoArtworkObj, cache);
                        }
                        table.setLink(columnInfo.videoArtworkIndex, rowIndex, cacheVideoArtworkIndex, false);
                    }

                    ImageArtwork imageArtworkObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$imageArtwork();
                    if(imageArtworkObj != null) {
                        Long cacheImageArtworkIndex = cache.get(imageArtworkObj);
                        if(cacheImageArtworkIndex == null) {
                            cacheImageArtworkIndex = com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insert(realm, imageArtworkObj, cache);
                        }
                        table.setLink(columnInfo.imageArtworkIndex, rowIndex, cacheImageArtworkIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsSubscribedIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$mIsSubscribed(), false);

                }
            }
        }
    }

    /**
     * Inserts one Sermon and returns its row index. A Sermon already managed by this realm file is
     * not written at all; its existing row index is returned. Otherwise it follows the batch
     * rules: a duplicate Id throws, null optional fields are left unwritten, and linked objects
     * are inserted through their proxies unless the cache already holds their row.
     */
    public static long insert(Realm realm, Sermon object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm()!= null
                && RealmProxyHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            // The early return skips the cache, so the caller's cache gets no entry for an already
            // managed Sermon on this path.
            return RealmProxyHelper.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(Sermon.class);
        long tableNativePtr = table.getNativePtr();
        SermonColumnInfo columnInfo = (SermonColumnInfo) realm.getSchema().getColumnInfo(Sermon.class);
        long pkColumnIndex = columnInfo.IdIndex;
        Integer primaryKeyValue = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Id());
        }
        // As in the batch path, only a missing Id creates a row; a found Id reaches the
        // duplicate-key exception.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links so that a cycle through Author, Media or the other linked types
        // resolves to this row.
        cache.put(object, rowIndex);
        // Each required column is read from the object once and written with the default flag
        // false, because these are ordinary values, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.queryScopeIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$queryScope(), false);
        String realmGet$Title = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Title();
        if (realmGet$Title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TitleIndex, rowIndex, realmGet$Title, false);
        }
        String realmGet$Description = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Description();
        if (realmGet$Description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DescriptionIndex, rowIndex, realmGet$Description, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.DurationIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Duration(), false);

        Author AuthorObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Author();
        // A link is written only for a non-null Author, and its row index comes from the cache or
        // from AuthorRealmProxy.insert.
        if (AuthorObj != null) {
            Long cacheAuthor = cache.get(AuthorObj);
            if (cacheAuthor == null) {
                cacheAuthor = com_melvavik_core_models_common_AuthorRealmProxy.insert(realm, AuthorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.AuthorIndex, rowIndex, cacheAuthor, false);
        }
        String realmGet$Image = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Image();
        if (realmGet$Image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ImageIndex, rowIndex, realmGet$Image, false);
        }
        String realmGet$Image2 = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Image2();
        if (realmGet$Image2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Image2Index, rowIndex, realmGet$Image2, false);
        }
        // Null dates are skipped. A non-null one is stored as epoch milliseconds through
        // nativeSetTimestamp.
        Date realmGet$date = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        }

        // Audio and Video share the cache, so a Media object reached through both is inserted
        // once.
        Media AudioObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Audio();
        if (AudioObj != null) {
            Long cacheAudio = cache.get(AudioObj);
            if (cacheAudio == null) {
                cacheAudio = com_melvavik_core_models_common_MediaRealmProxy.insert(realm, AudioObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.AudioIndex, rowIndex, cacheAudio, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.audioIdIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$audioId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.AudioLengthIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$AudioLength(), false);

        Media VideoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Video();
        if (VideoObj != null) {
            Long cacheVideo = cache.get(VideoObj);
            if (cacheVideo == null) {
                cacheVideo = com_melvavik_core_models_common_MediaRealmProxy.insert(realm, VideoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.VideoIndex, rowIndex, cacheVideo, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.videoIdIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$videoId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.VideoLengthIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$VideoLength(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CampusIdIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$CampusId(), false);
        String realmGet$VideoThumbnail = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$VideoThumbnail();
        if (realmGet$VideoThumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.VideoThumbnailIndex, rowIndex, realmGet$VideoThumbnail, false);
        }

        ImageIcons mImageIconsObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mImageIcons();
        if(mImageIconsObj != null) {
            Long cacheimageIcons = cache.get(mImageIconsObj);
            if (cacheimageIcons == null) {
                cacheimageIcons = com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insert(realm, mImageIconsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mImageIconsIndex, rowIndex, cacheimageIcons, false);
        }

        SerieInfo mSerieInfoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mSerieInfo();
        if(mSerieInfoObj != null) {
            Long cacheSerieInfo = cache.get(mSerieInfoObj);
            if(cacheSerieInfo == null) {
                cacheSerieInfo = com_melvavik_core_models_sermons_SerieInfoRealmProxy.insert(realm, mSerieInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mSerieInfoIndex, rowIndex, cacheSerieInfo, false);
        }

        DownloadInfo mDownloadInfoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mDownloadInfo();
        if(mDownloadInfoObj != null) {
            Long cacheDownloadInfo = cache.get(mDownloadInfoObj);
            if(cacheDownloadInfo == null) {
                cacheDownloadInfo = com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.insert(realm, mDownloadInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mDownloadInfoIndex, rowIndex, cacheDownloadInfo, false);
        }

        Date mFavoritedAt = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mFavoritedAt();
        if(mFavoritedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mFavoritedAtIndex, rowIndex, mFavoritedAt.getTime(), false);
        }


        String queryUri = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$queryUri();
        if(queryUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.queryUriIndex, rowIndex, queryUri, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$isFavorite(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.playedIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$played(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startingPosIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$startingPos(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endingPosIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$endingPos(), false);

        VideoArtwork videoArtworkObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$videoArtwork();
        if(videoArtworkObj != null) {
            Long cacheVideoArtworkIndex = cache.get(videoArtworkObj);
            if(cacheVideoArtworkIndex == null) {
                cacheVideoArtworkIndex = com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insert(realm, videoArtworkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.videoArtworkIndex, rowIndex, cacheVideoArtworkIndex, false);
        }

        ImageArtwork imageArtworkObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$imageArtwork();
        if(imageArtworkObj != null) {
            Long cacheImageArtworkIndex = cache.get(imageArtworkObj);
            if(cacheImageArtworkIndex == null) {
                cacheImageArtworkIndex = com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insert(realm, imageArtworkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageArtworkIndex, rowIndex, cacheImageArtworkIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsSubscribedIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mIsSubscribed(), false);
        // The row index returned is the one recorded in the cache above.
        return rowIndex;
    }

    /**
     * Walks the objects like the batch insert, but a row that already has this Id is reused and
     * overwritten instead of raising an error. Because that row may hold older values, every
     * nullable column is written on each pass: null strings and dates are set to null and null
     * links are nullified, so fields missing from the new object do not keep stale data.
     */
    @SuppressWarnings("cast")
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Sermon.class);
        long tableNativePtr = table.getNativePtr();
        SermonColumnInfo columnInfo = (SermonColumnInfo) realm.getSchema().getColumnInfo(Sermon.class);
        long pkColumnIndex = columnInfo.IdIndex;
        Sermon object = null;
        while (objects.hasNext()) {
            object = (Sermon) objects.next();
            if(!cache.containsKey(object)) {
                // A Sermon managed by this realm file is only recorded; its row is not rewritten
                // from itself.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && RealmProxyHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.NO_MATCH;
                    if (Integer.valueOf(((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Id()) != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Id());
                    }
                    // Only a missing row is created. A found row keeps its index and every column
                    // is overwritten below.
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Id());
                    }
                    // Cached before links, as in insert, so cycles end at this row.
                    cache.put(object, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.queryScopeIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$queryScope(), false);
                    String realmGet$Title = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Title();
                    if (realmGet$Title != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.TitleIndex, rowIndex, realmGet$Title, false);
                    } else {
                        // The explicit null clears a Title left by an earlier write with the same
                        // Id; insert skips this step because its rows are always new.
                        Table.nativeSetNull(tableNativePtr, columnInfo.TitleIndex, rowIndex, false);
                    }
                    String realmGet$Description = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Description();
                    if (realmGet$Description != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.DescriptionIndex, rowIndex, realmGet$Description, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.DescriptionIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.DurationIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Duration(), false);
                    Author AuthorObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Author();
                    if (AuthorObj != null) {
                        Long cacheAuthor = cache.get(AuthorObj);
                        if (cacheAuthor == null) {
                            // Linked objects go through insertOrUpdate as well, matching this
                            // method's overwrite rule, unless the cache already has their row.
                            cacheAuthor = com_melvavik_core_models_common_AuthorRealmProxy.insertOrUpdate(realm, AuthorObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.AuthorIndex, rowIndex, cacheAuthor, false);
                    } else {
                        // Removes a link the row may hold from an earlier write, so a Sermon
                        // without an Author ends up with no Author link.
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.AuthorIndex, rowIndex);
                    }
                    String realmGet$Image = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Image();
                    if (realmGet$Image != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.ImageIndex, rowIndex, realmGet$Image, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.ImageIndex, rowIndex, false);
                    }
                    String realmGet$Image2 = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Image2();
                    if (realmGet$Image2 != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.Image2Index, rowIndex, realmGet$Image2, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.Image2Index, rowIndex, false);
                    }
                    Date realmGet$date = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$date();
                    if (realmGet$date != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                    } else {
                        // Clears an old date when the incoming object has none.
                        Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                    }

                    Media AudioObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Audio();
                    if (AudioObj != null) {
                        Long cacheAudio = cache.get(AudioObj);
                        if (cacheAudio == null) {
                            cacheAudio = com_melvavik_core_models_common_MediaRealmProxy.insertOrUpdate(realm, AudioObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.AudioIndex, rowIndex, cacheAudio, false);
                    } else {
                        // Clears an old Audio link; Video is handled the same way just below.
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.AudioIndex, rowIndex);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.audioIdIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$audioId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.AudioLengthIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$AudioLength(), false);

                    Media VideoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$Video();
                    if (VideoObj != null) {
                        Long cacheVideo = cache.get(VideoObj);
                        if (cacheVideo == null) {
                            cacheVideo = com_melvavik_core_models_common_MediaRealmProxy.insertOrUpdate(realm, VideoObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.VideoIndex, rowIndex, cacheVideo, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.VideoIndex, rowIndex);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.videoIdIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$videoId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.VideoLengthIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$VideoLength(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.CampusIdIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$CampusId(), false);
                    String realmGet$VideoThumbnail = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$VideoThumbnail();
                    if (realmGet$VideoThumbnail != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.VideoThumbnailIndex, rowIndex, realmGet$VideoThumbnail, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.VideoThumbnailIndex, rowIndex, false);
                    }

                    ImageIcons mImageIconsObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$mImageIcons();
                    if (mImageIconsObj != null) {
                        Long cacheimageIcons = cache.get(mImageIconsObj);
                        if (cacheimageIcons == null) {
                            cacheimageIcons = com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insertOrUpdate(realm, mImageIconsObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.mImageIconsIndex, rowIndex, cacheimageIcons, false);
                    } else {
                        // A null ImageIcons removes any earlier link rather than keeping it.
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.mImageIconsIndex, rowIndex);
                    }

                    SerieInfo mSerieInfoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mSerieInfo();
                    if(mSerieInfoObj != null) {
                        Long cacheSerieInfo = cache.get(mSerieInfoObj);
                        if(cacheSerieInfo == null) {
                            cacheSerieInfo = com_melvavik_core_models_sermons_SerieInfoRealmProxy.insertOrUpdate(realm, mSerieInfoObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.mSerieInfoIndex, rowIndex, cacheSerieInfo, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.mSerieInfoIndex, rowIndex);
                    }

                    DownloadInfo mDownloadInfoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mDownloadInfo();
                    if(mDownloadInfoObj != null) {
                        Long cacheDownloadInfo = cache.get(mDownloadInfoObj);
                        if(cacheDownloadInfo == null) {
                            cacheDownloadInfo = com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.insertOrUpdate(realm, mDownloadInfoObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.mDownloadInfoIndex, rowIndex, cacheDownloadInfo, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.mDownloadInfoIndex, rowIndex);
                    }

                    Date mFavoritedAt = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mFavoritedAt();
                    if(mFavoritedAt != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.mFavoritedAtIndex, rowIndex, mFavoritedAt.getTime(), false);
                    } else {
                        // Clears an older favorite timestamp when the incoming value is null.
                        Table.nativeSetNull(tableNativePtr, columnInfo.mFavoritedAtIndex, rowIndex, false);
                    }

                    String queryUri = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$queryUri();
                    if(queryUri != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.queryUriIndex, rowIndex, queryUri, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.queryUriIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$isFavorite(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.playedIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$played(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.startingPosIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$startingPos(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.endingPosIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$endingPos(), false);

                    VideoArtwork videoArtworkObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$videoArtwork();
                    if(videoArtworkObj != null) {
                        Long cacheVideoArtworkIndex = cache.get(videoArtworkObj);
                        if(cacheVideoArtworkIndex == null) {
                            cacheVideoArtworkIndex = com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insertOrUpdate(realm, videoArtworkObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.videoArtworkIndex, rowIndex, cacheVideoArtworkIndex, false);
                    } else {
                        // Each artwork link is nullified when the incoming object has no artwork,
                        // so the row matches the object exactly.
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.videoArtworkIndex, rowIndex);
                    }

                    ImageArtwork imageArtworkObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$imageArtwork();
                    if(imageArtworkObj != null) {
                        Long cacheImageArtworkIndex = cache.get(imageArtworkObj);
                        if(cacheImageArtworkIndex == null) {
                            cacheImageArtworkIndex = com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insertOrUpdate(realm, imageArtworkObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.imageArtworkIndex, rowIndex, cacheImageArtworkIndex, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.imageArtworkIndex, rowIndex);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsSubscribedIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mIsSubscribed(), false);
                }
            }
        }
    }

    /**
     * Single-object form of insertOrUpdate, returning the row index. A Sermon managed by this
     * realm file returns its own row untouched. Otherwise the row with this Id is reused or
     * created, then every column, including nulls and empty links, is written from the object.
     */
    public static long insertOrUpdate(Realm realm, Sermon object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm()!= null
                && RealmProxyHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmProxyHelper.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(Sermon.class);
        long tableNativePtr = table.getNativePtr();
        SermonColumnInfo columnInfo = (SermonColumnInfo) realm.getSchema().getColumnInfo(Sermon.class);
        long pkColumnIndex = columnInfo.IdIndex;
        long rowIndex = Table.NO_MATCH;
        if (Integer.valueOf(((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Id()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Id());
        }
        // A missing Id creates a row; an existing one is overwritten in place with no exception.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Id());
        }
        // Recorded before links so cyclic references resolve to this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.queryScopeIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$queryScope(), false);
        String realmGet$Title = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Title();
        if (realmGet$Title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TitleIndex, rowIndex, realmGet$Title, false);
        } else {
            // Writing null here is what makes this an overwrite: an absent Title on the incoming
            // object clears the stored one.
            Table.nativeSetNull(tableNativePtr, columnInfo.TitleIndex, rowIndex, false);
        }
        String realmGet$Description = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Description();
        if (realmGet$Description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DescriptionIndex, rowIndex, realmGet$Description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.DescriptionIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.DurationIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Duration(), false);
        Author AuthorObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Author();
        if (AuthorObj != null) {
            Long cacheAuthor = cache.get(AuthorObj);
            if (cacheAuthor == null) {
                cacheAuthor = com_melvavik_core_models_common_AuthorRealmProxy.insertOrUpdate(realm, AuthorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.AuthorIndex, rowIndex, cacheAuthor, false);
        } else {
            // Removes any Author link left from an earlier version of this row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.AuthorIndex, rowIndex);
        }
        String realmGet$Image = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Image();
        if (realmGet$Image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ImageIndex, rowIndex, realmGet$Image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ImageIndex, rowIndex, false);
        }
        String realmGet$Image2 = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Image2();
        if (realmGet$Image2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Image2Index, rowIndex, realmGet$Image2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.Image2Index, rowIndex, false);
        }
        Date realmGet$date = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }

        Media AudioObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Audio();
        if (AudioObj != null) {
            Long cacheAudio = cache.get(AudioObj);
            if (cacheAudio == null) {
                cacheAudio = com_melvavik_core_models_common_MediaRealmProxy.insertOrUpdate(realm, AudioObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.AudioIndex, rowIndex, cacheAudio, false);
        } else {
            // Nullifies Audio when the incoming object has none; a Media row linked earlier is not
            // deleted, only unlinked.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.AudioIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.audioIdIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$audioId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.AudioLengthIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$AudioLength(), false);

        Media VideoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$Video();
        if (VideoObj != null) {
            Long cacheVideo = cache.get(VideoObj);
            if (cacheVideo == null) {
                cacheVideo = com_melvavik_core_models_common_MediaRealmProxy.insertOrUpdate(realm, VideoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.VideoIndex, rowIndex, cacheVideo, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.VideoIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.videoIdIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$videoId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.VideoLengthIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$VideoLength(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CampusIdIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$CampusId(), false);
        String realmGet$VideoThumbnail = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$VideoThumbnail();
        if (realmGet$VideoThumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.VideoThumbnailIndex, rowIndex, realmGet$VideoThumbnail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.VideoThumbnailIndex, rowIndex, false);
        }

        ImageIcons mImageIconsObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mImageIcons();
        if(mImageIconsObj != null) {
            Long cacheimageIcons = cache.get(mImageIconsObj);
            if (cacheimageIcons == null) {
                cacheimageIcons = com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insertOrUpdate(realm, mImageIconsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mImageIconsIndex, rowIndex, cacheimageIcons, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mImageIconsIndex, rowIndex);
        }

        SerieInfo mSerieInfoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) object).realmGet$mSerieInfo();
        if(mSerieInfoObj != null) {
            Long cacheSerieInfo = cache.get(mSerieInfoObj);
            if(cacheSerieInfo == null) {
                cacheSerieInfo = com_melvavik_core_models_sermons_SerieInfoRealmProxy.insertOrUpdate(realm, mSerieInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mSerieInfoIndex, rowIndex, cacheSerieInfo, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mSerieInfoIndex, rowIndex);
        }

        DownloadInfo mDownloadInfoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mDownloadInfo();
        if(mDownloadInfoObj != null) {
            Long cacheDownloadInfo = cache.get(mDownloadInfoObj);
            if(cacheDownloadInfo == null) {
                cacheDownloadInfo = com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.insertOrUpdate(realm, mDownloadInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mDownloadInfoIndex, rowIndex, cacheDownloadInfo, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mDownloadInfoIndex, rowIndex);
        }

        Date mFavoritedAt = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mFavoritedAt();
        if(mFavoritedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mFavoritedAtIndex, rowIndex, mFavoritedAt.getTime(), false);
        } else {
            // Clears the stored timestamp when the incoming value is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.mFavoritedAtIndex, rowIndex, false);
        }

        String queryUri = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$queryUri();
        if(queryUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.queryUriIndex, rowIndex, queryUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.queryUriIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$isFavorite(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.playedIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$played(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startingPosIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$startingPos(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endingPosIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$endingPos(), false);

        VideoArtwork videoArtworkObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$videoArtwork();
        if(videoArtworkObj != null) {
            Long cacheVideoArtworkIndex = cache.get(videoArtworkObj);
            if(cacheVideoArtworkIndex == null) {
                cacheVideoArtworkIndex = com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insertOrUpdate(realm, videoArtworkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.videoArtworkIndex, rowIndex, cacheVideoArtworkIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.videoArtworkIndex, rowIndex);
        }

        ImageArtwork imageArtworkObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$imageArtwork();
        if(imageArtworkObj != null) {
            Long cacheImageArtworkIndex = cache.get(imageArtworkObj);
            if(cacheImageArtworkIndex == null) {
                cacheImageArtworkIndex = com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insertOrUpdate(realm, imageArtworkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageArtworkIndex, rowIndex, cacheImageArtworkIndex, false);
        } else {
            // Last link written. After this every link column matches the incoming object.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.imageArtworkIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsSubscribedIndex, rowIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface)object).realmGet$mIsSubscribed(), false);
        // Returns the reused or newly created row index, the same value cached above.
        return rowIndex;
    }

    /**
     * Builds an unmanaged Sermon with the same values, following links to at most maxDepth levels;
     * links deeper than that come back null. The cache maps each managed object to its copy and
     * the smallest depth at which it was seen, so an object reached twice shares one copy and a
     * cycle stops.
     */
    public static Sermon createDetachedCopy(Sermon realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, the Sermon is copied at depth 0 and each link call runs at depth 1;
        // since 1 > 0, all eight links come back null. A null realmObject, such as an empty link,
        // also ends here.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Sermon unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Sermon)cachedObject.object;
            }
            // A copy cached at minDepth 2 and reached again at depth 1 fails 1 >= 2, so the same
            // instance is refilled with minDepth 1 and its links may go one level deeper. Reached
            // at depth 3 instead, it would be returned unchanged.
            unmanagedObject = (Sermon)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new copy is cached before its fields are filled, so a link cycle back to this
            // Sermon returns the cached copy instead of recursing without end.
            unmanagedObject = new Sermon();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        unmanagedObject.realmSet$queryScope(realmObject.realmGet$queryScope());
        // This call goes to the plain Sermon's own setter, not this proxy's, so the key is simply
        // copied onto the unmanaged object.
        unmanagedObject.realmSet$Id(realmObject.realmGet$Id());
        unmanagedObject.realmSet$Title(realmObject.realmGet$Title());
        unmanagedObject.realmSet$Description(realmObject.realmGet$Description());
        unmanagedObject.realmSet$Duration(realmObject.realmGet$Duration());

        // Deep copy of Author
        unmanagedObject.realmSet$Author(com_melvavik_core_models_common_AuthorRealmProxy.createDetachedCopy(realmObject.realmGet$Author(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$Image(realmObject.realmGet$Image());
        unmanagedObject.realmSet$Image2(realmObject.realmGet$Image2());
        unmanagedObject.realmSet$date(realmObject.realmGet$date());
        // Each link copy runs at currentDepth + 1 against the same cache, so a Media held in both
        // Audio and Video yields one shared copy.
        unmanagedObject.realmSet$Audio(com_melvavik_core_models_common_MediaRealmProxy.createDetachedCopy(realmObject.realmGet$Audio(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$audioId(realmObject.realmGet$audioId());
        unmanagedObject.realmSet$AudioLength(realmObject.realmGet$AudioLength());

        // Deep copy of Video
        unmanagedObject.realmSet$Video(com_melvavik_core_models_common_MediaRealmProxy.createDetachedCopy(realmObject.realmGet$Video(), currentDepth + 1, maxDepth, cache));

        unmanagedObject.realmSet$videoId(realmObject.realmGet$videoId());
        unmanagedObject.realmSet$VideoLength(realmObject.realmGet$VideoLength());
        unmanagedObject.realmSet$CampusId(realmObject.realmGet$CampusId());
        unmanagedObject.realmSet$VideoThumbnail(realmObject.realmGet$VideoThumbnail());
        // The remaining links are also copied one level deeper, and each returns null once the
        // depth limit is passed.
        unmanagedObject.realmSet$mImageIcons(com_melvavik_core_modules_sermons_ImageIconsRealmProxy.createDetachedCopy(realmObject.realmGet$mImageIcons(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$mSerieInfo(com_melvavik_core_models_sermons_SerieInfoRealmProxy.createDetachedCopy(realmObject.realmGet$mSerieInfo(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$mDownloadInfo(com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.createDetachedCopy(realmObject.realmGet$mDownloadInfo(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$mFavoritedAt(realmObject.realmGet$mFavoritedAt());
        unmanagedObject.realmSet$queryUri(realmObject.realmGet$queryUri());
        unmanagedObject.realmSet$isFavorite(realmObject.realmGet$isFavorite());
        unmanagedObject.realmSet$played(realmObject.realmGet$played());
        unmanagedObject.realmSet$startingPos(realmObject.realmGet$startingPos());
        unmanagedObject.realmSet$endingPos(realmObject.realmGet$endingPos());
        unmanagedObject.realmSet$videoArtwork(com_melvavik_core_models_sermons_VideoArtworkRealmProxy.createDetachedCopy(realmObject.realmGet$videoArtwork(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$imageArtwork(com_melvavik_core_models_sermons_ImageArtworkRealmProxy.createDetachedCopy(realmObject.realmGet$imageArtwork(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$mIsSubscribed(realmObject.realmGet$mIsSubscribed());
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a proxy. The object context is set to that row with default values
     * refused and no excluded fields, the proxy is constructed so realm$injectObjectContext binds
     * it, and then the context is cleared so the next construction does not pick up this row.
     */
    public static com_melvavik_core_modules_sermons_SermonRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false for default values means setters called during construction leave the
        // row's stored values untouched.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Sermon.class), false, Collections.<String>emptyList());
        com_melvavik_core_modules_sermons_SermonRealmProxy proxyObject = new com_melvavik_core_modules_sermons_SermonRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Entry point for copying an object into a realm. A managed object from another thread is
     * rejected, one from this same realm file is returned unchanged, and one already handled in
     * this call tree is returned from the cache. With update true and a row already holding the
     * Id, that row is wrapped in a proxy, cached and overwritten by update; otherwise copy creates
     * a new row.
     */
    public static Sermon copyOrUpdate(Realm realm, SermonColumnInfo columnInfo, Sermon object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Managed objects are tied to their thread's realm instance. An object from another
            // thread throws here before anything is read from it.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same realm file means the object is already stored here, so it is returned as is
            // with no copy made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Earlier entries come from this same copy operation, so an object reached again through a
        // link returns the proxy already made for it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Sermon) cachedRealmObject;
        }

        com_melvavik_core_modules_sermons_SermonRealmProxy realmObject = null;
        // Turns false when no row has this Id, so update true with a new key still ends in copy,
        // which then passes update true on to its links.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Sermon.class);
            long rowIndex = table.findFirstLong(columnInfo.IdIndex, object.realmGet$Id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The existing row is bound with defaults refused and no excluded fields, so
                    // constructing the proxy does not overwrite any stored value.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new com_melvavik_core_modules_sermons_SermonRealmProxy();
                    // Cached before update runs, so linked objects that point back at this Sermon
                    // resolve to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    // The finally block clears the context even if the proxy constructor throws,
                    // so a later construction on this thread cannot bind to this row.
                    objectContext.clear();
                }
            }
        }

        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from a Sermon. All scalar columns and the key go into one OsObjectBuilder,
     * then links are set one by one on the resulting proxy. A link already in the cache reuses
     * that managed object; otherwise the linked object goes through its own proxy's copyOrUpdate
     * with the same update flag and import flags.
     */
    public static Sermon copy(Realm realm, SermonColumnInfo columnInfo, Sermon newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Sermon) cachedRealmObject;
        }

        Table table = realm.getTable(Sermon.class);
        // The builder is sized by the schema's highest column index, not by the count of values
        // added.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.queryScopeIndex, newObject.realmGet$queryScope());
        // The Id goes in with the other values, so the row is created with its key. realmSet$Id
        // would refuse the key after construction.
        builder.addInteger(columnInfo.IdIndex, newObject.realmGet$Id());
        // Nullable strings and dates are added even when null; links are left out here and set
        // after the row exists.
        builder.addString(columnInfo.TitleIndex, newObject.realmGet$Title());
        builder.addString(columnInfo.DescriptionIndex, newObject.realmGet$Description());
        builder.addInteger(columnInfo.DurationIndex, newObject.realmGet$Duration());
        builder.addString(columnInfo.ImageIndex, newObject.realmGet$Image());
        builder.addString(columnInfo.Image2Index, newObject.realmGet$Image2());
        builder.addDate(columnInfo.dateIndex, newObject.realmGet$date());
        builder.addInteger(columnInfo.audioIdIndex, newObject.realmGet$audioId());
        builder.addInteger(columnInfo.AudioLengthIndex, newObject.realmGet$AudioLength());
        builder.addInteger(columnInfo.videoIdIndex, newObject.realmGet$videoId());
        builder.addInteger(columnInfo.VideoLengthIndex, newObject.realmGet$VideoLength());
        builder.addInteger(columnInfo.CampusIdIndex, newObject.realmGet$CampusId());
        builder.addString(columnInfo.VideoThumbnailIndex, newObject.realmGet$VideoThumbnail());
        builder.addDate(columnInfo.mFavoritedAtIndex, newObject.realmGet$mFavoritedAt());
        builder.addString(columnInfo.queryUriIndex, newObject.realmGet$queryUri());
        builder.addBoolean(columnInfo.isFavoriteIndex, newObject.realmGet$isFavorite());
        builder.addInteger(columnInfo.playedIndex, newObject.realmGet$played());
        builder.addInteger(columnInfo.startingPosIndex, newObject.realmGet$startingPos());
        builder.addInteger(columnInfo.endingPosIndex, newObject.realmGet$endingPos());
        builder.addBoolean(columnInfo.mIsSubscribedIndex, newObject.realmGet$mIsSubscribed());

        // createNewObject writes the row in one step, and newProxyInstance wraps it with defaults
        // refused.
        com_melvavik_core_modules_sermons_SermonRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Links are copied after the object itself is cached so that cycles resolve to it.
        Author AuthorObj = newObject.realmGet$Author();
        if (AuthorObj == null) {
            // Null is written through the managed setter, which nullifies the link column.
            realmObjectCopy.realmSet$Author(null);
        } else {
            Author cacheAuthor = (Author) cache.get(AuthorObj);
            if (cacheAuthor != null) {
                realmObjectCopy.realmSet$Author(cacheAuthor);
            } else {
                // Each linked type receives its own column info, looked up from the realm schema
                // and cast to that proxy's info class.
                realmObjectCopy.realmSet$Author(com_melvavik_core_models_common_AuthorRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_common_AuthorRealmProxy.AuthorColumnInfo) realm.getSchema().getColumnInfo(Author.class), AuthorObj, update, cache, flags));
            }
        }

        Media AudioObj = newObject.realmGet$Audio();
        if (AudioObj == null) {
            realmObjectCopy.realmSet$Audio(null);
        } else {
            Media cacheAudio = (Media) cache.get(AudioObj);
            if (cacheAudio != null) {
                realmObjectCopy.realmSet$Audio(cacheAudio);
            } else {
                // Audio and Video both go through MediaRealmProxy.copyOrUpdate, and a Media
                // reached first through Audio is found in the cache when reached again through
                // Video.
                realmObjectCopy.realmSet$Audio(com_melvavik_core_models_common_MediaRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_common_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(Media.class), AudioObj, update, cache, flags));
            }
        }

        Media VideoObj = newObject.realmGet$Video();
        if (VideoObj == null) {
            realmObjectCopy.realmSet$Video(null);
        } else {
            Media cacheVideo = (Media) cache.get(VideoObj);
            if (cacheVideo != null) {
                realmObjectCopy.realmSet$Video(cacheVideo);
            } else {
                realmObjectCopy.realmSet$Video(com_melvavik_core_models_common_MediaRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_common_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(Media.class), VideoObj, update, cache, flags));
            }
        }

        ImageIcons ImageIconsObj = newObject.realmGet$mImageIcons();
        if (ImageIconsObj == null) {
            realmObjectCopy.realmSet$mImageIcons(null);
        } else {
            ImageIcons cacheImageIcons = (ImageIcons) cache.get(ImageIconsObj);
            if (cacheImageIcons != null) {
                realmObjectCopy.realmSet$mImageIcons(cacheImageIcons);
            } else {
                realmObjectCopy.realmSet$mImageIcons(com_melvavik_core_modules_sermons_ImageIconsRealmProxy.copyOrUpdate(realm, (com_melvavik_core_modules_sermons_ImageIconsRealmProxy.ImageIconsColumnInfo) realm.getSchema().getColumnInfo(ImageIcons.class), ImageIconsObj, update, cache, flags));
            }
        }

        SerieInfo SerieInfoObj = newObject.realmGet$mSerieInfo();
        if (SerieInfoObj == null) {
            realmObjectCopy.realmSet$mSerieInfo(null);
        } else {
            SerieInfo cacheSerieInfo = (SerieInfo) cache.get(SerieInfoObj);
            if (cacheSerieInfo != null) {
                realmObjectCopy.realmSet$mSerieInfo(cacheSerieInfo);
            } else {
                realmObjectCopy.realmSet$mSerieInfo(com_melvavik_core_models_sermons_SerieInfoRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_sermons_SerieInfoRealmProxy.SerieInfoColumnInfo) realm.getSchema().getColumnInfo(SerieInfo.class), SerieInfoObj, update, cache, flags));
            }
        }

        DownloadInfo DownloadInfoObj = newObject.realmGet$mDownloadInfo();
        if (DownloadInfoObj == null) {
            realmObjectCopy.realmSet$mDownloadInfo(null);
        } else {
            DownloadInfo cacheDownloadInfo = (DownloadInfo) cache.get(DownloadInfoObj);
            if (cacheDownloadInfo != null) {
                realmObjectCopy.realmSet$mDownloadInfo(cacheDownloadInfo);
            } else {
                realmObjectCopy.realmSet$mDownloadInfo(com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.copyOrUpdate(realm, (com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.DownloadInfoColumnInfo) realm.getSchema().getColumnInfo(DownloadInfo.class), DownloadInfoObj, update, cache, flags));
            }
        }

        VideoArtwork VideoArtworkObj = newObject.realmGet$videoArtwork();
        if (VideoArtworkObj == null) {
            realmObjectCopy.realmSet$videoArtwork(null);
        } else {
            VideoArtwork cacheVideoArtwork = (VideoArtwork) cache.get(VideoArtworkObj);
            if (cacheVideoArtwork != null) {
                realmObjectCopy.realmSet$videoArtwork(cacheVideoArtwork);
            } else {
                realmObjectCopy.realmSet$videoArtwork(com_melvavik_core_models_sermons_VideoArtworkRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_sermons_VideoArtworkRealmProxy.VideoArtworkColumnInfo) realm.getSchema().getColumnInfo(VideoArtwork.class), VideoArtworkObj, update, cache, flags));
            }
        }

        ImageArtwork ImageArtworkObj = newObject.realmGet$imageArtwork();
        if (ImageArtworkObj == null) {
            realmObjectCopy.realmSet$imageArtwork(null);
        } else {
            ImageArtwork cacheImageArtwork = (ImageArtwork) cache.get(ImageArtworkObj);
            if (cacheImageArtwork != null) {
                realmObjectCopy.realmSet$imageArtwork(cacheImageArtwork);
            } else {
                realmObjectCopy.realmSet$imageArtwork(com_melvavik_core_models_sermons_ImageArtworkRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_sermons_ImageArtworkRealmProxy.ImageArtworkColumnInfo) realm.getSchema().getColumnInfo(ImageArtwork.class), ImageArtworkObj, update, cache, flags));
            }
        }
        // Returns the new managed proxy, which is also the value cached for newObject.
        return realmObjectCopy;
    }

    /**
     * Overwrites an existing row with every field of newObject, including links, through one
     * builder, then returns the proxy that was passed in. Nested objects not in the cache go
     * through copyOrUpdate with update forced to true, so related rows with matching keys are
     * updated too. Null links are added with addNull, which clears the old link.
     */
    public static Sermon update(Realm realm, SermonColumnInfo columnInfo, Sermon realmObject, Sermon newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Sermon.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.queryScopeIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$queryScope());
        // The Id is written with its current value. copyOrUpdate found this row by the same Id, so
        // the key does not change.
        builder.addInteger(columnInfo.IdIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$Id());
        builder.addString(columnInfo.TitleIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$Title());
        builder.addString(columnInfo.DescriptionIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$Description());
        builder.addInteger(columnInfo.DurationIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$Duration());

        Author AuthorObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$Author();
        if (AuthorObj == null) {
            // addNull places an explicit empty link in the builder, so an Author stored earlier is
            // unlinked.
            builder.addNull(columnInfo.AuthorIndex);
        } else {
            Author cacheAuthor = (Author) cache.get(AuthorObj);
            if(cacheAuthor != null) {
                builder.addObject(columnInfo.AuthorIndex, cacheAuthor);
            } else {
                // update is always true here, unlike copy, which passes its caller's flag down.
                builder.addObject(columnInfo.AuthorIndex, com_melvavik_core_models_common_AuthorRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_common_AuthorRealmProxy.AuthorColumnInfo) realm.getSchema().getColumnInfo(Author.class), AuthorObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.ImageIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$Image());
        builder.addString(columnInfo.Image2Index, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$Image2());
        builder.addDate(columnInfo.dateIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$date());

        Media AudioObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$Audio();
        if (AudioObj == null) {
            builder.addNull(columnInfo.AudioIndex);
        } else {
            Media cacheAudio = (Media) cache.get(AudioObj);
            if(cacheAudio != null) {
                builder.addObject(columnInfo.AudioIndex, cacheAudio);
            } else {
                builder.addObject(columnInfo.AudioIndex, com_melvavik_core_models_common_MediaRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_common_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(Media.class), AudioObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.audioIdIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$audioId());
        builder.addInteger(columnInfo.AudioLengthIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$AudioLength());

        Media VideoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$Video();
        if (VideoObj == null) {
            builder.addNull(columnInfo.VideoIndex);
        } else {
            Media cacheVideo = (Media) cache.get(VideoObj);
            if(cacheVideo != null) {
                builder.addObject(columnInfo.VideoIndex, cacheVideo);
            } else {
                builder.addObject(columnInfo.VideoIndex, com_melvavik_core_models_common_MediaRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_common_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(Media.class), VideoObj, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.videoIdIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$videoId());
        builder.addInteger(columnInfo.VideoLengthIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$VideoLength());
        builder.addInteger(columnInfo.CampusIdIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$CampusId());
        builder.addString(columnInfo.VideoThumbnailIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$VideoThumbnail());

        ImageIcons ImageIconsObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$mImageIcons();
        if(ImageIconsObj == null) {
            builder.addNull(columnInfo.mImageIconsIndex);
        } else {
            ImageIcons cacheImageIcons = (ImageIcons) cache.get(ImageIconsObj);
            if(cacheImageIcons != null) {
                builder.addObject(columnInfo.mImageIconsIndex, cacheImageIcons);
            } else {
                builder.addObject(columnInfo.mImageIconsIndex, com_melvavik_core_modules_sermons_ImageIconsRealmProxy.copyOrUpdate(realm, (com_melvavik_core_modules_sermons_ImageIconsRealmProxy.ImageIconsColumnInfo) realm.getSchema().getColumnInfo(ImageIcons.class), ImageIconsObj, true, cache, flags));
            }
        }

        SerieInfo SerieInfoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$mSerieInfo();
        if(SerieInfoObj == null) {
            builder.addNull(columnInfo.mSerieInfoIndex);
        } else {
            SerieInfo cacheSerieInfo = (SerieInfo) cache.get(SerieInfoObj);
            if(cacheSerieInfo != null) {
                builder.addObject(columnInfo.mSerieInfoIndex, cacheSerieInfo);
            } else {
                builder.addObject(columnInfo.mSerieInfoIndex, com_melvavik_core_models_sermons_SerieInfoRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_sermons_SerieInfoRealmProxy.SerieInfoColumnInfo) realm.getSchema().getColumnInfo(SerieInfo.class), SerieInfoObj, true, cache, flags));
            }
        }

        DownloadInfo DownloadInfoObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$mDownloadInfo();
        if(DownloadInfoObj == null) {
            builder.addNull(columnInfo.mDownloadInfoIndex);
        } else {
            DownloadInfo cacheDownloadInfo = (DownloadInfo) cache.get(DownloadInfoObj);
            if(cacheDownloadInfo != null) {
                builder.addObject(columnInfo.mDownloadInfoIndex, cacheDownloadInfo);
            } else {
                builder.addObject(columnInfo.mDownloadInfoIndex, com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.copyOrUpdate(realm, (com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.DownloadInfoColumnInfo) realm.getSchema().getColumnInfo(DownloadInfo.class), DownloadInfoObj, true, cache, flags));
            }
        }
        // The remaining scalar fields are added unconditionally; null strings and dates become
        // nulls in the row.
        builder.addDate(columnInfo.mFavoritedAtIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$mFavoritedAt());
        builder.addString(columnInfo.queryUriIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$queryUri());
        builder.addBoolean(columnInfo.isFavoriteIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$isFavorite());
        builder.addInteger(columnInfo.playedIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$played());
        builder.addInteger(columnInfo.startingPosIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$startingPos());
        builder.addInteger(columnInfo.endingPosIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$endingPos());

        VideoArtwork VideoArtworkObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$videoArtwork();
        if(VideoArtworkObj == null) {
            builder.addNull(columnInfo.videoArtworkIndex);
        } else {
            VideoArtwork cacheVideoArtwork = (VideoArtwork) cache.get(VideoArtworkObj);
            if(cacheVideoArtwork != null) {
                builder.addObject(columnInfo.videoArtworkIndex, cacheVideoArtwork);
            } else {
                builder.addObject(columnInfo.videoArtworkIndex, com_melvavik_core_models_sermons_VideoArtworkRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_sermons_VideoArtworkRealmProxy.VideoArtworkColumnInfo) realm.getSchema().getColumnInfo(VideoArtwork.class), VideoArtworkObj, true, cache, flags));
            }
        }

        ImageArtwork ImageArtworkObj = ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$imageArtwork();
        if(ImageArtworkObj == null) {
            builder.addNull(columnInfo.imageArtworkIndex);
        } else {
            ImageArtwork cacheImageArtwork = (ImageArtwork) cache.get(ImageArtworkObj);
            if(cacheImageArtwork != null) {
                builder.addObject(columnInfo.imageArtworkIndex, cacheImageArtwork);
            } else {
                builder.addObject(columnInfo.imageArtworkIndex, com_melvavik_core_models_sermons_ImageArtworkRealmProxy.copyOrUpdate(realm, (com_melvavik_core_models_sermons_ImageArtworkRealmProxy.ImageArtworkColumnInfo) realm.getSchema().getColumnInfo(ImageArtwork.class), ImageArtworkObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.mIsSubscribedIndex, ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) newObject).realmGet$mIsSubscribed());


        // Nothing has been written until this call; all 29 columns change together here.
        builder.updateExistingObject();
        // Returns the proxy already bound to the row, which now reflects newObject's values.
        return realmObject;
    }

    /**
     * Creates a managed Sermon from a JSONObject, or with update true finds one by Id and
     * overwrites it. Keys absent from the JSON leave the field untouched, or at its default on a
     * new row. A JSON null clears a nullable field and throws IllegalArgumentException for a
     * required one. Nested objects are built by the linked types' own JSON methods with the same
     * update flag.
     */
    public static Sermon createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 8 matches the eight link fields. Each link named in the JSON is excluded so
        // that the link setters skip it while a new object is under construction; the JSON value
        // is applied afterwards.
        final List<String> excludeFields = new ArrayList<String>(8);
        if (json.has("Author")) {
            excludeFields.add("Author");
        }
        if (json.has("Audio")) {
            excludeFields.add("Audio");
        }
        if (json.has("Video")) {
            excludeFields.add("Video");
        }
        if(json.has("mImageIcons")) {
            excludeFields.add("mImageIcons");
        }
        if(json.has("mSerieInfo")) {
            excludeFields.add("mSerieInfo");
        }
        if(json.has("mDownloadInfo")) {
            excludeFields.add("mDownloadInfo");
        }

        if(json.has("videoArtwork")) {
            excludeFields.add("videoArtwork");
        }

        if(json.has("imageArtwork")) {
            excludeFields.add("imageArtwork");
        }
        com_melvavik_core_modules_sermons_SermonRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Sermon.class);
            long pkColumnIndex = ((SermonColumnInfo) realm.getSchema().getColumnInfo(Sermon.class)).IdIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null Id skips the lookup, so even with update true a new object is created,
            // with a null key, further down.
            if (!json.isNull("Id")) {
                // The lookup reads Id as a long, while creation below reads it with getInt.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("Id"));
            }
            // Only a found row is wrapped here. Otherwise obj stays null and the creation branch
            // runs.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with defaults refused, so constructing the proxy leaves
                    // the stored values in place until the JSON fields overwrite them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Sermon.class), false, Collections.<String> emptyList());
                    obj = new com_melvavik_core_modules_sermons_SermonRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Id must be present even when its value is null. JSON without the key throws before
            // anything is created.
            if(!json.has("Id")) {
                throw new IllegalArgumentException("JSON object doesn\'t have the primary key field \'Id\'.");
            } else if (json.isNull("Id")) {
                // The excluded link names go to createObjectInternal along with the null key.
                obj = (com_melvavik_core_modules_sermons_SermonRealmProxy) realm.createObjectInternal(Sermon.class, null, true, excludeFields);
            } else {
                // Creates the row with the integer key and the excluded link names, with defaults
                // accepted.
                obj = (com_melvavik_core_modules_sermons_SermonRealmProxy) realm.createObjectInternal(Sermon.class, json.getInt("Id"), true, excludeFields);
            }
        }
        // The object already exists at this point, so a throw for a required field comes after
        // creation, with earlier fields already set.
        if (json.has("queryScope")) {
            if (json.isNull("queryScope")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'queryScope\' to null.");
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$queryScope((int) json.getInt("queryScope"));
            }
        }

        // Each field is touched only when its key is present, so an update with a partial JSON
        // object changes only the fields it names.
        if (json.has("Title")) {
            if (json.isNull("Title")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Title(null);
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Title((String) json.getString("Title"));
            }
        }
        if (json.has("Description")) {
            if (json.isNull("Description")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Description(null);
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Description((String) json.getString("Description"));
            }
        }
        if (json.has("Duration")) {
            if (json.isNull("Duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'Duration\' to null.");
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Duration((int) json.getInt("Duration"));
            }
        }
        // Nested objects are created or updated first with the same update flag, then linked
        // through the managed setter.
        if (json.has("Author")) {
            if (json.isNull("Author")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Author(null);
            } else {
                Author AuthorObj = com_melvavik_core_models_common_AuthorRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("Author"), update);
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Author(AuthorObj);
            }
        }
        if (json.has("Image")) {
            if (json.isNull("Image")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Image(null);
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Image((String) json.getString("Image"));
            }
        }
        if (json.has("Image2")) {
            if (json.isNull("Image2")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Image2(null);
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Image2((String) json.getString("Image2"));
            }
        }
        // A string value is parsed by JsonUtils.stringToDate; any other value is read as
        // milliseconds, so 1000 becomes one second after the epoch.
        if (json.has("date")) {
            if (json.isNull("date")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$date(null);
            } else {
                // The raw value is fetched first only to test its type; the number branch reads it
                // again with getLong.
                Object timestamp = json.get("date");
                if (timestamp instanceof String) {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$date(new Date(json.getLong("date")));
                }
            }
        }
        if (json.has("Audio")) {
            if (json.isNull("Audio")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Audio(null);
            } else {
                // Audio and Video each build their own Media from their own JSON object; the JSON
                // path does not share them.
                Media AudioObj = com_melvavik_core_models_common_MediaRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("Audio"), update);
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Audio(AudioObj);
            }
        }
        if (json.has("audioId")) {
            if (json.isNull("audioId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'audioId\' to null.");
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$audioId((int) json.getInt("audioId"));
            }
        }
        if (json.has("AudioLength")) {
            if (json.isNull("AudioLength")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'AudioLength\' to null.");
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$AudioLength((int) json.getInt("AudioLength"));
            }
        }
        if (json.has("Video")) {
            if (json.isNull("Video")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Video(null);
            } else {
                Media VideoObj = com_melvavik_core_models_common_MediaRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("Video"), update);
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Video(VideoObj);
            }
        }
        if (json.has("videoId")) {
            if (json.isNull("videoId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'videoId\' to null.");
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$videoId((int) json.getInt("videoId"));
            }
        }
        if (json.has("VideoLength")) {
            if (json.isNull("VideoLength")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'VideoLength\' to null.");
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$VideoLength((int) json.getInt("VideoLength"));
            }
        }
        if (json.has("CampusId")) {
            if (json.isNull("CampusId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'CampusId\' to null.");
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$CampusId((int) json.getInt("CampusId"));
            }
        }
        if (json.has("VideoThumbnail")) {
            if (json.isNull("VideoThumbnail")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$VideoThumbnail(null);
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$VideoThumbnail((String) json.getString("VideoThumbnail"));
            }
        }

        if(json.has("mImageIcons")) {
            if(json.isNull("mImageIcons")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mImageIcons(null);
            } else {
                ImageIcons mImageIconsObj = com_melvavik_core_modules_sermons_ImageIconsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mImageIcons"), update);
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mImageIcons(mImageIconsObj);
            }
        }
        if(json.has("mSerieInfo")) {
            if(json.isNull("mSerieInfo")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mSerieInfo(null);
            } else {
                SerieInfo mSerieInfoObj = com_melvavik_core_models_sermons_SerieInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mSerieInfo"), update);
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mSerieInfo(mSerieInfoObj);
            }
        }
        if(json.has("mDownloadInfo")) {
            if(json.isNull("mDownloadInfo")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mDownloadInfo(null);
            } else {
                DownloadInfo mDownLoadInfoObj = com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mDownloadInfo"), update);
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mDownloadInfo(mDownLoadInfoObj);
            }
        }
        // Parsed like date: a string goes through JsonUtils.stringToDate, a number is taken as
        // epoch milliseconds.
        if(json.has("mFavoritedAt")) {
            if(json.isNull("mFavoritedAt")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mFavoritedAt(null);
            } else {
                Object timestamp = json.get("mFavoritedAt");
                if(timestamp instanceof String) {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mFavoritedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mFavoritedAt(new Date(json.getLong("mFavoritedAt")));
                }
            }
        }

        if(json.has("queryUri")) {
            if(json.isNull("queryUri")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$queryUri(null);
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$queryUri(json.getString("queryUri"));
            }
        }

        // Required boolean: a JSON null throws, and a present value is read with getBoolean.
        if(json.has("isFavorite")) {
            if(json.isNull("isFavorite")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'isFavorite\' to null.");
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$isFavorite(json.getBoolean("isFavorite"));
            }
        }

        // Required int position fields reject null and are otherwise read with getInt.
        if(json.has("played")) {
            if(json.isNull("played")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'played\' to null.");
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$played(json.getInt("played"));
            }
        }

        if(json.has("startingPos")) {
            if(json.isNull("startingPos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'startingPos\' to null.");
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$startingPos(json.getInt("startingPos"));
            }
        }

        if(json.has("endingPos")) {
            if(json.isNull("endingPos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'endingPos\' to null.");
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$endingPos(json.getInt("endingPos"));
            }
        }

        if(json.has("videoArtwork")) {
            if(json.isNull("videoArtwork")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$videoArtwork(null);
            } else {
                VideoArtwork videoArtworkObj = com_melvavik_core_models_sermons_VideoArtworkRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("videoArtwork"), update);
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$videoArtwork(videoArtworkObj);
            }
        }
        if(json.has("imageArtwork")) {
            if(json.isNull("imageArtwork")) {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$imageArtwork(null);
            } else {
                ImageArtwork imageArtworkObj = com_melvavik_core_models_sermons_ImageArtworkRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("imageArtwork"), update);
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$imageArtwork(imageArtworkObj);
            }
        }
        // Last field. Like every required field, it throws on an explicit JSON null but is left
        // alone when the key is absent.
        if(json.has("mIsSubscribed")) {
            if(json.isNull("mIsSubscribed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'mIsSubscribed\' to null.");
            } else {
                ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mIsSubscribed(json.getBoolean("mIsSubscribed"));
            }
        }
        // Returns the managed proxy: either the row found by Id or the object created above.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Sermon, then copies it into the
     * realm. It never looks up an existing row. Unknown names are skipped, nested objects are read
     * recursively from the same reader, and the Id must appear, otherwise IllegalArgumentException
     * is thrown after the whole object has been consumed.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Sermon createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are collected on a plain Sermon first, so no realm row exists until the copy at
        // the end.
        Sermon obj = new Sermon();
        // Set only when an Id value is read; it is checked after the closing brace.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("queryScope")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Required fields reject a JSON null with an exception built by
                    // RealmProxyHelper from the reader.
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'queryScope' to null.");
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$queryScope((int) reader.nextInt());
                }
            } else if (name.equals("Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'Id' to null.");
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Id((int) reader.nextInt());
                }
                // Reached only after a non-null Id was read, since the null case throws first.
                jsonHasPrimaryKey = true;
            } else if (name.equals("Title")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token so the reader can move on to the next
                    // name.
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Title(null);
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Title((String) reader.nextString());
                }
            } else if (name.equals("Description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Description(null);
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Description((String) reader.nextString());
                }
            } else if (name.equals("Duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'Duration' to null.");
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Duration((int) reader.nextInt());
                }
            } else if (name.equals("Author")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Author(null);
                } else {
                    // The nested call consumes the whole Author object from the same reader before
                    // the loop reads the next name.
                    Author AuthorObj = com_melvavik_core_models_common_AuthorRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Author(AuthorObj);
                }
            } else if (name.equals("Image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Image(null);
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Image((String) reader.nextString());
                }
            } else if (name.equals("Image2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Image2(null);
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Image2((String) reader.nextString());
                }
            } else if (name.equals("date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A number is read as epoch milliseconds.
                    long timestamp = reader.nextLong();
                    // A negative number is consumed but ignored, leaving date at its default; 0
                    // gives the epoch itself and 1000 one second later.
                    if (timestamp > -1) {
                        ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$date(new Date(timestamp));
                    }
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("Audio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Audio(null);
                } else {
                    Media AudioObj = com_melvavik_core_models_common_MediaRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Audio(AudioObj);
                }
            } else if (name.equals("audioId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'audioId' to null.");
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$audioId((int) reader.nextInt());
                }
            } else if (name.equals("AudioLength")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'AudioLength' to null.");
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$AudioLength((int) reader.nextInt());
                }
            } else if (name.equals("Video")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Video(null);
                } else {
                    Media VideoObj = com_melvavik_core_models_common_MediaRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$Video(VideoObj);
                }
            } else if (name.equals("videoId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'videoId' to null.");
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$videoId((int) reader.nextInt());
                }
            } else if (name.equals("VideoLength")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'VideoLength' to null.");
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$VideoLength((int) reader.nextInt());
                }
            } else if (name.equals("CampusId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'CampusId' to null.");
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$CampusId((int) reader.nextInt());
                }
            } else if (name.equals("VideoThumbnail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$VideoThumbnail(null);
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$VideoThumbnail((String) reader.nextString());
                }
            } else if (name.equals("mImageIcons")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mImageIcons(null);
                } else {
                    // ImageIcons is read from the same stream; a null token is skipped and stored
                    // as an empty link instead.
                    ImageIcons mImageIconsObj = com_melvavik_core_modules_sermons_ImageIconsRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mImageIcons(mImageIconsObj);
                }
            }else if (name.equals("mSerieInfo")) {
                if(reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mSerieInfo(null);
                } else {
                    SerieInfo mSerieInfoObj = com_melvavik_core_models_sermons_SerieInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mSerieInfo(mSerieInfoObj);
                }
            } else if (name.equals("mDownloadInfo")) {
                if(reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mDownloadInfo(null);
                } else {
                    DownloadInfo mDownLoadInfoObj = com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mDownloadInfo(mDownLoadInfoObj);
                }
            } else if (name.equals("mFavoritedAt")) {
                if(reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mFavoritedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same rule as date: a negative timestamp is consumed and ignored, and 0 or
                    // more becomes a Date.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mFavoritedAt(new Date(timestamp));
                    }
                } else {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mFavoritedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("queryUri")) {
                // The condition is written the other way round from the other fields, but it
                // behaves the same: text is stored, and null is skipped and stored as null.
                if(reader.peek() != JsonToken.NULL) {
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$queryUri((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$queryUri(null);
                }
            } else if (name.equals("isFavorite")) {
                // Required boolean. A null token throws, anything else is read with nextBoolean.
                if(reader.peek() == JsonToken.NULL)
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'isFavorite' to null.");
                else ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$isFavorite(reader.nextBoolean());
            } else if (name.equals("played")) {
                if(reader.peek() == JsonToken.NULL)
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'played' to null.");
                else ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$played(reader.nextInt());
            } else if (name.equals("startingPos")) {
                if(reader.peek() == JsonToken.NULL)
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'startingPos' to null.");
                else ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$startingPos(reader.nextInt());
            } else if (name.equals("endingPos")) {
                if(reader.peek() == JsonToken.NULL)
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'endingPos' to null.");
                else ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$endingPos(reader.nextInt());
            } else if (name.equals("videoArtwork")) {
                if(reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$videoArtwork(null);
                } else {
                    VideoArtwork videoArt = com_melvavik_core_models_sermons_VideoArtworkRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$videoArtwork(videoArt);
                }
            } else if (name.equals("imageArtwork")) {
                if(reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$imageArtwork(null);
                } else {
                    ImageArtwork imageArtwork = com_melvavik_core_models_sermons_ImageArtworkRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$imageArtwork(imageArtwork);
                }
            } else if (name.equals("mIsSubscribed")) {
                if(reader.peek() == JsonToken.NULL)
                    throw RealmProxyHelper.newNullFieldException(reader, "Trying to set non-nullable field 'mIsSubscribed' to null.");
                else ((com_melvavik_core_modules_sermons_SermonRealmProxyInterface) obj).realmSet$mIsSubscribed(reader.nextBoolean());
            } else {
                // Unknown names have their value skipped, nested or not, so extra JSON keys are
                // tolerated.
                reader.skipValue();
            }
        }
        // Consumes the closing brace before the Id check, so the reader is past this object even
        // when the check throws.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn\'t have the primary key field \'Id\'.");
        }
        // copyToRealm returns the managed copy. obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Declares the expected Sermon schema: 29 persisted properties and no computed ones, listed in
     * the same order as the index fields. The three booleans after each type are primary key,
     * indexed and required. Int and boolean properties are required, strings and dates are
     * nullable, and Id alone is the indexed primary key.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Sermon", 29, 0);
        builder.addPersistedProperty("queryScope", RealmFieldType.INTEGER, false, false, true);
        // The only property with the primary-key and index flags; the lookups by Id in insert,
        // update and JSON search this column.
        builder.addPersistedProperty("Id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("Title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Duration", RealmFieldType.INTEGER, false, false, true);
        // Link properties take a target class name instead of flags. Their columns may be empty,
        // which the link getters check with isNullLink.
        builder.addPersistedLinkProperty("Author", RealmFieldType.OBJECT, "realmAuthor");
        builder.addPersistedProperty("Image", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Image2", RealmFieldType.STRING, false, false, false);
        // Nullable date, so stored values may be null and the getter checks for that.
        builder.addPersistedProperty("date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("Audio", RealmFieldType.OBJECT, "Media");
        builder.addPersistedProperty("audioId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("AudioLength", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("Video", RealmFieldType.OBJECT, "Media");
        builder.addPersistedProperty("videoId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("VideoLength", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("CampusId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("VideoThumbnail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("mImageIcons", RealmFieldType.OBJECT, "ImageIcons");
        builder.addPersistedLinkProperty("mSerieInfo", RealmFieldType.OBJECT, "SerieInfo");
        builder.addPersistedLinkProperty("mDownloadInfo", RealmFieldType.OBJECT, "DownloadInfo");
        builder.addPersistedProperty("mFavoritedAt", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("queryUri", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isFavorite", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("played", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("startingPos", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("endingPos", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("videoArtwork", RealmFieldType.OBJECT, "VideoArtwork");
        builder.addPersistedLinkProperty("imageArtwork", RealmFieldType.OBJECT, "ImageArtwork");
        builder.addPersistedProperty("mIsSubscribed", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Built once when the class initializes and handed out by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Returns "Invalid object" for an invalid proxy instead of letting the getters throw.
     * Otherwise it lists each field as {name:value}. Links print only the linked class name or
     * null, never their contents, so related objects are not rendered and a cycle cannot recurse.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Sermon = proxy[");
        stringBuilder.append("{queryScope:");
        stringBuilder.append(realmGet$queryScope());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{Id:");
        stringBuilder.append(realmGet$Id());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{Title:");
        // Null strings print as the word null. The getter is called twice, once for the test and
        // once for the value.
        stringBuilder.append(realmGet$Title() != null ? realmGet$Title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{Description:");
        stringBuilder.append(realmGet$Description() != null ? realmGet$Description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{Duration:");
        stringBuilder.append(realmGet$Duration());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{Author:");
        // Only the presence of an Author is shown; its fields are not read into the text.
        stringBuilder.append(realmGet$Author() != null ? "Author" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{Image:");
        stringBuilder.append(realmGet$Image() != null ? realmGet$Image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{Image2:");
        stringBuilder.append(realmGet$Image2() != null ? realmGet$Image2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{date:");
        // A non-null Date is appended through its own string form.
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{Audio:");
        stringBuilder.append(realmGet$Audio() != null ? "Media" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{audioId:");
        stringBuilder.append(realmGet$audioId());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{AudioLength:");
        stringBuilder.append(realmGet$AudioLength());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{Video:");
        stringBuilder.append(realmGet$Video() != null ? "Media" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{videoId:");
        stringBuilder.append(realmGet$videoId());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{VideoLength:");
        stringBuilder.append(realmGet$VideoLength());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{CampusId:");
        stringBuilder.append(realmGet$CampusId());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{VideoThumbnail:");
        stringBuilder.append(realmGet$VideoThumbnail() != null ? realmGet$VideoThumbnail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{mImageIcons:");
        stringBuilder.append(realmGet$mImageIcons() != null ? "ImageIcons" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{mSerieInfo:");
        stringBuilder.append(realmGet$mSerieInfo() != null ? "SerieInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{mDownloadInfo:");
        stringBuilder.append(realmGet$mDownloadInfo() != null ? "DownloadInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{mFavoritedAt:");
        stringBuilder.append(realmGet$mFavoritedAt() != null ? realmGet$mFavoritedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{queryUri:");
        stringBuilder.append(realmGet$queryUri() != null ? realmGet$queryUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{isFavorite:");
        stringBuilder.append(realmGet$isFavorite());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{played:");
        stringBuilder.append(realmGet$played());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{startingPos:");
        stringBuilder.append(realmGet$startingPos());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{endingPos:");
        stringBuilder.append(realmGet$endingPos());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{videoArtwork:");
        stringBuilder.append(realmGet$videoArtwork() != null ? "VideoArtwork" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{imageArtwork:");
        stringBuilder.append(realmGet$imageArtwork() != null ? "ImageArtwork" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{mIsSubscribed:");
        stringBuilder.append(realmGet$mIsSubscribed());
        stringBuilder.append("}");
        // The closing bracket replaces the comma that follows every other field.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the realm path, the table name and the row index, so two proxies on the same row of
     * the same file get the same hash whatever their field values. It does not check validity
     * before reading these.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17 and 31 mixing. A null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. An index of 5 stays 5, while 4294967297 (high
        // word 1, low word 1) XORs to 4294967296 and casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
