/*
 * Exercises the Settings screen and the slide menu's inbox button. The tall screen set by @Config
 * lets the settings list lay out every row at once, which rows depends on because it reads only
 * attached children. Rows are tapped by visible text through Screens.click, and the outcome of
 * each tap is read from Robolectric shadows: the next started intent, the latest popup window or
 * the latest dialog.
 */
package com.melvavik.future.preferences;

import static com.melvavik.demo.modules.Screens.click;
import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.future.inbox.InboxFragment;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The settings screen (menu item "Settings") and the inbox button of the slide menu. */
@Config(qualifiers = "w411dp-h2000dp")
public class FakePreferencesFragmentTest extends AppTestCase {

    @Test
    public void settingsRowsShowAndOpenTheMailAppTheShareTheTermsTheVendorSiteAndThePlayerOptions() {
        LauncherActivityOld a = Screens.open("Settings");
        FakePreferencesFragment settings = (FakePreferencesFragment) Screens.section(a);
        View root = laidOut(settings.getView());

        // The expected titles are in screen order, and "Settings" is expected in two rows.
        assertEquals(List.of("Settings", "Settings", "Player", "Additional options", "Share our app",
                "Ideas & Suggestions", "Terms of service"), rows(settings));

        click(root, "Ideas & Suggestions");
        // The first click opens nested rows, so the view is laid out again before the support row
        // is clicked by its string resource.
        click(laidOut(root), a.getString(R.string.ideas_support));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail app is reached through a chooser; the real ACTION_SEND intent sits in the
        // chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"webdev@church.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // "share our app" mails the backend's share text; the terms open in a web popup
        click(root, "Share our app");
        // The share intent also comes wrapped in a chooser, so it is unwrapped before its text is
        // checked.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Check out the Grace Community Church app", share.getStringExtra(Intent.EXTRA_TEXT));
        click(root, "Terms of service");
        WebView terms = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.webView);
        assertEquals(a.getString(R.string.privacy_policy_url), shadowOf(terms).getLastLoadedUrl());

        // The info panel opens the vendor site as an intent whose data string is the site's
        // address.
        settings.infoPanel.performClick();
        assertEquals("http://www.vendor.example", shadowOf(a).getNextStartedActivity().getDataString());

        // turning auto-lock off is stored and warned about
        click(root, "Player");
        click(laidOut(root), a.getString(R.string.ppref_title_auto_lock));
        waitUntil("the warning", () -> ShadowDialog.getLatestDialog() != null);
        // The default passed is true, so this passes only if the tap actually wrote false under
        // "player:autolock".
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("player:autolock", true));
        assertEquals(a.getString(R.string.warning_autolock_disabled_text),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void slideMenuInboxButtonOpensTheInbox() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        // The inbox button is found in the slide menu fragment's view and clicked directly.
        LauncherActivityOldTest.menu(a).getView().findViewById(R.id.messages).performClick();
        waitUntil("the inbox", () -> Screens.section(a) instanceof InboxFragment);
        assertTrue(Screens.section(a).isVisible());
    }

    /** The titles of the settings list's rows, in order. */
    static List<String> rows(FakePreferencesFragment settings) {
        RecyclerView list = settings.getView().findViewById(R.id.listView);
        List<String> titles = new ArrayList<>();
        // getChildCount counts only children attached after layout, so rows below the screen would
        // be missing without the tall qualifier.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** The view after the screen's layout pass (the tall screen holds every row). */
    static View laidOut(View v) {
        waitUntil("layout", () -> true);
        return v;
    }
}
