/*
 * Gives the Favorites table's name, content URI, directory MIME type, column names and a
 * projection for queries that list Favorites together with Tracks.
 */
package su.calvarel.player.providers;

import android.net.Uri;
import android.provider.BaseColumns;

public class Favorites {
    public static final class Favorite implements BaseColumns {
        public static final String TABLE_NAME = "Favorites";
        
        public static final Uri CONTENT_URI = Uri.parse(new StringBuilder()
        	.append("content://").append(PlayerContentProvider.AUTHORITY).append("/")
        	.append(TABLE_NAME).toString());

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of favorites.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.gateway.favorites";
        
        public static final String _ID = "_id";

        public static final String TRACK_ID = "Track_ID";

        public static final String ADDED = "Added";       

        public static final String NOTE = "Note";

        public static final String TIME = "Time";
        
        /**
         * The Favorites query lists both Favorites and Tracks, and both have an _id column, so _id
         * is qualified with the table name to stay unambiguous; the track columns are qualified
         * the same way.
         */
        public static final String[] PROJECTION = {
        	TABLE_NAME+"."+_ID,
        	TRACK_ID,
        	ADDED,        
        	"Tracks.Title", 
        	"Tracks.Author",
        	};
    }
}
