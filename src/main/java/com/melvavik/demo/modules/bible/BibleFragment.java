/*
 * Builds the five bottom tabs of the Bible screen and controls when its floating button shows. The
 * order in buildTabs fixes each tab's index, so the listen tab at index 2 is the only one
 * floatingButtonAt allows, and any change of the details record hides the button.
 */
package com.melvavik.demo.modules.bible;

import com.melvavik.demo.R;
import com.melvavik.demo.models.Bible;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.core.BottomTabsFragment;
import com.melvavik.midrange.common.ICurrentVisibleRecordListener;

import java.util.List;

public class BibleFragment extends BottomTabsFragment implements ICurrentVisibleRecordListener<Bible> {

    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        // Each tab gets the same arguments; other tabs look the tabs up by these tags, as
        // BibleBookmarksFragment finds the reader by "bible".
        BaseTabsFragment.TabsBuilder builder = new BaseTabsFragment.TabsBuilder()
                .add(getString(R.string.bible), icon(R.drawable.ico_bible_32), "bible", BibleBookFragment.class, getArguments())
                .add(getString(R.string.bookmarks), icon(R.drawable.ico_tabbar_bookmarks), "bookmarks", BibleBookmarksFragment.class, getArguments())
                .add(getString(R.string.player_listen), icon(R.drawable.ico_play_32), "listen", BibleListenFragment.class, getArguments())
                .add(getString(R.string.notes), icon(R.drawable.ico_notes_32), "notes", BibleNotesFragment.class, getArguments())
                .add(getString(R.string.bible_translations), icon(R.drawable.ico_translations_32), "versions", BibleTranslationsFragment.class, getArguments());
        return builder.build();
    }

    @Override
    public void onFloatingButtonClick() {
        super.onFloatingButtonClick();
    }

    @Override
    public void onDetailsRecordChanged(Bible record) {
        hideFloatingButton();
    }

    @Override
    public boolean floatingButtonAt(int position) {
        // 2 is the listen tab's index in buildTabs.
        return position == 2;
    }
}
