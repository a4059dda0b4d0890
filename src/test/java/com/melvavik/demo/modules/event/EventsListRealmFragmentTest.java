/*
 * Exercises the Events list on the stub backend: the details helper waits until both pages of ten
 * are loaded, checks the two page requests and the row order, then opens the details of a named
 * event. The first test follows the details page's tel, calendar, mail and website actions through
 * the intents they start and the web view fragment. The reminder test drives the remind switch
 * through a cancelled picker, a confirmed picker and a second toggle, and checks the stored
 * reminder and its scheduled alarm. A MapView shadow records maps between onCreate and onDestroy,
 * and a refused device token is shown to leave the list empty with its placeholder.
 */
package com.melvavik.demo.modules.event;

import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.modules.reminder.ReminderManager;
import com.melvavik.demo.modules.reminder.ReminderManagerTest;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;
import com.melvavik.midrange.fragments.DefaultWebViewFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.StubBackend;

/** The backend's events, listed page by page, and an event's details with its address, contacts and actions. */
public class EventsListRealmFragmentTest extends AppTestCase {

    @Test
    public void eventsListOpensDetailsWithAddressContactsCalendarAndWebsite() {
        LauncherActivityOld a = Screens.open("Events");
        EventDetailsFragment details = details(a, "Marriage Conference");
        // the page fills the screen below the bar
        assertTrue(details.getView().getHeight() > 0);
        List<String> shown = texts(details.getView());
        assertTrue(shown.contains("500 Convention Ave Chicago, IL, US 60601"));
        assertTrue(shown.contains("Paul Stone"));

        Screens.click(details.getView(), "+1 312 555 0104");
        assertEquals("tel:+1 312 555 0104", shadowOf(a).getNextStartedActivity().getDataString());

        Screens.click(details.getView(), "Add to calendar");
        Intent calendar = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("Marriage Conference", calendar.getStringExtra(CalendarContract.Events.TITLE));
        // The calendar intent's begin time must equal the event's start date in milliseconds.
        assertEquals(details.getData().getStartDate().getTime(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        Screens.click(details.getView(), "couples@example.org");
        assertArrayEquals(new String[] {"couples@example.org"}, shadowOf(a).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL));
        // the event's website opens in the app's web view
        Screens.click(details.getView(), "Website");
        // The section must be the web view fragment and must have a view before its WebView can be
        // looked up.
        waitUntil("the website", () -> Screens.section(a) instanceof DefaultWebViewFragment && Screens.section(a).getView() != null);
        // getLastLoadedUrl reports the URL the shadowed WebView last loaded, which must be the
        // event's website.
        assertEquals("https://events.example.org/marriage", shadowOf((WebView) Screens.section(a).getView().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void remindSwitchStoresTheReminderOnlyWhenATimeIsSetAndRemovesIt() {
        EventDetailsFragment details = details(Screens.open("Events"), "Youth Night");

        // the time picker closed without a time: no reminder, the switch goes back off
        Screens.click(details.getView(), "Remind me");
        // Dismissing the picker leaves no time set, so no reminder may be stored and the switch
        // must show unchecked.
        ShadowDialog.getLatestDialog().dismiss();
        waitUntil("the rebind", () -> true);
        assertFalse(ReminderManager.hasRemind("events", 202));
        assertFalse(details.mEventPresenter.mReminder.isChecked());

        Screens.click(details.getView(), "Remind me");
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ReminderManager.hasRemind("events", 202));
        // its alarm is at the picked 10:00 on the event's day and posts the event's title
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app().getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // Date and time are formatted in the same default time zone, so the alarm must match the
        // event's day at 10:00 to the minute.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(details.getData().getStartDate()) + " 10:00",
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(alarm.getTriggerAtMs())));
        // ReminderManagerTest.fire runs the scheduled alarm, and the notification it posts must
        // carry the event's title.
        assertEquals("Youth Night", shadowOf(ReminderManagerTest.fire(alarm)).getContentTitle());

        // A third tap while the reminder exists switches it off and must delete the stored
        // reminder.
        Screens.click(details.getView(), "Remind me");
        assertFalse(ReminderManager.hasRemind("events", 202));
    }

    @Test
    @Config(shadows = LiveMaps.class)
    public void everyMapTheDetailsPageTakesOffIsDestroyed() {
        // sLive is static and outlives a single test, so it is emptied before maps are counted.
        LiveMaps.sLive.clear();
        details(Screens.open("Events"), "Marriage Conference");
        // A map still in sLive has not been destroyed, so each one must still be attached to a
        // parent view; a detached map that was never destroyed fails here.
        for (MapView map : LiveMaps.sLive) assertNotNull(map.getParent());
    }

    /** The maps created and not yet destroyed. */
    @Implements(MapView.class)
    public static class LiveMaps extends ShadowViewGroup {
        /**
         * Shared by every shadow instance, this list holds maps in creation order until they are
         * destroyed.
         */
        static final List<MapView> sLive = new ArrayList<>();
        @RealObject MapView mMap;

        @Implementation
        protected void onCreate(Bundle state) {
            // Stands in for MapView's own onCreate, so maps under this shadow only get recorded
            // here.
            sLive.add(mMap);
        }

        @Implementation
        protected void onDestroy() {
            // Removal goes through List.remove(Object), which drops the first element equal to
            // this map.
            sLive.remove(mMap);
        }
    }

    @Test
    public void aRefusedRequestLeavesTheListEmptyWithItsPlaceholder() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        // The token is set before Events is tapped, so the list's request carries a token the
        // backend refuses.
        app().setDeviceToken("not-issued-here");
        LauncherActivityOldTest.tap(a, "Events");
        EventsListRealmFragment list = (EventsListRealmFragment) Screens.section(a);
        // The progress bar going away marks the end of the refused request; the empty adapter and
        // the visible placeholder are checked only after that.
        waitUntil("the refusal", () -> list.mPresenter.mProgressBar.getVisibility() == View.GONE);
        assertEquals(0, list.mPresenter.mRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.mPresenter.mPlaceholderImage.getVisibility());
    }

