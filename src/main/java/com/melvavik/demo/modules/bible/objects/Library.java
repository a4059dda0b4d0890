/*
 * Holds the loaded Bible versions in a process-wide singleton, keyed by version id, and answers
 * navigation lookups against them. Most getters read the current position from BibleNavigation's
 * static bibleVersion, bibleBook and bibleChapter fields, then index into the version's books, a
 * book's chapters and a chapter's verses. getBooksShortNames reads BibleSessionStore.bibleVersion
 * instead. The current version must already be in the map before any getter is called. A private
 * download method starts or cancels a file download for each version, tracked in the static
 * downloads map.
 */
package com.melvavik.demo.modules.bible.objects;

import android.content.Context;

import com.melvavik.demo.modules.bible.BibleNavigation;
import com.melvavik.demo.modules.bible.db.DataBaseManager;
import com.melvavik.demo.utils.download.AsyncTaskWatcher;
import com.melvavik.demo.utils.download.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Library {

    /**
     * Created by the first getInstance call and reused after that.
     */
    public static Library mInstance = null;

    /**
     * Keyed by version id; download reads the map again right after
     * DataBaseManager.addVersionToList, so that call is expected to add the entry here.
     */
    public HashMap<Integer, Bible> versions = new HashMap<Integer, Bible>();

    /**
     * Static, so in-flight tasks are shared across instances; an entry stays from the start of a
     * download until a second request for that version removes it.
     */
    public static HashMap<Integer, DownloadTask> downloads = new HashMap<Integer, DownloadTask>();

    private void download(Context context, int version) {
        Bible version_ = getInstance().versions.get(version);
        if (version_ == null) {
            DataBaseManager.getInstance().addVersionToList(version);
            version_ = getInstance().versions.get(version);
        }

        // A download is needed only when the version's file is null or has length 0; otherwise
        // nothing is started or cancelled.
        if (version_.file == null || version_.file.length() == 0) {
            if (downloads.get(version) == null) {
                AsyncTaskWatcher<String> watcher = new AsyncTaskWatcher<String>() {

                    @Override
                    public void onTaskComplete(String response, int id) {

                    }

                    @Override
                    public void onProgressChanged(int progress, int max, int id) {

                    }
                };

                // The watcher's callbacks are empty, so completion and progress are not reported
                // back here.
                DownloadTask task = new DownloadTask(context, watcher, 0, "/databases");

                downloads.put(version, task);
                // The task is put in the map before it runs, so a repeat call for this version
                // finds it and cancels it.
                task.execute(version_.url);

            } else {
                // a second request for the same version cancels the running download
                DownloadTask task = downloads.remove(version);
                task.cancel(true);
            }
        }
    }

    public static Library getInstance() {
        if (mInstance == null)
            mInstance = new Library();

        return mInstance;
    }

    public int getBookIdByName(BibleNavigation context, String name) {
        // Each book is checked against its full name, then its short name. The result is the
        // book's position in the list, which is what the other getters expect as bibleBook; for
        // example, a match on the third book returns 2.
        for (Book book : versions.get(BibleNavigation.bibleVersion).books) {
            if (book.name.equals(name))
                return versions.get(BibleNavigation.bibleVersion).books.indexOf(book);
            else if (book.shortName.equals(name))
                return versions.get(BibleNavigation.bibleVersion).books.indexOf(book);
        }

        // No book matched by either name.
        return -1;
    }

    public List<Book> getBooks(BibleNavigation context) {
        return versions.get(BibleNavigation.bibleVersion).books;
    }

    public List<String> getBooksShortNames() {
        List<String> resultList = new ArrayList<String>();
        // Reads BibleSessionStore.bibleVersion, not BibleNavigation.bibleVersion as the other
        // getters do.
        for (Book book : versions.get(BibleSessionStore.bibleVersion).books) {
            resultList.add(book.shortName);
        }

        return resultList;
    }

    public int getChapterCount(BibleNavigation context, int bookId) {
        return versions.get(BibleNavigation.bibleVersion).books.get(bookId).chapters.size();
    }

    public Book getCurrentBook(BibleNavigation context) {
        return versions.get(BibleNavigation.bibleVersion).books.get(BibleNavigation.bibleBook);
    }

    public int getCurrentBookId(BibleNavigation context) {
        // Returns the book's own id field, not its list position bibleBook.
        return versions.get(BibleNavigation.bibleVersion).books.get(BibleNavigation.bibleBook).id;
    }

    public String getCurrentBookName(BibleNavigation context) {
        return versions.get(BibleNavigation.bibleVersion).books.get(BibleNavigation.bibleBook).name;
    }

    public Chapter getCurrentChapter(BibleNavigation context) {
        return getCurrentBook(context).chapters.get(BibleNavigation.bibleChapter);
    }


    public int getCurrentChapterCount(BibleNavigation context) {
        return versions.get(BibleNavigation.bibleVersion).books.get(BibleNavigation.bibleBook).chapters.size();
    }

    public int getCurrentChapterId(BibleNavigation context) {
        // An out-of-range book or chapter index yields -1 instead of throwing.
        try {
            return versions.get(BibleNavigation.bibleVersion).books.get(BibleNavigation.bibleBook).chapters.get(BibleNavigation.bibleChapter).id;
        } catch (IndexOutOfBoundsException e) {
            return -1;
        }
    }

    public int getCurrentVersionId(BibleNavigation context) {
        // Returns the Bible's stored version field rather than the map key.
        return versions.get(BibleNavigation.bibleVersion).version;
    }

    public String getCurrentVersionName(BibleNavigation context) {
        return getVersionName(BibleNavigation.bibleVersion);
    }

    public Verse getVerseByNumber(BibleNavigation context, int number) {
        // number is 1-based: verse number 1 reads list index 0.
        return versions.get(BibleNavigation.bibleVersion).books.get(BibleNavigation.bibleBook).chapters.get(BibleNavigation.bibleChapter).verses.get(number - 1);
    }

    public String getVersionName(int id) {
        // Looks the version up by map key, unlike getCurrentVersionId, which returns the stored
        // version field.
        return versions.get(id).getShortName();
    }
}
