/*
 * Builds the list of book stickers for a chooser dialog and turns a sideways drag across a sticker
 * into a book and chapter choice. The constructor places the current version's books from Library
 * between two placeholder entries, and addSticker gives each a chapter count and background image
 * by book number. getView binds each row and attaches a gesture detector. A press records the book
 * and its chapter total, a drag maps the finger's distance from the screen's right edge to a
 * chapter and shows it, and lifting the finger after a drag writes the choice into
 * BibleSessionStore and dismisses the dialog. The selection lives in the adapter's public fields,
 * which all rows share.
 */
package com.melvavik.demo.modules.bible.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.BibleSessionStore;
import com.melvavik.demo.modules.bible.objects.Book;
import com.melvavik.demo.modules.bible.objects.Library;

import java.util.ArrayList;

public class StickerListAdapter extends BaseAdapter {

	/**
	 * Room for 68 entries, which fits the 66 book numbers the switch knows plus the two
	 * placeholder entries.
	 */
	public ArrayList<Book> records = new ArrayList<Book>(68);
	public Dialog mDialog;
	/**
	 * Set by any drag. On finger lift it decides whether the choice is committed or the selection
	 * fields are cleared.
	 */
	public boolean isBookChoosen = false;
	/**
	 * Index into the version's book list, which is the list position minus one because of the
	 * leading placeholder.
	 */
	public int book = 0;
	/**
	 * Zero-based chapter; it is shown to the user as chapter + 1.
	 */
	public int chapter = 0;
	public int totalChapters = 0;
	/**
	 * Must be set by the owner before drags mean anything. While it is 0, the chapter width is 0
	 * and chapter is not updated.
	 */
	public int screenWidth = 0;
	/**
	 * Pixels between the finger and the right edge of the screen; a larger value means a later
	 * chapter.
	 */
	public int moveX = 0;

	public StickerListAdapter(Activity c, Dialog dia) {
		mDialog = dia;
		// Leading placeholder, so the first real book sits at position 1 and getView's position -
		// 1 gives index 0.
		Book b = new Book(0, 0, "", "", 0);
		this.addSticker(b);
		Library library = Library.getInstance();
		for(Book book : library.versions.get(BibleSessionStore.bibleVersion).books) {
			this.addSticker(book);
		}
		// Trailing placeholder, drawn as a blank sticker like the leading one.
		Book b1 = new Book(0, 0, "", "", 0);
		this.addSticker(b1);
	}

