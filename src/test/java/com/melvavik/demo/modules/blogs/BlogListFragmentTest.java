/*
 * Opens the Blog item from the launcher against the stub backend, checks the list's first request
 * and the first row, then taps that post and waits for the news details pager. The recorded
 * requests are read after the rows are obtained, so the query check looks at the request the list
 * already made. The page check searches the pager's child fragments by post id rather than taking
 * the first one found, and the last step confirms that the pager's current item is that same post.
 */
package com.melvavik.demo.modules.blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.modules.news.BlogPageFragment;
import com.melvavik.future.news.NewsDetailsPagerFragment;
import com.melvavik.future.news.NewsListRealmFragmentTest;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;

import java.util.Map;

import backend.StubBackend;

/** The blog item lists the first page of the backend's posts and opens them as news pages. */
public class BlogListFragmentTest extends AppTestCase {

    @Test
    public void blogListShowsTheFirstPageOfPostsAndOpensAPost() {
        LauncherActivityOld a = Screens.open("Blog");
        assertTrue(Screens.section(a) instanceof BlogListFragment);
        // 11 posts on the backend, pages of 10
        RecyclerView rows = NewsListRealmFragmentTest.rows(a, 10);
        // findFirst().get() throws when no request reached the posts path, so the test fails here
        // if the list never asked the backend.
        Map<String, String> request = StubBackend.requests().stream()
                .filter(r -> r.get("path").equals("/api/blog/posts/1.0/.json")).findFirst().get();
        // page and onpage are checked as substrings of the query, so other parameters or their
        // order do not matter.
        assertTrue(request.get("query").contains("page=1"));
        assertTrue(request.get("query").contains("onpage=10"));
        assertTrue(Screens.texts(rows.getChildAt(0)).contains("Five ways to pray for your neighbours"));

        Screens.click(rows, "Five ways to pray for your neighbours");
        waitUntil("the post", () -> Screens.section(a) instanceof NewsDetailsPagerFragment);
        NewsDetailsPagerFragment pager = (NewsDetailsPagerFragment) Screens.section(a);
        // The page must be attached, have a view and hold post 101 before its body text counts as
        // shown.
        waitUntil("the page", () -> {
            for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                if (f instanceof BlogPageFragment && f.getView() != null && ((BlogPageFragment) f).getData().getId() == 101) {
                    // The body is expected as one text whose lines are joined by newlines, so it
                    // must match one element of the texts list exactly.
                    return Screens.texts(((BlogPageFragment) f).llViewContainer).contains(
                            "Prayer changes our street. Here are five simple ways to start.\nLearn their names\nAsk how you can pray");
                }
            }
            return false;
        });
        // This checks that the pager is positioned on the tapped post, not only that its page
        // exists somewhere among the fragments.
        assertEquals(101, pager.mItems.get(pager.mCurrent).getId());
    }
}
