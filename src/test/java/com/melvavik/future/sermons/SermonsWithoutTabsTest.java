/*
 * Checks that when the backend settings give the Sermons item an empty tabs list, the Sermons
 * section shows one plain list whose date filter narrows it. The class-wide setup rewrites the
 * served settings before any test runs. The test then opens the section, waits for the full list,
 * opens the filter from the fragment's own action view and picks a range. The list helper finds
 * the fragment again through the open section each time it is called.
 */
package com.melvavik.future.sermons;

import static org.junit.Assert.assertEquals;

import android.view.MenuItem;
import android.view.View;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.modules.live.LiveFragmentTest;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import backend.StubBackend;

/** With a Sermons item whose settings list no tabs: the one plain sermons list and its filter. */
public class SermonsWithoutTabsTest extends AppTestCase {

    /** The backend's settings with the Sermons item's tabs taken out, served from the app's start on. */
    @BeforeClass
    public static void sermonsWithoutTabs() throws IOException {
        try (InputStream in = SermonsWithoutTabsTest.class.getClassLoader().getResourceAsStream("backend/settings.json")) {
            // The replace matches the tabs array character for character, so if the resource's
            // spacing or order differs, nothing is replaced and the tabs stay.
            StubBackend.store().put("application.settings", new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(
                    "\"tabs\": [{\"title\": \"Sermons\", \"type\": \"sermons\"}, {\"title\": \"Series\", \"type\": \"series\"}]", "\"tabs\": []"));
        }
    }

    @Test
    public void datesPickedInTheFilterKeepTheSermonsOfTheRange() {
        LauncherActivityOld a = Screens.open("Sermons");
        // The fragment may not be attached yet, so the null check must come before the adapter is
        // read.
        waitUntil("the sermons", () -> list(a) != null && list(a).getAdapter().getItemCount() == 10);
        SermonsSermonsFragment list = list(a);
        // The filter opens from the item's action view rather than from the MenuItem; if no item
        // has the filter id, nothing is tapped and the later clicks fail.
        for (MenuItem item : list.ownMenuItems) if (item.getItemId() == R.id.menu_item_filter) Screens.tap(item.getActionView());
        View panel = a.getWindow().getDecorView();
        Screens.click(panel, "By date");
        LiveFragmentTest.pick(panel, "From", 2024, 1, 1);
        LiveFragmentTest.pick(panel, "To", 2024, 1, 29);
        // the four February sermons
        assertEquals(4, list.getAdapter().getItemCount());
    }

    static SermonsSermonsFragment list(LauncherActivityOld a) {
        return Screens.find(Screens.section(a), SermonsSermonsFragment.class);
    }
}
