/*
 * Holds a bookmarked span of a track. Two bookmarks are equal when track, start and length match,
 * and hashCode hashes the same three fields, so hash-based sets merge bookmarks that differ only
 * in title, URL or image. from fills a bookmark from a track record.
 */
package su.calvarel.player;

public class TrackBookmark {
    public String author;
    public long id;
    public String image;
    public int length;
    public int start;
    public String title;
    public long track;
    public String url;

    private boolean same(TrackBookmark other) {
        return other.track == this.track && other.start == this.start && other.length == this.length;
    }

    @Override
    public boolean equals(Object other) {
        // Title, url, image, author and id play no part, so two marks on track 7 at start 30 with
        // length 10 are equal even with different titles.
        return other != null && (other instanceof TrackBookmark) && same((TrackBookmark) other);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(track, start, length);
    }

    /**
     * The int id from getId widens into the long track field. Author and id stay at their
     * defaults, and the image is the SQUARE cover URI.
     */
    public static TrackBookmark from(ITrackRecord track, int start, int length) {
        TrackBookmark mark = new TrackBookmark();
        mark.track = track.getId();
        mark.title = track.getTitle();
        mark.url = track.getAudioURI();
        mark.start = start;
        mark.length = length;
        mark.image = track.getCoverURI(IContentRecord.COVER.SQUARE);
        return mark;
    }
}
