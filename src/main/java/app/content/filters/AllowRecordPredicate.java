/*
 * Predicate shared through one instance; apply casts the argument to IContentRecord, hands it to
 * BaseContentRecordsListFragment.allowRecord, and returns true regardless, so no record is ever
 * filtered out.
 */
package app.content.filters;

import com.melvavik.future.core.BaseContentRecordsListFragment;
import com.melvavik.midrange.utils.IPredicate;

import su.calvarel.player.IContentRecord;

public final class AllowRecordPredicate implements IPredicate {
    public static final AllowRecordPredicate instance =
            new AllowRecordPredicate();

    private AllowRecordPredicate() {
    }

    @Override
    public boolean apply(Object object) {
        IContentRecord record = (IContentRecord) object;
        BaseContentRecordsListFragment.allowRecord(record);
        return true;
    }
}
