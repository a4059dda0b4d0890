/*
 * Serves the bookmarks, sermons and downloads tables of one SQLite database through Android's
 * content provider interface. onCreate must run first: it reads the authority from a string
 * resource, registers the URI patterns, builds the projection maps and opens the database through
 * the helper. Each data method maps the URI to a table with the shared matcher, runs the operation
 * on the helper's database and notifies observers. Collection URIs serve query, update and delete,
 * while item URIs are accepted only by insert, where they act as an update of one row.
 */
package com.melvavik.demo.player.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.melvavik.demo.R;
import com.melvavik.demo.player.utils.DataBaseHelper;

import java.util.HashMap;

public class PlayerContentProvider extends ContentProvider {
    /**
     * Set only in onCreate; each contract class captures it into CONTENT_URI when that class is
     * first initialised, so onCreate must run before any of them is touched.
     */
    public static String AUTHORITY;

    public static final String DATABASE_NAME = "PlayerBase.db";

    public static final int BOOKMARKS = 2, SERMONS = 3, DOWNLOADS = 4;
    /**
     * Matcher codes for item URIs; each is the matching collection code written twice, e.g. 2
     * becomes 22.
     */
    public static final int  BOOKMARK_ID = 22, SERMON_ID = 33,DOWNLOAD_ID = 44;

    /**
     * "*" matches any single segment of text, not just digits, so Bookmarks/abc also yields
     * BOOKMARK_ID.
     */
    public static final String BOOKMARKS_TABLE_NAME_ID = "Bookmarks/*";
    public static final String SERMONS_TABLE_NAME_ID = "Sermons/*";
    public static final String DOWNLOADS_TABLE_NAME_ID = "Downloads/*";

    /**
     * Static and rebuilt on every onCreate; the data methods rely on it being set.
     */
    public static UriMatcher sUriMatcher;
    public static HashMap<String,String> bookmarksProjectionMap;
    public static HashMap<String,String> sermonsProjectionMap;
    public static HashMap<String,String> downloadsProjectionMap;


