/*
 * Serves the app's SQLite database, opened through DataBaseHelper, as a content provider over the
 * Bookmarks, Tracks, Downloads and Favorites tables. onCreate has to run first: it builds
 * AUTHORITY, registers the URI patterns and fills the projection maps, all static fields read by
 * the other methods and the contract classes. A matched code picks the table; list URIs take the
 * caller's where clause for query, update and delete, while item URIs are accepted only by insert,
 * which updates that one row. Each successful write notifies the content resolver so watching
 * cursors can reload.
 */
package su.calvarel.player.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

import su.calvarel.player.utils.DataBaseHelper;

public class PlayerContentProvider extends ContentProvider {
    public static final String DATABASE_NAME = "PlayerBase2.db";
    /**
     * List URIs get single-digit codes and the matching item URIs repeat the digit (2 and 22 for
     * Bookmarks); the SERMONS codes are the only ones whose table has a different name, Tracks.
     */
    public static final int BOOKMARKS = 2;
    public static final int SERMONS = 3;
    public static final int DOWNLOADS = 4;
    public static final int BOOKMARK_ID = 22;
    public static final int SERMON_ID = 33;
    public static final int DOWNLOAD_ID = 44;
    public static final int FAVORITES = 5;
    public static final int FAVORITE_ID = 55;

    /**
     * The '*' wildcard matches any one path segment, so an item URI such as Bookmarks/abc matches
     * too; the segment is only used as the _id argument.
     */
    public static final String BOOKMARKS_TABLE_NAME_ID = Bookmarks.Bookmark.TABLE_NAME + "/*";
    public static final String SERMONS_TABLE_NAME_ID = "Sermons/*";
    public static final String DOWNLOADS_TABLE_NAME_ID = Downloads.Download.TABLE_NAME + "/*";
    public static final String FAVORITES_TABLE_NAME_ID = Favorites.Favorite.TABLE_NAME + "/*";
    
    public static UriMatcher sUriMatcher;
    public DataBaseHelper dbh;
    /**
     * Null until onCreate; it is static, so every instance and the contract classes share the last
     * value written.
     */
    public static String AUTHORITY;

    public static HashMap<String, String> bookmarksProjectionMap;
    public static HashMap<String, String> sermonsProjectionMap;
    public static HashMap<String, String> downloadsProjectionMap;

