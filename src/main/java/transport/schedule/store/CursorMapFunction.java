/*
 * Store function holding one Map; apply casts its argument to Cursor, gives the map and cursor to
 * SQLiteEventStore.a, then returns null.
 */
package transport.schedule.store;

import android.database.Cursor;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.Map;

public final class CursorMapFunction implements SQLiteEventStore.Function {
    private final Map values;

    public CursorMapFunction(Map values) {
        this.values = values;
    }

    @Override
    public Object apply(Object cursor) {
        Cursor c = (Cursor) cursor;
        SQLiteEventStore.a(values, c);
        return null;
    }
}
