/*
 * Handles each intent forwarded by ReminderReceiver on the IntentService worker thread and turns
 * its extras into a notification. onHandleIntent rebuilds a Reminder: for reading-plan and
 * devotional types it uses the matching item from the app menu, and for section alerts it uses the
 * title extra and the alarm id minus 2000. sendNotification then posts it with a tap action that
 * opens LauncherActivityOld.
 */
package com.melvavik.demo.modules.reminder;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.Menu;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.models.Reminder;
import com.melvavik.midrange.activities.LauncherActivityOld;

public class ReminderService extends IntentService {

    public ReminderService() {
        super(ReminderService.class.getSimpleName());
    }

    /**
     * Posts a notification for the given reminder. Nothing is shown if the reminder
     * has no message; a missing title falls back to the app name.
     * @param mReminder The reminder to show
     * @param context The app context
     */

    private void sendNotification(Reminder mReminder, Context context) {

        Intent intent = new Intent(context, LauncherActivityOld.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every reminder uses request code 0, and FLAG_ONE_SHOT lets this PendingIntent be sent
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        String reminderTitle = mReminder.getTitle();
        if(reminderTitle.isEmpty()) {
            reminderTitle = String.format("%s %s",  context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.c2dm_notification));
        }
        String reminderMessage = mReminder.getMessage();
        if(reminderMessage.isEmpty()){
            return;
        }

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ico_reminders)
                        .setContentTitle(reminderTitle)
                        .setContentText(reminderMessage)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);


        if(mReminder.isSound()) {
            mBuilder.setSound(uri);
        }

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 makes each new reminder replace the notification still shown from the
        // previous one.
        int notificationId = 0; // id--> Allows you to update the notification later on.
        mNotifyMgr.notify(notificationId, mBuilder.build());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Broadcasts from setRepeatingReminder carry a type, alerts from createAlert their alarm id
        // and title.
        if(intent.hasExtra(ReminderManager.REMINDER_TYPE)){
            // The time is not zero-padded, so hour 9 and minute 5 give "9:5". Missing extras read
            // as 0.
            String sTime = String.valueOf(intent.getIntExtra(ReminderManager.REMINDER_HOUR_OF_DAY, 0)) + ":" + String.valueOf(intent.getIntExtra(ReminderManager.REMINDER_MINUTE, 0));

            Menu menu= MidrangeApp.from(getApplicationContext()).getMenu();
            Item item=null;
           int reminderType =  intent.getIntExtra(ReminderManager.REMINDER_TYPE, ReminderManager.DEF_VALUE);
            // Only types 0 and 1 select a menu item. An alarm id such as 2003 from createAlert
            // matches no case and leaves item null.
            switch (reminderType) {
                case ReminderManager.TYPE_DEVOTIONAL: {

                    item =  menu.getItem(ItemType.DEVOTIONALS);

                    break;
                }
                case ReminderManager.TYPE_READING_PLAN:
                  {
                    item =  menu.getItem(ItemType.READING_PLAN);
                    break;
                }
            }



            if(item != null) {
                sendNotification(new Reminder(reminderType, item.getId(), item.getTitle(), sTime, false, 0), this);
            } else if(intent.hasExtra(ReminderManager.REMINDER_TITLE)) {
                // Subtracting 2000 undoes createAlert's offset, so alarm id 2003 gives back
                // section 3. Without a title extra, no notification is sent.
                sendNotification(new Reminder(reminderType, reminderType - 2000, intent.getStringExtra(ReminderManager.REMINDER_TITLE), sTime, false, 0), this);
            }

        }
    }
}
