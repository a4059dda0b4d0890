/*
 * Tests the launcher activity against the stub backend. Launching shows the splash and menu and
 * fills the content with the start module, and menu taps dispatch to sections, dialogs, the
 * browser or the dialer. The hue animation's wrap is stepped by hand. The static helpers are
 * shared with other test classes: launcher waits for boot, builds and resumes the activity, then
 * waits for a non-empty menu and a content fragment, and tap measures and lays out the menu list
 * so its rows exist as children before one is clicked.
 */
package com.melvavik.midrange.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.ui.HueRotationDrawable;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.aboutus.AboutUsFragment;
import com.melvavik.demo.modules.link.LinkFragment;
import com.melvavik.demo.modules.menu.SlideMenuFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Launcher, slide menu and dispatch, call item, launcher theming. */
public class LauncherActivityOldTest extends AppTestCase {

    @Test
    public void launcherShowsMenuAndOpensTheStartModuleAfterInitialization() {
        // commit writes synchronously, so the start module is stored before the launcher reads it.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("startModule", "108").commit();
        LauncherActivityOld a = launch();

        // Compares the resource id the drawable was created from, not its pixels.
        assertEquals(R.drawable.splash, shadowOf(((ImageView) a.findViewById(R.id.splashImage)).getDrawable()).getCreatedFromResId());
        // the start module (item 108, "ourInfo") fills the content container
        assertTrue(content(a) instanceof AboutUsFragment);
        assertEquals(108, content(a).getArguments().getInt("menuId"));
        // The menu background has the settings' main_menu_background_color
        assertEquals(Color.rgb(20, 40, 70), ((ColorDrawable) ((ImageView) a.findViewById(R.id.background)).getDrawable()).getColor());
    }

    @Test
    public void withoutADeviceTokenTheLauncherShowsTheTokenErrorAndFinishes() {
        LauncherActivityOld a = launch();
        // The token is cleared after launch and the finish callback is called again, so the token
        // check runs on an empty token.
        app().setDeviceToken("");
        a.onInitializationFinished();

        assertEquals(a.getString(R.string.error_token), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void slideMenuListsTheBackendItemsByPositionAndATapOpensTheSection() {
        LauncherActivityOld a = launch();

        List<String> titles = new ArrayList<>();
        for (Item item : menu(a).mMenuAdapter.getItems()) titles.add(item.getTitle());
        // The row count equals the app's menu item count, so no item was dropped or added.
        assertEquals(app().getMenu().getItems().size(), titles.size());
        assertEquals("Home", titles.get(0));
        // the backend lists "Call Us" (position 20) before "Prayer Wall" (position 19)
        assertEquals(titles.indexOf("Prayer Wall") + 1, titles.indexOf("Call Us"));
        // the modules present are noted for the other screens
        assertTrue(a.getSharedPreferences("MenuPreferences", 0).getBoolean("giveEnabled", false));
        // A default of true makes this fail if the key is missing, so it proves false was stored.
        assertFalse(a.getSharedPreferences("MenuPreferences", 0).getBoolean("tweetsEnabled", true));

        tap(a, "Website");
        assertTrue(content(a) instanceof LinkFragment);
        assertEquals(115, content(a).getArguments().getInt("menuId"));
    }

    @Test
    public void itemsWithoutAScreenShowAnErrorAndSafariLinksOpenTheBrowser() {
        LauncherActivityOld a = launch();

        tap(a, "Prayer Wall");
        assertEquals("Section prayers is not available", dialogText());

        tap(a, "Visit Online");
        // The browser intent is the next activity the launcher started, in place of a section.
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.church.example/visit", browser.getDataString());
    }

    @Test
    public void callItemDialsThePhoneOfItsSettings() {
        LauncherActivityOld a = launch();

        tap(a, "Call Us");
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:555-0100", call.getDataString());
    }

    @Test
    public void theLauncherResumesWithTheWelcomeBannerShowing() {
        ActivityController<LauncherActivityOld> c = launcher();
        assertEquals("Welcome to Grace!", ((TextView) c.get().findViewById(R.id.bannerMessage)).getText().toString());

        // Pausing and resuming must not clear the banner text.
        c.pause().resume();
        assertEquals("Welcome to Grace!", ((TextView) c.get().findViewById(R.id.bannerMessage)).getText().toString());
    }

    @Test
    public void theBackgroundHueStaysWithinAStepOfItsTargetWhenBothWrapInOneTick() {
        HueRotationDrawable d = new HueRotationDrawable(new ColorDrawable(Color.RED));
        d.start();
        // one frame a tick, until the target wraps from 2.0 back to 0.5
        float target;
        // Each pass moves the last run time back one frame so the runnable treats a frame as
        // elapsed, and the loop stops on the first pass whose new target is lower than the one
        // before it.
        do {
            target = d.mHueLimit;
            d.mLastRuntime -= d.mFrameDuration;
            d.mHueRunnable.run();
        } while (d.mHueLimit >= target);
        // After the wrap, the current hue must be non-negative and at most one hue step below the
        // new target.
        assertTrue(d.mCurrentHue >= 0 && d.mHueLimit - d.mCurrentHue <= d.mHueAngle);
    }

    /** Opens the launcher once the app has booted. */
    public static LauncherActivityOld launch() {
        return launcher().get();
    }

    public static ActivityController<LauncherActivityOld> launcher() {
        waitForBoot();
        ActivityController<LauncherActivityOld> c = Robolectric.buildActivity(LauncherActivityOld.class).setup();
        // The menu fragment may not be attached yet, so menu is null-checked before its adapter is
        // read; content must also be set, as tests read it right away.
        waitUntil("the menu", () -> menu(c.get()) != null && menu(c.get()).mMenuAdapter.getItemCount() > 0 && content(c.get()) != null);
        return c;
    }

    /** Waits until the app has its settings downloaded and its device registered. */
    public static void waitForBoot() {
        // An empty token counts as not registered, since TextUtils.isEmpty treats null and empty
        // alike.
        waitUntil("the boot", () -> SettingsManger.getInstance().isLoaded() && !TextUtils.isEmpty(app().getDeviceToken()));
    }

    public static SlideMenuFragment menu(LauncherActivityOld a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        // Null while the menu container holds nothing or another fragment type, which the waits
        // rely on.
        return f instanceof SlideMenuFragment ? (SlideMenuFragment) f : null;
    }

    public static Fragment content(LauncherActivityOld a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    /** Taps the menu row showing this title, as the user would. */
    public static void tap(LauncherActivityOld a, String title) {
        RecyclerView list = menu(a).mMenu;
        // Width is fixed at 1080 px and height left unspecified, so the list measures to hold its
        // rows; laying out at that height makes them children that can be found and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.item_text)).getText().toString())) {
                row.performClick();
                waitUntil("the tap", () -> true);
                return;
            }
        }
        // No laid-out row showed the title.
        throw new AssertionError("no menu row " + title);
    }

    static String dialogText() {
        // Reads the text view of the most recent dialog, whichever test showed it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString();
    }
}
