/*
 * Checks reminders from scheduling to notification, and how they are stored. The daily tests set a
 * repeating reminder, read the alarm back from the shadow AlarmManager, and turn it into its
 * notification with fire(). fire() moves the clock past the alarm, fires it, finds the
 * ReminderService start the receiver made, runs that service's work on the test thread, and
 * returns the first posted notification. The storage test shows that a daily reminder for one
 * section is updated in place rather than added, and that single reminders are looked up by
 * section and target together. LiveFragmentTest reuses fire() for stream reminders.
 */
package com.melvavik.demo.modules.reminder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.models.Reminder;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Date;

import io.realm.Realm;

/** Reminders through AlarmManager, ReminderReceiver and ReminderService, and their storage. */
public class ReminderManagerTest extends AppTestCase {

    @Test
    public void dailyReminderAlarmPostsTheNotificationUntilCancelled() throws Exception {
        MidrangeApp app = app();
        // Waits until settings are loaded before scheduling anything.
        waitUntil("the menu", () -> app.mSettingsManager.isLoaded());
        ReminderManager.setRepeatingReminder(app, ReminderManager.TYPE_DEVOTIONAL, 7, 30);

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // A daily reminder repeats at one-day intervals.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger time is read in the default time zone, where it must fall at 7:30.
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(ReminderManager.isReminderActive(app, ReminderManager.TYPE_DEVOTIONAL));
        // The stored time comes back as hour, then minute.
        assertArrayEquals(new int[] {7, 30}, ReminderManager.getReminderTime(app, ReminderManager.TYPE_DEVOTIONAL));

        Notification n = fire(alarm);
        assertEquals("Devotionals", shadowOf(n).getContentTitle());
        // The text is the reminder's time, built from hour 7 and minute 30.
        assertEquals("7:30", shadowOf(n).getContentText());

        ReminderManager.cancelReminder(app, ReminderManager.TYPE_DEVOTIONAL);
        // After the cancel, no alarm is left scheduled.
        assertNull(alarms.getNextScheduledAlarm());
        assertFalse(ReminderManager.isReminderActive(app, ReminderManager.TYPE_DEVOTIONAL));
    }

    @Test
    public void aDailyReminderMovedToAnotherTimeNamesTheNewTime() {
        MidrangeApp app = app();
        waitUntil("the menu", () -> app.mSettingsManager.isLoaded());
        ReminderManager.setRepeatingReminder(app, ReminderManager.TYPE_DEVOTIONAL, 7, 30);
        // a new time picked: the picker cancels the reminder, then sets it again
        ReminderManager.cancelReminder(app, ReminderManager.TYPE_DEVOTIONAL);
        ReminderManager.setRepeatingReminder(app, ReminderManager.TYPE_DEVOTIONAL, 8, 45);

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The notification names the new time, 8:45, not the old 7:30.
        assertEquals("8:45", shadowOf(fire(alarms.peekNextScheduledAlarm())).getContentText());
    }

    @Test
    public void remindersAreKeptPerSectionAndTargetAndTheDailyOneIsUpdatedInPlace() {
        ReminderManager.setDailyReminder(app(), "newsfeed", 8, 15);
        ReminderManager.setDailyReminder(app(), "newsfeed", 9, 45);
        Reminder daily = ReminderManager.getDaily("newsfeed");
        assertEquals(9, daily.getHourOfDay());
        assertEquals(45, daily.getMinutes());
        // Setting the same section twice left a single stored row, holding the second time.
        assertEquals(1, Realm.getDefaultInstance().where(Reminder.class).findAll().size());

        ReminderManager.setSingleReminder(app(), "live", 2, "Wednesday Bible Study", new Date());
        assertTrue(ReminderManager.hasRemind("live", 2));
        // Lookups need both section and target: the same id 2 under another section is not found.
        assertFalse(ReminderManager.hasRemind("events", 2));
        ReminderManager.removeReminder(app(), "live", 2);
        assertFalse(ReminderManager.hasRemind("live", 2));
    }

    /**
     * Moves the clock past the alarm's time and fires it as the system does; the receiver starts
     * the service, run here, whose notification opens the app. Returns that notification.
     */
    public static Notification fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // One millisecond past the trigger time, so the alarm counts as due when it fires.
        SystemClock.setCurrentTimeMillis(alarm.getTriggerAtMs() + 1);
        shadowOf(app().getSystemService(AlarmManager.class)).fireAlarm(alarm);
        waitUntil("the broadcast", () -> true);
        Intent started = shadowOf(app()).getNextStartedService();
        // Skips any other services started meanwhile until ReminderService's start; once the queue
        // is empty, getNextStartedService returns null and the loop throws.
        while (started.getComponent() == null || !started.getComponent().getClassName().equals(ReminderService.class.getName())) {
            started = shadowOf(app()).getNextStartedService();
        }
        // The service is created and onHandleIntent is called directly, so its notification is
        // posted before the next line reads it.
        Robolectric.buildService(ReminderService.class, started).create().get().onHandleIntent(started);
        Notification n = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The notification's tap opens the launcher activity.
        assertEquals(LauncherActivityOld.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        return n;
    }
}
