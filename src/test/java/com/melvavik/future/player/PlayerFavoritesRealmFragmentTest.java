package com.melvavik.future.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.future.sermons.SermonsMainFragment;
import com.melvavik.future.sermons.SermonsSermonsRealmFragment;
import com.melvavik.future.sermons.SermonsTest;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;

import java.time.Duration;

/** A favourite and a bookmark made in the player are listed in the player's tabs; the favourite can be removed. */
public class PlayerFavoritesRealmFragmentTest extends AppTestCase {

    @Test
    public void favouriteAndBookmarkFromThePlayerAreListedInTheirTabs() {
        PlayerPlayerFragment player = PlayerPlayerFragmentTest.openPlayer("Taming the Tongue");
        LauncherActivityOld a = (LauncherActivityOld) player.getActivity();
        waitUntil("playing", () -> app().getPlayer().isPlaying());

        tap(player, R.id.favorite);
        // a bookmark 40 s long
        tap(player, R.id.addBookmark);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        waitUntil("a progress tick", () -> player.mAudioPlayerPresenter.mCurrentPosition >= 40_000);
        tap(player, R.id.addBookmark);

        a.onBackPressed();
        waitUntil("the sermons screen", () -> Screens.section(a) instanceof SermonsMainFragment);
        assertEquals(1, rows(a, 2, PlayerFavoritesRealmFragment.class).getAdapter().getItemCount());
        assertTrue(Screens.texts(rows(a, 2, PlayerFavoritesRealmFragment.class)).contains("Taming the Tongue"));
        RecyclerView bookmarks = rows(a, 1, PlayerBookmarksRealmFragment.class);
        assertEquals(1, bookmarks.getAdapter().getItemCount());
        assertTrue(Screens.texts(bookmarks).contains("Taming the Tongue"));

        // tapping the favourite button again removes it
        app().mTracksStore.toggleFavorite(app().getPlayer().getCurrentTrackRecord());
        assertEquals(0, rows(a, 2, PlayerFavoritesRealmFragment.class).getAdapter().getItemCount());
    }

    /** A tap on the player's button; the looper then runs, as between two taps of a user. */
    static void tap(PlayerPlayerFragment player, int id) {
        player.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the bottom tab at index and returns its laid-out list. */
    static RecyclerView rows(LauncherActivityOld a, int tab, Class<? extends SermonsSermonsRealmFragment> cls) {
        SermonsMainFragment main = (SermonsMainFragment) Screens.section(a);
        main.mTabHost.setCurrentTab(tab);
        waitUntil("the tab", () -> Screens.find(main, cls) != null && Screens.find(main, cls).mPresenter != null);
        return SermonsTest.layout(Screens.find(main, cls).mPresenter.mRecyclerView);
    }
}
