/*
 * Acts on the paragraph last selected in the book text view: one button copies it to the
 * clipboard, one saves it as a bookmark titled with book, chapter and verse, and one inserts it as
 * a note through the content resolver. The constructor registers seven buttons, and every click
 * first checks that a paragraph is selected.
 */
package com.melvavik.demo.modules.bible.listeners;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.adapters.BookmarksListAdapter;
import com.melvavik.demo.modules.bible.objects.BibleSessionStore;
import com.melvavik.demo.modules.bible.objects.BookTextView;
import com.melvavik.demo.modules.bible.objects.Bookmark;
import com.melvavik.demo.modules.bible.objects.Library;
import com.melvavik.demo.modules.bible.objects.Note;

public class MarkerPanelListener implements View.OnClickListener {
	// ===========================================================
	// Fields
	// ===========================================================
	public final Activity mContext;
	public final BookTextView mTxtBook; 
	// ===========================================================
	// Constructors
	// ===========================================================
	
	/**
	 * Setup listeners for marker panel elements
	 * @param activity
	 */
	public MarkerPanelListener(Activity activity) {
		
		mContext = activity;
		// The text view is looked up once and kept, so each click reads the selection current at
		// that moment.
		mTxtBook = (BookTextView) mContext.findViewById(R.id.txtBook);

		mContext.findViewById(R.id.btnFacebook).setOnClickListener(this);
		mContext.findViewById(R.id.btnTwitter).setOnClickListener(this);
		mContext.findViewById(R.id.btnMail).setOnClickListener(this);
		mContext.findViewById(R.id.btnSms).setOnClickListener(this);
		mContext.findViewById(R.id.btnClipboard).setOnClickListener(this);
		mContext.findViewById(R.id.btnBookmarksBottom).setOnClickListener(this);
		mContext.findViewById(R.id.btnNotesBottom).setOnClickListener(this);
	}
	
	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public void onClick(View v) {
		// A null paragraph means nothing is selected, and then no button does anything.
		String text = mTxtBook.getLastSelectedParagraph();
		if (text == null) {
			return;
		}
		
		// Facebook, Twitter, mail and SMS buttons do nothing
		int id = v.getId();
		if (id == R.id.btnClipboard) {
			// Gets a handle to the clipboard service.
			ClipboardManager clipboard =
				(ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			// Uses the older android.text.ClipboardManager, which stores plain text, then confirms
			// with a short toast.
			clipboard.setText(text);
			Toast.makeText(mContext, mContext.getString(R.string.clipboard), Toast.LENGTH_SHORT).show();
		} else if (id == R.id.btnBookmarksBottom) {
			// The title uses the book name at the session's version and book indices, then the
			// zero-based chapter and verse indices plus one: chapter index 2 and verse index 4
			// give the suffix " 3:5".
			String title = Library.getInstance().versions.get(BibleSessionStore.bibleVersion).books.get(BibleSessionStore.bibleBook).name;
			title += " " + (BibleSessionStore.bibleChapter + 1) + ":" + (mTxtBook.getLastSelectedVerseIndex() + 1);
			
			Bookmark mBookmark = new Bookmark(title, text, 0);
			// The link keeps the zero-based indices, unlike the one-based title.
			mBookmark.setLink(BibleSessionStore.bibleVersion, BibleSessionStore.bibleBook, BibleSessionStore.bibleChapter, mTxtBook.getLastSelectedVerseIndex());
			BookmarksListAdapter.addBookmark(mBookmark, mContext, true);
		} else if (id == R.id.btnNotesBottom) {
			ContentValues values = new ContentValues();
			// Only the text column is supplied.
			values.put("text", text);

			mContext.getContentResolver().insert(Note.CONTENT_URI, values);
		}
	}
}
