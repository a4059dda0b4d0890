/*
 * Realm transaction that writes one SeenRecord with insertOrUpdate, so running it twice updates
 * the stored object rather than failing.
 */
package app.content.filters;

import com.melvavik.core.models.sermons.SeenRecord;

import io.realm.Realm;

public final class SeenRecordInsertTransaction implements Realm.Transaction {
    private final SeenRecord record;

    @Override
    public void execute(Realm realm) {
        realm.insertOrUpdate(record);
    }

    public SeenRecordInsertTransaction(SeenRecord record) {
        this.record = record;
    }
}
