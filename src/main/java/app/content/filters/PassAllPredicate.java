/*
 * Stateless predicate used through its single instance; apply casts the argument to IContentRecord
 * and returns true for every record.
 */
package app.content.filters;

import com.melvavik.midrange.utils.IPredicate;

import su.calvarel.player.IContentRecord;

public final class PassAllPredicate implements IPredicate {
    public static final PassAllPredicate instance =
            new PassAllPredicate();

    private PassAllPredicate() {
    }

    @Override
    public boolean apply(Object object) {
        IContentRecord record = (IContentRecord) object;
        return true;
    }
}