    /**
     * Created in onCreate; every data method opens its database through it.
     */
    public DataBaseHelper dbh;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the three collection codes are handled here, so an item URI reaches default and
        // throws. A null selection deletes every row in the table.
        SQLiteDatabase db = dbh.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)){
            case BOOKMARKS:
                count = db.delete(Bookmarks.Bookmark.TABLE_NAME,selection,selectionArgs);
                break;
            case SERMONS:
                count = db.delete(Sermons.Sermon.TABLE_NAME,selection,selectionArgs);
                break;
            case DOWNLOADS:
                count = db.delete(Downloads.Download.TABLE_NAME,selection,selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI "+uri);
        }
        // Observers are notified even when count is 0.
        getContext().getContentResolver().notifyChange(uri,null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Only directory types are returned; an item URI is rejected here too.
        switch (sUriMatcher.match(uri)){
            case BOOKMARKS:
                return  Bookmarks.Bookmark.CONTENT_TYPE;
            case SERMONS:
                return  Sermons.Sermon.CONTENT_TYPE;
            case DOWNLOADS:
                return  Downloads.Download.CONTENT_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URI "+uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues values0;
        // Copying leaves the caller's object untouched, and a null argument becomes an empty set
        // of values.
        if (values != null){
            values0 = new ContentValues(values);
        }else {
            values0 = new ContentValues();
        }
        long rowId;
        Uri row;
        SQLiteDatabase db = dbh.getWritableDatabase();
        switch (sUriMatcher.match(uri)) {
            case BOOKMARKS:
                try {
                    // The second argument names the column SQLite sets to NULL when values0 is
                    // empty, since an insert needs at least one column. A constraint failure
                    // throws SQLException, which is caught below.
                    rowId = db.insertOrThrow(Bookmarks.Bookmark.TABLE_NAME, Bookmarks.Bookmark.NOTE, values0);
                } catch (SQLException sqe) {
                    // Insert failed; no row was added
                    return null;
                }
                row = ContentUris.withAppendedId(Bookmarks.Bookmark.CONTENT_URI,rowId);
                getContext().getContentResolver().notifyChange(row, null);

                return row;
            case SERMONS:
                try {
                    rowId = db.insertOrThrow(Sermons.Sermon.TABLE_NAME, Sermons.Sermon.TITLE, values0);
                } catch (SQLException sqe) {
                    // Insert failed; no row was added
                    return null;
                }
                row = ContentUris.withAppendedId(Sermons.Sermon.CONTENT_URI,rowId);
                getContext().getContentResolver().notifyChange(row, null);

                return row;
            case DOWNLOADS:
                try {
                    rowId = db.insertOrThrow(Downloads.Download.TABLE_NAME, Downloads.Download.ADDED, values0);
                } catch (SQLException sqe) {
                    // Insert failed; no row was added
                    return null;
                }
                row = ContentUris.withAppendedId(Downloads.Download.CONTENT_URI,rowId);
                getContext().getContentResolver().notifyChange(row, null);
                return row;
            // An insert on an item URI updates the row whose _id equals the last segment.
            case BOOKMARK_ID:
                // The number of changed rows goes into rowId, and the returned URI is rebuilt from
                // the same last segment. So .../Bookmarks/5 returns .../Bookmarks/5 whether or not
                // a row with _id 5 exists.
                rowId = db.update(Bookmarks.Bookmark.TABLE_NAME,values0,Bookmarks.Bookmark._ID+"=?",new String[]{uri.getLastPathSegment()});
                row = Uri.withAppendedPath(Bookmarks.Bookmark.CONTENT_URI,uri.getLastPathSegment());
                getContext().getContentResolver().notifyChange(row, null);
                return row;
            case SERMON_ID:
                rowId = db.update(Sermons.Sermon.TABLE_NAME,values0,Sermons.Sermon._ID+"=?",new String[]{uri.getLastPathSegment()});
                row = Uri.withAppendedPath(Sermons.Sermon.CONTENT_URI,uri.getLastPathSegment());
                getContext().getContentResolver().notifyChange(row, null);
                return row;
            case DOWNLOAD_ID:
                rowId = db.update(Downloads.Download.TABLE_NAME,values0,Downloads.Download._ID+"=?",new String[]{uri.getLastPathSegment()});
                row = Uri.withAppendedPath(Downloads.Download.CONTENT_URI,uri.getLastPathSegment());
                getContext().getContentResolver().notifyChange(row, null);
                return row;
            default:
                throw new IllegalArgumentException("Unknown URI "+uri);
        }
    }

    @Override
    public boolean onCreate() {
        // Must come first, because the matcher registrations below use it.
        AUTHORITY = getContext().getString(R.string.player_provider);

        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY,Bookmarks.Bookmark.TABLE_NAME, BOOKMARKS);
        sUriMatcher.addURI(AUTHORITY,Sermons.Sermon.TABLE_NAME, SERMONS);
        sUriMatcher.addURI(AUTHORITY,Downloads.Download.TABLE_NAME, DOWNLOADS);

        // Item patterns are added after the collection ones, and UriMatcher picks the right one by
        // segment count.
        sUriMatcher.addURI(AUTHORITY,BOOKMARKS_TABLE_NAME_ID, BOOKMARK_ID);
        sUriMatcher.addURI(AUTHORITY,SERMONS_TABLE_NAME_ID, SERMON_ID);
        sUriMatcher.addURI(AUTHORITY,DOWNLOADS_TABLE_NAME_ID, DOWNLOAD_ID);

        // Each map sends a column name to itself; of the three, query uses only the sermons map.
        bookmarksProjectionMap = new HashMap<>();
        bookmarksProjectionMap.put(Bookmarks.Bookmark._ID,Bookmarks.Bookmark._ID);
        bookmarksProjectionMap.put(Bookmarks.Bookmark.SERMON_ID,Bookmarks.Bookmark.SERMON_ID);
        bookmarksProjectionMap.put(Bookmarks.Bookmark.TIME,Bookmarks.Bookmark.TIME);
        bookmarksProjectionMap.put(Bookmarks.Bookmark.NOTE,Bookmarks.Bookmark.NOTE);
        bookmarksProjectionMap.put(Bookmarks.Bookmark.ADDED,Bookmarks.Bookmark.ADDED);

        sermonsProjectionMap = new HashMap<>();
        sermonsProjectionMap.put(Sermons.Sermon._ID,Sermons.Sermon._ID);
        sermonsProjectionMap.put(Sermons.Sermon.TITLE,Sermons.Sermon.TITLE);
        sermonsProjectionMap.put(Sermons.Sermon.SUMMARY,Sermons.Sermon.SUMMARY);
        sermonsProjectionMap.put(Sermons.Sermon.AUTHOR,Sermons.Sermon.AUTHOR);
        sermonsProjectionMap.put(Sermons.Sermon.AUDIO_LINK,Sermons.Sermon.AUDIO_LINK);
        sermonsProjectionMap.put(Sermons.Sermon.VIDEO_LINK,Sermons.Sermon.VIDEO_LINK);
        sermonsProjectionMap.put(Sermons.Sermon.DURATION,Sermons.Sermon.DURATION);
        sermonsProjectionMap.put(Sermons.Sermon.PUBLISHED,Sermons.Sermon.PUBLISHED);
        sermonsProjectionMap.put(Sermons.Sermon.PRICE,Sermons.Sermon.PRICE);
        sermonsProjectionMap.put(Sermons.Sermon.ALBUM_TITLE,Sermons.Sermon.ALBUM_TITLE);
        sermonsProjectionMap.put(Sermons.Sermon.IMAGE_LINK,Sermons.Sermon.IMAGE_LINK);
        sermonsProjectionMap.put(Sermons.Sermon.AUDIO_ID,Sermons.Sermon.AUDIO_ID);
        sermonsProjectionMap.put(Sermons.Sermon.VIDEO_ID,Sermons.Sermon.VIDEO_ID);

        downloadsProjectionMap = new HashMap<>();
        downloadsProjectionMap.put(Downloads.Download._ID,Downloads.Download._ID);
        downloadsProjectionMap.put(Downloads.Download.SERMON_ID,Downloads.Download.SERMON_ID);
        downloadsProjectionMap.put(Downloads.Download.ADDED,Downloads.Download.ADDED);
        downloadsProjectionMap.put(Downloads.Download.STATE,Downloads.Download.STATE);

        // Failures from createDataBase are only printed, and onCreate still returns true.
        dbh = new DataBaseHelper(getContext(),DATABASE_NAME);
        try {
            dbh.createDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        switch (sUriMatcher.match(uri)){
            case BOOKMARKS:
                // Naming two tables separated by a comma makes SQLite join every bookmark with
                // every sermon, unless the caller's selection relates them, e.g.
                // Bookmarks.Sermon_ID = Sermons._id. No projection map is set, so column names
                // pass through unchanged, and a name found in both tables, such as _id, needs a
                // table prefix.
                sqLiteQueryBuilder.setTables(Bookmarks.Bookmark.TABLE_NAME+","+Sermons.Sermon.TABLE_NAME);
                break;
            case SERMONS:
                sqLiteQueryBuilder.setTables(Sermons.Sermon.TABLE_NAME);
                // Requested columns are checked against the map, so a name missing from it makes
                // the builder throw IllegalArgumentException. A null projection selects every
                // mapped column, including PRICE.
                sqLiteQueryBuilder.setProjectionMap(sermonsProjectionMap);
                break;
            case DOWNLOADS:
                sqLiteQueryBuilder.setTables(Downloads.Download.TABLE_NAME+","+Sermons.Sermon.TABLE_NAME);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI "+uri);
        }
        SQLiteDatabase db = dbh.getReadableDatabase();
        // No GROUP BY or HAVING clause is passed, so rows come back ungrouped.
        Cursor cursor = sqLiteQueryBuilder.query(db,projection,selection,selectionArgs,null,null,sortOrder);
        // The cursor watches this URI and its descendants, so a notifyChange on .../Bookmarks/7
        // from insert also reaches a cursor opened on .../Bookmarks.
        cursor.setNotificationUri(getContext().getContentResolver(),uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Works like delete: only collection URIs are handled, and a one-row update by _id goes
        // through insert with an item URI. A null selection updates every row.
        SQLiteDatabase db0 = dbh.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)){
            case BOOKMARKS:
                count = db0.update(Bookmarks.Bookmark.TABLE_NAME,values,selection,selectionArgs);
                break;
            case SERMONS:
                count = db0.update(Sermons.Sermon.TABLE_NAME,values,selection,selectionArgs);
                break;
            case DOWNLOADS:
                count = db0.update(Downloads.Download.TABLE_NAME,values,selection,selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI "+uri);
        }
        getContext().getContentResolver().notifyChange(uri,null);
        return count;
    }
}
