/*
 * Tests push messaging under Robolectric. Launching the launcher starts RegistrationIntentService;
 * the test runs that service itself and then checks what the stub backend stored under the device
 * token. deliver hands messages to GcmMessageManager.onStartCommand directly, and each test reads
 * the posted notification from the shadow notification manager. dialog then waits for a C2dmDialog
 * showing the message body. The tests differ in the launcher's state when the message comes: open,
 * not yet launched, stopped, or paused and resumed.
 */
package com.melvavik.demo.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.gcm.GcmListenerService;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.modules.link.LinkFragment;
import com.melvavik.demo.utils.dialogs.C2dmDialog;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

import backend.StubBackend;

/** Push: the start registers the device for push; a delivered message notifies and shows in the open launcher. */
public class PushNotificationsTest extends AppTestCase {

    @Test
    public void startSendsThePushSettingsAndAMessageNotifiesAndShowsItsDialog() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        // assertSame checks that OneSignal was given the application object itself.
        assertSame(app(), OneSignal.appContext);

        // the app started the registration at start; the phone runs it
        Intent registration = shadowOf(app()).getAllStartedServices().stream()
                .filter(i -> RegistrationIntentService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        // Robolectric only records started services; building the service from the recorded intent
        // and calling handleIntent runs the registration on the test thread.
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().handleIntent();
        // The registration reaches the backend asynchronously, so the test polls until an entry
        // exists under the device token.
        waitUntil("the push settings", () -> pushSettings() != null);
        assertFalse(GCMManager.getToken(app()).isEmpty());
        // The stored push_token must equal GCMManager's saved token, so the token the registration
        // got is the one sent to the backend.
        assertEquals(GCMManager.getToken(app()), pushSettings().get("push_token"));
        assertEquals("On", pushSettings().get("push[events]"));

        // A link message carries its URL in the "link" extra; its body becomes the notification
        // text and the dialog text.
        deliver("type", "link", "body", "Join us tonight", "link", "https://www.church.example/tonight");

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        // The first message is posted under NOTIFICATION_ID_BASE.
        Notification n = notifications.getNotification(GcmMessageManager.NOTIFICATION_ID_BASE);
        assertEquals("Join us tonight", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent targets the launcher, so a tap on the notification brings the message
        // into it.
        assertEquals(LauncherActivityOld.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // the local broadcast reaches the open launcher: its dialog shows the text (and takes the
        // notification away), View opens the link
        C2dmDialog dialog = dialog("Join us tonight");
        assertNull(notifications.getNotification(GcmMessageManager.NOTIFICATION_ID_BASE));
        dialog.mPositiveButton.performClick();
        // The View button starts an ACTION_VIEW intent with the link; Robolectric records it
        // without opening anything.
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.church.example/tonight", browser.getDataString());
    }

    @Test
    public void aTapOnTheSecondMessagesNotificationShowsThatMessage() throws Exception {
        // No launcher is open while the two messages arrive; only the boot is awaited.
        LauncherActivityOldTest.waitForBoot();
        deliver("type", "short", "body", "Potluck after the 11am service");
        deliver("type", "short", "body", "Prayer meeting tonight at 8");

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification under NOTIFICATION_ID_BASE must carry the second message, because the
        // dialog opened from it has to show the second body.
        notifications.getNotification(GcmMessageManager.NOTIFICATION_ID_BASE).contentIntent.send();
        // Sending the PendingIntent only records an activity start; the launcher is built from
        // that recorded intent and set up, and then it shows the message.
        Robolectric.buildActivity(LauncherActivityOld.class, shadowOf(app()).getNextStartedActivity()).setup();
        dialog("Prayer meeting tonight at 8");
    }

    @Test
    public void aTapOnTheNotificationWhileTheLauncherIsInTheBackgroundShowsTheMessage() {
        ActivityController<LauncherActivityOld> c = LauncherActivityOldTest.launcher();
        // The launcher is paused and stopped first, so the message arrives while it is in the
        // background.
        c.pause().stop();
        deliver("type", "short", "body", "Choir practice moves to 7pm");

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification's saved intent goes through newIntent, as it would for a running
        // activity, and restart and resume bring the launcher back to the front to show the
        // message.
        c.newIntent(shadowOf(notifications.getNotification(GcmMessageManager.NOTIFICATION_ID_BASE).contentIntent).getSavedIntent())
                .restart().resume();
        dialog("Choir practice moves to 7pm");
    }

    @Test
    public void aSectionMessageAfterAPauseShowsItsDialogAndItsButtonOpensTheSection() {
        ActivityController<LauncherActivityOld> c = LauncherActivityOldTest.launcher();
        // A pause and resume before delivery checks that the launcher still gets messages after
        // coming back.
        c.pause().resume();

        // A section message names the menu item to open in its "section" extra.
        deliver("type", "section", "body", "New on our website", "section", "115");
        dialog("New on our website").mPositiveButton.performClick();
        waitUntil("the section", () -> LauncherActivityOldTest.content(c.get()) instanceof LinkFragment);
        // The opened section carries the message's 115 as its menuId argument.
        assertEquals(115, LauncherActivityOldTest.content(c.get()).getArguments().getInt("menuId"));
    }

    /** Hands GcmMessageManager a message with these extras (name, value, ...), as the push service does. */
    private static void deliver(String... extras) {
        Intent message = new Intent(GcmListenerService.ACTION_RECEIVE).putExtra("from", "000000000000");
        // Extras are read as name, value pairs: ("type", "short", "body", "x") sets type to short
        // and body to x.
        for (int i = 0; i < extras.length; i += 2) message.putExtra(extras[i], extras[i + 1]);
        // Each call creates a new service and calls onStartCommand directly, with start id 1.
        Robolectric.buildService(GcmMessageManager.class).create().get().onStartCommand(message, 0, 1);
    }

    /** Waits for the message dialog and checks its text. */
    private static C2dmDialog dialog(String text) {
        // getLatestDialog gives the last dialog shown; the wait lasts until that dialog is the
        // message dialog.
        waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() instanceof C2dmDialog);
        C2dmDialog dialog = (C2dmDialog) ShadowDialog.getLatestDialog();
        // The dialog's content view is the TextView holding the message body.
        assertEquals(text, ((TextView) dialog.getContentView()).getText().toString());
        return dialog;
    }

    /** What the backend stored for the device's push registration, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> pushSettings() {
        Map<String, Map<String, Object>> push = (Map<String, Map<String, Object>>) StubBackend.store().get("legacy.push");
        // The stub stores push registrations under "legacy.push", keyed by device token; until one
        // is written, this returns null.
        return push == null ? null : push.get(app().getDeviceToken());
    }
}
