package com.melvavik.demo.datasource.sqlite;

import android.content.Context;

import common.support.shared.helpers.DataSourceHelper;

import com.melvavik.demo.models.configuration.Menu;

/**
 * Defines the cache table for menu items, named after the Menu.Item simple name. Type, title and
 * extras are stored as TEXT, and both moveable flags are stored as INTEGER.
 */
public class MenuSQLiteOpenHelper extends BaseSQLiteOpenHelper {

    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_EXTRAS = "extras";
    public static final String COLUMN_MOVEABLE = "moveable";
    public static final String COLUMN_MENU_MOVEABLE = "menuMoveable";

    public static final String TABLE_NAME = Menu.Item.class.getSimpleName();
    public static final String CREATE_TABLE_SQL;
    public static final String[] COLUMNS;

    static {
        StringBuilder builder = DataSourceHelper.newBuilder("CREATE TABLE ");
        DataSourceHelper.appendParts(builder, TABLE_NAME, " (     ", COLUMN__ID, " INTEGER PRIMARY KEY AUTOINCREMENT,     ");
        DataSourceHelper.appendParts(builder, COLUMN__EXPIRE_TIME, " INTEGER,     ", COLUMN_TYPE, " TEXT,     ");
        DataSourceHelper.appendParts(builder, COLUMN_TITLE, " TEXT,     ", COLUMN_EXTRAS, " TEXT,     ");
        // The last two columns are appended directly, so the statement ends with the menuMoveable
        // column and " INTEGER ); ".
        CREATE_TABLE_SQL = builder.append(COLUMN_MOVEABLE).append(" INTEGER,     ").append(COLUMN_MENU_MOVEABLE)
                .append(" INTEGER ); ").toString();
        // Only data columns are listed, without _id or _expireTime. MenuSQLiteDataSource looks up
        // each column by name, so it does not rely on this order.
        COLUMNS = new String[] { COLUMN_TYPE, COLUMN_TITLE, COLUMN_EXTRAS, COLUMN_MOVEABLE,
            COLUMN_MENU_MOVEABLE};
    }

    public MenuSQLiteOpenHelper(Context context) {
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
