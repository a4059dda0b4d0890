/*
 * Shows one Bible chapter with verse highlighting, bookmarks, notes, search-driven navigation,
 * font sizing and timed auto-scroll. The place to show comes from saved state, then fragment
 * arguments, then shared preferences, and is kept in mNavigation. onBibleSessionChanged runs
 * CreateDatabaseManager, which builds the database manager off the main thread once, then fills
 * the text view and titles and wires the search view back into a fresh load. Actions from the
 * floating verse menu act on the verse last selected in mBookTextView, and highlights are written
 * through the MarkerSelection content provider.
 */
package com.melvavik.demo.modules.bible;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.melvavik.core.utils.SafeParser;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.base.ContentDescription;
import com.melvavik.demo.modules.base.ICustomizableFontFragment;
import com.melvavik.demo.modules.bible.db.DataBaseManager;
import com.melvavik.demo.modules.bible.objects.BibleSessionStore;
import com.melvavik.demo.modules.bible.objects.Book;
import com.melvavik.demo.modules.bible.objects.BookTextView;
import com.melvavik.demo.modules.bible.objects.Chapter;
import com.melvavik.demo.modules.bible.objects.Library;
import com.melvavik.demo.modules.bible.objects.MarkerSelection;
import com.melvavik.demo.modules.bible.objects.Verse;
import com.melvavik.midrange.common.ICurrentVisibleRecordListener;

