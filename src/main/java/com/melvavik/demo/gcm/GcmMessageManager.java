/*
 * Each incoming GCM bundle is handled in one of two ways: a "config" type is only logged, and
 * every other message becomes a notification plus a local broadcast. onMessageReceived passes the
 * bundle to the static onMessage, which builds two intents with the same extras. The id and
 * section fields are added only when the bundle has those keys, and they are converted to ints
 * with -1 as the default. Every notification is posted under the same id, so a newer message
 * replaces the one already in the tray.
 */
package com.melvavik.demo.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmListenerService;
import com.melvavik.core.utils.SafeParser;
import com.melvavik.demo.R;
import com.melvavik.midrange.activities.LauncherActivityOld;

/**
 * Handles incoming GCM messages. It posts a notification that opens LauncherActivityOld and also
 * broadcasts the same payload locally on GCM_NOTIFICATION.
 */
public class GcmMessageManager extends GcmListenerService {

    /**
     * Values of the type field: onMessage itself only checks for "config", and
     * NotificationDeterminatior dispatches on short, prayers, link and section.
     */
    public static final String
            TYPE_NEWS = "news",
            TYPE_BLOG = "blog",
            TYPE_EVENT = "event",
            TYPE_DEVOTIONAL = "devotional",
            TYPE_SERMON = "sermons",
            TYPE_SHORT = "short",
            TYPE_PRAYERS = "prayers",
            TYPE_LINK = "link",
            TYPE_SECTION = "section",
            TYPE_REPORT = "report",
            TYPE_REQUEST = "request";

    /**
     * Keys shared by the incoming bundle, both outgoing intents and
     * NotificationDeterminatior.parseIntent, so changing one breaks the round trip from message to
     * dialog.
     */
    public static final String
            FIELD_ID = "id",
            FIELD_BODY = "body",
            FIELD_TYPE = "type",
            FIELD_SECTION = "section",
            FIELD_LINK = "link",
            FIELD_NOTIFICATION_ID = "notificationId";

    /**
     * Receivers of the local broadcast must register for exactly this action string.
     */
    public static final String GCM_NOTIFICATION = "com.melvavik.NOTIFICATION";
    /**
     * Also the fallback id in NotificationDeterminatior.parseIntent, so a missing extra still
     * cancels the posted notification.
     */
    public static final int NOTIFICATION_ID_BASE = 8000;

    /**
     * Set as the action of the intent that the notification opens.
     */
    public static final String C2DM_ACTION = String.format("%s.intent.OPEN", GcmMessageManager.class.getPackage());
    public static final String TAG = GcmMessageManager.class.getSimpleName();

    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        // The "message" key is only logged; the notification text comes from FIELD_BODY instead.
        String message = bundle.getString("message");
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);

        // The service itself serves as the Context for resources, the notification service and the
        // broadcast.
        onMessage(this, bundle);
    }

    /**
     * For "config" messages only; no notification or broadcast follows.
     */
    public static void onConfig(Context context, String data){
        Log.d(TAG, "configuration json:" + data);
    }

    public static void onMessage(Context context, Bundle bundle)  {
            // Taken first so the posted notification, the tap intent and the broadcast all carry
            // the same id.
            int notificationId = generateNotificationId();

            String body = bundle.getString(FIELD_BODY);

            // Calling equals on the literal keeps a missing type, which comes back as null, from
            // throwing.
            if("config".equals(bundle.getString(FIELD_TYPE))){
                onConfig(context, body);
                return;
            }

            // Joins the app name and the c2dm_notification string with a single space.
            String title = String.format("%s %s", context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.c2dm_notification));
            Intent intent = new Intent(context, LauncherActivityOld.class);
            // If LauncherActivityOld is already on top, it receives this intent instead of a new
            // instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setAction(C2DM_ACTION);
            intent.putExtra(FIELD_NOTIFICATION_ID, notificationId);
            intent.putExtra(GcmMessageManager.FIELD_TYPE, bundle.getString(FIELD_TYPE));
            intent.putExtra(GcmMessageManager.FIELD_BODY, bundle.getString(FIELD_BODY));
            // The id and section extras exist only when the sender included them, so readers must
            // check hasExtra rather than rely on a default.
            if (bundle.containsKey(GcmMessageManager.FIELD_ID)) {
                intent.putExtra(GcmMessageManager.FIELD_ID, SafeParser.parseInt(bundle.getString(FIELD_ID), -1));
            }

            if (bundle.containsKey(GcmMessageManager.FIELD_SECTION)) {
                intent.putExtra(GcmMessageManager.FIELD_SECTION, SafeParser.parseInt(bundle.getString(FIELD_SECTION), -1));
            }

            if (bundle.containsKey(GcmMessageManager.FIELD_LINK)) {
                intent.putExtra(GcmMessageManager.FIELD_LINK, bundle.getString(FIELD_LINK));
            }
            // FLAG_ONE_SHOT lets this pending intent be sent only once; FLAG_UPDATE_CURRENT gives it
            // this message's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // The default notification sound is played for every message.
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // setAutoCancel removes the notification from the tray when the user taps it.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ico_notifications)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());

            // Repeats the tap intent's extras so a local receiver gets the same payload without
            // any tap.
            Intent notificationIntent = new Intent(GCM_NOTIFICATION);

            notificationIntent.putExtra(FIELD_NOTIFICATION_ID, notificationId);
            notificationIntent.putExtra(FIELD_TYPE, bundle.getString(FIELD_TYPE));
            notificationIntent.putExtra(FIELD_BODY, bundle.getString(FIELD_BODY));

            if (bundle.containsKey(FIELD_ID)) {
                notificationIntent.putExtra(FIELD_ID, SafeParser.parseInt(bundle.getString(FIELD_ID), -1));
            }

            if (bundle.containsKey(FIELD_SECTION)) {
                notificationIntent.putExtra(FIELD_SECTION, SafeParser.parseInt(bundle.getString(FIELD_SECTION), -1));
            }

            if (bundle.containsKey(FIELD_LINK)) {
                notificationIntent.putExtra(FIELD_LINK, bundle.getString(FIELD_LINK));
            }

            // LocalBroadcastManager delivers only to receivers registered in this app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(notificationIntent);
    }

    /**
     * Returns 8000 for every message; ids never grow, so only one notification is visible at a
     * time.
     */
    public static int generateNotificationId() {
        return NOTIFICATION_ID_BASE;
    }
}
