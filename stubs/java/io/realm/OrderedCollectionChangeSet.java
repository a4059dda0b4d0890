// Stand-in for Realm Java (io.realm): the native engine cannot load under Robolectric and Realm 5.x is
// not served, so this is a small in-memory replacement holding only what the app calls.
package io.realm;

/**
 * What changed in a collection at one commit. Deletion indices refer to the old list, insertion and
 * change indices to the new one; applying deletions (from the end) then insertions turns the old
 * list into the new one.
 */
public interface OrderedCollectionChangeSet {
    enum State {
        INITIAL, UPDATE, ERROR
    }

    int[] getDeletions();

    int[] getInsertions();

    int[] getChanges();

    Range[] getDeletionRanges();

    Range[] getInsertionRanges();

    Range[] getChangeRanges();

    State getState();

    Throwable getError();

    class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }
}
