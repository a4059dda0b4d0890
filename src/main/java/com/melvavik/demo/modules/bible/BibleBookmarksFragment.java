/*
 * Lists the saved bookmarks in a swipeable list inside the Bible screen and ties them to the
 * reader tab. Rows come straight from DataBaseManager in subscribeDataSource, and each add or
 * remove notification for the Bookmark collection clears and reloads them. Tapping a row writes
 * its place into the static BibleNavigation fields and makes the reader reload. Swiping to the
 * trash deletes the row through the content provider and refreshes the reader's bookmark bar. Both
 * paths expect the parent to be a BibleFragment whose "bible" tab holds a BibleBookFragment.
 */
package com.melvavik.demo.modules.bible;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.db.DataBaseManager;
import com.melvavik.demo.modules.bible.objects.Bookmark;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.future.core.BaseContentRecordsListFragment;
import com.melvavik.midrange.widgets.SwipeMenu;

public class BibleBookmarksFragment extends BaseContentRecordsListFragment<Bookmark, BookmarkViewHolder> implements SwipeMenu.OnItemClickListener<Bookmark> {

    @Override
    public void onAdded(Object body) {
        super.onAdded(body);
        // The adapter is emptied first so that subscribeDataSource refills it from scratch.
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
        // Registers this list for the Bookmark collection, whose add and remove notifications
        // reach the onAdded and onRemoved overrides above.
        subscribeCollection(Bookmark.class);
    }

    @Override
    public void subscribeDataSource() {
        showEmpty();
        // The bookmarks come back from the call directly and are placed from position 0.
        getAdapter().update(0, DataBaseManager.getInstance().getBookmarks());
    }

    @Override
    public BookmarkViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        // Both swipe buttons send their clicks to this fragment, and onSwipeMenuClick tells them
        // apart by view id.
        return new BookmarkViewHolder(getTheme(), LayoutInflater.from(getContext()).inflate(R.layout.bible_bookmark_list_item, null), new SwipeMenu.Builder(getContext(), 0)
                .add(R.id.btn_comment_edit, R.drawable.ico_edit, 0, new ColorDrawable(Color.GRAY), this)
                .add(R.id.remove, R.drawable.ico_trash, 0, new ColorDrawable(Color.YELLOW), this)
                .build());
    }

    /**
     * The trash deletes the bookmark as BookmarksListAdapter did (by version, book, chapter and
     * verse), tells the list and has the reader read its chapter's bookmark icons again. The pencil
     * does nothing: a bookmark has nothing to edit.
     */
    @Override
    public void onSwipeMenuClick(View view, Bookmark record) {
        if (view.getId() != R.id.remove) return;
        getContext().getContentResolver().delete(Bookmark.CONTENT_URI,
                "version=? AND book=? AND chapter=? AND verse=?",
                new String[]{Integer.toString(record.version), Integer.toString(record.book),
                        Integer.toString(record.chapter), Integer.toString(record.verse)});
        BadgesManager.getInstance(getContext()).notifyRemoved(record);
        BibleBookFragment reader = reader();
        reader.mBookmarksBar.attachTo(reader.mBookTextView, reader.mNavigation);
    }

    /**
     * The Bible tab's reader.
     */
    BibleBookFragment reader() {
        // Throws ClassCastException if the parent is not a BibleFragment or the tab is not a
        // BibleBookFragment; "bible" is the tag BibleFragment gives its first tab.
        return (BibleBookFragment) ((BibleFragment) getParentFragment()).getTabFragment("bible");
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        // The list does not load through this client: every callback is empty and no record class
        // is given, so loading is left to subscribeDataSource.
        return new IDataSourceClient() {

            @Override
            public void onHead(Object head) {

            }

            @Override
            public void onPage(Object body) {

            }

            @Override
            public void onChanged(long number) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public Class getContentRecordClass() {
                return null;
            }
        };
    }

    /**
     * Switches to the Bible tab and reloads its reader at the bookmark, as a verse picked in
     * BibleSearchView reloads it.
     */
    @Override
    public void onContentRecordSelected(Bookmark record) {
        ((BibleFragment) getParentFragment()).mTabHost.setCurrentTab(0);
        // The place is written into the shared static fields before the reader reloads, so the
        // reload sees the bookmark's place; tab 0 is the "bible" tab, the first one BibleFragment
        // adds.
        BibleNavigation.bibleVersion = record.version;
        BibleNavigation.bibleBook = record.book;
        BibleNavigation.bibleChapter = record.chapter;
        BibleNavigation.bibleVerse = record.verse;
        reader().onBibleSessionChanged();
    }
}
