/*
 * Opens the reading plan, waits for the backend's posts, checks they are newest first, then opens
 * one and reads its page in the details pager. page() finds the page the pager is showing by its
 * user-visible hint, and returns null until one is ready.
 */
package com.melvavik.demo.modules.readingplan;

import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.modules.Screens;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;

import java.util.List;

/** Reading plan: the backend's posts, newest first, each opening on its page. */
public class ReadingPlanFragmentTest extends AppTestCase {

    @Test
    public void readingPlanListsThePostsAndOpensOneWithItsReading() {
        LauncherActivityOld a = Screens.open("Reading Plan");
        ReadingPlanFragment list = (ReadingPlanFragment) Screens.section(a);
        waitUntil("the posts", () -> texts(list.getView()).contains("Day 2: Genesis 2"));
        List<String> shown = texts(list.getView());
        // The list is newest first, so Day 3 comes above Day 2.
        assertTrue(shown.indexOf("Day 3: John 1") < shown.indexOf("Day 2: Genesis 2"));

        Screens.click(list.getView(), "Day 2: Genesis 2");
        waitUntil("the post", () -> page(a) != null);
        // Day 2 is the second post, so the pager opens at index 1.
        assertEquals(1, ((PostDetailsPagerFragment) Screens.section(a)).mViewPager.getCurrentItem());
        List<String> post = texts(page(a).getView());
        // A post page starts with its title and then its author.
        assertEquals(List.of("Day 2: Genesis 2", "Anna Reed"), post.subList(0, 2));
        assertTrue(post.contains("Read Genesis 2:1-3.\nThus the heavens and the earth were finished, and all the host of them."));
    }

    /** The post page the pager shows. */
    static PostPageFragment page(LauncherActivityOld a) {
        PostDetailsPagerFragment pager = Screens.find(Screens.section(a), PostDetailsPagerFragment.class);
        // Returns null while the pager is missing or not yet added, so callers can poll it.
        if (pager == null || !pager.isAdded()) return null;
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            // The pager keeps neighbouring pages as well, so only the user-visible one with a
            // built view is taken.
            if (f instanceof PostPageFragment && f.getView() != null && f.getUserVisibleHint()) return (PostPageFragment) f;
        }
        return null;
    }
}
