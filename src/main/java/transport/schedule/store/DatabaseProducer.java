/*
 * Producer holding one SQLiteDatabase; each produce call passes that database to
 * SQLiteEventStore.b and returns null rather than a result.
 */
package transport.schedule.store;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class DatabaseProducer implements SQLiteEventStore.Producer {
    private final SQLiteDatabase database;

    public DatabaseProducer(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public Object produce() {
        SQLiteEventStore.b(database);
        return null;
    }
}
