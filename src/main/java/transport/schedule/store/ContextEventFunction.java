/*
 * Store function that captures an event id and a TransportContext; apply casts its argument to
 * SQLiteDatabase and passes all three to SQLiteEventStore.a, then returns null, so the caller gets
 * no value back from the call.
 */
package transport.schedule.store;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class ContextEventFunction implements SQLiteEventStore.Function {
    private final long eventId;
    private final TransportContext context;

    public ContextEventFunction(long eventId, TransportContext context) {
        this.eventId = eventId;
        this.context = context;
    }

    @Override
    public Object apply(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        SQLiteEventStore.a(eventId, context, db);
        return null;
    }
}
