/*
 * Base for the cache helpers, each of which owns one table in the shared database file cache.db.
 * Subclasses supply the table name, its CREATE statement and its data columns. All helpers share
 * one file and one version number. A helper that opens a file another helper already created
 * therefore never gets onCreate for its own table, so onOpen checks sqlite_master and creates the
 * table when it is absent. onUpgrade drops and recreates only this helper's table, discarding its
 * cached rows.
 */
package com.melvavik.demo.datasource.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import common.support.shared.helpers.DataSourceHelper;

public abstract class BaseSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Row key; every subclass table declares it as an autoincrement primary key.
     */
    public static final String COLUMN__ID = "_id";
    /**
     * Expiry deadline, in seconds since the epoch, that SQLiteDataSource.deleteOld compares
     * against the current time.
     */
    public static final String COLUMN__EXPIRE_TIME = "_expireTime";
    
    public static final String DATABASE_NAME = "cache.db";
    /**
     * Raising this number makes every helper drop and recreate its table on its next open.
     */
    public static final int DATABASE_VERSION = 2;

    public BaseSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public abstract String getCreateTableSql();

    public abstract String[] getTableColumns();
    
    public abstract String getTableName();

    @Override
    public void onCreate(SQLiteDatabase database) {
        String sql = getCreateTableSql();
        Log.d(getClass().getSimpleName(), String.format("Creating SQLite table %s. Executing SQL query: %s",
                getTableName(), sql));
        database.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = DataSourceHelper.newBuilder("DROP TABLE IF EXISTS ").append(getTableName()).toString();
        Log.d(getClass().getSimpleName(), String.format("Deleting table %s. Executing SQL query: %s", getTableName(),
                sql));
        db.execSQL(sql);
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // The table name is bound as a parameter, and an empty result means the table does not
        // exist yet.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[] { getTableName() });
        try {
            if (!cursor.moveToFirst()) {
                onCreate(db);
            }
        } finally {
            cursor.close();
        }
    }

}
