package com.melvavik.demo.modules.bible.objects;

import java.util.ArrayList;

/**
 * A book of one Bible version: its row in ZCOVBIBLEBOOK and its chapters. chaptersCount and
 * bitmap are filled by the stickers index, which looks them up by number.
 */
public class Book {
	/**
	 * Z_PK of the book row; chapters and segments refer to the book by it.
	 */
	public int id;
	public int number;
	public String name;
	public String shortName;
	/**
	 * 0 for the Old Testament, any other value for the New.
	 */
	public int testament;
	public ArrayList<Chapter> chapters = new ArrayList<Chapter>();
	public int chaptersCount;
	public int bitmap;

	public Book(int id, int number, String name, String shortName, int testament) {
		this.id = id;
		this.number = number;
		this.name = name;
		this.shortName = shortName;
		this.testament = testament;
	}
}
