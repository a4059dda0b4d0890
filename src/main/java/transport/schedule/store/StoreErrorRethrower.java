/*
 * Shared store function that casts its argument to Throwable and passes it to SQLiteEventStore.a;
 * a non-Throwable argument fails with ClassCastException before that call.
 */
package transport.schedule.store;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class StoreErrorRethrower implements SQLiteEventStore.Function {
    public static final StoreErrorRethrower instance =
            new StoreErrorRethrower();

    private StoreErrorRethrower() {
    }

    @Override
    public Object apply(Object throwable) {
        Throwable t = (Throwable) throwable;
        SQLiteEventStore.a(t);
        // reached only if the call above returns normally
        throw null;
    }
}
