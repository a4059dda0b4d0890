package com.melvavik.demo.datasource.sqlite;

import android.content.Context;

import common.support.shared.helpers.DataSourceHelper;

import com.melvavik.demo.models.staff.Department;

/**
 * Defines the cache table for departments, named after the Department class's simple name. It
 * holds the department id and title alongside the shared _id and _expireTime columns.
 */
public class StaffDepartmentSQLiteOpenHelper extends BaseSQLiteOpenHelper {

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITLE = "title";

    public static final String TABLE_NAME = Department.class.getSimpleName();
    public static final String CREATE_TABLE_SQL;
    public static final String[] COLUMNS;

    static {
        StringBuilder builder = DataSourceHelper.newBuilder("CREATE TABLE ");
        DataSourceHelper.appendParts(builder, TABLE_NAME, " (     ", COLUMN__ID, " INTEGER PRIMARY KEY AUTOINCREMENT,     ");
        // id holds the department's own id and is separate from the autoincrement _id row key.
        DataSourceHelper.appendParts(builder, COLUMN__EXPIRE_TIME, " INTEGER,     ", COLUMN_ID, " INTEGER,     ");
        CREATE_TABLE_SQL = DataSourceHelper.finishSql(builder, COLUMN_TITLE, " TEXT ); ");
        // Only id and title are returned by queries; the bookkeeping columns are left out.
        COLUMNS = new String[] { COLUMN_ID, COLUMN_TITLE };
    }

    public StaffDepartmentSQLiteOpenHelper(Context context) {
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
