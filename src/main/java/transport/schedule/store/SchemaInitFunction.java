/*
 * Stateless store function shared through one instance; apply casts its argument to SQLiteDatabase
 * and passes it to SQLiteEventStore.a, returning null so callers get no value.
 */
package transport.schedule.store;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class SchemaInitFunction implements SQLiteEventStore.Function {
    public static final SchemaInitFunction instance =
            new SchemaInitFunction();

    private SchemaInitFunction() {
    }

    @Override
    public Object apply(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        SQLiteEventStore.a(db);
        return null;
    }
}
