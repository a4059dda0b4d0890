/*
 * Gives the Downloads table's name, content URI, directory MIME type and column names for use with
 * PlayerContentProvider.
 */
package su.calvarel.player.providers;

import android.net.Uri;
import android.provider.BaseColumns;

public class Downloads {
    public static final class Download implements BaseColumns {
        public static final String TABLE_NAME = "Downloads";
        
        public static final Uri CONTENT_URI = Uri.parse(new StringBuilder()
        	.append("content://").append(PlayerContentProvider.AUTHORITY).append("/")
        	.append(TABLE_NAME).toString());

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of downloads.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.gateway.download";
        
        public static final String _ID = "_id";

        public static final String TRACK_ID = "Track_ID";

        public static final String ADDED = "Added";        

        public static final String STATE = "State";        
    }
}
