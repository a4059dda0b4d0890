/*
 * Base for the SQLite cache stores: it holds one table helper, the open database handle and a
 * cache lifetime. The call order is construct, open(), then queries through getDb(), then close().
 * Readers call deleteOld first so that expired rows are never returned.
 */
package com.melvavik.demo.datasource.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public abstract class SQLiteDataSource {
    
    public BaseSQLiteOpenHelper openHelper;
    
    public SQLiteDatabase db;
    
    /**
     * Lifetime in seconds. With 0, a row's expiry equals its insert time, so deleteOld removes it
     * on the next read.
     */
    public int cacheLifetime = 0;

    public SQLiteDataSource(BaseSQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }
    
    public void close() {
        openHelper.close();
    }

    public void deleteOld() {
        // The current time is taken in seconds because writers store _expireTime in seconds.
        long seconds = System.currentTimeMillis() / 1000;
        String sql = String.format("DELETE FROM %s WHERE %s <= %d", getTableName(),
                BaseSQLiteOpenHelper.COLUMN__EXPIRE_TIME, seconds);
        Log.d(getClass().getSimpleName(), "Deleting expired records. Executing SQL query: " + sql);
        // Errors are ignored, so a purge that fails (for example because open() was not called)
        // does not stop the read that follows.
        try {
            db.execSQL(sql);
        } catch (Exception ignored) {
        }
    }

    public int getCacheLifetime() {
        return cacheLifetime;
    }
    
    public SQLiteDatabase getDb() {
        if (db == null) {
            throw new IllegalStateException("Call open() method before executing any database queries");
        } else {
            return db;
        }
    }

    public String[] getTableColumns() {
        return openHelper.getTableColumns();
    }
    
    public String getTableName() {
        return openHelper.getTableName();
    }

    public void open() {
        // Getting the writable database runs the helper's onCreate, onUpgrade or onOpen as needed,
        // so the table exists before any query.
        db = openHelper.getWritableDatabase();
    }
    
    public void setCacheLifetime(int seconds) {
        this.cacheLifetime = seconds;
    }

}
