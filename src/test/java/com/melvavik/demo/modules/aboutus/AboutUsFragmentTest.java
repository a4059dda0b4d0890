package com.melvavik.demo.modules.aboutus;

import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.modules.Screens;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;

/** About us. */
public class AboutUsFragmentTest extends AppTestCase {

    @Test
    public void aboutUsShowsOneTabPerPublishedPageInOrder() {
        LauncherActivityOld a = Screens.open("About Us");
        AboutUsFragment about = (AboutUsFragment) Screens.section(a);
        waitUntil("the pages", () -> about.mTabHost != null && about.mTabHost.getTabWidget() != null
                && about.mTabHost.getTabWidget().getTabCount() == 2);

        assertEquals("Who We Are", texts(about.mTabHost.getTabWidget().getChildTabViewAt(0)).get(0));
        assertEquals("Our Beliefs", texts(about.mTabHost.getTabWidget().getChildTabViewAt(1)).get(0));
        assertTrue(texts(about.getView()).contains("Grace Community Church has served the city since 1952."));
        about.mTabHost.setCurrentTab(1);
        waitUntil("the second page", () -> texts(about.getView()).contains("We believe in loving God and loving our neighbours."));
    }
}
