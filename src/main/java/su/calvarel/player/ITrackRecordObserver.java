/*
 * Callbacks for observers of a track record, reporting download progress and playback position
 * changes.
 */
package su.calvarel.player;

public interface ITrackRecordObserver {
    void onDownload(int progress, boolean done);

    void onFinished(long position);

    void onPaused(long position);

    void onPlay(long position);

    void onPlayProgress(long position);

    void onUpdate();
}
