// Stand-in for Realm Java (io.realm): the native engine cannot load under Robolectric and Realm 5.x is
// not served, so this is a small in-memory replacement holding only what the app calls.
package io.realm.exceptions;

/** Thrown when an object is added with a primary key value that is already stored. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
