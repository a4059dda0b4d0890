/*
 * Holds the reader's current place as process-wide static fields: version, book, chapter and
 * verse. Other screens, such as the bookmarks list, write these fields and then ask the reader to
 * reload. The Parcelable part writes and reads nothing, so a parceled instance carries no place
 * and the statics are left as they are.
 */
package com.melvavik.demo.modules.bible;

import android.os.Parcel;
import android.os.Parcelable;

public class BibleNavigation implements Parcelable {
    /**
     * Version starts at 1, the others at 0.
     */
    public static int bibleVersion = 1;
    public static int bibleBook;
    public static int bibleChapter;
    public static int bibleVerse;
    public static boolean changed = false;

    public static final String versionKey = "BibleVersionNewKey";
    public static final String bookKey = "BibleBookKey";
    public static final String chapterKey = "BibleChapterKey";
    public static final String verseKey = "BibleVerseKey";
    public static final String sessionKey = "BibleSessionKey";

    public BibleNavigation() {
    }

    public BibleNavigation(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BibleNavigation> CREATOR = new Creator<BibleNavigation>() {

        public BibleNavigation createFromParcel(Parcel source) {
            return new BibleNavigation(source);
        }

        public BibleNavigation[] newArray(int size) {
            return new BibleNavigation[size];
        }
    };
}