	@Override
    public int delete(Uri url, String where, String[] whereArgs) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(url)) {
        case BOOKMARKS:
            count = db.delete(Bookmarks.Bookmark.TABLE_NAME, where, whereArgs);
            break;
        case SERMONS:
            // The SERMONS code stands for the Tracks table throughout this provider.
            count = db.delete("Tracks", where, whereArgs);
            break;
        case DOWNLOADS:
            count = db.delete(Downloads.Download.TABLE_NAME, where, whereArgs);
            break;
        case FAVORITES:
            count = db.delete(Favorites.Favorite.TABLE_NAME, where, whereArgs);
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + url);
        }
        getContext().getContentResolver().notifyChange(url, null);
        return count;
    }

    @Override
    public String getType(Uri url) {
        switch (sUriMatcher.match(url)) {
        case BOOKMARKS:
            return Bookmarks.Bookmark.CONTENT_TYPE;
        case SERMONS:
            return "vnd.android.cursor.dir/com.gateway.sermon";
        case DOWNLOADS:
            return Downloads.Download.CONTENT_TYPE;
        case FAVORITES:
            return Favorites.Favorite.CONTENT_TYPE;

        default:
            throw new IllegalArgumentException("Unknown URI " + url);
        }
    }

    
    @Override
    public Uri insert(Uri url, ContentValues initialValues) {
        // Null input becomes an empty ContentValues, so an insert then fills only the
        // null-column-hack column named below.
        ContentValues values;
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
        long rowId;
        SQLiteDatabase db = dbh.getWritableDatabase();
        Uri FinalUri = null;
 
        // List URIs insert a row (none on failure), item URIs update the row with the given id
        switch (sUriMatcher.match(url)) {
        case BOOKMARKS:
            try {
				// The second argument is SQLite's null-column hack: with empty values the row is
				// inserted with NULL in Note instead of failing on an empty column list.
				rowId = db.insertOrThrow(Bookmarks.Bookmark.TABLE_NAME, Bookmarks.Bookmark.NOTE, values);
			} catch (SQLException e) {
	            // Any SQLException, such as a constraint failure, ends the call with null and no
	            // change notification.
	            return null;
			}
			Uri bUri = ContentUris.withAppendedId(Bookmarks.Bookmark.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(bUri, null);
            FinalUri = bUri;
            break;
        case SERMONS:
            try {
				rowId = db.insertOrThrow("Tracks", "Title", values);
			} catch (SQLException e) {
	            return null;
			}
            Uri sUri = ContentUris.withAppendedId(Tracks.Track.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(sUri, null);
            FinalUri = sUri;
            break;
        case DOWNLOADS:
            try {
				rowId = db.insertOrThrow(Downloads.Download.TABLE_NAME, Downloads.Download.ADDED, values);
			} catch (SQLException e) {
	            return null;
			}
			Uri dUri = ContentUris.withAppendedId(Downloads.Download.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(dUri, null);
            FinalUri = dUri;
            break;
        case FAVORITES:
            try {
				rowId = db.insertOrThrow(Favorites.Favorite.TABLE_NAME, Favorites.Favorite.ADDED, values);
			} catch (SQLException e) {
	            return null;
			}
			Uri fUri = ContentUris.withAppendedId(Favorites.Favorite.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(fUri, null);
            FinalUri = fUri;
            break;
        case BOOKMARK_ID:
            // Here rowId holds the number of rows changed, not an id, and it is not checked:
            // Bookmarks/12 updates the row whose _id is 12 and returns .../Bookmarks/12 even if no
            // such row exists.
            rowId = db.update(Bookmarks.Bookmark.TABLE_NAME, values, "_id=?", new String[]{url.getLastPathSegment()});
			Uri bUri1 = Uri.withAppendedPath(Bookmarks.Bookmark.CONTENT_URI, url.getLastPathSegment());
            getContext().getContentResolver().notifyChange(bUri1, null);
            FinalUri = bUri1;
            break;
        case SERMON_ID:
            rowId = db.update("Tracks", values, "_id=?", new String[]{url.getLastPathSegment()});
            Uri sUri1 = Uri.withAppendedPath(Tracks.Track.CONTENT_URI, url.getLastPathSegment());
            getContext().getContentResolver().notifyChange(sUri1, null);
            FinalUri = sUri1;
            break;
        case DOWNLOAD_ID:
            rowId = db.update(Downloads.Download.TABLE_NAME, values, "_id=?", new String[]{url.getLastPathSegment()});
			Uri dUri1 = Uri.withAppendedPath(Downloads.Download.CONTENT_URI, url.getLastPathSegment());
            getContext().getContentResolver().notifyChange(dUri1, null);
            FinalUri = dUri1;
            break;
        case FAVORITE_ID:
            rowId = db.update(Favorites.Favorite.TABLE_NAME, values, "_id=?", new String[]{url.getLastPathSegment()});
			Uri fUri1 = Uri.withAppendedPath(Favorites.Favorite.CONTENT_URI, url.getLastPathSegment());
            getContext().getContentResolver().notifyChange(fUri1, null);
            FinalUri = fUri1;
            break;
            
        default:
            throw new IllegalArgumentException("Unknown URI " + url);
        }
        return FinalUri;
    }

    @Override
    public boolean onCreate() {
        
        // A package named p gives the authority p.player.providers.playercontentprovider, which
        // has to match the provider's declared authority for URIs to reach it.
        AUTHORITY = getContext().getPackageName()+".player.providers.playercontentprovider";
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY, Bookmarks.Bookmark.TABLE_NAME, BOOKMARKS);
        sUriMatcher.addURI(AUTHORITY, "Tracks", SERMONS);
        sUriMatcher.addURI(AUTHORITY, Downloads.Download.TABLE_NAME, DOWNLOADS);
        sUriMatcher.addURI(AUTHORITY, BOOKMARKS_TABLE_NAME_ID, BOOKMARK_ID);
        sUriMatcher.addURI(AUTHORITY, SERMONS_TABLE_NAME_ID, SERMON_ID);
        sUriMatcher.addURI(AUTHORITY, DOWNLOADS_TABLE_NAME_ID, DOWNLOAD_ID);
        sUriMatcher.addURI(AUTHORITY, Favorites.Favorite.TABLE_NAME, FAVORITES);
        sUriMatcher.addURI(AUTHORITY, FAVORITES_TABLE_NAME_ID, FAVORITE_ID);
        
        bookmarksProjectionMap = new HashMap<String, String>();
        bookmarksProjectionMap.put(Bookmarks.Bookmark._ID, Bookmarks.Bookmark._ID);
        bookmarksProjectionMap.put(Bookmarks.Bookmark.TRACK_ID, Bookmarks.Bookmark.TRACK_ID);
        bookmarksProjectionMap.put(Bookmarks.Bookmark.START, Bookmarks.Bookmark.START);
        bookmarksProjectionMap.put(Bookmarks.Bookmark.LENGTH, Bookmarks.Bookmark.LENGTH);
        bookmarksProjectionMap.put(Bookmarks.Bookmark.NOTE, Bookmarks.Bookmark.NOTE);
        bookmarksProjectionMap.put(Bookmarks.Bookmark.ADDED, Bookmarks.Bookmark.ADDED);
        
        // Identity map for the Tracks columns; query passes it to the builder to limit which
        // column names a caller may request.
        sermonsProjectionMap = new HashMap<String, String>();
        sermonsProjectionMap.put("_id", "_id");
        sermonsProjectionMap.put("Section", "Section");
        sermonsProjectionMap.put("Title", "Title");
        sermonsProjectionMap.put("Summary", "Summary");
        sermonsProjectionMap.put("Author", "Author");
        sermonsProjectionMap.put("Audio_link", "Audio_link");
        sermonsProjectionMap.put("Video_link", "Video_link");
        sermonsProjectionMap.put("Duration", "Duration");
        sermonsProjectionMap.put("Published", "Published");
        sermonsProjectionMap.put("Price", "Price");
        sermonsProjectionMap.put("Album_title", "Album_title");
        sermonsProjectionMap.put("Image_link", "Image_link");
        sermonsProjectionMap.put("audioId", "audioId");
        sermonsProjectionMap.put("videoId", "videoId");
        
        downloadsProjectionMap = new HashMap<String, String>();
        downloadsProjectionMap.put(Downloads.Download._ID, Downloads.Download._ID);
        downloadsProjectionMap.put(Downloads.Download.TRACK_ID, Downloads.Download.TRACK_ID);
        downloadsProjectionMap.put(Downloads.Download.ADDED, Downloads.Download.ADDED);
        downloadsProjectionMap.put(Downloads.Download.STATE, Downloads.Download.STATE);
        
        dbh = new DataBaseHelper(getContext(), DATABASE_NAME);
        // A failure here is only printed, so onCreate still returns true and the error shows only
        // when a later call opens the database.
        try {
			dbh.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        return true;
    }

    @Override
    public Cursor query(Uri url, String[] projectionIn, String selection,
            String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        
        // Bookmarks, Downloads and Favorites are listed together with Tracks, which SQLite treats
        // as a cross join: the caller's selection must supply the join condition, such as
        // Favorites.Track_ID = Tracks._id, or each row is paired with every track. Item URIs are
        // not accepted here.
        switch (sUriMatcher.match(url)) {
        case BOOKMARKS:
            qb.setTables(Bookmarks.Bookmark.TABLE_NAME+","+"Tracks");
            break;
        case SERMONS:
            qb.setTables("Tracks");
            // With a projection map set, the builder rejects requested columns missing from the
            // map and expands a null projection to all mapped columns.
            qb.setProjectionMap(sermonsProjectionMap);
            break;
        case DOWNLOADS:
            qb.setTables(Downloads.Download.TABLE_NAME+","+"Tracks");
            break;
        case FAVORITES:
            qb.setTables(Favorites.Favorite.TABLE_NAME+","+"Tracks");
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + url);
        }

        // Get the database and run the query
        SQLiteDatabase db = dbh.getReadableDatabase();
        // No grouping or having clause is applied; sortOrder passes through as given.
        Cursor c = qb.query(db, projectionIn, selection, selectionArgs, null,
                null, sortOrder);

        // Tell the cursor what uri to watch, so it knows when its source data
        // changes
        c.setNotificationUri(getContext().getContentResolver(), url);
        return c;
    }

    /**
     * Same list-only matching as delete; the count is whatever SQLite reports for the caller's
     * where clause, and a null where updates every row of the table.
     */
    @Override
    public int update(Uri url, ContentValues values, String where,
            String[] whereArgs) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(url)) {
        case BOOKMARKS:
            count = db.update(Bookmarks.Bookmark.TABLE_NAME, values, where, whereArgs);
            break;
        case SERMONS:
            count = db.update("Tracks", values, where, whereArgs);
            break;
        case DOWNLOADS:
            count = db.update(Downloads.Download.TABLE_NAME, values, where, whereArgs);
            break;
        case FAVORITES:
            count = db.update(Favorites.Favorite.TABLE_NAME, values, where, whereArgs);
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + url);
        }

        getContext().getContentResolver().notifyChange(url, null);
        return count;
    }

}
