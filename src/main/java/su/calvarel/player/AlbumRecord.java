/*
 * Groups a list of track records into an album that is itself an ITrackRecord, so a collection can
 * go wherever a single track is expected. Position lookups go through canPlay, which bounds-checks
 * against the list, and getCount and size both report the list length, with a null list counting
 * as zero. The media, playback and observer methods return fixed null, zero or false values, and
 * the author is exposed through an IAuthor view built fresh on each call.
 */
package su.calvarel.player;

import java.util.Date;
import java.util.List;

public class AlbumRecord implements ITracksCollection {
    public String author;
    public String cover;
    public String description;
    public String published;
    /**
     * May be null; getCount, canPlay, get and size all treat a null list as having no tracks.
     */
    public List<ITrackRecord> tracks;
    public String title;

    public AlbumRecord(List<ITrackRecord> tracks) {
        this(tracks, null, null, null);
    }

    public AlbumRecord(List<ITrackRecord> tracks, String title, String author, String cover) {
        this.tracks = tracks;
        this.title = title;
        this.author = author;
        this.cover = cover;
    }

    @Override // su.calvarel.player.ITracksCollection
    public int getCount() {
        List<ITrackRecord> list = this.tracks;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // su.calvarel.player.ITracksCollection
    public ITrackRecord get(int position) {
        if (canPlay(position)) {
            return this.tracks.get(position);
        }
        return null;
    }

    /**
     * True only for a non-null list and 0 <= position < size; with three tracks, positions 0 to 2
     * pass while -1 and 3 fail.
     */
    public boolean canPlay(int position) {
        List<ITrackRecord> list = this.tracks;
        return list != null && position > -1 && list.size() > position;
    }

    /**
     * Uses canPlay(0) as an "at least one track" test; for a null or empty list it returns 0, so
     * the result always matches getCount.
     */
    public int size() {
        if (canPlay(0)) {
            return this.tracks.size();
        }
        return 0;
    }

    /**
     * The album carries no media of its own, so the single-track accessors below give null, false
     * or zero.
     */
    @Override // su.calvarel.player.ITrackRecord
    public String getAudioURI() {
        return null;
    }

    @Override // su.calvarel.player.ITrackRecord
    public String getVideoURI() {
        return null;
    }

    @Override // su.calvarel.player.ITrackRecord
    public boolean isVideo() {
        return false;
    }

    @Override // su.calvarel.player.ITrackRecord
    public int getDownloading() {
        return 0;
    }

    @Override // su.calvarel.player.ITrackRecord
    public ITrackRecord subscribe(ITrackRecordObserver observer) {
        return null;
    }

    @Override // su.calvarel.player.ITrackRecord
    public ITrackRecord unsubscribe(ITrackRecordObserver observer) {
        return null;
    }

    @Override // su.calvarel.player.ITrackRecord
    public long getDuration() {
        return 0L;
    }

    @Override // su.calvarel.player.ITrackRecord
    public boolean isPlaying() {
        return false;
    }

    @Override // su.calvarel.player.ITrackRecord
    public boolean isQueued() {
        return false;
    }

    @Override // su.calvarel.player.IContentRecord
    public String getTitle() {
        return this.title;
    }

    /**
     * Derived from the title's hashCode, so two albums with equal titles get the same id.
     */
    @Override // su.calvarel.player.IContentRecord
    public int getId() {
        return this.title.hashCode();
    }

    @Override // su.calvarel.player.IContentRecord
    public IAuthor getAuthor() {
        return new IAuthor() {
            @Override // su.calvarel.player.IAuthor
            public String getFullName() {
                return AlbumRecord.this.author;
            }

            @Override // su.calvarel.player.IAuthor
            public String getAvatarUrl() {
                return null;
            }

            @Override // su.calvarel.player.IAuthor
            public int getId() {
                return -1;
            }
        };
    }

    public String getCover() {
        return this.cover;
    }

    @Override // su.calvarel.player.IContentRecord
    public String getCoverURI(COVER size) {
        return null;
    }

    @Override // su.calvarel.player.IContentRecord
    public String getDescription() {
        return "";
    }

    @Override // su.calvarel.player.IContentRecord
    public Date getDate() {
        Date res = new Date();
        res.setTime(0L);
        return res;
    }
}
