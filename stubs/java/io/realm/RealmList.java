// Stand-in for Realm Java (io.realm): the native engine cannot load under Robolectric and Realm 5.x is
// not served, so this is a small in-memory replacement holding only what the app calls.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A to-many field of a model. Unmanaged it is a plain list; a stored object gets a managed
 * RealmList holding the stored copies of the elements.
 */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    RealmStore store;

    public RealmList() {
    }

    public RealmList(Collection<? extends E> objects) {
        super(objects);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isManaged() {
        return store != null;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    @Override
    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(size() - 1);
    }

    /** Deletes the elements from the store and empties the list (managed lists only). */
    @Override
    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        boolean any = !isEmpty();
        for (E e : this) {
            store.remove(e);
        }
        clear();
        return any;
    }
}
