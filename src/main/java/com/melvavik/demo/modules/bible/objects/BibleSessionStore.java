package com.melvavik.demo.modules.bible.objects;

/**
 * The reading position last chosen in the pickers (search results, stickers index), shared across
 * the process in static fields. Version starts at 1, the bundled version; book, chapter and verse
 * are 0-based. changed tells that a picker moved the position.
 */
public class BibleSessionStore {
	public static int bibleVersion = 1;
	public static int bibleBook;
	public static int bibleChapter;
	public static int bibleVerse;
	public static boolean changed = false;
}
