/*
 * Exercises the Live section against the stub backend: the stream list, the on-air row starting
 * the video player, a later stream's details with its reminder, the date filter, and both
 * countdown widgets. open() taps Live, waits for the expected number of streams, then measures and
 * lays out the RecyclerView by hand so rows get view holders. Reminder checks go through
 * ReminderManager's storage, the shadow AlarmManager, and ReminderManagerTest.fire, which turns a
 * scheduled alarm into its notification. STREAM uses the stub backend's port, so the player's
 * current URL can be compared with what the backend serves.
 */
package com.melvavik.demo.modules.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.modules.live.Live;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.modules.reminder.ReminderManager;
import com.melvavik.demo.modules.reminder.ReminderManagerTest;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

/** The backend's live streams; the one on the air plays its streaming link, a later one counts down and reminds. */
public class LiveFragmentTest extends AppTestCase {
    /**
     * The streaming link of stream 1, the one on the air; the player's mCurrent must equal it.
     */
    static final String STREAM = "http://127.0.0.1:" + StubBackend.PORT + "/media/live/1.m3u8";

    @Test
    public void streamOnTheAirPlaysAndALaterOneOpensItsCountdown() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        RecyclerView rv = open(a, 3);
        // Row 0 is the stream on the air: its on-air badge shows and its timer is hidden.
        LiveViewHolder onAir = (LiveViewHolder) rv.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, onAir.mPresenter.mOnAir.getVisibility());
        assertEquals(View.GONE, onAir.mPresenter.mTimer.getVisibility());

        onAir.itemView.performClick();
        // The player is started for a result and may start after asynchronous work, so the test
        // peeks until it appears before taking it.
        waitUntil("the player", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent play = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // Building VideoActivity from the recorded intent shows which URL the player actually
        // reads from it.
        assertEquals(STREAM, Robolectric.buildActivity(VideoActivity.class, play).setup().get().mCurrent);

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("details", () -> Screens.section(a) instanceof LiveDetailsPagerFragment);
        LiveDetailFragment details = null;
        // The pager may hold several detail pages; the loop keeps the one for stream 2, and if
        // none matches, details stays null and the next assertion fails with a
        // NullPointerException.
        for (Fragment f : Screens.section(a).getChildFragmentManager().getFragments()) {
            if (f instanceof LiveDetailFragment && ((LiveDetailFragment) f).getData().getId() == 2) details = (LiveDetailFragment) f;
        }
        assertEquals("Wednesday Bible Study", details.mLivePresenter.mTitle.getText().toString());
        assertEquals(View.VISIBLE, details.mLivePresenter.mTimer.getVisibility());
        assertEquals(View.GONE, details.mLivePresenter.mOnAir.getVisibility());

        // "remind me" keeps a reminder with its alarm at the time picked, a second tap removes both;
        // set again, the alarm posts the stream's title
        Screens.click(details.getView(), "Remind me");
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button confirms the picker's time; the reminder is stored under section
        // "live" and target 2.
        assertTrue(ReminderManager.hasRemind("live", 2));
        ShadowAlarmManager alarms = shadowOf(app().getSystemService(AlarmManager.class));
        // The alarm fires at the stream's own start date.
        assertEquals(details.getData().getDate().getTime(), alarms.peekNextScheduledAlarm().getTriggerAtMs());
        Screens.click(details.getView(), "Remind me");
        // The second tap opens no picker and removes both the stored reminder and its alarm.
        assertFalse(ReminderManager.hasRemind("live", 2));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        Screens.click(details.getView(), "Remind me");
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Set a third time, the alarm, once fired, posts a notification titled with the stream's
        // title.
        assertEquals("Wednesday Bible Study", shadowOf(ReminderManagerTest.fire(alarms.peekNextScheduledAlarm())).getContentTitle());
    }

    @Test
    public void aMenuItemWhoseOnlyStreamIsOnTheAirOpensThePlayerAtOnce() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        // Category 2 lists two streams, so no player starts; category 1 has just one stream, on
        // the air, and the player opens at once.
        app().getMenu().getItem(ItemType.LIVE).getTypeOptions().contentCategoryId = 2;
        open(a, 2);
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // Going Home first makes the next Live tap rebuild the section with the new category.
        LauncherActivityOldTest.tap(a, "Home");
        app().getMenu().getItem(ItemType.LIVE).getTypeOptions().contentCategoryId = 1;
        open(a, 1);
        waitUntil("the player", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent play = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(STREAM, Robolectric.buildActivity(VideoActivity.class, play).setup().get().mCurrent);
    }

    @Test
    public void datesPickedInTheFilterNarrowTheList() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        open(a, 3);
        LiveFragment live = (LiveFragment) Screens.section(a);
        // The filter is a menu item with an action view; its panel opens in the activity's window,
        // so fields are searched from the decor view.
        for (MenuItem item : live.ownMenuItems) if (item.getItemId() == R.id.menu_item_filter) Screens.tap(item.getActionView());
        View panel = a.getWindow().getDecorView();
        Screens.click(panel, "By date");
        // Month 0 is January; a start date in 2021 leaves two of the three streams.
        pick(panel, "Date from", 2021, 0, 1);
        assertEquals(2, live.getAdapter().getItemCount());
        pick(panel, "Date to", 2030, 0, 1);
        // With an end date as well, one stream is left.
        assertEquals(List.of("Christmas Eve Service"), titles(live));
        // a second tap unsets the date: only "to" is left
        Screens.click(panel, "Date from");
        assertEquals(2, live.getAdapter().getItemCount());
    }

    @Test
    public void bothCountdownsOfSeventyFiveSecondsCountEachSecondLeftAndNoneOnceTheyEnd() {
        // The core timer gets fixed colours and zero drawables from an anonymous subclass, so both
        // timers can be built with a null attribute set.
        CustomAnalogTimer live = new CustomAnalogTimer(app(), null);
        com.melvavik.core.widgets.customclock.CustomAnalogTimer core = new com.melvavik.core.widgets.customclock.CustomAnalogTimer(app(), null) {
            @Override public int getBackgroundColor() { return Color.BLACK; }
            @Override public int getTextColor() { return Color.WHITE; }
            @Override public int getCounterDrawableTop(int counter) { return 0; }
            @Override public int getCounterDrawableBottom(int counter) { return 0; }
        };
        live.setTimeInSeconds(75);
        core.setTimeInSeconds(75);
        // 75 ticks to 00, and the one that ends it
        for (int ticks = 0; ticks <= 76; ticks++) {
            // Pass 0 checks the start value without ticking, passes 1 to 75 count down, and pass
            // 76 ticks at zero.
            if (ticks > 0) {
                live.tick();
                core.tick();
            }
            // After 30 ticks 45 seconds are left; after 76, max(-1, 0) keeps it at 0.
            assertEquals(Math.max(75 - ticks, 0), live.getLeftTimeInSeconds());
            assertEquals(Math.max(75 - ticks, 0), core.getLeftTimeInSeconds());
        }
    }

    /** Taps the filter's date field and picks this date (month from 0) in its dialog. */
    public static void pick(View panel, String field, int year, int month, int day) {
        Screens.click(panel, field);
        // The dialog is read as the latest one shown, so tapping the field must open it
        // synchronously.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        Screens.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static List<String> titles(LiveFragment live) {
        List<String> out = new ArrayList<>();
        // Each adapter item is cast to Live; any other item type would throw here.
        for (Object l : live.getAdapter().getItems()) out.add(((Live) l).getTitle());
        return out;
    }

    /** Opens Live from the menu and lays out its rows once the backend's streams arrived. */
    static RecyclerView open(LauncherActivityOld a, int streams) {
        LauncherActivityOldTest.tap(a, "Live");
        LiveFragment live = (LiveFragment) Screens.section(a);
        waitUntil("the streams", () -> live.getAdapter().getItemCount() == streams);
        RecyclerView rv = live.mRecyclerViewPresenter.mRecyclerView;
        // An exact 1080 by 20000 pixel size is tall enough to lay out all rows, so each position
        // has a view holder to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }
}
