/*
 * Pairs a word in a verse's text with the explanation shown when that word is tapped.
 */
package com.melvavik.demo.modules.bible.objects;

public class FootNote {
	public String word;
	public String explanation;
	public FootNote(String word, String explanation) {
		this.word = word;
		this.explanation = explanation;
	}

}
