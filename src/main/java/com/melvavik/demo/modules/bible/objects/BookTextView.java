package com.melvavik.demo.modules.bible.objects;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The text of one chapter. Verses are added as paragraphs, then committed into one spannable text
 * where each verse knows its start and end offset. A verse is addressed by its 0-based index in
 * the chapter, which is also the verse number stored with markers and bookmarks. Highlights are
 * background colour spans over a verse's range.
 */
public class BookTextView extends TextView {

	/**
	 * Auto-scroll speed in ms per pixel, 5..100, and the scroller that moves the text.
	 */
	public int scrollSpeed = 10;
	public Scroller scroller;

	public List<Verse> mParagraphs = new ArrayList<Verse>();
	public int mLastSelectedVerse = -1;
	public float mTextSize = 18;

	/**
	 * Run once, after the committed text has been laid out; mTextPending is set by a commit until
	 * that layout.
	 */
	public List<Runnable> mTextReadyCallbacks = new ArrayList<Runnable>();
	public boolean mTextPending = false;

	public BookTextView(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	public BookTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void clearParagraph() {
		mParagraphs.clear();
		mLastSelectedVerse = -1;
	}

	/**
	 * number is the verse number as stored (1-based); the verse's index is its position.
	 */
	public Verse addParagraph(int number, String text, int newLine) {
		Verse verse = new Verse(mParagraphs.size(), String.valueOf(number));
		verse.setText(text, newLine);
		mParagraphs.add(verse);
		return verse;
	}

	/**
	 * index is the 0-based verse number; the verse shows it 1-based.
	 */
	public Verse addParagraph(int versionId, int bookIndex, int chapterIndex, int index, String text, int newLine) {
		Verse verse = new Verse(index, String.valueOf(index + 1));
		verse.setText(text, newLine);
		mParagraphs.add(verse);
		return verse;
	}

	public List<Verse> getParagraphs() {
		return mParagraphs;
	}

	/**
	 * Joins the paragraphs into the shown text, records each verse's range and colours the verses
	 * the markers name.
	 */
	public void commitParagraphs(List<MarkerSelection> markers) {
		SpannableStringBuilder text = new SpannableStringBuilder();
		for (Verse verse : mParagraphs) {
			verse.start = text.length();
			text.append(verse.getParagraph(getContext()));
			verse.end = text.length();
		}
		mTextPending = true;
		setText(text, BufferType.SPANNABLE);
		for (MarkerSelection marker : markers) {
			Verse verse = getVerse(marker.verse);
			if (verse != null)
				setMarkColor(verse.start, verse.end, marker.color);
		}
		requestLayout();
	}

	public void restoreTextSize() {
		super.setTextSize(mTextSize);
	}

	@Override
	public void setTextSize(float size) {
		mTextSize = size;
		super.setTextSize(size);
	}

	/**
	 * Lets taps reach the footnote spans while the text stays selectable: a selectable TextView
	 * clicks the spans under a tap itself only when an auto-link mask is set.
	 */
	public void linkify() {
		setLinksClickable(true);
		setAutoLinkMask(Linkify.WEB_URLS);
	}

	/**
	 * Runs the callback once, after the next committed text has been laid out.
	 */
	public void addOnTextReadyCallback(Runnable callback) {
		mTextReadyCallbacks.add(callback);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mTextPending && getLayout() != null) {
			mTextPending = false;
			fireTextReady();
		}
	}

	private void fireTextReady() {
		List<Runnable> callbacks = new ArrayList<Runnable>(mTextReadyCallbacks);
		mTextReadyCallbacks.clear();
		for (Runnable callback : callbacks)
			callback.run();
	}

	/**
	 * The vertical offset of the verse's first line within this view, or 0 before layout.
	 */
	public int getScrollToVerse(int index) {
		Verse verse = getVerse(index);
		Layout layout = getLayout();
		if (verse == null || layout == null)
			return 0;
		return getPaddingTop() + layout.getLineTop(layout.getLineForOffset(verse.start));
	}

	/**
	 * Runs onReady once the text is laid out, when the offset can be read.
	 */
	public void getScrollToVerse(int index, Runnable onReady) {
		if (!mTextPending && getLayout() != null)
			onReady.run();
		else
			addOnTextReadyCallback(onReady);
	}

	public Verse getVerse(int index) {
		for (Verse verse : mParagraphs) {
			if (verse.id == index)
				return verse;
		}
		return null;
	}

	public int getVerseId(Verse verse) {
		return verse.id;
	}

	/**
	 * The verse whose range holds the offset, or null.
	 */
	private Verse getVerseAt(int offset) {
		for (Verse verse : mParagraphs) {
			if (offset >= verse.start && offset < verse.end)
				return verse;
		}
		return null;
	}

	public int getParagraphIndex(float x, float y) {
		Verse verse = getVerseAt(getOffsetForPosition(x, y));
		return verse == null ? -1 : verse.id;
	}

	/**
	 * Selects the verses from..to (from below 0: only to) and colours them; the last one becomes
	 * the selected verse.
	 */
	public void selectParagraph(int from, int to, int color) {
		for (int index = from < 0 ? to : from; index <= to; index++) {
			Verse verse = getVerse(index);
			if (verse != null) {
				setMarkColor(verse.start, verse.end, color);
				mLastSelectedVerse = index;
			}
		}
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		if (mParagraphs == null || selStart < 0 || selStart == selEnd)
			return;
		Verse verse = getVerseAt(selStart);
		if (verse != null)
			mLastSelectedVerse = verse.id;
	}

	public int getLastSelectedVerseIndex() {
		return mLastSelectedVerse;
	}

	public Verse getSelectedVerse() {
		return getVerse(mLastSelectedVerse);
	}

	public String getLastSelectedParagraph() {
		Verse verse = getSelectedVerse();
		return verse == null ? null : verse.getText();
	}

	/**
	 * Deselecting forgets the selected verse.
	 */
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (!selected)
			mLastSelectedVerse = -1;
	}

	public void setMarkColor(int start, int end, int color) {
		clearMarkColor(start, end);
		((Spannable) getText()).setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public void clearMarkColor(int start, int end) {
		Spannable text = (Spannable) getText();
		for (BackgroundColorSpan span : text.getSpans(start, end, BackgroundColorSpan.class))
			text.removeSpan(span);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller != null && scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
