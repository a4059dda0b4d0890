/*
 * Builds pager pages for notes. For each Note it writes the note's version, book and chapter into
 * BibleNavigation's static fields, then returns a NoteEditFragment for the note's verse and quote,
 * passing a copy of this fragment's arguments.
 */
package com.melvavik.demo.modules.bible;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvavik.demo.modules.bible.objects.Note;
import com.melvavik.future.core.BaseDetailsPagerFragment;

public class NoteDetailsFragment extends BaseDetailsPagerFragment<Note> {

  public NoteDetailsFragment() {
    super();
  }

  @Override
  public Fragment getDetailsFragment(Note note) {
    getContext().getSharedPreferences("BibleSessionKey", Context.MODE_PRIVATE);
    BibleNavigation navigation = new BibleNavigation();
    // These are static fields, so each page built overwrites the values seen by every other reader
    // of BibleNavigation, such as BookBookmarksBar.
    BibleNavigation.bibleVersion = note.bibleVersion;
    BibleNavigation.bibleBook = note.bibleBook;
    BibleNavigation.bibleChapter = note.bibleChapter;
    int verse = note.bibleVerse;
    String quote = note.bookQuote;
    // A new Bundle copied from getArguments, so the edit fragment does not share this fragment's
    // bundle.
    Bundle arguments = new Bundle(getArguments());
    return NoteEditFragment.newInstance(navigation, verse, quote, note, arguments);
  }

}
