/*
 * Opens Devotionals against the stub backend and checks that the list orders the backend's
 * devotions, that the first list request asked only for page 1, and that tapping a title opens its
 * page with the scripture reference, verse text and reading. The page helper returns null until
 * the pager is attached and one of its child pages is both laid out and visible, so waitUntil can
 * poll it safely. The first test then uses the pager's font menu item to enlarge the text and
 * checks both the title size and the stored scale. The second test checks that a devotion without
 * a reading shows no reading label.
 */
package com.melvavik.demo.modules.devotionals;

import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.utils.FontSettingsHelper;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import backend.StubBackend;

/** Devotionals: the backend's devotions, newest first, each opening on its page with its scripture; the font popup. */
public class DevotionalsFragmentTest extends AppTestCase {

    @Test
    public void devotionalsListTheBackendDevotionsAndOpenOneWithItsScripture() {
        LauncherActivityOld a = Screens.open("Devotionals");
        DevotionalsFragment list = (DevotionalsFragment) Screens.section(a);
        waitUntil("the devotions", () -> texts(list.getView()).contains("Rest That Was Made For Us"));
        List<String> shown = texts(list.getView());
        // The newer title must appear before the older one in the order that texts returns the
        // list's strings.
        assertTrue(shown.indexOf("Light in the Darkness") < shown.indexOf("Rest That Was Made For Us"));
        assertTrue(shown.contains("Mark Ellis"));
        // The whole query must equal page=1, so any extra parameter on the first list request
        // fails the test.
        assertEquals("page=1", first("/api/devotions/1.0/.json").get("query"));

        Screens.click(list.getView(), "Light in the Darkness");
        waitUntil("the devotion", () -> page(a) != null && texts(page(a).getView()).contains("John 1:5"));
        List<String> devotion = texts(page(a).getView());
        // The title has to be the first text on the page, above the scripture and body.
        assertEquals("Light in the Darkness", devotion.get(0));
        assertTrue(devotion.contains("And the light shineth in darkness; and the darkness comprehended it not."));
        assertTrue(devotion.contains("Scripture Reading:"));
        assertTrue(devotion.contains("John 1:1-5"));

        // The bar's font popup makes the text bigger and keeps the size for the other pages
        float size = page(a).mTitle.getTextSize();
        // The font action lives in the pager's own menu items, and clicking its action view opens
        // the popup whose bigger button is tapped next.
        for (MenuItem item : Screens.find(Screens.section(a), DevotionsPagerFragment.class).ownMenuItems) {
            if (item.getItemId() == R.id.menu_item_font) item.getActionView().performClick();
        }
        Screens.tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.bigger));
        // A title of 20 px becomes 22 px after one bigger step, which is a 1.1 scale, with a
        // tolerance of 0.01 px.
        assertEquals(size * 1.1f, page(a).mTitle.getTextSize(), 0.01f);
        // The scale is read from the default shared preferences with 1 as the fallback, so a
        // missing value would fail the test rather than pass it.
        assertEquals(1.1f, PreferenceManager.getDefaultSharedPreferences(app()).getFloat(FontSettingsHelper.PREF_TEXT_SIZE, 1), 0.001f);
    }

    @Test
    public void aDevotionWithoutAReadingShowsNoReadingPrompt() {
        LauncherActivityOld a = Screens.open("Devotionals");
        DevotionalsFragment list = (DevotionalsFragment) Screens.section(a);
        waitUntil("the devotions", () -> texts(list.getView()).contains("Rest That Was Made For Us"));

        Screens.click(list.getView(), "Rest That Was Made For Us");
        waitUntil("the devotion", () -> page(a) != null && texts(page(a).getView()).contains("Genesis 2:3"));
        // The reference is waited for first, so the absence check runs on a page that has already
        // loaded.
        assertFalse(texts(page(a).getView()).contains("Scripture Reading:"));
    }

    /** The devotion page the pager shows. */
    static DevotionPageFragment page(LauncherActivityOld a) {
        DevotionsPagerFragment pager = Screens.find(Screens.section(a), DevotionsPagerFragment.class);
        // A pager that has not been found or is no longer added yields null, which keeps waitUntil
        // polling.
        if (pager == null || !pager.isAdded()) return null;
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            // Fragments with a view but no visible hint are skipped, so only the page on screen is
            // returned.
            if (f instanceof DevotionPageFragment && f.getView() != null && f.getUserVisibleHint()) return (DevotionPageFragment) f;
        }
        return null;
    }

    static Map<String, String> first(String path) {
        for (Map<String, String> request : StubBackend.requests()) {
            if (path.equals(request.get("path"))) return request;
        }
        // An AssertionError with the path fails the test outright when the backend never received
        // that request.
        throw new AssertionError("no request to " + path);
    }
}
