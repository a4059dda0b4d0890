/*
 * Lets the user pick a book, chapter and verse on three linked wheels, using the version stored in
 * BibleSessionStore. onCreate fills the wheels from the stored position. Turning the book wheel
 * rebuilds the chapter wheel, and that rebuilds the verse wheel; each one clamps its old position
 * to the new range. The testament buttons change which title list the book wheel shows and reset
 * it to the first book. Cancel and Done both only dismiss the dialog.
 */
package com.melvavik.demo.modules.bible;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.BibleSessionStore;
import com.melvavik.demo.modules.bible.objects.Library;
import com.melvavik.demo.utils.wheel.OnWheelChangedListener;
import com.melvavik.demo.utils.wheel.WheelView;
import com.melvavik.demo.utils.wheel.adapters.ArrayWheelAdapter;
import com.melvavik.demo.utils.wheel.adapters.NumericWheelAdapter;

public class SelectParagraphDialog extends Dialog implements View.OnClickListener {

	/**
	 * Chooses the title array the book wheel indexes: 0 old, 1 new, 2 all. It starts at 2 to match
	 * the all-titles adapter set in onCreate.
	 */
	public int testament = 2;
	public Context mContext;
	public WheelView book, chapter, paragraph;
	public String[] allBookTitles;
	public String[] oldBookTitles;
	public String[] newBookTitles;
	
	public SelectParagraphDialog(Context context) {
		super(context);
		
		mContext = context;
	}

	/**
	 * pos indexes the title array currently shown. The title is turned back into a book id before
	 * chapters are counted, so the same lookup works for any of the three lists.
	 */
	private void bookChanged(int pos) {
		int oldChapter = chapter.getCurrentItem();

		int chapterCount = 0;
		switch (testament) {
		case 0:
			chapterCount = Library.getInstance().getChapterCount(null, Library.getInstance().getBookIdByName(null, oldBookTitles[pos]));
			break;
		case 1:
			chapterCount = Library.getInstance().getChapterCount(null, Library.getInstance().getBookIdByName(null, newBookTitles[pos]));
			break;
		case 2:
			chapterCount = Library.getInstance().getChapterCount(null, Library.getInstance().getBookIdByName(null, allBookTitles[pos]));
			break;
		}

		final NumericWheelAdapter adapter = new NumericWheelAdapter(mContext, 1, chapterCount);
		adapter.setTextSize((int) mContext.getResources().getDimension(R.dimen.bible_scripture_text));
		chapter.setViewAdapter(adapter);

		// Positions are zero-based, while the wheel shows numbers from 1. If the old chapter no
		// longer exists, the wheel moves to the last one: index 30 with 21 chapters becomes index
		// 20, shown as 21. In both branches the verse wheel is rebuilt for the chosen chapter.
		if (oldChapter > chapterCount - 1) {
			chapter.setCurrentItem(chapterCount - 1, false);
			chapterChanged(chapterCount - 1);
		} else {
			chapterChanged(oldChapter);
		}
	}

	private void chapterChanged(int newChapter) {

		int paragraphs = 0;
		int oldParagraph = paragraph.getCurrentItem();
		switch (testament) {
		case 0:
			// The verse count comes from the chapter at index newChapter of the book found by its
			// title, within the session's version.
			paragraphs = Library.getInstance().versions.get(BibleSessionStore.bibleVersion).books
				.get(Library.getInstance().getBookIdByName(null, oldBookTitles[book.getCurrentItem()])).chapters.get(newChapter).verseCount;
			break;
		case 1:
			paragraphs = Library.getInstance().versions.get(BibleSessionStore.bibleVersion).books
				.get(Library.getInstance().getBookIdByName(null, newBookTitles[book.getCurrentItem()])).chapters.get(newChapter).verseCount;
			break;
		case 2:
			paragraphs = Library.getInstance().versions.get(BibleSessionStore.bibleVersion).books
				.get(Library.getInstance().getBookIdByName(null, allBookTitles[book.getCurrentItem()])).chapters.get(newChapter).verseCount;
			break;
		}

		final NumericWheelAdapter adapter = new NumericWheelAdapter(mContext, 1, paragraphs);
		adapter.setTextSize((int) mContext.getResources().getDimension(R.dimen.bible_scripture_text));
		paragraph.setViewAdapter(adapter);

		// Only an out-of-range verse is moved, to the last verse. Otherwise the wheel keeps its
		// index.
		if (oldParagraph > paragraphs - 1)
			paragraph.setCurrentItem(paragraphs - 1, false);
	}

