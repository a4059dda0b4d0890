// Stand-in for Realm Java (io.realm): the native engine cannot load under Robolectric and Realm 5.x is
// not served, so this is a small in-memory replacement holding only what the app calls.
package io.realm.internal;

/**
 * The models' constructors test "instanceof RealmObjectProxy" to set up generated proxies. This
 * store keeps plain model instances (no proxy subclasses), so the test is always false here.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
