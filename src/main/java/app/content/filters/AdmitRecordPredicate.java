/*
 * Predicate shared through one instance; apply casts the argument to IContentRecord, passes it to
 * BaseContentRecordsListFragment.admitRecord, then returns true, so every record passes whatever
 * that call does.
 */
package app.content.filters;

import com.melvavik.future.core.BaseContentRecordsListFragment;
import com.melvavik.midrange.utils.IPredicate;

import su.calvarel.player.IContentRecord;

public final class AdmitRecordPredicate implements IPredicate {
    public static final AdmitRecordPredicate instance =
            new AdmitRecordPredicate();

    private AdmitRecordPredicate() {
    }

    @Override
    public boolean apply(Object object) {
        IContentRecord record = (IContentRecord) object;
        BaseContentRecordsListFragment.admitRecord(record);
        return true;
    }
}
