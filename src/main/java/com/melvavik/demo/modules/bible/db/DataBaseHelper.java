/*
 * Keeps one application-managed SQLite file and one open handle to it. The constructor picks the
 * directory: the external app data folder when storage permission is granted and the media is
 * mounted writable, otherwise internal files/databases. openDataBase sets mDatabase, and the
 * select, insert, update, delete and exec methods all use it, so it must be called before them.
 * copyDataBase can build the file by joining asset parts in name order. onUpgrade applies schema
 * changes only to userdata.sqlite moving from version 1 to 2.
 */
package com.melvavik.demo.modules.bible.db;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.melvavik.midrange.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class DataBaseHelper extends SQLiteOpenHelper {
    public static final String TAG = "DBHelper";

    public static final int DB_VER = 2;
    public static final String DB_SUFFIX = "/databases/";
    public static final String EXT_APP_DATA = "/Android/data/";

    public final Context mContext;
    public SQLiteDatabase mDatabase;

    public String mDbPath;
    public String mDbName;


    public DataBaseHelper(Context context, String dbName) {
        super(context, dbName, null, DB_VER);

        // These both stay false when permission is missing, which forces internal storage.
        boolean isExternalStorageAvailable = false;
        boolean isExternalStorageWriteable = false;

        mContext = context;
        mDbName = dbName;

        String state = Environment.getExternalStorageState();
        boolean permissionGranted = Utils.checkStoragePermission(context);

        if (permissionGranted) {
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                isExternalStorageAvailable = isExternalStorageWriteable = true;
            } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                // Media that is mounted read-only counts as available but not writable, so
                // internal storage is used.
                isExternalStorageAvailable = true;
                isExternalStorageWriteable = false;
            } else {
                isExternalStorageAvailable = isExternalStorageWriteable = false;
            }
        }


        // Use the external app data folder only when it is writable, else internal storage
        if (!isExternalStorageAvailable || !isExternalStorageWriteable) {
            File dbpath = new File(context.getFilesDir() + DB_SUFFIX);
            if (!dbpath.exists())
                dbpath.mkdirs();

            // The trailing '/' lets callers append the database name directly.
            mDbPath = dbpath.getAbsolutePath() + '/';
        } else {
            File sdDir = new File(Environment.getExternalStorageDirectory(), EXT_APP_DATA + mContext.getPackageName() + DB_SUFFIX);
            if (!sdDir.exists())
                sdDir.mkdirs();

            mDbPath = sdDir.getAbsolutePath() + '/';
        }
    }

    /**
     * The output file is created before any asset is read, so it exists even if listing fails. The
     * finally block deletes it and the exception still reaches the caller.
     */
    private void copyDataBase() throws IOException {
        OutputStream output = new FileOutputStream(mDbPath + mDbName);
        boolean copied = false;
        try {

        byte[] buffer = new byte[1024];
        int length;
        boolean existUserDBinAssets = false;
        String dbUnpackHeader = "bible";

        String[] list = mContext.getAssets().list("");
        // Sorting makes the asset parts append in name order. Part names must therefore sort
        // correctly as strings, for example name.000, name.001.
        Arrays.sort(list);
        for (String l : list) {
            if (l.startsWith(mDbName)) {
                existUserDBinAssets = true;
                break;
            }
        }

        // Assets named after this database take priority. Otherwise every asset starting with
        // "bible" is joined, except the bible.info metadata.
        if (existUserDBinAssets)
            dbUnpackHeader = mDbName;

        for (String localFile : list) {
            if (localFile.startsWith(dbUnpackHeader)) {
                if (localFile.equals("bible.info"))
                    continue;

                InputStream asset = mContext.getAssets().open(localFile);
                try {
                    while ((length = asset.read(buffer)) > 0)
                        output.write(buffer, 0, length);
                } finally {
                    asset.close();
                }
            }
        }

        output.flush();
        output.close();
        copied = true;
        } finally {
            if (!copied) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
                // Deleting the partial output keeps checkDataBase from later accepting a truncated
                // file.
                new File(mDbPath + mDbName).delete();
            }
        }

        System.gc();
    }

    public void createDataBase(Context context) throws IOException {
        // An existing file that opens is never overwritten.
        if (checkDataBase()) {
            // Do nothing - database already exist
        } else {
            try {
                Log.i(TAG, "Copying " + mDbName + " from assets to writable storage");
                copyDataBase();
            } catch (IOException e) {
                // The copy error is logged and not rethrown, so the caller can't tell success from
                // failure.
                Log.e(TAG, "Input-output error occurred. Possibly no space left on device!");
            }
        }
    }

    /**
     * True only when the file opens read-only. The handle is closed at once and is used only as a
     * check.
     */
    public boolean checkDataBase() {
        SQLiteDatabase checkDB = null;

        try {
            checkDB = SQLiteDatabase.openDatabase(mDbPath + mDbName, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            Log.i(TAG, "Can't open database " + mDbName + ". Is it first launch?");
        }

        if (checkDB != null) {
            checkDB.close();
            return true;
        }
        return false;

    }

    /**
     * Closes the shared handle first, then any handle the SQLiteOpenHelper base opened.
     */
    public void close() {
        if (mDatabase != null)
            mDatabase.close();
        super.close();
    }

    public String getDbPath() {
        return mDbPath;
    }

    public void openDataBase() throws SQLException {
        // Throws SQLException if the file is missing or unreadable.
        mDatabase = SQLiteDatabase.openDatabase(mDbPath + mDbName, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any other database name, or any pair other than 1 to 2, does nothing. For example (db,
        // 2, 3) is a no-op.
        if (mDbName.equals("userdata.sqlite")) {
            if (oldVersion == 1 && newVersion == 2)
                onUpgrade1to2(db);
        }
    }

    public void onUpgrade1to2(SQLiteDatabase db) {
        // SQLite fails ADD COLUMN when the column already exists. On a version 2 schema this first
        // statement throws, and none of the later statements run.
        db.execSQL("ALTER TABLE \"Bookmarks\" ADD COLUMN \"create_date\" date;");
        db.execSQL("ALTER TABLE \"Notes\" ADD COLUMN \"bibleVersion\" INTEGER;");
        db.execSQL("ALTER TABLE \"Notes\" ADD COLUMN \"bibleBook\" INTEGER;");
        db.execSQL("ALTER TABLE \"Notes\" ADD COLUMN \"bibleChapter\" INTEGER;");
        db.execSQL("ALTER TABLE \"Notes\" ADD COLUMN \"bibleVerse\" INTEGER;");
        db.execSQL("ALTER TABLE \"Notes\" ADD COLUMN \"bibleBookName\" CHAR;");
        db.execSQL("CREATE TABLE \"Downloads\" (\"_id\" INTEGER PRIMARY KEY NOT NULL,\"module\" INTEGER,\"url\" CHAR,\"file\" CHAR, \"flags\" INTEGER, \"download_date\" date DEFAULT CURRENT_DATE);");
        db.execSQL("CREATE TABLE \"SermonsBookmarks\" (\"_id\" INTEGER PRIMARY KEY NOT NULL, \"module\" INTEGER, \"url\" CHAR, \"seekTo\" INTEGER, \"seconds\" INTEGER);");
        db.execSQL("ALTER TABLE \"Bibles\" ADD COLUMN \"flags\" INTEGER");
        db.execSQL("ALTER TABLE \"Bibles\" ADD COLUMN \"payload\" CHAR");
    }

    public void onUpgrade2to3(SQLiteDatabase db) {
    }

    public Cursor selectData(String tableName, String[] columns, String selection,
                              String[] selectionArgs, String groupBy, String having, String orderBy) {

        return mDatabase.query(tableName, columns, selection, selectionArgs,
                groupBy, having, orderBy);
    }

    public Cursor selectData(boolean distinct, String tableName, String[] columns, String selection,
                              String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {

        return mDatabase.query(distinct, tableName, columns, selection, selectionArgs,
                groupBy, having, orderBy, limit);
    }

    public Cursor selectData(String sql) {
        return mDatabase.rawQuery(sql, null);
    }

    public long insert(String tableName, ContentValues contentValues) {
        try {
            // When the insert fails, for example on a duplicate _id, it falls back to updating the
            // row with that _id. In that case it returns the updated row count (0 or 1), not a row
            // id.
            return mDatabase.insertOrThrow(tableName, null, contentValues);
        } catch (SQLException ex) {
            return mDatabase.update(tableName, contentValues, "_id=?", new String[]{contentValues.getAsString("_id")});
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public long insertWithOnConflict(String tableName, ContentValues contentValues) {
        try {
            return mDatabase.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException ex) {
            // Tables of an old schema lack columns; upgrade and retry once
            try {
                // If the columns already exist the upgrade throws, and that is only logged. A
                // second insert failure then propagates to the caller.
                onUpgrade(mDatabase, 1, 2);
            } catch (SQLException upgradeEx) {
                Log.w(TAG, "Schema upgrade before retry failed", upgradeEx);
            }
            return mDatabase.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public int update(String tableName, ContentValues cv, String s, String[] strings) {
        return mDatabase.update(tableName, cv, s, strings);
    }

    public int delete(String tableName, String whereClause, String[] whereArgs) {
        return mDatabase.delete(tableName, whereClause, whereArgs);
    }

    public void exec(String sql) {
        mDatabase.execSQL(sql);
    }

    public SQLiteDatabase getWritableDatabase() {
        // Returns the handle SQLiteOpenHelper manages from the context's default database
        // location. It is separate from mDatabase.
        return super.getWritableDatabase();
    }

    public SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }
}
