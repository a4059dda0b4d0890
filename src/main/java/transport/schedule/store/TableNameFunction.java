/*
 * Store function holding one String; apply casts its argument to SQLiteDatabase, passes the string
 * and database to SQLiteEventStore.a, then returns null.
 */
package transport.schedule.store;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class TableNameFunction implements SQLiteEventStore.Function {
    private final String name;

    public TableNameFunction(String name) {
        this.name = name;
    }

    @Override
    public Object apply(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        SQLiteEventStore.a(name, db);
        return null;
    }
}
