/*
 * Describes a colored highlight on one verse, stored through the bible content provider under the
 * markers path. The column constants and projection name the provider columns. selection is a
 * WHERE clause with three placeholders for version, book and chapter, so a query with it returns
 * the markers of a single chapter. The color constants are ARGB ints parsed once, when the class
 * loads, and MARKER_NONE is 0.
 */
package com.melvavik.demo.modules.bible.objects;

import android.graphics.Color;
import android.net.Uri;

import com.melvavik.demo.modules.bible.db.BibleContentProvider;

public class MarkerSelection {

	public static final Uri CONTENT_URI = Uri.parse("content://" + BibleContentProvider.AUTHORITY + "/markers");
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.wagado.marker";
	
	public static final String ID = "_id";
	public static final String VERSION = "version";
	public static final String BOOK = "book";
	public static final String CHAPTER = "chapter";
	public static final String VERSE = "verse";
	public static final String COLOR = "color";
	
	public static final int MARKER_NONE = 0;
	public static final int MARKER_ORANGE = Color.parseColor("#ffd200");
	public static final int MARKER_GREEN = Color.parseColor("#00ff12");
	public static final int MARKER_TURQUOISE = Color.parseColor("#00ffde");
	public static final int MARKER_BLUE = Color.parseColor("#00b4ff");
	public static final int MARKER_PINK = Color.parseColor("#ff00fc");
	public static final int MARKER_RED = Color.parseColor("#ff0000");

	public static final int MARKER_SELECTION = Color.parseColor("#c6c6e0");	
	
	public int id;
	public int version;
	public int book;
	public int chapter;
	public int verse;
	public int color;
	
	public static final String[] projection = { ID, VERSION, BOOK, CHAPTER, VERSE, COLOR };
	/**
	 * Arguments must be bound in the same order as the clause: version, book, chapter.
	 */
	public static final String selection = VERSION + "=? AND " + BOOK + "=? AND " + CHAPTER + "=?";

	/**
	 * Static, so one value is shared across the whole app; it starts at MARKER_NONE.
	 */
	public static int selectionColor = MARKER_NONE;
	
	public MarkerSelection(int id, int version, int book, int chapter, int verse, int color) {
		this.id = id;
		this.version = version;
		this.book = book;
		this.chapter = chapter;
		this.verse = verse;
		this.color = color;
	}
}
