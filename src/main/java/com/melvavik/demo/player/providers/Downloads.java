/*
 * Constants for the downloads table: its name, content URI, MIME type and columns, where each row
 * points to a sermon through Sermon_ID and records when it was added and its state.
 */
package com.melvavik.demo.player.providers;

import android.net.Uri;
import android.provider.BaseColumns;

public class Downloads {

    public static final class Download implements BaseColumns {
        public static final String TABLE_NAME = "Downloads";
        public static final Uri CONTENT_URI = Uri.parse("content://"+PlayerContentProvider.AUTHORITY+"/"+TABLE_NAME);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.gateway.download";

        public static final String _ID = "_id";
        public static final String SERMON_ID = "Sermon_ID";
        public static final String ADDED = "Added";
        public static final String STATE = "State";
    }

}
