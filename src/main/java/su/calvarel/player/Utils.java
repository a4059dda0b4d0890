/*
 * Posts an ongoing status bar notification, titled with the app's label and not auto-cancelled,
 * that opens the given activity when tapped.
 */
package su.calvarel.player;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class Utils {

    /**
     * On SDK levels below 11 the builder is filled in but nothing is posted.
     */
    public static void StatusBarControl(Context context, String msg, int iconID, Class<? extends Activity> cls){
        CharSequence appName;
        Notification.Builder builder = new Notification.Builder(context);

        Intent intent_control = new Intent(context, cls);
        // Request code 0 and no flags, so repeated calls for the same activity class resolve to
        // the same PendingIntent.
        PendingIntent pending_control = PendingIntent.getActivity(context, 0, intent_control, 0);

        builder.setAutoCancel(false);
        builder.setTicker(msg); //текст в строке состояния
        appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        builder.setContentTitle(appName);
        builder.setContentText("");
        builder.setSmallIcon(iconID);
        builder.setContentIntent(pending_control);
        builder.setOngoing(true);

        // Subtext and low priority are set only from API 16, where those builder calls exist.
        if (Build.VERSION.SDK_INT >= 16) {
            builder.setSubText("");   //Надпись на панеле уведомлений, API 16
            builder.setPriority(Notification.PRIORITY_LOW); //приоритет, API 16
        }
        if (Build.VERSION.SDK_INT >= 11) {
            // A fixed count of 100 is shown as the notification number.
            builder.setNumber(100);
            // The icon id doubles as the notification id, so a repeated call updates the same entry.
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(iconID, builder.build());
        }
    }



}
