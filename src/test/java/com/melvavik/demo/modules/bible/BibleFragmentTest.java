/*
 * Tests the Bible section. openBible runs before each test: it opens the Bible menu item and waits
 * until the reader fragment shows Genesis 1, leaving a, bible and book set. The tests act as a
 * user would: select marks text inside a verse, click taps a verse action and lets the looper run,
 * and Screens.click switches tabs. They then check both the spans in the reader and the rows of
 * the content provider. highlight reads a verse's background colour. noteForm and save drive the
 * note editor, and shows runs the clock before reading the texts of lists that update after a
 * delay.
 */
package com.melvavik.demo.modules.bible;

import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.models.Bible;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.modules.bible.db.BibleContentProvider;
import com.melvavik.demo.modules.bible.objects.BookTextView;
import com.melvavik.demo.modules.bible.objects.Bookmark;
import com.melvavik.demo.modules.bible.objects.MarkerSelection;
import com.melvavik.demo.modules.bible.objects.Note;
import com.melvavik.demo.modules.bible.objects.Verse;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Bible reader: the bundled KJV database, highlights, bookmarks, notes and the translations list. */
public class BibleFragmentTest extends AppTestCase {

    LauncherActivityOld a;
    BibleFragment bible;
    BibleBookFragment book;

    @Before
    public void openBible() {
        a = Screens.open("Bible");
        bible = (BibleFragment) Screens.section(a);
        // book is assigned inside the wait condition, so it ends up holding the fragment that
        // showed Genesis 1.
        waitUntil("Genesis 1", () -> (book = Screens.find(bible, BibleBookFragment.class)) != null
                && book.mBookTextView.getText().toString().contains("In the beginning God created the heaven and the earth."));
    }

    @Test
    public void bibleShowsTheChapterAndKeepsAHighlightAndABookmarkOfTheChosenVerse() {
        assertEquals("Genesis", book.mBookTitle.getText().toString());
        assertEquals("Chapter 1", book.mChapterTitle.getText().toString());

        // Verse indexes start at 0, so index 2 is the verse the lists cite as Genesis 1:3.
        select(book.mBookTextView, 2);
        click(R.id.btn_highlight);
        // The colour button's id names the colour; the span it leaves carries the fully opaque
        // 0xfffff300.
        click(R.id.color_pick_fff300);
        assertEquals(0xfffff300, highlight(book.mBookTextView, 2));
        // The stored marker row is read back from the provider; column 4 must hold the verse index
        // 2 and column 5 the colour.
        try (Cursor marker = app().getContentResolver().query(MarkerSelection.CONTENT_URI,
                MarkerSelection.projection, MarkerSelection.selection, new String[] {"1", "0", "0"}, null)) {
            assertTrue(marker.moveToFirst());
            assertEquals(2, marker.getInt(4));
            assertEquals(0xfffff300, marker.getInt(5));
        }

        select(book.mBookTextView, 2);
        click(R.id.btn_bookmark);
        // The reader shows the bookmark mark at once, before the list is opened.
        assertEquals(1, book.mBookmarks.getChildCount());
        Screens.click(bible.mTabHost.getTabWidget(), "Bookmarks");
        waitUntil("the bookmark", () -> texts(bible.getView()).contains("Genesis 1:3"));
        assertTrue(texts(bible.getView()).contains("And God said, Let there be light: and there was light."));
        // the empty-list picture is gone with the list's first row
        assertEquals(View.INVISIBLE, Screens.find(bible, BibleBookmarksFragment.class).mPlaceholderImage.getVisibility());
    }

    @Test
    public void chaptersTurnWithinTheBookAndReloadTheirHighlights() {
        BookTextView text = book.mBookTextView;
        select(text, 0);
        // onHighlight is called directly with a colour, without going through the colour picker.
        book.onHighlight(0xff00ff6a);

        // Genesis 1 is chapter 0, the first, so turning back stays at 0, as the next assertion
        // shows.
        book.mDataBaseManager.getPrevChapter(book.mNavigation, text);
        assertEquals(0, BibleNavigation.bibleChapter);
        book.mDataBaseManager.getNextChapter(book.mNavigation, text);
        assertEquals(1, BibleNavigation.bibleChapter);
        assertTrue(text.getText().toString().contains("Thus the heavens and the earth were finished"));
        // Chapter 1 has no highlight of its own; highlight returns 0 when no span is found.
        assertEquals(0, highlight(text, 0));
        // Genesis has two chapters here: the last one stays
        book.mDataBaseManager.getNextChapter(book.mNavigation, text);
        assertEquals(1, BibleNavigation.bibleChapter);

        book.mDataBaseManager.getPrevChapter(book.mNavigation, text);
        assertTrue(text.getText().toString().contains("In the beginning God created"));
        // Turning back reloads the stored highlight from the database onto verse 0.
        assertEquals(0xff00ff6a, highlight(text, 0));
    }

