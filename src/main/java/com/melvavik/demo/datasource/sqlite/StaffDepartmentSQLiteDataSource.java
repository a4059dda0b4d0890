/*
 * Caches departments, storing only their id and title, in the StaffDepartmentSQLiteOpenHelper
 * table. open() must be called first. getDepartments purges expired rows and returns the rest; it
 * returns an empty list, not null, when nothing remains. Saving only inserts, so saving the same
 * departments twice gives duplicate rows until they expire.
 */
package com.melvavik.demo.datasource.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.models.staff.Department;

import java.util.ArrayList;
import java.util.List;

public class StaffDepartmentSQLiteDataSource extends SQLiteDataSource {

    public StaffDepartmentSQLiteDataSource(int cacheLifetime) {
        super(new StaffDepartmentSQLiteOpenHelper(MidrangeApp.getInstance()));
        setCacheLifetime(cacheLifetime);
    }

    /**
     * Only id and title are restored; employees are not stored, so a cached Department comes back
     * without them.
     */
    private Department fromCursor(Cursor cursor) {
        Department department = new Department();
        department.setId(cursor.getInt(cursor.getColumnIndexOrThrow(StaffDepartmentSQLiteOpenHelper.COLUMN_ID)));
        department.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(StaffDepartmentSQLiteOpenHelper.COLUMN_TITLE)));
        return department;
    }

    public List<Department> getDepartments() {
        deleteOld();

        Cursor cursor = getDb().query(getTableName(), getTableColumns(), null, null, null, null, null);
        List<Department> result = new ArrayList<Department>(cursor.getCount());

        // On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result.add(fromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        return result;
    }

    private ContentValues toContentValues(Department department) {
        // The expiry is computed separately for each department, so rows saved in one batch can
        // differ by a second across a clock tick.
        long expireTime = System.currentTimeMillis() / 1000 + getCacheLifetime();
        ContentValues values = new ContentValues();
        values.put(StaffDepartmentSQLiteOpenHelper.COLUMN__EXPIRE_TIME, expireTime);
        values.put(StaffDepartmentSQLiteOpenHelper.COLUMN_ID, department.getId());
        values.put(StaffDepartmentSQLiteOpenHelper.COLUMN_TITLE, department.getTitle());
        return values;
    }

    public long saveDepartment(Department department) {
        return getDb().insert(getTableName(), null, toContentValues(department));
    }

    public void saveDepartments(List<Department> departments) {
        for (Department department : departments) {
            saveDepartment(department);
        }
    }

}
