package com.melvavik.demo.datasource.sqlite;

import android.content.Context;

import common.support.shared.helpers.DataSourceHelper;

import com.melvavik.core.models.Event;

/**
 * Defines the cache table for events, named after the Event class's simple name. The CREATE
 * statement and the data column list are built once, in the static initializer.
 */
public class EventsSQLiteOpenHelper extends BaseSQLiteOpenHelper {

    /**
     * index is an SQL keyword, so the column name carries double quotes to be read as an
     * identifier.
     */
    public static final String COLUMN__INDEX = "\"index\"";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_START_DATE = "startDate";
    public static final String COLUMN_END_DATE = "endDate";
    public static final String COLUMN_ADDRESS = "address";
    /**
     * The stored column name is exactly this string, so every query must use the constant rather
     * than retyping the name.
     */
    public static final String COLUMN_DESCRIPTION = "desctiption";
    public static final String COLUMN_IMAGE = "image";

    public static final String TABLE_NAME = Event.class.getSimpleName();
    public static final String CREATE_TABLE_SQL;
    public static final String[] COLUMNS;

    static {
        // The fragments alternate between a column name and its type clause, in the order the
        // columns appear in the table.
        StringBuilder builder = DataSourceHelper.newBuilder("CREATE TABLE ");
        DataSourceHelper.appendParts(builder, TABLE_NAME, " (     ", COLUMN__ID, " INTEGER PRIMARY KEY AUTOINCREMENT,     ");
        DataSourceHelper.appendParts(builder, COLUMN__EXPIRE_TIME, " INTEGER,     ", COLUMN__INDEX, " INTEGER,     ");
        DataSourceHelper.appendParts(builder, COLUMN_ID, " INTEGER,     ", COLUMN_TITLE, " TEXT,     ");
        DataSourceHelper.appendParts(builder, COLUMN_START_DATE, " TEXT,     ", COLUMN_END_DATE, " TEXT,     ");
        DataSourceHelper.appendParts(builder, COLUMN_ADDRESS, " TEXT,     ", COLUMN_DESCRIPTION, " TEXT,     ");
        CREATE_TABLE_SQL = DataSourceHelper.finishSql(builder, COLUMN_IMAGE, " TEXT ); ");
        // Only data columns are listed; _id, _expireTime and index are left out, so queries built
        // from this array do not return the bookkeeping columns.
        COLUMNS = new String[] { COLUMN_ID, COLUMN_TITLE, COLUMN_START_DATE, COLUMN_END_DATE,
                COLUMN_ADDRESS, COLUMN_DESCRIPTION, COLUMN_IMAGE };
    }

    public EventsSQLiteOpenHelper(Context context) {
        super(context);
    }

    @Override
    public String getCreateTableSql() {
        return CREATE_TABLE_SQL;
    }

    @Override
    public String[] getTableColumns() {
        return COLUMNS;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

}
