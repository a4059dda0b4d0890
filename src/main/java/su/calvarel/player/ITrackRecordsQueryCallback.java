/*
 * Receives the list of track records once a query delivers them.
 */
package su.calvarel.player;

import java.util.List;

public interface ITrackRecordsQueryCallback {
    void onTracksRecordsReady(List<ITrackRecord> records);
}
