/*
 * Holds one chapter's id, number and verses; the verse list starts empty, and verseCount is set
 * separately from it.
 */
package com.melvavik.demo.modules.bible.objects;

import java.util.ArrayList;

public class Chapter {
	public int id;
	public int number;
	public ArrayList<Verse> verses = new ArrayList<Verse>();
	public int verseCount;
	public Chapter(int id, int number) {
		this.id = id;
		this.number = number;
	}
}
