/*
 * Forwards each reminder alarm to ReminderService, copying only the broadcast's extras, not its
 * data URI.
 */
package com.melvavik.demo.modules.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent removeActiveServiceIntent = new Intent(context, ReminderService.class)
          .putExtras(intent.getExtras());
        context.startService(removeActiveServiceIntent);
    }

}
