/*
 * Provides a base track record that holds its own URIs, author, cover and timing and answers the
 * matching ITrackRecord methods from those fields. Subclasses supply the remaining methods, such
 * as id, playback state and observers. The constructors chain into the five-argument form, and
 * title is set only through its field.
 */
package su.calvarel.player;

import android.net.Uri;

import java.util.Date;

public abstract class TrackRecord implements ITrackRecord {
    public String author;
    public String collection;
    public String cover;
    public long duration;
    public Date published;
    public long position;
    public Uri secondaryUri;
    public String title;
    public Uri uri;

    public TrackRecord(Uri uri, String author, String cover) {
        // Without a duration, -1 is stored; both shorter forms store a position of 0.
        this(uri, author, cover, -1L, 0L);
    }

    public TrackRecord(Uri uri, String author, String cover, long duration) {
        this(uri, author, cover, duration, 0L);
    }

    public TrackRecord(Uri uri, String author, String cover, long duration, long position) {
        this.uri = uri;
        this.author = author;
        this.cover = cover;
        this.duration = duration;
        this.position = position;
    }

    public Uri getUri() {
        return this.uri;
    }

    @Override // su.calvarel.player.ITrackRecord
    public String getAudioURI() {
        return this.uri.toString();
    }

    @Override // su.calvarel.player.ITrackRecord
    public String getVideoURI() {
        return this.secondaryUri.toString();
    }

    @Override // su.calvarel.player.ITrackRecord
    public boolean isVideo() {
        return this.secondaryUri != null;
    }

    @Override // su.calvarel.player.ITrackRecord
    public long getDuration() {
        return this.duration;
    }

    @Override // su.calvarel.player.IContentRecord
    public String getTitle() {
        return this.title;
    }

    @Override // su.calvarel.player.IContentRecord
    public IAuthor getAuthor() {
        return new IAuthor() {
            @Override // su.calvarel.player.IAuthor
            public String getFullName() {
                return TrackRecord.this.author;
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

    @Override // su.calvarel.player.IContentRecord
    public String getCoverURI(IContentRecord.COVER size) {
        return this.cover;
    }
}
