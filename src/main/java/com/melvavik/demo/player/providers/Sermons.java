/*
 * Constants for the sermons table, giving its name, content URI, directory MIME type and the
 * column names that both callers and the provider's sermon projection map refer to.
 */
package com.melvavik.demo.player.providers;

import android.net.Uri;
import android.provider.BaseColumns;

public class Sermons {
    public static final class Sermon implements BaseColumns {
        public static final String TABLE_NAME =  "Sermons";
        public static final Uri CONTENT_URI = Uri.parse("content://"+PlayerContentProvider.AUTHORITY+"/"+TABLE_NAME);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.gateway.sermon";

        public static final String _ID = "_id";
        public static final String TITLE = "Title";
        public static final String SUMMARY = "Summary";
        public static final String AUTHOR = "Author";
        public static final String AUDIO_LINK = "Audio_link";
        public static final String VIDEO_LINK = "Video_link";
        public static final String DURATION = "Duration";
        public static final String PUBLISHED = "Published";
        public static final String PRICE = "Price";
        public static final String ALBUM_TITLE = "Album_title";
        public static final String IMAGE_LINK = "Image_link";
        public static final String AUDIO_ID = "audioId";
        public static final String VIDEO_ID = "videoId";

        /**
         * A ready-made column list for sermon queries. It names every column above except PRICE,
         * so callers passing it get no price, though PRICE can still be requested because the
         * provider's projection map includes it.
         */
        public static final  String[] PROJECTION = {_ID,TITLE,SUMMARY,AUTHOR,AUDIO_LINK,VIDEO_LINK,DURATION,PUBLISHED,ALBUM_TITLE,IMAGE_LINK,AUDIO_ID,VIDEO_ID};
    }
}
