package com.melvavik.demo.modules.bible.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * One Bible version of the local library: its row in the user database's Bibles table and, once
 * DataBaseManager.getVersionInfo has read the version's own database, its books.
 */
public class Bible {

	/**
	 * Columns of the Bibles table read into a Bible, by name.
	 */
	public static final String[] projection = { "_id", "version", "name", "short_name", "url", "hash", "file", "image_url" };

	public int id;
	public int version;
	public String name;
	public String short_name;
	public String hash;
	/**
	 * The local database file, or "copy_from_assets" for the bundled version; null or empty while
	 * the version is not on the device.
	 */
	public String file;
	public String url;
	public String image;
	public List<Book> books = new ArrayList<Book>();

	public Bible(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getShortName() {
		return short_name;
	}

	public String[] getBookTitles() {
		return titles(-1);
	}

	/**
	 * Books with testament 0.
	 */
	public String[] getOldBookTitles() {
		return titles(0);
	}

	/**
	 * Books with any other testament, as in the search view's split.
	 */
	public String[] getNewBookTitles() {
		return titles(1);
	}

	/**
	 * Book names in list order: -1 all, 0 the old testament, 1 the new one.
	 */
	private String[] titles(int testament) {
		List<String> titles = new ArrayList<String>();
		for (Book book : books) {
			if (testament < 0 || (testament == 0) == (book.testament == 0))
				titles.add(book.name);
		}
		return titles.toArray(new String[0]);
	}
}
