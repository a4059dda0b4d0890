/*
 * Constants that callers and the provider use to address the bookmarks table: its name, content
 * URI, MIME type and columns, where each bookmark points to a sermon through Sermon_ID and holds a
 * time and a note.
 */
package com.melvavik.demo.player.providers;

import android.net.Uri;
import android.provider.BaseColumns;

public class Bookmarks {
    public static final  class Bookmark implements BaseColumns {
        public static final String TABLE_NAME =  "Bookmarks";
        public static final Uri CONTENT_URI = Uri.parse("content://"+PlayerContentProvider.AUTHORITY+"/"+TABLE_NAME);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.gateway.bookmark";

        public static final String _ID = "_id";
        public static final String SERMON_ID = "Sermon_ID";
        public static final String TIME = "Time";
        public static final String NOTE = "Note";
        public static final String ADDED ="Added";
    }
}
