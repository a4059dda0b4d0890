/*
 * Common metadata for a content item: author, date, description, id, title and a cover URI chosen
 * by one of four COVER shapes.
 */
package su.calvarel.player;

import java.util.Date;

public interface IContentRecord {

    public enum COVER {
        SQUARE,
        RECTANGLE,
        LARGE_SQUARE,
        SMALL_RECT
    }

    IAuthor getAuthor();

    String getCoverURI(COVER cover);

    Date getDate();

    String getDescription();

    int getId();

    String getTitle();
}
