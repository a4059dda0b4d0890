/*
 * Lists the user's notes, read from the Note content provider, and opens a details pager on the
 * tapped one. subscribeDataSource queries all rows on the calling thread, turns each into a Note,
 * closes the cursor and then shows either the list or the empty state. Each add or remove
 * notification for the Note collection clears the adapter and runs that method again. No data
 * source client is used.
 */
package com.melvavik.demo.modules.bible;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.Note;
import com.melvavik.future.core.BaseContentRecordsListFragment;
import com.melvavik.future.core.BaseDetailsPagerFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BibleNotesFragment extends BaseContentRecordsListFragment<Note, NoteViewHolder> {

    /**
     * Only usable inside subscribeDataSource, because the cursor is closed before that method
     * returns.
     */
    public Cursor mCursor;

    @Override
    public void onAdded(Object body) {
        super.onAdded(body);
        getAdapter().clear();
        subscribeDataSource();
    }

    /**
     * Reloaded as on an add, so the empty state follows the rows left.
     */
    @Override
    public void onRemoved(Object record) {
        onAdded(record);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeCollection(Note.class);
    }

    @Override
    public void subscribeDataSource() {
        // With no selection and no sort, every note comes back in the provider's default order.
        // Every column is read: the place columns are there only once the first note with a place
        // has upgraded the table.
        mCursor = getContext().getContentResolver().query(
                Note.CONTENT_URI, // URI
                null, // Projection
                null, // Selection
                null, // Selection args
                null  // Sort
        );

        List<Note> notes = new ArrayList<>();
        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                // getColumnIndex gives -1 for a column the table lacks, and the index checks below
                // rely on that.
                int text = mCursor.getColumnIndex("text");
                int createdAt = mCursor.getColumnIndex("create_date");
                int id = mCursor.getColumnIndex("_id");
                int bookName = mCursor.getColumnIndex("bibleBookName");

                Date date = new Date();
                // create_date is read as milliseconds since the epoch.
                date.setTime(mCursor.getLong(createdAt));

                // Without a text column the note shows this placeholder; without a book column the
                // book name is empty.
                String noteText = "<db read error>";
                String book = "";
                if (text > -1) {
                    noteText = mCursor.getString(text);
                }

                if (bookName > -1) {
                    book = mCursor.getString(bookName);
                }
                Note note = new Note(noteText, date, book);
                note.id = mCursor.getInt(id);
                // The place columns come with bibleBookName.
                if (bookName > -1) {
                    note.bibleVersion = mCursor.getInt(mCursor.getColumnIndex(Note.BIBLE_VERSION));
                    note.bibleBook = mCursor.getInt(mCursor.getColumnIndex(Note.BIBLE_BOOK));
                    note.bibleChapter = mCursor.getInt(mCursor.getColumnIndex(Note.BIBLE_CHAPTER));
                    note.bibleVerse = mCursor.getInt(mCursor.getColumnIndex(Note.BIBLE_VERSE));
                }
                notes.add(note);
            } while (mCursor.moveToNext());
        }
        if (mCursor != null) {
            // Closed even when no row was found.
            mCursor.close();
        }

        getAdapter().update(0, notes);

        hideProgress();
        // The empty state is chosen from the adapter's count after the update, so zero notes, a
        // null cursor included, show it.
        if (getAdapter().getItemCount() < 1) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    @Override
    public NoteViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the view is not added
        // to it here.
        View view = ViewInflateHelper.inflate(parent, R.layout.bible_note_list_row, parent, false);
        return new NoteViewHolder(theme, view);
    }

    @Override
    public void onContentRecordSelected(Note record) {
        Fragment fragment = new NoteDetailsFragment();
        // The pager gets the whole adapter list and the tapped note's index in it, so it opens on
        // that note and can page to the others.
        fragment.setArguments(BaseDetailsPagerFragment.makeArguments(getAdapter().getItems(), getAdapter().getItems().indexOf(record), 0, 0, getArguments()));
        showNext(fragment);
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        // No client; loading happens in subscribeDataSource.
        return null;
    }
}
