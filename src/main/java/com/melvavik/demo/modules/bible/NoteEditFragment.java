package com.melvavik.demo.modules.bible;

import android.content.ContentValues;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.auth.Field;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.Library;
import com.melvavik.demo.modules.bible.objects.Note;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.midrange.widgets.BaseInputFragment;
import com.melvavik.midrange.widgets.IInputForm;
import com.melvavik.midrange.widgets.InputBlock;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoteEditFragment extends BaseInputFragment<Note> {

    public static final String ARG_NAVIGATION = "bible:nav";
    public static final String ARG_VERSE = "bible:verse";
    public static final String ARG_VERSE_TEXT = "bible:verse:text";
    public static final String ARG_NOTE_TEXT = "bible:note:text";
    public static final String ARG_NOTE = "record";
    public String TAG = "NoteEdit[F]";


    /**
     * Fills the caller's Bundle instead of a new one, so arguments must be non-null, and keys
     * already in it are kept. The note is stored only when non-null, so a missing ARG_NOTE key
     * means a new note.
     */
    public static Fragment newInstance(BibleNavigation _navigation, int verseId, String verseText, Note note, Bundle arguments) {

        Fragment fragment = new NoteEditFragment();

        arguments.putParcelable(ARG_NAVIGATION, _navigation);
        arguments.putInt(ARG_VERSE, verseId);
        arguments.putString(ARG_VERSE_TEXT, verseText);

        if (note != null) {
            arguments.putParcelable(ARG_NOTE, note);
        }

        fragment.setArguments(arguments);

        return fragment;
    }


    /**
     * Configure form field models and parsers
     */
    @Override
    public InputBlock.Builder<Note> configure(InputBlock.Builder<Note> builder) {

        return builder

                .text(":title", R.string.bible_note_citation, 16)

                .text(":body", R.string.bible_note_note, 16)


                .select(":ref", R.drawable.ico_bible_32, R.string.empty, makeBooks())

                .action(R.drawable.ico_trash, R.string.remove, form -> remove());

    }


    /**
     * Builds the only option of the ":ref" select as "<book name> <chapter>:<verse>", e.g. "John
     * 3:16", numbered from 1 as the reader's title numbers them. The chapter comes from the static
     * BibleNavigation fields, the verse from ARG_VERSE. The citation stays empty without a
     * navigation argument. A stored note shows the citation it was saved with, as the pager's
     * neighbouring pages move the static fields.
     */
    public List<Field.Value> makeBooks() {


        List<Field.Value> books = new ArrayList<>();


        String citation = "";


        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_NAVIGATION)) {

                BibleNavigation navigation = getArguments().getParcelable(ARG_NAVIGATION);

                try {


                    citation =
                            Library.getInstance().getCurrentBook(navigation).name + " " + (BibleNavigation.bibleChapter + 1) + ":" + (getArguments().getInt(ARG_VERSE) + 1);



                } catch (NullPointerException ne) {

                    // A null anywhere in the book lookup lands here, and the option then shows
                    // this failure text instead of a citation.
                    Log.e(TAG, new StringBuilder().append("could not load  book:").append(BibleNavigation.bibleBook).toString());

                    citation = "could not load book:" + BibleNavigation.bibleBook;


                }

            }
        }

        if (isEdit()) {
            citation = getData().bookName;
        }

        //there's only one, just like immovable rock
        books.add(new Field.Value(0, citation));

        return books;
    }

    /**
     * Update UI with given input model values
     */
    @Override
    public void populate(Note item, IInputForm model) {

        model.set(":title", item.getTitle())
                .set(":body", item.getDescription())
        ;
    }

    /**
     * Make a new input model object for this form
     */
    @Override
    public Note makeData() {

        // A new note starts with the verse text as its title and an empty body.
        Note blank = new Note("", new Date(System.currentTimeMillis()));

        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_VERSE_TEXT)) {
                blank.title = getArguments().getString(ARG_VERSE_TEXT);
            }
        }

        return blank;
    }


    /**
     * Call when loaded model contains no valid record
     */
    @Override
    public void onNoRecord() {

        // With no stored record, the form is filled from the current data object instead.
        populate(getData(), form());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        createOptionMenuItem(menu, R.id.save, "note", R.drawable.ico_save_small, R.string.save, (MenuItem m) -> {

            return save();
        });
    }


    /**
     * A new note is inserted: the body text, the creation time and, when a navigation argument
     * exists, version, book, chapter, verse and a citation. The citation uses the same format as
     * makeBooks. A stored note keeps its place: its row gets the new text and time.
     */
    private boolean save() {

        ContentValues values = new ContentValues();

        Date now = new Date();

        values.put("text", form().stringValue(":body"));
        values.put("create_date", now.getTime());

        BibleNavigation navigation = getArguments().getParcelable(ARG_NAVIGATION);

        if (navigation != null && !isEdit()) {

            values.put("bibleVersion", BibleNavigation.bibleVersion);
            values.put("bibleBook", BibleNavigation.bibleBook);
            values.put("bibleChapter", BibleNavigation.bibleChapter);
            values.put("bibleVerse", getArguments().getInt(ARG_VERSE));


            StringBuilder citation = new StringBuilder();
            citation.append(Library.getInstance().getCurrentBook(navigation).name);
            citation.append(" ");
            citation.append(BibleNavigation.bibleChapter + 1);
            citation.append(":");
            citation.append(getArguments().getInt(ARG_VERSE) + 1);
            values.put("bibleBookName", citation.toString());
        }

        if (isEdit()) {
            getContext().getContentResolver().update(Note.CONTENT_URI, values, "_id=?", new String[]{String.valueOf(getData().id)});
        } else {
            getContext().getContentResolver().insert(Note.CONTENT_URI, values);
        }

        // Leaves the screen right after the write. The badge notification below still runs, using
        // values already collected.
        getActivity().onBackPressed();

        // bibleBookName is null here when there was no navigation argument or the note was stored.
        Note added = new Note(form().stringValue(":body"), now, (String)values.get("bibleBookName"));

        BadgesManager.getInstance(getContext()).notifyAdded(Note.class, added);

        return true;
    }

    /**
     * A stored note is deleted and the notes list told; a new one is only closed.
     */
    private void remove() {
        if (isEdit()) {
            getContext().getContentResolver().delete(Note.CONTENT_URI, "_id=?", new String[]{String.valueOf(getData().id)});
            BadgesManager.getInstance(getContext()).notifyRemoved(getData());
        }
        getActivity().onBackPressed();
    }
}
