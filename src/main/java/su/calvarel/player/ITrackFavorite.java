/*
 * Read-only view of a saved favourite track, with its metadata, ids and URI.
 */
package su.calvarel.player;

import java.util.Date;

public interface ITrackFavorite {
    String getAuthor();

    String getCover();

    Date getCreatedDate();

    int getId();

    String getTitle();

    long getTrackId();

    String getUri();
}
