/*
 * Store function shared through one instance; apply casts its argument to Throwable and passes it
 * to SQLiteEventStore.b, so a non-Throwable fails with ClassCastException first.
 */
package transport.schedule.store;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class StoreFailureRethrower implements SQLiteEventStore.Function {
    public static final StoreFailureRethrower instance =
            new StoreFailureRethrower();

    private StoreFailureRethrower() {
    }

    @Override
    public Object apply(Object throwable) {
        Throwable t = (Throwable) throwable;
        SQLiteEventStore.b(t);
        // reached only if the call above returns normally
        throw null;
    }
}