    @Test
    public void aNoteWrittenOnAVerseCitesItAndIsListedInTheNotesTab() {
        select(book.mBookTextView, 2);
        click(R.id.btn_note);
        NoteEditFragment edit = noteForm();
        // The form cites the verse that was selected when Note was tapped.
        assertTrue(texts(edit.getView()).contains("Genesis 1:3"));
        save(edit, "Start of everything");

        Screens.click(bible.mTabHost.getTabWidget(), "Notes");
        waitUntil("the note", () -> texts(bible.getView()).contains("Start of everything"));
    }

    @Test
    public void aStoredNoteReopensWithItsCitationSavesInPlaceAndIsRemoved() {
        select(book.mBookTextView, 2);
        click(R.id.btn_note);
        save(noteForm(), "Start of everything");
        Screens.click(bible.mTabHost.getTabWidget(), "Notes");
        waitUntil("the note", () -> texts(bible.getView()).contains("Genesis 1:3"));

        // Tapping the note's text in the list opens its editor again.
        Screens.click(bible.getView(), "Start of everything");
        NoteEditFragment edit = noteForm();
        assertTrue(texts(edit.getView()).contains("Genesis 1:3"));
        save(edit, "Let there be light");
        waitUntil("the saved note", () -> shows("Let there be light"));
        // The provider holds exactly one row with the new text, so the edit replaced the note
        // rather than adding a second one.
        assertEquals(List.of("Let there be light"), notes());

        Screens.click(bible.getView(), "Let there be light");
        Screens.click(noteForm().getView(), "Remove");
        waitUntil("the empty list", () -> !shows("Let there be light"));
        assertEquals(List.of(), notes());
        // Once the last note is removed, the empty-list text is shown again.
        assertEquals(View.VISIBLE, Screens.find(bible, BibleNotesFragment.class).mPlaceholderText.getVisibility());
    }

    @Test
    public void aBookPickedInTheNewTestamentUnmarksTheBookOfTheOld() {
        BibleSearchView.BaseHolder genesis = (BibleSearchView.BaseHolder) book.mBibleSearchView.mOldTestaments.mHolderList.get(0);
        // An elevation of 22 marks Genesis as the chosen book, and 5 is the elevation it drops to
        // when a New Testament book is chosen.
        assertEquals(22f, genesis.mBackground.getElevation(), 0f);

        book.mBibleSearchView.mNewTestaments.mHolderList.get(0).itemView.performClick();
        assertEquals(5f, genesis.mBackground.getElevation(), 0f);
    }

    @Test
    public void aTappedBookmarkOpensTheReaderAtItsVerse() {
        ContentValues john = new ContentValues();
        john.put("version", 1);
        john.put("book", 1);
        john.put("chapter", 0);
        // Chapter and verse are stored from 0, so book 1, chapter 0, verse 4 shows as "John 1:5".
        john.put("verse", 4);
        john.put("text", "And the light shineth in darkness; and the darkness comprehended it not.");
        app().getContentResolver().insert(Bookmark.CONTENT_URI, john);
        Screens.click(bible.mTabHost.getTabWidget(), "Bookmarks");
        waitUntil("the bookmark", () -> texts(bible.getView()).contains("John 1:5"));

        Screens.click(bible.getView(), "John 1:5");
        waitUntil("John 1", () -> book.mBookTextView.getText().toString().contains("In the beginning was the Word"));
        // Opening the bookmark switches back to tab 0, the reader.
        assertEquals(0, bible.mTabHost.getCurrentTab());
        assertTrue(book.isVisible());
        assertEquals("John", book.mBookTitle.getText().toString());
    }

