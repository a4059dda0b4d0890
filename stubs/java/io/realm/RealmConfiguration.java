// Stand-in for Realm Java (io.realm): the native engine cannot load under Robolectric and Realm 5.x is
// not served, so this is a small in-memory replacement holding only what the app calls.
package io.realm;

/** Settings of one Realm; instances opened with the same file name share one in-memory store. */
public class RealmConfiguration {
    final String name;
    final long schemaVersion;

    RealmConfiguration(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    public static class Builder {
        private long schemaVersion;

        /** The store is in memory and starts empty in each process, so no migration is ever needed. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder schemaVersion(long version) {
            schemaVersion = version;
            return this;
        }

        /** Every class the code stores is accepted, so modules only document the schema. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration("default.realm", schemaVersion);
        }
    }
}