	private void resetWheelAdapter(String[] books) {
		final ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, books);
		adapter.setTextSize((int) mContext.getResources().getDimension(R.dimen.bible_scripture_text));
		book.setViewAdapter(adapter);
		// A new list always starts at its first book. bookChanged(0) is called directly to rebuild
		// the chapter and verse wheels for it.
		book.setCurrentItem(0, false);
		bookChanged(0);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.allTranslations) {
			testament = 2;
			resetWheelAdapter(allBookTitles);
		} else if (id == R.id.newTranslation) {
			testament = 1;
			resetWheelAdapter(newBookTitles);
		} else if (id == R.id.oldTranslation) {
			testament = 0;
			resetWheelAdapter(oldBookTitles);
		} else if (id == R.id.btnCancel) {
			this.dismiss();
		} else if (id == R.id.btnDone) {
			this.dismiss();
		}
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// no dialog title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// set dialog content
		setContentView(R.layout.bible_select_paragraph);

		allBookTitles = Library.getInstance().versions.get(BibleSessionStore.bibleVersion).getBookTitles();
		oldBookTitles = Library.getInstance().versions.get(BibleSessionStore.bibleVersion).getOldBookTitles();
		newBookTitles = Library.getInstance().versions.get(BibleSessionStore.bibleVersion).getNewBookTitles();

		book = (WheelView) findViewById(R.id.book);
		final ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, allBookTitles);
		adapter.setTextSize((int) mContext.getResources().getDimension(R.dimen.bible_scripture_text));
		book.setViewAdapter(adapter);
		book.setCurrentItem(BibleSessionStore.bibleBook, false);

		chapter = (WheelView) findViewById(R.id.chapter);
		// Unlike bookChanged, this passes the stored book index straight in as the book id, which
		// matches the all-titles list shown first.
		final NumericWheelAdapter adapter2 = new NumericWheelAdapter(mContext, 1, Library.getInstance().getChapterCount(null, BibleSessionStore.bibleBook));
		adapter2.setTextSize((int) mContext.getResources().getDimension(R.dimen.bible_scripture_text));
		chapter.setViewAdapter(adapter2);
		chapter.setCurrentItem(BibleSessionStore.bibleChapter, false);

		paragraph = (WheelView) findViewById(R.id.paragraph);
		final NumericWheelAdapter adapter3 = new NumericWheelAdapter(mContext, 1,
				Library.getInstance().versions.get(BibleSessionStore.bibleVersion).books.get(BibleSessionStore.bibleBook).chapters.get(BibleSessionStore.bibleChapter).verseCount);
		adapter3.setTextSize((int) mContext.getResources().getDimension(R.dimen.bible_scripture_text));
		paragraph.setViewAdapter(adapter3);
		paragraph.setCurrentItem(BibleSessionStore.bibleVerse, false);
		
		findViewById(R.id.allTranslations).setOnClickListener(this);
		findViewById(R.id.newTranslation).setOnClickListener(this);
		findViewById(R.id.oldTranslation).setOnClickListener(this);
		findViewById(R.id.btnCancel).setOnClickListener(this);
		findViewById(R.id.btnDone).setOnClickListener(this);
		
		// The listeners are added only after the wheels are positioned, so the first
		// setCurrentItem calls cannot reach bookChanged or chapterChanged.
		book.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				bookChanged(newValue);
			}
		});

		chapter.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				chapterChanged(newValue);
			}
		});
	}
}