    @Test
    public void aBookmarkRemovedInTheListLeavesTheReaderAndTheEmptyWordsShow() {
        select(book.mBookTextView, 2);
        click(R.id.btn_bookmark);
        Screens.click(bible.mTabHost.getTabWidget(), "Bookmarks");
        waitUntil("the bookmark", () -> texts(bible.getView()).contains("Genesis 1:3"));
        BibleBookmarksFragment list = Screens.find(bible, BibleBookmarksFragment.class);

        Screens.tap(list.getView().findViewById(R.id.remove));
        waitUntil("the empty list", () -> !shows("Genesis 1:3"));
        assertEquals(View.VISIBLE, list.mPlaceholderText.getVisibility());
        // Removing the bookmark from the list also clears the reader's bookmark mark, and the
        // provider's table is left empty.
        assertEquals(0, book.mBookmarks.getChildCount());
        try (Cursor rows = app().getContentResolver().query(Bookmark.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void aBookmarkTurnedOffInTheReaderLeavesTheBookmarksList() {
        // Verse indexes 2 and 4 are cited as Genesis 1:3 and 1:5.
        for (int verse : new int[] {2, 4}) {
            select(book.mBookTextView, verse);
            click(R.id.btn_bookmark);
        }
        Screens.click(bible.mTabHost.getTabWidget(), "Bookmarks");
        waitUntil("both bookmarks", () -> shows("Genesis 1:3") && shows("Genesis 1:5"));

        Screens.click(bible.mTabHost.getTabWidget(), "Bible");
        select(book.mBookTextView, 2);
        // Bookmarking an already bookmarked verse removes its bookmark, so only Genesis 1:5 stays
        // in the list.
        click(R.id.btn_bookmark);
        Screens.click(bible.mTabHost.getTabWidget(), "Bookmarks");
        waitUntil("the list without it", () -> shows("Genesis 1:5") && !shows("Genesis 1:3"));
    }

    @Test
    public void aFreshUserDatabaseHasItsDownloadsAndSermonBookmarksTables() {
        for (String table : new String[] {"Downloads", "SermonsBookmarks"}) {
            try (Cursor rows = app().getContentResolver().query(
                    Uri.withAppendedPath(BibleContentProvider.CONTENT_URI, table), null, null, null, null)) {
                // A query on each table of a fresh user database returns an empty cursor.
                assertEquals(0, rows.getCount());
            }
        }
    }

    @Test
    @Config(qualifiers = "+night")
    public void nightModeFromTheFontPopupTurnsTheReaderWhiteOnBlackAtNight() {
        for (MenuItem item : book.ownMenuItems) {
            // The font item's action view opens a popup, and its night view is then tapped through
            // the latest popup window.
            if (item.getItemId() == R.id.menu_item_font) item.getActionView().performClick();
        }
        Screens.tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.night));
        assertEquals(Color.WHITE, book.mBookTextView.getCurrentTextColor());
        // Night mode sets white text on a black background.
        assertEquals(Color.BLACK, ((ColorDrawable) book.mBookTextView.getBackground()).getColor());
    }

    @Test
    public void translationsTabListsTheBiblesOfTheBackendAndKnowsTheBundledOne() {
        Screens.click(bible.mTabHost.getTabWidget(), "Translations");
        waitUntil("the translations", () -> texts(bible.getView()).contains("King James Version"));
        BibleTranslationsFragment translations = Screens.find(bible, BibleTranslationsFragment.class);
        List<String> names = new ArrayList<>();
        // Each translation is written as its title followed by its downloaded flag, so the bundled
        // KJV must read true.
        for (Object b : translations.getAdapter().getItems()) names.add(((Bible) b).getTitle() + " " + ((Bible) b).isDownloaded());
        assertEquals(List.of("King James Version true", "World English Bible false"), names);
        // the bundled version's row offers removal, not download
        assertTrue(texts(bible.getView()).containsAll(List.of("KJV", "Remove")));
    }

    /** The note form, once it is shown. */
    NoteEditFragment noteForm() {
        // The form is a nested fragment, so it is searched from the section fragment down.
        waitUntil("the note form", () -> Screens.find(Screens.section(a), NoteEditFragment.class) != null);
        return Screens.find(Screens.section(a), NoteEditFragment.class);
    }

    /** Writes the note's body and taps Save, then waits until the form is gone and its list reloaded. */
    void save(NoteEditFragment edit, String body) {
        edit.form().set(":body", body);
        for (MenuItem item : edit.ownMenuItems) {
            // Save is an action view in the editor's own menu items, so its view is clicked rather
            // than a menu callback being called.
            if (item.getItemId() == R.id.save) item.getActionView().performClick();
        }
        // The wait ends only when no editor remains under the section.
        waitUntil("the form closed", () -> Screens.find(Screens.section(a), NoteEditFragment.class) == null);
    }

    /** Whether the Bible screen shows the text, the clock running on for the lists' delayed updates. */
    boolean shows(String text) {
        // idleFor moves the main looper clock on by 20 ms, running the tasks that come due, before
        // the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return texts(bible.getView()).contains(text);
    }

    /** The texts of the stored notes. */
    static List<String> notes() {
        List<String> texts = new ArrayList<>();
        try (Cursor rows = app().getContentResolver().query(Note.CONTENT_URI, null, null, null, null)) {
            while (rows.moveToNext()) texts.add(rows.getString(rows.getColumnIndex("text")));
        }
        // The list holds the "text" column of every stored note, in the provider's row order.
        return texts;
    }

    /** Taps a view of the verse actions; their clicks are ignored until the looper has run after the last one. */
    void click(int id) {
        a.findViewById(id).performClick();
        // The condition holds at once; the call is made for the looper run that has to follow each
        // tap.
        waitUntil("the tap", () -> true);
    }

    /** Selects part of a verse (by index) as a long press and drag would. */
    static void select(BookTextView text, int verse) {
        Verse v = text.getVerse(verse);
        // The selection runs from two characters after the verse start to one before its end; a
        // verse at 100 to 140 selects 102 to 139.
        Selection.setSelection((Spannable) text.getText(), v.start + 2, v.end - 1);
    }

    static int highlight(BookTextView text, int verse) {
        Verse v = text.getVerse(verse);
        BackgroundColorSpan[] spans = ((Spannable) text.getText()).getSpans(v.start + 1, v.end - 1, BackgroundColorSpan.class);
        // The first background span in the verse gives the colour; none gives 0, which the tests
        // read as no highlight.
        return spans.length == 0 ? 0 : spans[0].getBackgroundColor();
    }
}
