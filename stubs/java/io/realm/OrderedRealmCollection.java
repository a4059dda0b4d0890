// Stand-in for Realm Java (io.realm): the native engine cannot load under Robolectric and Realm 5.x is
// not served, so this is a small in-memory replacement holding only what the app calls.
package io.realm;

import java.util.List;

/** A list of Realm objects: RealmResults (live query) or RealmList. */
public interface OrderedRealmCollection<E> extends List<E> {
    boolean isValid();

    boolean isManaged();

    boolean isLoaded();

    E first();

    E last();

    boolean deleteAllFromRealm();
}
