/*
 * Holds one verse's text, number and footnotes, and builds a styled paragraph from them for
 * display. Each footnote word gets a blue, clickable span that shows its explanation in a toast.
 * The number is then put in front in bold, and a paragraph break or a non-breaking space goes
 * before everything, depending on newLine.
 */
package com.melvavik.demo.modules.bible.objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public class Verse {
	public int id;
	public String text;
	public String number;
	public ArrayList<FootNote> footNotes;
	
	public int start;
	public int end;
	
	public boolean newLine;

	public Verse(int id, String number) {
		this.id = id;
		this.number = number;
	}

	public void addFootNote(String word, String explanation) {
		if (footNotes == null)
			footNotes = new ArrayList<FootNote>();

		footNotes.add(new FootNote(word, explanation));
	}

	public Spanned getParagraph(final Context context) {
		SpannableStringBuilder paragraph = new SpannableStringBuilder(text);
		if (footNotes != null) {
			for (final FootNote footNote : footNotes) {
				// Only the first occurrence of each word in the text is linked.
				int start = text.indexOf(footNote.word);
				int end = start + footNote.word.length();

				// Spans are set before the prefixes are inserted; SpannableStringBuilder moves
				// them on insert, so they stay on the word.
				paragraph.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				paragraph.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						Toast.makeText(context, footNote.explanation, Toast.LENGTH_LONG).show();
					}
				}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
		}

		if (number != null) {
			paragraph.insert(0, number + " ");
			// Bold covers only the number, not the space after it; number "12" bolds characters 0
			// to 2 of "12 text".
			paragraph.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// Inserted last, so it sits ahead of the number and does not shift the bold span off it.
		if (newLine)
			paragraph.insert(0, "\n\n");
		else
			paragraph.insert(0, "\u00A0");

		return paragraph;
	}

	public String getText() {
		return text;
	}

	public void setText(String text, int newLine) {
		this.text = text;
		// Only the value 1 starts a new paragraph; any other int leaves newLine false.
		this.newLine = (newLine == 1);
	}
}
