/*
 * Predicate shared through one instance; apply casts the argument to IContentRecord, passes it to
 * BaseContentRecordsListFragment.includeRecord, then returns true, so each record passes whatever
 * that call does.
 */
package app.content.filters;

import com.melvavik.future.core.BaseContentRecordsListFragment;
import com.melvavik.midrange.utils.IPredicate;

import su.calvarel.player.IContentRecord;

public final class IncludeRecordPredicate implements IPredicate {
    public static final IncludeRecordPredicate instance =
            new IncludeRecordPredicate();

    private IncludeRecordPredicate() {
    }

    @Override
    public boolean apply(Object object) {
        IContentRecord record = (IContentRecord) object;
        BaseContentRecordsListFragment.includeRecord(record);
        return true;
    }
}
