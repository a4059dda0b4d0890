/*
 * Exposes the app's user-data SQLite database to content URIs, one URI path per table. onCreate
 * must run first: it fills the static authority, base URI and matcher from a string resource. It
 * then builds the database file if none can be opened and opens the helper's shared read-write
 * handle. Building runs the version 1 statements, upgrades to version 2 and inserts one Bible row
 * read from the bible.info asset. Every query, insert, update and delete call maps the URI to a
 * table name and forwards it to DataBaseHelper.
 */
package com.melvavik.demo.modules.bible.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.melvavik.demo.R;
import com.melvavik.demo.models.Bible;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BibleContentProvider extends ContentProvider {
    public static final String TAG = "BibleContent[P]";

    public static String AUTHORITY;
    public static Uri CONTENT_URI;
    public static UriMatcher sUriMatcher;

    public DataBaseHelper mDbHelper;

    public static final String DB_NAME = "userdata.sqlite";

    public static final String BIBLES_TABLE = "bibles";
    public static final String BOOKMARKS_TABLE = "bookmarks";
    public static final String MARKERS_TABLE = "markers";
    public static final String NOTES_TABLE = "notes";
    public static final String SERMONS_TABLE = "sermons";
    public static final String THESES_TABLE = "theses";
    public static final String DOWNLOADS_TABLE = "Downloads";
    public static final String SERMONS_BOOKMARKS_TABLE = "SermonsBookmarks";

    public static final int BIBLES = 0;
    public static final int BOOKMARKS = 1;
    public static final int MARKERS = 2;
    public static final int NOTES = 3;
    public static final int SERMONS = 4;
    public static final int THESES = 5;
    public static final int DOWNLOADS = 6;
    public static final int SERMONS_BOOKMARKS = 7;

    // Version 1 schema of a freshly created user database; onCreate then brings it to version 2
    public String[] construct =
            {"CREATE TABLE \"Bibles\" (\"_id\" INTEGER PRIMARY KEY  NOT NULL , \"version\" INTEGER, \"name\" CHAR, \"short_name\" CHAR, \"url\" CHAR, \"hash\" CHAR, \"file\" CHAR,\"image_url\" CHAR);\n",
                    "     CREATE TABLE \"Bookmarks\" (\"_id\" INTEGER PRIMARY KEY  NOT NULL , \"version\" INTEGER, \"book\" INTEGER, \"chapter\" INTEGER, \"verse\" INTEGER, \"text\" CHAR);\n",
                    "     CREATE TABLE \"Markers\" (\"_id\" INTEGER PRIMARY KEY  NOT NULL , \"version\" INTEGER, \"book\" INTEGER, \"chapter\" INTEGER, \"verse\" INTEGER, \"color\" INTEGER);\n",
                    "     CREATE TABLE \"Notes\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , \"text\" CHAR, \"create_date\" date DEFAULT CURRENT_DATE);\n",
                    "     CREATE TABLE \"Sermons\" (\"_id\" INTEGER PRIMARY KEY  NOT NULL , \"title\" CHAR, \"date\" CHAR, \"author\" CHAR);\n",
                    "     CREATE TABLE \"Theses\" (\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT NOT NULL , sermon_id INTEGER , theses_id INTEGER, \"name\" CHAR, \"body\" CHAR, \"links\" CHAR, \"comment\" CHAR);\n",
                    "     INSERT INTO \"sqlite_sequence\" VALUES('Notes',1);",
                    "     COMMIT;",
            };


    private String getTableName(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case BIBLES:
                return BIBLES_TABLE;
            case BOOKMARKS:
                return BOOKMARKS_TABLE;
            case MARKERS:
                return MARKERS_TABLE;
            case NOTES:
                return NOTES_TABLE;
            case SERMONS:
                return SERMONS_TABLE;
            case THESES:
                return THESES_TABLE;
            case DOWNLOADS:
                return DOWNLOADS_TABLE;
            case SERMONS_BOOKMARKS:
                return SERMONS_BOOKMARKS_TABLE;
        }
        return null;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read of the whole asset.
     * Returns null when the asset can't be opened or read; Gson then maps the JSON text onto
     * Bible.
     */
    private Bible readBibleModelFromAssets() {
        String json;
        try {
            AssetManager assetManager = getContext().getAssets();
            InputStream is = assetManager.open("bible.info");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return new GsonBuilder().create().fromJson(json, Bible.class);
    }

    /**
     * Returns the number of rows deleted, as the helper's delete reports it.
     */
    public int delete(Uri uri, String s, String[] as) {
        return mDbHelper.delete(getTableName(uri), s, as);
    }

    @Override
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case BIBLES:
                return BIBLES_TABLE;
            case BOOKMARKS:
                return BOOKMARKS_TABLE;
            case MARKERS:
                return MARKERS_TABLE;
            case NOTES:
                return NOTES_TABLE;
            case SERMONS:
                return SERMONS_TABLE;
            case THESES:
                return THESES_TABLE;
            case DOWNLOADS:
                return DOWNLOADS_TABLE;
            case SERMONS_BOOKMARKS:
                return SERMONS_BOOKMARKS_TABLE;
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {


        int sdkVersion = Build.VERSION.SDK_INT;
        long rowID;

        // CONFLICT_REPLACE replaces an existing row with the same key instead of failing. The
        // helper also retries once after a schema upgrade.
        rowID = mDbHelper.insertWithOnConflict(getTableName(uri), contentValues);
        Uri _uri = Uri.withAppendedPath(CONTENT_URI, rowID + "");
        return _uri;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Reads the authority from a resource so that it equals the one the provider is registered
        // under.
        AUTHORITY = context.getString(R.string.bible_provider);
        CONTENT_URI = Uri.parse(new StringBuilder().append("content://").append(AUTHORITY).toString());

        // Paths are matched exactly as the table constants are spelled, so "Downloads" must keep
        // its capital letter.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY, BIBLES_TABLE, BIBLES);
        sUriMatcher.addURI(AUTHORITY, BOOKMARKS_TABLE, BOOKMARKS);
        sUriMatcher.addURI(AUTHORITY, MARKERS_TABLE, MARKERS);
        sUriMatcher.addURI(AUTHORITY, NOTES_TABLE, NOTES);
        sUriMatcher.addURI(AUTHORITY, SERMONS_TABLE, SERMONS);
        sUriMatcher.addURI(AUTHORITY, THESES_TABLE, THESES);
        sUriMatcher.addURI(AUTHORITY, DOWNLOADS_TABLE, DOWNLOADS);
        sUriMatcher.addURI(AUTHORITY, SERMONS_BOOKMARKS_TABLE, SERMONS_BOOKMARKS);

        // The helper decides where the file lives, either external app data or internal storage,
        // and getDbPath ends with '/'.
        mDbHelper = new DataBaseHelper(getContext(), DB_NAME);
        try {
            // A missing file and one that can't be opened read-only are both rebuilt from scratch.
            if (!mDbHelper.checkDataBase()) {
                // CREATE_IF_NECESSARY creates the empty file. It is opened with the same collator
                // flag that openDataBase uses later.
                SQLiteDatabase newDB = SQLiteDatabase.openDatabase(mDbHelper.getDbPath() + DB_NAME, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
                if (newDB != null) {
                    newDB.beginTransaction();
                    for (String aConstruct : construct)
                        newDB.execSQL(aConstruct);
                    // Brings the fresh version 1 tables to the version 2 columns and tables before
                    // any row is written.
                    mDbHelper.onUpgrade(newDB, 1, 2);

                    Bible bible = readBibleModelFromAssets();
                    // Without the bundled Bible the half-built file is deleted, so the next launch
                    // starts over instead of finding a file without a Bible row.
                    if (bible == null) {
                        Log.e(TAG, "bible not exists in bandle");
                        newDB.close();
                        new File(mDbHelper.getDbPath() + DB_NAME).delete();
                        return false;
                    }

                    newDB.insert(BIBLES_TABLE, null, DataBaseManager.bibleRow(bible, "copy_from_assets"));
                    newDB.close();
                }
            }

            // Opens the shared handle that every later query, insert, update and delete uses.
            mDbHelper.openDataBase();
            return true;
        } catch (SQLiteCantOpenDatabaseException e) {
            Log.e(TAG, "could not create database!");
            return false;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings2, String s2) {
        // No grouping or having clause is passed; the last argument is used as the sort order.
        return mDbHelper.selectData(getTableName(uri),
                strings,
                s,
                strings2, null, null, s2);
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        // Returns the number of rows changed.
        return mDbHelper.update(getTableName(uri), contentValues, s, strings);
    }
}
