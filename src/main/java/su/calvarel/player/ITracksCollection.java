/*
 * A track record that also holds further tracks, addressed by position and counted.
 */
package su.calvarel.player;

public interface ITracksCollection extends ITrackRecord {
    ITrackRecord get(int position);

    int getCount();
}
