/*
 * Predicate shared through one instance; apply casts the argument to IContentRecord, hands it to
 * BaseContentRecordsListFragment.permitRecord, and returns true regardless, so no record is
 * filtered out.
 */
package app.content.filters;

import com.melvavik.future.core.BaseContentRecordsListFragment;
import com.melvavik.midrange.utils.IPredicate;

import su.calvarel.player.IContentRecord;

public final class PermitRecordPredicate implements IPredicate {
    public static final PermitRecordPredicate instance =
            new PermitRecordPredicate();

    private PermitRecordPredicate() {
    }

    @Override
    public boolean apply(Object object) {
        IContentRecord record = (IContentRecord) object;
        BaseContentRecordsListFragment.permitRecord(record);
        return true;
    }
}