	/**
	 * Sets a fixed chapter count and background for book numbers 1 to 66, with each of the
	 * thirteen drawables shared by a run of five or six numbers, then appends the book. List order
	 * is therefore call order.
	 */
	public void addSticker(final Book book) {
		switch (book.number) {
			case 1:
				book.chaptersCount = 50;
				book.bitmap = R.drawable.bible_index_1_6;
				break;
			case 2:
				book.chaptersCount = 40;
				book.bitmap = R.drawable.bible_index_1_6;
				break;
			case 3:
				book.chaptersCount = 27;
				book.bitmap = R.drawable.bible_index_1_6;
				break;
			case 4:
				book.chaptersCount = 36;
				book.bitmap = R.drawable.bible_index_1_6;
				break;
			case 5:
				book.chaptersCount = 34;
				book.bitmap = R.drawable.bible_index_1_6;
				break;
			case 6:
				book.chaptersCount = 24;
				book.bitmap = R.drawable.bible_index_1_6;
				break;
			case 7:
				book.chaptersCount = 21;
				book.bitmap = R.drawable.bible_index_7_11;
				break;
			case 8:
				book.chaptersCount = 4;
				book.bitmap = R.drawable.bible_index_7_11;
				break;
			case 9:
				book.chaptersCount = 31;
				book.bitmap = R.drawable.bible_index_7_11;
				break;
			case 10:
				book.chaptersCount = 24;
				book.bitmap = R.drawable.bible_index_7_11;
				break;
			case 11:
				book.chaptersCount = 22;
				book.bitmap = R.drawable.bible_index_7_11;
				break;
			case 12:
				book.chaptersCount = 25;
				book.bitmap = R.drawable.bible_index_12_16;
				break;
			case 13:
				book.chaptersCount = 29;
				book.bitmap = R.drawable.bible_index_12_16;
				break;
			case 14:
				book.chaptersCount = 36;
				book.bitmap = R.drawable.bible_index_12_16;
				break;
			case 15:
				book.chaptersCount = 10;
				book.bitmap = R.drawable.bible_index_12_16;
				break;
			case 16:
				book.chaptersCount = 13;
				book.bitmap = R.drawable.bible_index_12_16;
				break;
			case 17:
				book.chaptersCount = 10;
				book.bitmap = R.drawable.bible_index_17_21;
				break;
			case 18:
				book.chaptersCount = 42;
				book.bitmap = R.drawable.bible_index_17_21;
				break;
			case 19:
				book.chaptersCount = 150;
				book.bitmap = R.drawable.bible_index_17_21;
				break;
			case 20:
				book.chaptersCount = 31;
				book.bitmap = R.drawable.bible_index_17_21;
				break;
			case 21:
				book.chaptersCount = 12;
				book.bitmap = R.drawable.bible_index_17_21;
				break;
			case 22:
				book.chaptersCount = 8;
				book.bitmap = R.drawable.bible_index_22_26;
				break;
			case 23:
				book.chaptersCount = 66;
				book.bitmap = R.drawable.bible_index_22_26;
				break;
			case 24:
				book.chaptersCount = 52;
				book.bitmap = R.drawable.bible_index_22_26;
				break;
			case 25:
				book.chaptersCount = 5;
				book.bitmap = R.drawable.bible_index_22_26;
				break;
			case 26:
				book.chaptersCount = 48;
				book.bitmap = R.drawable.bible_index_22_26;
				break;
			case 27:
				book.chaptersCount = 12;
				book.bitmap = R.drawable.bible_index_27_31;
				break;
			case 28:
				book.chaptersCount = 14;
				book.bitmap = R.drawable.bible_index_27_31;
				break;
			case 29:
				book.chaptersCount = 3;
				book.bitmap = R.drawable.bible_index_27_31;
				break;
			case 30:
				book.chaptersCount = 9;
				book.bitmap = R.drawable.bible_index_27_31;
				break;
			case 31:
				book.chaptersCount = 1;
				book.bitmap = R.drawable.bible_index_27_31;
				break;
			case 32:
				book.chaptersCount = 4;
				book.bitmap = R.drawable.bible_index_32_36;
				break;
			case 33:
				book.chaptersCount = 7;
				book.bitmap = R.drawable.bible_index_32_36;
				break;
			case 34:
				book.chaptersCount = 3;
				book.bitmap = R.drawable.bible_index_32_36;
				break;
			case 35:
				book.chaptersCount = 3;
				book.bitmap = R.drawable.bible_index_32_36;
				break;
			case 36:
				book.chaptersCount = 3;
				book.bitmap = R.drawable.bible_index_32_36;
				break;
			case 37:
				book.chaptersCount = 2;
				book.bitmap = R.drawable.bible_index_37_41;
				break;
			case 38:
				book.chaptersCount = 14;
				book.bitmap = R.drawable.bible_index_37_41;
				break;
			case 39:
				book.chaptersCount = 4;
				book.bitmap = R.drawable.bible_index_37_41;
				break;
			case 40:
				book.chaptersCount = 28;
				book.bitmap = R.drawable.bible_index_37_41;
				break;
			case 41:
				book.chaptersCount = 16;
				book.bitmap = R.drawable.bible_index_37_41;
				break;
			case 42:
				book.chaptersCount = 24;
				book.bitmap = R.drawable.bible_index_42_46;
				break;
			case 43:
				book.chaptersCount = 21;
				book.bitmap = R.drawable.bible_index_42_46;
				break;
			case 44:
				book.chaptersCount = 28;
				book.bitmap = R.drawable.bible_index_42_46;
				break;
			case 45:
				book.chaptersCount = 16;
				book.bitmap = R.drawable.bible_index_42_46;
				break;
			case 46:
				book.chaptersCount = 16;
				book.bitmap = R.drawable.bible_index_42_46;
				break;
			case 47:
				book.chaptersCount = 13;
				book.bitmap = R.drawable.bible_index_47_51;
				break;
			case 48:
				book.chaptersCount = 6;
				book.bitmap = R.drawable.bible_index_47_51;
				break;
			case 49:
				book.chaptersCount = 6;
				book.bitmap = R.drawable.bible_index_47_51;
				break;
			case 50:
				book.chaptersCount = 4;
				book.bitmap = R.drawable.bible_index_47_51;
				break;
			case 51:
				book.chaptersCount = 4;
				book.bitmap = R.drawable.bible_index_47_51;
				break;
			case 52:
				book.chaptersCount = 5;
				book.bitmap = R.drawable.bible_index_52_56;
				break;
			case 53:
				book.chaptersCount = 3;
				book.bitmap = R.drawable.bible_index_52_56;
				break;
			case 54:
				book.chaptersCount = 6;
				book.bitmap = R.drawable.bible_index_52_56;
				break;
			case 55:
				book.chaptersCount = 4;
				book.bitmap = R.drawable.bible_index_52_56;
				break;
			case 56:
				book.chaptersCount = 3;
				book.bitmap = R.drawable.bible_index_52_56;
				break;
			case 57:
				book.chaptersCount = 1;
				book.bitmap = R.drawable.bible_index_57_61;
				break;
			case 58:
				book.chaptersCount = 13;
				book.bitmap = R.drawable.bible_index_57_61;
				break;
			case 59:
				book.chaptersCount = 5;
				book.bitmap = R.drawable.bible_index_57_61;
				break;
			case 60:
				book.chaptersCount = 5;
				book.bitmap = R.drawable.bible_index_57_61;
				break;
			case 61:
				book.chaptersCount = 3;
				book.bitmap = R.drawable.bible_index_57_61;
				break;
			case 62:
				book.chaptersCount = 5;
				book.bitmap = R.drawable.bible_index_62_66;
				break;
			case 63:
				book.chaptersCount = 1;
				book.bitmap = R.drawable.bible_index_62_66;
				break;
			case 64:
				book.chaptersCount = 1;
				book.bitmap = R.drawable.bible_index_62_66;
				break;
			case 65:
				book.chaptersCount = 1;
				book.bitmap = R.drawable.bible_index_62_66;
				break;
			case 66:
				book.chaptersCount = 22;
				book.bitmap = R.drawable.bible_index_62_66;
				break;
			// Any other number, such as a placeholder's, gets no image, and its chapter count is
			// left as it was.
			default:
				book.bitmap = 0;
				break;
		}
		records.add(book);
	}

