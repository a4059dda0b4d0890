package com.melvavik.future.bookmarks;

/**
 * The bookmarks API's types. PlayerBookmarksFragment names Api.Bookmark as the record class of its
 * (unused) data source client; it builds its rows from Sermon.manager().getBookmarks() instead.
 */
public interface Api {

    class Bookmark {
    }
}
