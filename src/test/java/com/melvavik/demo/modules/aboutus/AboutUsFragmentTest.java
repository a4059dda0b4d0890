/*
 * Tests the About Us section opened from the menu. The first test waits until the fragment's tab
 * host has two tabs, then reads the tab labels and the page texts with Screens.texts. The second
 * test first replaces the pages in the stub store with a single page holding a wide image. It then
 * measures that image's span against the width of the text view.
 */
package com.melvavik.demo.modules.aboutus;

import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.modules.Screens;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;

import backend.StubBackend;

/** About us. */
public class AboutUsFragmentTest extends AppTestCase {

    @Test
    public void aboutUsShowsOneTabPerPublishedPageInOrder() {
        LauncherActivityOld a = Screens.open("About Us");
        AboutUsFragment about = (AboutUsFragment) Screens.section(a);
        // The tab host and its tab widget exist only once the pages have loaded, so both are
        // null-checked before the tabs are counted.
        waitUntil("the pages", () -> about.mTabHost != null && about.mTabHost.getTabWidget() != null
                && about.mTabHost.getTabWidget().getTabCount() == 2);

        assertEquals("Who We Are", texts(about.mTabHost.getTabWidget().getChildTabViewAt(0)).get(0));
        assertEquals("Our Beliefs", texts(about.mTabHost.getTabWidget().getChildTabViewAt(1)).get(0));
        // Before any switch, the first tab's page text is shown.
        assertTrue(texts(about.getView()).contains("Grace Community Church has served the city since 1952."));
        about.mTabHost.setCurrentTab(1);
        // The second page's text appears asynchronously after the switch, so it is waited for.
        waitUntil("the second page", () -> texts(about.getView()).contains("We believe in loving God and loving our neighbours."));
    }

    @Test
    public void aWideImageOnAPageTakesTheTextWidth() {
        // The stub store entry is replaced before the section opens, so the single page holds a
        // 600 by 300 image, twice as wide as it is tall.
        StubBackend.store().put("about.pages", "[{\"id\": 1, \"position\": 1, \"active\": true, \"title\": \"Our Hall\","
                + " \"body\": \"<p>The hall<img src='http://127.0.0.1:8787/media/gallery/hall.png' width='600' height='300'></p>\"}]");
        LauncherActivityOld a = Screens.open("About Us");
        waitUntil("the page", () -> Screens.find(Screens.section(a), CmsPageFragment.class) != null
                && Screens.find(Screens.section(a), CmsPageFragment.class).mContainer.getChildCount() > 0);
        CmsPageFragment page = Screens.find(Screens.section(a), CmsPageFragment.class);
        // The page container's first child is a FrameLayout whose first child is the text view
        // holding the page body.
        TextView text = (TextView) ((FrameLayout) page.mContainer.getChildAt(0)).getChildAt(0);
        ImageSpan image = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class)[0];
        // The usable width is the view width minus the compound paddings; a 480-pixel view with 16
        // on each side gives 448.
        int width = text.getWidth() - text.getCompoundPaddingLeft() - text.getCompoundPaddingRight();
        assertEquals(width, image.getDrawable().getBounds().width());
        // The height keeps the image's 2:1 ratio, so a width of 448 gives 224; integer division
        // rounds an odd width down.
        assertEquals(width / 2, image.getDrawable().getBounds().height());
    }
}
