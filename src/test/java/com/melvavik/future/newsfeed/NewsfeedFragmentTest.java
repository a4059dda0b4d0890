/*
 * Tests the newsfeed start screen against the stub backend: the modules built from the feed, the
 * daily reminder, the settings gear, the feed cache on pause and resume, a feed answered while the
 * app is stopped, and the photo strip opening the gallery. The first test fetches the same feed
 * JSON itself and maps each entry's type to the module class it expects, so the assertion follows
 * whatever the backend serves. The cache tests rely on startOnTheFeed, which keeps an
 * ActivityController so the activity can be paused, stopped and resumed. They also rely on
 * feedRequests, which counts the recorded requests whose path ends in /newsfeed.json.
 */
package com.melvavik.future.newsfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lifestylechristianity.toddwhite.GalleryActivity;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.modules.media.PhotoGalleryFragment;
import com.melvavik.demo.modules.reminder.ReminderManagerTest;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.StubBackend;

/** The start screen (main_menu_type 2) is the newsfeed: one module per entry the backend sends. */
public class NewsfeedFragmentTest extends AppTestCase {
    /**
     * Formatted once, when the class loads, in the default time zone; the dt parameter and the
     * cache key both use it.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());


    @Test
    public void startScreenShowsOneModulePerFeedEntryThenTheFooter() throws Exception {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        NewsfeedFragment nf = (NewsfeedFragment) Screens.section(a);
        waitUntil("the feed", () -> nf.mModulesPopulated);

        Map<String, String> request = feedRequests().get(0);
        // The first feed request sends only the date and carries no X-Custom-Auth header.
        assertEquals("dt=" + TODAY, request.get("query"));
        assertNull(request.get("X-Custom-Auth"));

        // The path is appended straight to server_url, so that string must end with a slash.
        JsonArray feed = new JsonParser().parse(new InputStreamReader(new URL(app().getString(R.string.server_url)
                + "api/application/1.0/newsfeed.json?dt=" + TODAY).openStream())).getAsJsonArray();
        // news and blog entries both map to BlogModule. A type missing from this map gives "null"
        // in the expected name, and the comparison then fails.
        Map<String, String> modules = Map.of("live", "LiveModule", "video", "SermonsModule", "events", "EventsModule",
                "news", "BlogModule", "blog", "BlogModule", "devotional", "DevotionalModule",
                "readingPlan", "ReadingPlanModule", "photo", "MediaModule");
        List<String> expected = new ArrayList<>();
        for (JsonElement e : feed) {
            JsonObject entry = e.getAsJsonObject();
            expected.add(modules.get(entry.get("type").getAsString()) + " " + entry.get("title").getAsString());
        }
        expected.add("FooterFragment");
        List<String> shown = new ArrayList<>();
        for (Fragment f : nf.getChildFragmentManager().getFragments()) {
            // Modules add their title text to the class name; other children, such as the footer,
            // add only the class name.
            shown.add(f.getClass().getSimpleName() + (f instanceof NewsfeedModule ? " " + ((NewsfeedModule) f).mTitle.getText() : ""));
        }
        // List equality also checks order, so modules must appear in feed order with the footer
        // last.
        assertEquals(expected, shown);

        // the news module pages through the backend's latest news
        JsonObject news = null;
        // The loop keeps the last news entry. If the feed has no news entry, news stays null and
        // the next line throws.
        for (JsonElement e : feed) if (e.getAsJsonObject().get("type").getAsString().equals("news")) news = e.getAsJsonObject();
        String latest = news.getAsJsonArray("items").get(0).getAsJsonObject().get("title").getAsString();
        assertTrue(Screens.texts(nf.getView()).contains(latest));

        // the daily reminder set to 07:45 schedules a daily alarm that posts the module's name
        nf.mRemind.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 45);
        // Confirming 07:45 schedules an alarm. Firing it through ReminderManagerTest.fire yields
        // the posted notification, whose text shows the hour without a leading zero.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app().getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Notification n = ReminderManagerTest.fire(alarm);
        assertEquals("newsfeed", shadowOf(n).getContentTitle());
        assertEquals("7:45", shadowOf(n).getContentText());

        // the settings gear (kcm flavour) opens the slide menu's settings panel
        for (android.view.MenuItem item : nf.ownMenuItems) {
            // The gear is clicked through its action view, the same way the share test clicks its
            // menu items.
            if (item.getItemId() == R.id.settings) item.getActionView().performClick();
        }
        assertTrue(LauncherActivityOldTest.menu(a).isSettingsOpen());
    }

    @Test
    public void aReloadWithinTheHourUsesTheCachedFeedAnOlderOneAsksTheBackend() {
        ActivityController<LauncherActivityOld> c = startOnTheFeed();
        NewsfeedFragment nf = (NewsfeedFragment) Screens.section(c.get());
        // The child count after the first load is the expected count for every rebuild below.
        int modules = nf.getChildFragmentManager().getFragments().size();

        // back to the screen three hours later: rebuilt from the feed cached at the first load
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putLong("tsf_newsfeed", System.currentTimeMillis() - 4 * 3600_000L).commit();
        c.pause().resume();
        waitUntil("the page", () -> nf.mCollapser.getChildCount() == modules);
        // Still one feed request, so the page was rebuilt from the cache.
        assertEquals(1, feedRequests().size());

        // the cache is an hour old and the backend is down: the page stays, a toast says so
        app().mCachedAt.put("nf:" + TODAY, System.currentTimeMillis() - 3600_000L);
        StubBackend.stop();
        try {
            c.pause().resume();
            waitUntil("the toast", () -> app().getString(R.string.no_connection).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(modules, nf.mCollapser.getChildCount());
        } finally {
            StubBackend.start();
        }
        c.pause().resume();
        // With the backend back, the next resume sends the second feed request and rebuilds the
        // same number of modules.
        waitUntil("the new feed", () -> feedRequests().size() == 2 && nf.mCollapser.getChildCount() == modules);
    }

    @Test
    public void aFeedArrivingWhileTheAppIsInTheBackgroundIsNoErrorAndShowsOnReturn() {
        ActivityController<LauncherActivityOld> c = startOnTheFeed();
        NewsfeedFragment nf = (NewsfeedFragment) Screens.section(c.get());
        int modules = nf.getChildFragmentManager().getFragments().size();

        // back three hours later with the cache stale, then home before the new feed arrives
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putLong("tsf_newsfeed", System.currentTimeMillis() - 4 * 3600_000L).commit();
        app().mCachedAt.put("nf:" + TODAY, System.currentTimeMillis() - 3600_000L);
        // Resuming starts the request, then pausing and stopping sends the app to the background
        // before the answer is handled.
        c.pause().resume().pause().stop();
        waitUntil("the new feed", () -> feedRequests().size() == 2);
        // The test waits one more second of wall-clock time for the answer to arrive while the
        // activity is stopped, then checks that no no-connection toast appeared.
        long answered = System.currentTimeMillis() + 1000;
        waitUntil("its answer", () -> System.currentTimeMillis() > answered);
        assertNotEquals(app().getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());

        c.start().resume();
        // Coming back makes a third request, and the page is rebuilt with the same module count.
        waitUntil("the page", () -> feedRequests().size() == 3 && nf.mCollapser.getChildCount() == modules);
    }

    @Test
    public void aPhotoInTheStripOpensTheGalleryOnIt() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        NewsfeedFragment nf = (NewsfeedFragment) Screens.section(a);
        waitUntil("the photos", () -> nf.mModulesPopulated && Screens.find(nf, PhotoHorizontalGalleryFragment.class) != null);
        PhotoHorizontalGalleryFragment strip = Screens.find(nf, PhotoHorizontalGalleryFragment.class);
        RecyclerView rv = strip.mRecyclerViewPresenter.mRecyclerView;
        // The strip is measured and laid out at an exact 1080 by 1920 so view holders exist for
        // its first positions.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Position 1 is the second photo.
        Screens.tap(rv.findViewHolderForAdapterPosition(1).itemView);

        Intent intent = shadowOf(a).getNextStartedActivity();
        // The gallery activity is built from the started intent, and its first fragment is the
        // pager.
        PhotoGalleryFragment pager = (PhotoGalleryFragment) Robolectric.buildActivity(GalleryActivity.class, intent)
                .setup().get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, pager.mViewPager.getCurrentItem());
        // The title counts from 1, so position 1 of four photos reads 2/4.
        assertEquals("PHOTOS (2/4)", pager.getNavigationBar().getTitle().toString());
    }

    /** Starts the app in a controller the test can pause and resume, once its feed shows. */
    private static ActivityController<LauncherActivityOld> startOnTheFeed() {
        // waitForBoot runs before the activity is built, so the controller's activity starts on a
        // booted app.
        LauncherActivityOldTest.waitForBoot();
        ActivityController<LauncherActivityOld> c = Robolectric.buildActivity(LauncherActivityOld.class).setup();
        waitUntil("the feed", () -> Screens.section(c.get()) instanceof NewsfeedFragment
                && ((NewsfeedFragment) Screens.section(c.get())).mModulesPopulated);
        return c;
    }

    private static List<Map<String, String>> feedRequests() {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : StubBackend.requests()) {
            // Only the path suffix is matched, so the query and the method do not matter.
            if (r.get("path").endsWith("/newsfeed.json")) out.add(r);
        }
        return out;
    }
}