	public int getCount() {
		return records.size();
	}

	public Object getItem(int i) {
		return records.get(i);
	}

	/**
	 * The position doubles as the id, so ids are stable only while the list is unchanged.
	 */
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Uses convertView as is, so the caller must pass a row view that has chapter_number,
	 * chapter_caption and sticker_bg.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TextView txtChapter = ((TextView) convertView.findViewById(R.id.chapter_number));
		// A new detector is made per bind, and its listener captures this row's position and
		// chapter label.
		final GestureDetector detector = new GestureDetector(new GestureDetector.OnGestureListener() {

			@Override
			public void onShowPress(MotionEvent e) {
				Book obj = records.get(position);
				if (obj.number != 0) {
					// Placeholders leave book at its previous value. Real books map back to their
					// index in the version's list.
					book = position - 1;
				}
				// The chapter total comes from the size of the book's chapters list, not from the
				// chaptersCount set in addSticker.
				totalChapters = obj.chapters.size();
				moveX = 0;
				Log.i("book", "" + (position - 1));
				Log.i("total_chapters", "" + totalChapters);
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				isBookChoosen = true;
				// Example: with screenWidth 1000 and the finger at raw x 700, moveX is 300.
				moveX = screenWidth - Math.round(e2.getRawX());
				Log.i("move", "" + moveX);
				if (totalChapters != 0) {
					// Example: 1000 pixels over 50 chapters gives 20 pixels each, so moveX 300
					// picks chapter 15, shown as 16.
					float chapterWidth = (screenWidth * 1f) / totalChapters;
					if (chapterWidth != 0) {
						chapter = Math.round(moveX / chapterWidth);
					}
					// With the finger at the left edge, moveX 1000 / 20 rounds to 50, which is
					// clamped to 49, shown as 50.
					if (chapter >= totalChapters) {
						chapter = totalChapters - 1;
					}
					txtChapter.setText(Integer.toString(chapter + 1));
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				return false;
			}

			@Override
			public boolean onDown(MotionEvent e) {
				// The press state is taken at touch start, so totalChapters is known before the
				// first scroll event.
				onShowPress(e);
				return false;
			}
		});

		detector.setIsLongpressEnabled(true);

		// Because the view is long-clickable, its own touch handling claims the gesture when this
		// listener returns false on ACTION_DOWN. That keeps the later move and up events coming to
		// this listener.
		convertView.setLongClickable(true);
		convertView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				// The lift is handled before the event reaches the detector, using the book and
				// chapter from the last scroll.
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					if (isBookChoosen) {
						BibleSessionStore.bibleBook = book;
						BibleSessionStore.bibleChapter = chapter;
						BibleSessionStore.bibleVerse = 0;
						// Signals other code that reads BibleSessionStore that the position
						// changed. The verse resets to the first.
						BibleSessionStore.changed = true;
						mDialog.dismiss();
					} else {
						// A press without a drag leaves nothing chosen, so the selection fields go
						// back to zero.
						book = 0;
						chapter = 0;
						totalChapters = 0;
						moveX = 0;
					}
				}

				return detector.onTouchEvent(motionEvent);
			}
		});

		if (records != null) {
			// Clears any chapter number left on a reused row view from an earlier drag.
			txtChapter.setText("");
			final Book obj = records.get(position);
			// Placeholders get an empty caption and a transparent background, so the first and
			// last slots show as blank.
			if (obj.number != 0) {
				((TextView) convertView.findViewById(R.id.chapter_caption)).setText(obj.shortName);
				((ImageView) convertView.findViewById(R.id.sticker_bg)).setImageResource(obj.bitmap);
			} else {
				((TextView) convertView.findViewById(R.id.chapter_caption)).setText("");
				((ImageView) convertView.findViewById(R.id.sticker_bg)).setImageResource(android.R.color.transparent);
			}
		}
		return convertView;
	}

}