public class BibleBookFragment extends BaseModuleFragment
		implements ICustomizableFontFragment, BookActionFloatingView.Listener, BookBookmarksBar.Listener {
	public static final String TAG = "BibleBook[F]";
	/**
	 * Key used for the navigation both in fragment arguments and in the saved instance state.
	 */
	public static final String ARG_NAVIGATION = "book:nav";

	@BindView(R.id.bookView)
	public BookTextView mBookTextView;

	@BindView(R.id.searchView)
	public BibleSearchView mBibleSearchView;

	@BindView(R.id.scrollView)
	public ScrollView mScrollView;

	@BindView(R.id.actionView)
	public BookActionFloatingView mActionFloatingView;

	@BindView(R.id.bible_bookmarks_navigation_bar)
	public FrameLayout mBookmarks;

	@BindView(R.id.book)
	public TextView mBookTitle;

	@BindView(R.id.chapter)
	public TextView mChapterTitle;

	public MenuItem mSearchItem;
	public boolean mSearchStarted = false;
	public BibleNavigation mNavigation;
	public DataBaseManager mDataBaseManager;
	public BookBookmarksBar mBookmarksBar;
	/**
	 * Step applied to the base text size of 18, kept between -5 and 5.
	 */
	public int mFontSizeInc = 0;
	public boolean mIsAutoScrollRunning = false;
	/**
	 * Null until auto-scroll first starts; stopAutoScroll relies on mIsAutoScrollRunning only
	 * being true after one was created.
	 */
	public CountDownTimer mCountDownTimer = null;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_bible_book;
	}

	@Override
	public void onScrollingEnabled(boolean enabled) {
		if (enabled) {
			// Leaving a running scroll alone keeps a second timer from being started and orphaned.
			if (mIsAutoScrollRunning) return;
			startAutoScroll();
		} else if (mIsAutoScrollRunning) {
			stopAutoScroll();
		}
	}

	/**
	 * As FontSettingsHelper does on the other details pages: switched on, the page is white on black
	 * in night mode and in the default colours by day; switched off, the default colours return.
	 */
	@Override
	public void onAutonightModeEnabled(boolean enabled) {
		if (enabled && isNightMode()) {
			setColors(Color.BLACK, Color.WHITE);
		} else {
			onDefaultTheme();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the timer so it does not keep scrolling while the page is not in the foreground.
		if (mCountDownTimer != null && mIsAutoScrollRunning) {
			stopAutoScroll();
		}
	}

	/**
	 * A translation read or removed elsewhere (BibleNavigation.changed) reloads the chapter in the
	 * version now set, at the same place.
	 */
	@Override
	public void onBecomesVisible() {
		super.onBecomesVisible();
		if (BibleNavigation.changed && mDataBaseManager != null) {
			// The shared flag is cleared before reloading so the reload happens once; a null
			// mDataBaseManager means the first load has not finished and will pick up the current
			// version itself.
			BibleNavigation.changed = false;
			onBibleSessionChanged();
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mBookmarksBar = new BookBookmarksBar(mBookmarks, this);

		// Saved state wins over arguments, and arguments over the stored session, whose missing
		// keys fall back to BibleSessionStore values.
		if (savedInstanceState == null) {
			if (getArguments() != null && getArguments().containsKey(ARG_NAVIGATION)) {
				mNavigation = getArguments().getParcelable(ARG_NAVIGATION);
			} else {
				SharedPreferences prefs = view
						.getContext()
						.getSharedPreferences(
								"BibleSessionKey",
								Context.MODE_PRIVATE);
				mNavigation = new BibleNavigation();
				mNavigation.bibleVersion = prefs.getInt("BibleVersionNewKey", BibleSessionStore.bibleVersion);
				mNavigation.bibleBook = prefs.getInt("BibleBookKey", BibleSessionStore.bibleBook);
				mNavigation.bibleChapter = prefs.getInt("BibleChapterKey", BibleSessionStore.bibleChapter);
			}
		} else {
			mNavigation = savedInstanceState.getParcelable(ARG_NAVIGATION);
		}
		onBibleSessionChanged();

		mBookTextView.setTextIsSelectable(true);

		ThemeUtils.applyTypeface(mBookTextView, getTheme());

		mBookTextView.setCustomSelectionActionModeCallback(new MarkTextSelectionActionModeCallback(mBookTextView));

		// While the floating verse menu is open, a touch anywhere only dismisses it and is
		// consumed.
		view.getRootView().setOnTouchListener((v, event) -> {
			if (mActionFloatingView.isShown()) {
				mActionFloatingView.dismiss();
				return true;
			}
			return false;
		});
		mActionFloatingView.setActionsListener(this);

		// A move toward the top stops auto-scroll and leaves fullscreen; a move toward the bottom
		// enters fullscreen. Both are throttled to once per 1500 ms, except that a running
		// auto-scroll is stopped at once; for example, auto-scroll ticks every 100 ms but
		// turnFullscreenOn fires at most every 1.5 s.
		mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			public int oldY = 0;
			public long lastOp = 0;

			@Override
			public void onScrollChanged() {
				int newY = mScrollView.getScrollY();
				if (oldY > newY) {
					if (mIsAutoScrollRunning ||
							System.currentTimeMillis() - lastOp > 1500) {
						if (mIsAutoScrollRunning) {
							stopAutoScroll();
						}
						turnFullscreenOff();
						lastOp = System.currentTimeMillis();
						Log.d("Bible[S]", "scroll down:" + newY);
					}
				} else if (oldY < newY) {
					if (System.currentTimeMillis() - lastOp > 1500) {
						Log.d("Bible[S]", "scroll up:" + newY);
						turnFullscreenOn();
						lastOp = System.currentTimeMillis();
					}
				}
				// Read again rather than reusing newY so oldY matches the position after the calls
				// above.
				oldY = mScrollView.getScrollY();
			}
		});

		registerForContextMenu(mBookTextView);

		if (getParentFragment() instanceof ICurrentVisibleRecordListener) {
			((ICurrentVisibleRecordListener) getParentFragment()).onDetailsRecordChanged(null);
		}
	}

	private void stopAutoScroll () {
		mIsAutoScrollRunning = false;
		mCountDownTimer.cancel();
	}

	/**
	 * Scrolls 2 px every 100 ms for five minutes, so a full run moves about 3000 ticks times 2 px,
	 * roughly 6000 px; onFinish clears the running flag so the next enable starts a new timer.
	 */
	private void startAutoScroll () {
		// define the countdown interval
		// for 5 minutes with interval being 1/10 sec
		// downward scrolling
		mCountDownTimer = new CountDownTimer(5 * 60 * 1000, 100) {

			public void onTick(long millisUntilFinished) {
				// scroll down two pixels
				mScrollView.smoothScrollBy(0, 2);
			}

			public void onFinish() {
				mIsAutoScrollRunning = false;
			}
		};
		mCountDownTimer.start();
		mIsAutoScrollRunning = true;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(ARG_NAVIGATION, mNavigation);
	}

	@Override
	public void onPrepareOptionsMenu(final Menu menu) {
		super.onPrepareOptionsMenu(menu);

		mSearchItem = createOptionMenuItem(menu, R.id.search, "search:bible",
				R.drawable.ico_search_small, R.string.search, new MenuItem.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						toggleSearch();
						// The menu icon's selected state mirrors whether the search view is now
						// visible.
						item.getActionView().setSelected(mBibleSearchView.isVisible());
						return true;
					}
				});
	}

	private void toggleSearch () {
		if (mBibleSearchView.isVisible()) {
			mBibleSearchView.hide();
		} else {
			mBibleSearchView.show();
		}
	}

	private void startSearch(String text) {
		mSearchStarted = true;
	}

	private void updateSearch(String text) {
	}

	private void finishSearch() {
		mSearchStarted = false;
	}
	private boolean searchResultsShown () {
		return mSearchStarted;
	}

	void onBibleSessionChanged() {
		CreateDatabaseManager dMan = new CreateDatabaseManager();
		dMan.execute();
	}

	/**
	 * Removes every highlight row for this book, chapter and verse, whatever its version or
	 * colour.
	 */
	private void delSelection (BibleNavigation nav, int verse) {
		getContext().getContentResolver().delete(
				MarkerSelection.CONTENT_URI,
				"book=? and chapter=? and verse=?",
				new String [] { String.valueOf(nav.bibleBook), String.valueOf(nav.bibleChapter), String.valueOf(verse) }
		);
	}

	/**
	 * Keys the new row by the class-level BibleNavigation fields and returns the row id from the
	 * last segment of the inserted URI, or -1 if it does not parse as a number.
	 */
	private int saveSelection (int v, int color) {
		ContentValues values = new ContentValues(5);
		values.put("version", BibleNavigation.bibleVersion);
		values.put("book", BibleNavigation.bibleBook);
		values.put("chapter", BibleNavigation.bibleChapter);
		values.put("verse", v);
		values.put("color", color);
		Uri uri = getContext().getContentResolver().insert(MarkerSelection.CONTENT_URI, values);
		return SafeParser.parseInt(uri.getLastPathSegment(), -1);
	}

	private int updSelection (BibleNavigation nav, int verse, int color) {
		ContentValues values = new ContentValues(1);
		values.put("color", color);
		getContext().getContentResolver().update(
				MarkerSelection.CONTENT_URI,
				values,
				"book=? and chapter=? and verse=?",
				new String [] { String.valueOf(nav.bibleBook), String.valueOf(nav.bibleChapter), String.valueOf(verse) }
		);
		return 0;
	}

	@Override
	public void setColors(int bg, int fg) {
		getView().setBackground(new ColorDrawable(bg));
		mBookTextView.setBackgroundColor(bg);
		mBookTextView.setTextColor(fg);
	}

	@Override
	public void onFontChanged(String path) {
	}

	@Override
	public void onPlay() {

	}

	@Override
	public void onCopy() {
		int verse = mBookTextView.getLastSelectedVerseIndex();
		Log.d(TAG, "verse:" + verse);
		Verse v = mBookTextView.getSelectedVerse();
		if (v == null) return;
		ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("", v.getText());
		clipboard.setPrimaryClip(clip);
	}

	@Override
	public void onShare() {
		int verse = mBookTextView.getLastSelectedVerseIndex();
		Log.d(TAG, "verse:" + verse);
		Verse v = mBookTextView.getSelectedVerse();
		if (v == null) return;
		ContentDescription description = new ContentDescription();
		description.menuId = getMenuItem().getId();
		description.details = v.getText();
		onShare(description);
	}

	@Override
	public void onDismiss() {
		mBookTextView.setSelected(false);
	}

	@Override
	public void onNote() {
		int verse = mBookTextView.getLastSelectedVerseIndex();
		Log.d(TAG, "verse:" + verse);
		mBookmarksBar.toggleNote(mBookTextView, mNavigation, verse);
	}

	@Override
	public void onNoteCreateRequest(BibleNavigation nav, int verse) {
		// The verse index from the bookmarks bar is used directly as an index into the text view's
		// paragraph list.
		Verse v = mBookTextView.getParagraphs().get(verse);
		showNext(
				NoteEditFragment.newInstance(nav, verse, v.getText(), null,
						getArguments() != null ? new Bundle(getArguments()) : new Bundle())
		);
	}

	@Override
	public void onNoteClicked(BibleNavigation nav, int verse) {

	}

	@Override
	public void onDefaultTheme() {
		setColors(Color.WHITE, Color.BLACK );
	}

	@Override
	public void onFontSmaller() {
		mFontSizeInc--;
		if (mFontSizeInc < -5) mFontSizeInc = -5;
		// Size is 18 plus the step, so it ranges from 13 to 23; for example, six presses of
		// smaller from 0 stop at -5 and give 13.
		mBookTextView.setTextSize(mFontSizeInc + 18);
	}

	@Override
	public void onFontBigger() {
		mFontSizeInc++;
		if (mFontSizeInc > 5) mFontSizeInc = 5;
		mBookTextView.setTextSize(mFontSizeInc + 18);
	}

	@Override
	public void onBookmark() {
		int verse = mBookTextView.getLastSelectedVerseIndex();
		Log.d(TAG, "verse:" + verse);
		mBookmarksBar.toggleBookmark(mBookTextView, mNavigation, verse);
	}

	@Override
	public void onBookmarkCreated(BibleNavigation navigation, int number) {
		// Stores the text of the currently selected verse, not necessarily the verse numbered by
		// the bar, so this expects the selection still to be in place.
		Verse verse = mBookTextView.getSelectedVerse();
		DataBaseManager dMan = DataBaseManager.getInstance();
		dMan.createBookmark(navigation, number, verse.getText());
	}

	@Override
	public void onBookmarkRemoved(BibleNavigation navigation, int number) {
		DataBaseManager dMan = DataBaseManager.getInstance();
		dMan.removeBookmark(navigation, number);
	}

	@Override
	public void onClearHighlight() {
		Verse verse = mBookTextView.getSelectedVerse();
		if (verse != null) {
			mBookTextView.clearMarkColor(verse.start, verse.end);
		}
		// The stored row is deleted even when no verse is selected, using the last selected index.
		delSelection(mNavigation, mBookTextView.getLastSelectedVerseIndex());
	}

	@Override
	public void onHighlight(int color) {
		Verse verse = mBookTextView.getSelectedVerse();
		if (verse != null) {
			mBookTextView.setMarkColor(verse.start, verse.end, color);
			// Deleting before inserting leaves at most one stored colour per verse when it is
			// highlighted again.
			delSelection(mNavigation, mBookTextView.getLastSelectedVerseIndex());
			saveSelection(mBookTextView.getVerseId(verse), color);
		}
	}

	/**
	 * Replaces the system text-selection toolbar with the fragment's floating verse menu.
	 */
	public class MarkTextSelectionActionModeCallback implements ActionMode.Callback{

		public TextView  parent;
		public final int DEFINITION = 1;

		public MarkTextSelectionActionModeCallback(TextView parent) {
			this.parent = parent;
		}

		@Override
		public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
			// Returning false cancels the system action mode, so the floating view shown at 0,0 is
			// the only menu the user sees.
			mActionFloatingView.showAt(0, 0);
			return false;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
			menu.removeItem(android.R.id.selectAll);
			menu.removeItem(android.R.id.copy);
			menu.removeItem(android.R.id.cut);
			return true;
		}

		@Override
		public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
			switch (menuItem.getItemId()) {
				case DEFINITION:
					// Without focus the whole text is taken; with focus the bounds are ordered and
					// floored at 0 because the selection can run backwards, e.g. start 40 and end
					// 12 gives 12 to 40.
					int min = 0;
					int max = parent.getText().length();

					if (parent.isFocused()) {
						final int selStart = parent.getSelectionStart();
						final int selEnd = parent.getSelectionEnd();
						min = Math.max(0, Math.min(selStart, selEnd));
						max = Math.max(0, Math.max(selStart, selEnd));
					}

					String selectedText = parent.getText().
							subSequence(min, max).toString();

					Log.d("tapped on:", selectedText);
					actionMode.finish();
					return true;
				default:
					break;
			}
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode actionMode) {

		}
	}

	/**
	 * Creates the database manager once in the background, then on the main thread loads the
	 * chapter and refreshes the titles, search view and scroll position.
	 */
	public class CreateDatabaseManager extends AsyncTask<Void, Void, Void> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

		@Override
		public Void doInBackground(Void... aVoid) {
			if (mDataBaseManager == null) {
				mDataBaseManager = new DataBaseManager(getContext());
			}
			return null;
		}

		@Override
		public void onPostExecute(Void aVoid) {
			// The fragment may have been detached while the background work ran, and its views are
			// unusable then.
			if (!isAdded()) return;
			super.onPostExecute(aVoid);
			// Registered before the segments are requested so the bookmarks bar attaches only once
			// the chapter text is in place.
			mBookTextView.addOnTextReadyCallback(() -> {
				mBookmarksBar.attachTo(mBookTextView, mNavigation);
			});

			mDataBaseManager.getBookSegments(mNavigation, mBookTextView);

			String bookName = Library.getInstance().getCurrentBookName(mNavigation);
			// Chapters are zero-based, so bibleChapter 2 shows as "3" in both titles, with the
			// version name in upper case.
			String title = bookName
					+ " "
					+ (mNavigation.bibleChapter + 1)
					+ " ("
					+ Library.getInstance().getCurrentVersionName(mNavigation).toUpperCase()
					+ ")";
			getNavigationBar().setTitle(ThemeUtils.spannedFont(getContext(), getTheme(), title));
			mBookTitle.setText(Library.getInstance().getCurrentBookName(mNavigation));
			mChapterTitle.setText("Chapter " + (mNavigation.bibleChapter + 1));

			ThemeUtils.applyTextMainColors(getTheme(), mBookTitle);
			ThemeUtils.applyTypeface(mBookTitle, getTheme().getFontName(), Typeface.BOLD);
			ThemeUtils.applyTextMainColors(getTheme(), mChapterTitle);
			hideProgress();

			mBibleSearchView.setNavigationHooks(Library.getInstance().getBooks(mNavigation),
					Library.getInstance().getCurrentBook(mNavigation),
					Library.getInstance().getCurrentChapterCount(mNavigation),
					mNavigation.bibleChapter,
					Library.getInstance().getCurrentChapter(mNavigation).verseCount,
					mNavigation.bibleVerse);
			mBibleSearchView.setOnVerseSelectedListener(new BibleSearchView.OnVerseSelectedListener() {
				@Override
				public void onVerseSelected(Book book, Chapter chapter, int verse) {
					// indexOf gives -1 when the picked book or chapter is not in the current
					// lists, which is reported instead of navigating.
					int bookNumber =  Library.getInstance().getBooks(mNavigation).indexOf(book);
					int chapterNumber =  book.chapters.indexOf(chapter);

					if (bookNumber < 0 || chapterNumber < 0) {
						errorPopup(R.string.error_invalid_arguments);
						return;
					}

					mNavigation.bibleBook = bookNumber;
					mNavigation.bibleChapter = chapterNumber;
					mNavigation.bibleVerse = verse;

					// Starts a new load; the existing database manager is reused because
					// doInBackground only creates one when it is null.
					onBibleSessionChanged();

					mBibleSearchView.hide();
					mSearchItem.getActionView().setSelected(false);
				}
			});

			// A verse of -1 means no target, so the chapter stays at its current scroll; otherwise
			// the offset is read from the callback once the text view can locate the verse.
			if (mNavigation.bibleVerse > -1) {
				mBookTextView.getScrollToVerse(mNavigation.bibleVerse, () -> {
                    int y = mBookTextView.getScrollToVerse(mNavigation.bibleVerse);
					mScrollView.scrollTo(0, y);
				});
			}
		}
	}
}
