/*
 * Creates and opens the player's SQLite database with its Bookmarks, Sermons and Downloads tables.
 * createDataBase first checks for an existing database by trying to open it read-only. When none
 * opens, it lets SQLiteOpenHelper create the file, and newDataBase then opens it read-write
 * through openDataBase, runs the three CREATE TABLE statements through exec and closes it. Callers
 * must call openDataBase before exec, because exec uses mDatabase.
 */
package com.melvavik.demo.player.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String APP_DATA = "/data/data/";
    public static final String DB_SUFFIX = "/databases/";
    public static final String TAG = "PlayerDBHelper";

    public SQLiteDatabase mDatabase;
    public final Context mContext;
    public String mDbName;
    public String mDbPath;

    public DataBaseHelper(Context context, String dbName) {
        // Schema version 2. A file stamped with version 1 makes SQLiteOpenHelper call onUpgrade
        // the next time it is opened.
        super(context, dbName, null, 2);
        this.mContext = context;
        this.mDbName = dbName;
        // Builds the folder path from the package name, such as "/data/data/<package>/databases/",
        // and mDbName is appended to it.
        this.mDbPath = APP_DATA + mContext.getPackageName()
                + DB_SUFFIX;
    }

    /**
     * Left empty because newDataBase makes the tables, not the helper's creation callback.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Handles only the step from 1 to 2, which adds the audioId and videoId columns to
        // Sermons. Any other pair of versions changes nothing.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL("ALTER TABLE " + "Sermons" + " ADD COLUMN " + "audioId" + " INTEGER;");
            db.execSQL("ALTER TABLE " + "Sermons" + " ADD COLUMN " + "videoId" + " INTEGER;");
        }
    }

    public void exec(String sql) {
        mDatabase.execSQL(sql);
    }

    public void createDataBase() throws IOException {
        boolean mDataBaseExist = checkDataBase();

        if (!mDataBaseExist) {
            // Opening through the helper creates the database file and stamps its version before
            // the tables are made.
            this.getReadableDatabase();

            try {
                Log.i(TAG, "Creating database " + mDbName + " at writable storage");
                newDataBase();
            } catch (IOException mIOException) {
                Log.e(TAG, "Input-output error occured. Possibly no space left on device!");
            }
        }
    }

    /**
     * The database counts as present only if it opens read-only. The handle is closed right away,
     * and an SQLiteException is logged and treated as absent.
     */
    private boolean checkDataBase() {
        SQLiteDatabase mCheckDatabase = null;

        try {
            String mDatabasePath = mDbPath + mDbName;
            mCheckDatabase = SQLiteDatabase.openDatabase(mDatabasePath,
                    null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException mSQLiteException) {
            Log.i(TAG, "Can't open database " + mDbName + ". Is it first launch?");
        }
        if (mCheckDatabase != null) {
            mCheckDatabase.close();
        }
        return mCheckDatabase != null;
    }

    private void newDataBase() throws IOException {
        File mPath = new File(mDbPath);
        if (!mPath.exists()) {
            mPath.mkdirs();
        }
        openDataBase();

        String CREATE_BOOKMARKS = "CREATE TABLE Bookmarks (_id INTEGER PRIMARY KEY NOT NULL ,Sermon_ID INTEGER, Time TEXT, Note TEXT, Added DATETIME)";
        exec(CREATE_BOOKMARKS);
        String CREATE_SERMONS = "CREATE TABLE Sermons (_id INTEGER PRIMARY KEY NOT NULL ,Title TEXT, Summary TEXT, Author TEXT, Audio_link TEXT, audioId INTEGER, Video_link TEXT, videoId INTEGER, Duration TEXT, Published DATETIME, Price INTEGER DEFAULT 0, Album_title TEXT, Image_link TEXT)";
        exec(CREATE_SERMONS);
        String CREATE_DOWNLOADS = "CREATE TABLE Downloads (_id INTEGER PRIMARY KEY NOT NULL ,Sermon_ID INTEGER, Added DATETIME, State INTEGER NOT NULL DEFAULT 0)";
        exec(CREATE_DOWNLOADS);
        close();
    }

    public void openDataBase() throws SQLException {
        String mDatabasePath = mDbPath + mDbName;
        mDatabase = SQLiteDatabase.openDatabase(mDatabasePath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the handle from openDataBase first, then the one SQLiteOpenHelper keeps.
     */
    @Override
    public void close() {
        if (mDatabase != null)
            mDatabase.close();
        super.close();
    }

}
