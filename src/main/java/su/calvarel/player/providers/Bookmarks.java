/*
 * Gives the Bookmarks table's name, content URI, directory MIME type and column names, so
 * PlayerContentProvider and its callers spell them the same way.
 */
package su.calvarel.player.providers;

import android.net.Uri;
import android.provider.BaseColumns;

public class Bookmarks {
    public static final class Bookmark implements BaseColumns {
        public static final String TABLE_NAME = "Bookmarks";
        
        public static final Uri CONTENT_URI = Uri.parse(new StringBuilder()
        		.append("content://").append(PlayerContentProvider.AUTHORITY).append("/")
        		.append(TABLE_NAME).toString());

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of bookmarks.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.gateway.bookmark";
        
        public static final String _ID = "_id";

        public static final String TRACK_ID = "Track_ID";

        public static final String START = "StartPosition";

        public static final String LENGTH = "AudioLength";

        public static final String NOTE = "Note";
        
        public static final String ADDED = "Added";       
    }
}
