/*
 * Models a bookmark to one verse, or a section heading, as a record for the player's
 * IContentRecord interface, stored through the bible content provider under the bookmarks path. A
 * Bookmark is built with caption, text and type, and setLink then fills its version, book, chapter
 * and verse. Equality, hashing and getId are all derived from those link fields. The column
 * constants and projection name the provider columns that a query reads.
 */
package com.melvavik.demo.modules.bible.objects;

import android.net.Uri;

import com.melvavik.demo.modules.bible.db.BibleContentProvider;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

public class Bookmark implements IContentRecord {

	public static final Uri CONTENT_URI = Uri.parse("content://" + BibleContentProvider.AUTHORITY + "/bookmarks");
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.wagado.bookmark";
	public static final String ID = "_id";
	public static final String VERSION = "version";
	public static final String BOOK = "book";
	public static final String CHAPTER = "chapter";
	public static final String VERSE = "verse";
	public static final String TEXT = "text";
	
	/**
	 * Values kept in type; equals and hashCode include type, so an ITEM and a SECTION at the same
	 * link are not equal.
	 */
	public static final int ITEM = 0;
	public static final int SECTION = 1;
	
	/**
	 * Set when the object is built; getDate wraps it in a Date.
	 */
	public long created = System.currentTimeMillis();
	
	public String caption;
	public String text;
	public int type;
	public int version;
	public int book;
	public int chapter;
	public int verse;

	public static final String[] projection = { ID, VERSION, BOOK, CHAPTER, VERSE, TEXT };

	public Bookmark(String caption, String text, int type) {
		this.caption = caption;
		this.text = text;
		this.type = type;
	}
	
	@Override
	public boolean equals(Object o) {
		// Caption and text are not compared, so two bookmarks to the same verse with different
		// captions are equal.
		if(o instanceof Bookmark) {
			Bookmark bookmark = (Bookmark) o;
			return bookmark.type==type && bookmark.book==book && bookmark.chapter==chapter
					&& bookmark.verse==verse && bookmark.version==version;			
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields that equals(Object) compares, so equal bookmarks always hash
		// alike.
		return java.util.Objects.hash(type, book, chapter, verse, version);
	}

	@Override
	public IAuthor getAuthor() {
		return null;
	}

	@Override
	public Date getDate() {
		return new Date(created);
	}

	@Override
	public String getDescription() {
		return text;
	}

	@Override
	public int getId() {
		// Example: version 1, book 2, chapter 3, verse 4 with a null caption gives 100000000 +
		// 2000000 + 3000 + 4 = 102003004. A caption adds its hash.
		return ((version*100 + book)*1000 + chapter)*1000 + verse + (caption==null ? 0 : caption.hashCode());
	}

	@Override
	public String getTitle() {
		return caption;
	}

	public void setLink(int version, int book, int chapter, int verse) {
		this.version = version;
		this.book = book;
		this.chapter = chapter;
		this.verse = verse;
	}
	
	/**
	 * An overload, not an override: it skips type and is picked only when the argument's static
	 * type is Bookmark, while collections call equals(Object).
	 */
	public boolean equals(Bookmark b) {
		return version==b.version && book==b.book && chapter==b.chapter && verse==b.verse;
	}

	@Override
	public String getCoverURI(COVER what) {
		return null;
	}

}
