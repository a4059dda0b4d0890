/*
 * Builds and posts an ongoing notification whose custom RemoteViews layout has a play/pause
 * button. All the work happens in the constructor: it builds a separate Notification with
 * Notification.Builder, attaches the layout, wires the button through setListeners, and posts it.
 * The PlayerNotification object itself is not the one posted.
 */
package su.calvarel.player;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class PlayerNotification extends Notification {
    public Context ctx;
    public NotificationManager mNotificationManager;

    @SuppressLint({"NewApi"})
    public PlayerNotification(Context ctx) {
        this.ctx = ctx;
        // Kept as a field because the constructor posts through it right away.
        this.mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence tickerText = "Shortcuts";
        long when = System.currentTimeMillis();
        Notification.Builder builder = new Notification.Builder(ctx);
        Notification notification = builder.getNotification();
        notification.when = when;
        notification.tickerText = tickerText;
        notification.icon = ctx.getApplicationInfo().icon;
        RemoteViews contentView = new RemoteViews(ctx.getPackageName(), R.layout.notification_player_controls);
        setListeners(contentView);
        notification.contentView = contentView;
        // The user cannot swipe an ongoing notification away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // Posting again under the same id replaces the earlier notification rather than adding a
        // second one.
        this.mNotificationManager.notify(548853, notification);
    }

    /**
     * A tap on play_pause fires a PendingIntent that starts an activity for the action
     * "tmp.pause". Request code 0 and flags 0 mean an equal intent reuses the existing
     * PendingIntent.
     */
    public void setListeners(RemoteViews view) {
        Intent pause = new Intent("tmp.pause");
        PendingIntent pPause = PendingIntent.getActivity(this.ctx, 0, pause, 0);
        view.setOnClickPendingIntent(R.id.play_pause, pPause);
    }
}
