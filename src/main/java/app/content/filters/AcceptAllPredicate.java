/*
 * Stateless predicate shared through one instance; apply casts its argument to IContentRecord and
 * accepts every record, and a non-record argument throws ClassCastException.
 */
package app.content.filters;

import com.melvavik.midrange.utils.IPredicate;

import su.calvarel.player.IContentRecord;

public final class AcceptAllPredicate implements IPredicate {
    public static final AcceptAllPredicate instance =
            new AcceptAllPredicate();

    private AcceptAllPredicate() {
    }

    @Override
    public boolean apply(Object object) {
        IContentRecord record = (IContentRecord) object;
        return true;
    }
}
