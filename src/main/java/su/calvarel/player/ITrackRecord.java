/*
 * Adds playable media to a content record: audio and video URIs, duration, download and playback
 * state, and observer registration that returns an ITrackRecord.
 */
package su.calvarel.player;

public interface ITrackRecord extends IContentRecord {
    String getAudioURI();

    int getDownloading();

    long getDuration();

    String getVideoURI();

    boolean isPlaying();

    boolean isQueued();

    boolean isVideo();

    ITrackRecord subscribe(ITrackRecordObserver observer);

    ITrackRecord unsubscribe(ITrackRecordObserver observer);
}
