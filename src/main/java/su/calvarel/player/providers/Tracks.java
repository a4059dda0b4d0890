/*
 * Names the Tracks table, its content URI and its column names, so queries through the content
 * provider use the same strings as the Tracks schema built in DataBaseHelper.
 */
package su.calvarel.player.providers;

import android.net.Uri;
import android.provider.BaseColumns;

public class Tracks {
    public static final class Track implements BaseColumns {

        public static final String TABLE_NAME = "Tracks";
        public static final Uri CONTENT_URI = Uri.parse(new StringBuilder("content://").append(PlayerContentProvider.AUTHORITY).append("/").append(TABLE_NAME).toString());
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.gateway.sermon";

        public static final String _ID = "_id";
        public static final String SECTION = "Section";
        public static final String TITLE = "Title";
        public static final String SUMMARY = "Summary";
        public static final String AUTHOR = "Author";
        public static final String AUDIO_LINK = "Audio_link";
        public static final String VIDEO_LINK = "Video_link";
        public static final String DURATION = "Duration";
        public static final String ALBUM_TITLE = "Album_title";
        public static final String IMAGE_LINK = "Image_link";
        public static final String PUBLISHED = "Published";
        public static final String PRICE = "Price";
        public static final String AUDIO_ID = "audioId";
        public static final String VIDEO_ID = "videoId";

        /**
         * Lists 13 of the 14 declared columns and leaves out PRICE, so a caller that needs the
         * price must name that column itself.
         */
        public static final String[] PROJECTION = { _ID, SECTION, TITLE, SUMMARY,
                                                    AUTHOR, AUDIO_LINK, VIDEO_LINK, DURATION,
                                                    PUBLISHED, ALBUM_TITLE, IMAGE_LINK, AUDIO_ID, VIDEO_ID };
    }
}
