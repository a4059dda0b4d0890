/*
 * Tests AppTourFragment shown over the launcher with showTop. Each test waits until the pager has
 * a child, then checks how many pages the adapter holds; the count changes with the sign-in state
 * and with the sections that are toured. The first test turns to a slide, checks its SVG and
 * title, and taps skip, which must close the tour to the slide menu and clear the "apptour"
 * preference and the first-launch flag. The second signs in as guest before the tour is made. The
 * third gives menu item 115 an unknown type, maps it through AppTourSettings.mapping, and clears
 * the static mTypesOverrides afterwards.
 */
package com.melvavik.demo.modules.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.AppTourSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.modules.menu.SlideMenuFragment;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;

/** The app tour: a welcome page, one SVG slide per toured menu section, then closes to the menu. */
public class AppTourFragmentTest extends AppTestCase {

    @Test
    public void tourShowsTheSectionSlidesAndClosesToTheMenu() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        AppTourFragment tour = new AppTourFragment();
        a.showTop(tour, null);
        // The pager gets children only after the adapter builds its pages, so the wait comes
        // before anything is counted.
        waitUntil("the tour", () -> tour.mPager != null && tour.mPager.getChildCount() > 0);

        assertTrue(Screens.texts(tour.getView()).contains("Welcome to Grace Community Church"));
        // the menu's toured sections (Home, Sermons, Events, ...), the register and the login pages
        assertEquals(10 + 2, tour.mPager.getAdapter().getCount());

        // Position 1 is the first slide after the welcome page; false turns the page without the
        // scroll animation.
        tour.mPager.setCurrentItem(1, false);
        waitUntil("the first slide", () -> Screens.texts(tour.getView()).contains("Home"));
        // Pages are child fragments told apart by their "id" argument; the one with id 101 is the
        // slide titled Home, as asserted below.
        AppTourFragment.AppTourPage page = (AppTourFragment.AppTourPage) tour.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppTourFragment.AppTourPage && f.getArguments().getInt("id") == 101).findFirst().get();
        // The slide picture is an SVG, drawn as a PictureDrawable.
        assertTrue(((ImageView) page.getView().findViewById(R.id.slideView)).getDrawable() instanceof PictureDrawable);
        assertEquals("Home", ((TextView) page.getView().findViewById(R.id.slideTitle)).getText().toString());

        // Skip is found by its label text, so the label must match the string resource.
        Screens.click(tour.getView(), a.getString(R.string.account_skip));
        waitUntil("the menu", () -> LauncherActivityOldTest.menu(a) instanceof SlideMenuFragment && !tour.isAdded());
        // The preference is read with a default of true, so the assertion passes only if the tour
        // stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("apptour", true));
        assertFalse(app().isFirstLaunch());
    }

    @Test
    public void aSignedInUserSeesEverySectionSlide() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        // Signing in before the tour is built makes the adapter leave out the register and login
        // pages.
        AuthUtils.loginAsGuest();
        AppTourFragment tour = new AppTourFragment();
        a.showTop(tour, null);
        waitUntil("the tour", () -> tour.mPager != null && tour.mPager.getChildCount() > 0);

        // the welcome page and the menu's ten toured sections, with no register or login page
        assertEquals(1 + 10, tour.mPager.getAdapter().getCount());
        // slides holds menu ids; index 9 is the tenth section, shown at pager position 10 because
        // position 0 is the welcome page.
        int last = ((AppTourFragment.AppTourPagerAdapter) tour.mPager.getAdapter()).slides.get(9);
        tour.mPager.setCurrentItem(10, false);
        // The wait passes only when the last slide's fragment exists with a view, so turning to
        // the last position built it.
        waitUntil("the last slide", () -> tour.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AppTourFragment.AppTourPage && f.getArguments().getInt("id") == last && f.getView() != null));
    }

    @Test
    public void aSectionOfUnknownTypeMappedByTheTourGetsItsSlide() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        // a section whose type the app does not know; the tour's mapping shows it as Outreaches
        Item custom = app().generalSettings().getMenu().getItemByID(115);
        custom.setName("customSection");
        // The item's name and type are changed so that the app cannot tell which section 115 is.
        custom.setItemType(null);
        AppTourSettings tourSettings = new AppTourSettings();
        // The mapping pairs menu id 115 with the Outreaches type id, in the form "115:" followed
        // by the type id.
        tourSettings.mapping = "115:" + ItemType.OUTREACHES.getId();
        app().generalSettings().getSettings().appTourSettings = tourSettings;
        try {
            AppTourFragment tour = new AppTourFragment();
            a.showTop(tour, null);
            waitUntil("the tour", () -> tour.mPager != null && tour.mPager.getChildCount() > 0);

            assertTrue(((AppTourFragment.AppTourPagerAdapter) tour.mPager.getAdapter()).slides.contains(115));
            // The mapped item adds an eleventh toured section to the two pages shown to a
            // signed-out user.
            assertEquals(11 + 2, tour.mPager.getAdapter().getCount());
        } finally {
            // mTypesOverrides is static, so it outlives the fragment; clearing it in finally keeps
            // later tests in the process from seeing the override.
            AppTourFragment.mTypesOverrides.clear();
        }
    }
}