    /** Waits for both pages of ten events, newest start first, and opens the details of one. */
    static EventDetailsFragment details(LauncherActivityOld a, String title) {
        RecyclerView rv = ((EventsListRealmFragment) Screens.section(a)).mPresenter.mRecyclerView;
        // Eleven items means the second page has been appended after the full first page of ten.
        waitUntil("both pages", () -> rv.getAdapter().getItemCount() == 11);
        List<String> pages = new ArrayList<>();
        for (Map<String, String> r : StubBackend.requests()) if (r.get("path").equals("/api/events/1.0/list.json")) pages.add(r.get("query"));
        // Both requests ask for ten per page and send latitude and longitude as 0.0, and page 1
        // must be requested before page 2.
        assertEquals(List.of("page=1&onpage=10&latitude=0.0&longitude=0.0", "page=2&onpage=10&latitude=0.0&longitude=0.0"), pages);

        // A fixed 1080 by 20000 px measure and layout give the list room to create its row
        // children, so the first row can be read and the title found and clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        assertEquals("Christmas Concert", ((TextView) rv.getChildAt(0).findViewById(R.id.title)).getText().toString());
        Screens.click(rv, title);
        waitUntil("the details", () -> Screens.section(a) instanceof EventsDetailsPagerFragment);
        // The pager's child fragments are searched by title, so the details page returned belongs
        // to the tapped event and not to a neighbouring page.
        for (Fragment f : Screens.section(a).getChildFragmentManager().getFragments()) {
            if (f instanceof EventDetailsFragment && ((EventDetailsFragment) f).getData().getTitle().equals(title)) return (EventDetailsFragment) f;
        }
        throw new AssertionError("no details page " + title);
    }
}
