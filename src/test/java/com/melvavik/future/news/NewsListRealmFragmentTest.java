/*
 * Tests the News section against the stub backend and the Realm store: the listed rows, the
 * request sent, the stored records, opening a record as a detail page, seen marks through
 * BadgesManager, filter badges kept across managers, a news with a URL shown in the web view, and
 * loading that stops when the backend is down. rows is public because the share test uses it too.
 * It idles the main looper in 20 ms steps until the adapter holds exactly the expected count and
 * rows are laid out. shownPage waits for the pager, then for current to find the page for the
 * pager's current record.
 */
package com.melvavik.future.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.models.News;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.modules.news.BlogPageFragment;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import backend.StubBackend;
import io.realm.Realm;

/** The news item lists the backend's news (stored in Realm) and opens each in a detail page; seen marks. */
public class NewsListRealmFragmentTest extends AppTestCase {

    @Test
    public void newsListShowsThePublishedNewsNewestFirstAndOpensThemAsPages() {
        LauncherActivityOld a = Screens.open("News");
        NewsListRealmFragment list = (NewsListRealmFragment) Screens.section(a);
        // 12 news on the backend, one dated in the future
        RecyclerView rows = rows(a, 11);
        assertTrue(Screens.texts(rows.getChildAt(0)).contains("Christmas Eve services announced"));
        // Before the news is opened, its row shows the new mark.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.newMark).getVisibility());
        // findFirst().get() throws if no request to the news path was recorded.
        Map<String, String> request = StubBackend.requests().stream()
                .filter(r -> r.get("path").equals("/api/news/1.0/.json")).findFirst().get();
        assertEquals("page=1", request.get("query"));
        // The list request carries the device token in the X-Custom-Auth header.
        assertEquals(app().getDeviceToken(), request.get("X-Custom-Auth"));
        try (Realm realm = Realm.getDefaultInstance()) {
            // Realm holds the same 11 records the list shows, so the future-dated news is not
            // stored either.
            assertEquals(11, realm.where(News.class).findAll().size());
            // kcm flavour: the blog footer is cut from the stored text
            assertFalse(realm.where(News.class).equalTo("id", 5).findFirst().getText().contains("appeared first on"));
        }

        Screens.click(rows, "Christmas Eve services announced");
        BlogPageFragment page = shownPage(a);
        // the body's HTML as text built by BlogContentBuilder
        assertTrue(Screens.texts(page.llViewContainer).contains(
                "Join us on December 24 for candlelight services at 4pm, 6pm and 8pm.\nChildcare is available at the 4pm service."));
        // The page is marked seen asynchronously, keyed by the list's menu item and the page's
        // data.
        waitUntil("the seen mark", () -> BadgesManager.getInstance(a).seen(list.getMenuItem(), page.getData()));
        // Back on the list, the row of the news read has lost its "new" mark
        a.onBackPressed();
        waitUntil("the list", () -> Screens.section(a) == list);
        // The list is the same fragment instance as before, and its first row's mark is now
        // INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.newMark).getVisibility());
    }

    @Test
    public void filterBadgesOfTwoListsSyncedTogetherAreBothKeptForTheNextStart() {
        BadgesManager badges = new BadgesManager(app());
        badges.set("filters:sermons", "1");
        badges.set("filters:events", "2");
        // mSyncTime is set to 0 before sync is called; a second manager built afterwards must read
        // both keys back.
        badges.mSyncTime = 0;
        badges.sync();
        BadgesManager restarted = new BadgesManager(app());
        assertEquals("1", restarted.get("filters:sermons"));
        assertEquals("2", restarted.get("filters:events"));
    }

    @Test
    public void aNewsWithAUrlOpensItInTheWebView() {
        LauncherActivityOld a = Screens.open("News");
        RecyclerView rows = rows(a, 11);
        // Only laid-out rows have view holders, so the list scrolls to position 2 and waits for
        // its holder.
        rows.scrollToPosition(2);
        waitUntil("the row", () -> rows.findViewHolderForAdapterPosition(2) != null);

        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        BlogPageFragment page = shownPage(a);
        // For a news with a URL, the page hides the scroll view and shows the web view instead.
        assertEquals(View.GONE, page.scrollView.getVisibility());
        assertEquals(View.VISIBLE, page.tvWebView.getVisibility());
        assertEquals("https://www.church.example/news/fellowship-hall", page.getData().getUrl());
    }

    @Test
    public void withTheBackendDownTheListStopsLoading() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        StubBackend.stop();
        try {
            LauncherActivityOldTest.tap(a, "News");
            NewsListRealmFragment list = (NewsListRealmFragment) Screens.section(a);
            // mPresenter may still be null at first, so the check guards it before reading the
            // progress bar.
            waitUntil("the end of loading", () -> list.mPresenter != null && list.mPresenter.mProgressBar.getVisibility() == View.GONE);
        } finally {
            StubBackend.start();
        }
    }

    /** The list's rows once count news are listed and laid out. */
    public static RecyclerView rows(LauncherActivityOld a, int count) {
        RecyclerView rows = Screens.section(a).getView().findViewById(R.id.listView);
        waitUntil("the list", () -> {
            // Each poll advances the main looper's clock by 20 ms, so delayed posts such as the
            // adapter update get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The count must match exactly; fewer or more items keep the wait polling.
            return rows.getAdapter() != null && rows.getAdapter().getItemCount() == count && rows.getChildCount() > 0;
        });
        return rows;
    }

    /** The detail page the pager shows, once the tap has opened it. */
    private static BlogPageFragment shownPage(LauncherActivityOld a) {
        waitUntil("the details", () -> Screens.section(a) instanceof NewsDetailsPagerFragment);
        NewsDetailsPagerFragment pager = (NewsDetailsPagerFragment) Screens.section(a);
        waitUntil("the page", () -> current(pager) != null);
        return current(pager);
    }

    private static BlogPageFragment current(NewsDetailsPagerFragment pager) {
        // Several pages can be attached at once, so the one shown is the page whose record id
        // matches the pager's item at mCurrent and whose view exists.
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (f instanceof BlogPageFragment && f.getView() != null
                    && ((BlogPageFragment) f).getData().getId() == pager.mItems.get(pager.mCurrent).getId()) {
                return (BlogPageFragment) f;
            }
        }
        // null keeps shownPage's wait polling.
        return null;
    }
}
