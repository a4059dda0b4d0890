/*
 * Turns the extras of a notification tap intent back into a NotificationContent and shows a dialog
 * chosen by its type. parseIntent reads the keys that GcmMessageManager.onMessage writes and
 * cancels the matching notification. It sets a fixed title resource rather than the notification's
 * title. determinateTypeAndShowMessage then picks the simple, link or section dialog; any other
 * type shows nothing. fakeIntent builds a link-type content without any intent.
 */
package com.melvavik.demo.gcm;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.ui.MenuHandler;
import com.melvavik.demo.R;
import com.melvavik.demo.utils.dialogs.C2dmDialog;

public class NotificationDeterminatior {

    public static NotificationContent fakeIntent(){
         return new NotificationContent("Notification-Test","Fake Notification Body",GcmMessageManager.TYPE_LINK,"http://google.com",0, 0);
    }

    public static NotificationContent parseIntent(Context context, Intent intent) {
        String title = context.getResources().getString(R.string.c2dm_notification_title);

        String body = intent.getStringExtra(GcmMessageManager.FIELD_BODY);
        // The fallback equals the id that onMessage always posts under, so the cancel below still
        // hits the notification.
        int notificationId = intent.getIntExtra(GcmMessageManager.FIELD_NOTIFICATION_ID, GcmMessageManager.NOTIFICATION_ID_BASE);
        String type = intent.hasExtra(GcmMessageManager.FIELD_TYPE) ? intent.getStringExtra(GcmMessageManager.FIELD_TYPE) : "";
        String link = intent.hasExtra(GcmMessageManager.FIELD_LINK) ? intent.getStringExtra(GcmMessageManager.FIELD_LINK) : "";
        // An absent key gives 0, while a present key carries the int stored by onMessage, which
        // may be its -1 default.
        int id = intent.hasExtra(GcmMessageManager.FIELD_ID) ? intent.getIntExtra(GcmMessageManager.FIELD_ID, -1) : 0;
        int sectionId = intent.hasExtra(GcmMessageManager.FIELD_SECTION) ? intent.getIntExtra(GcmMessageManager.FIELD_SECTION, -1) : 0;


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the posted notification by id once its content has been read.
        notificationManager.cancel(notificationId);

        return new NotificationContent(title, body,type,link,id,sectionId);
    }

    public static void determinateTypeAndShowMessage(Context context,NotificationContent intent){
        String types = intent.type;

        // A null type shows nothing, and matching is exact and case-sensitive, so "Link" would
        // fall through.
        if(types != null){
            if(types.equals(GcmMessageManager.TYPE_SHORT) || intent.type.equals(GcmMessageManager.TYPE_PRAYERS)) {
                showSimpleMessage(context, intent);
            } else if(intent.type.equals(GcmMessageManager.TYPE_LINK)) {
                showLinkMessage(context,intent);
            }else if(intent.type.equals(GcmMessageManager.TYPE_SECTION)) {
                showSectionMessage(context,intent);
            }
        }
    }

    public static void showLinkMessage(final Context context, NotificationContent intent){

        if (TextUtils.isEmpty(intent.link) || !intent.link.startsWith("http")) {
            Toast.makeText(context, "Sorry, link is broken", Toast.LENGTH_SHORT).show();
        } else {
            final Uri uri = Uri.parse(intent.link);
            C2dmDialog dialog =  new C2dmDialog(context,intent.body);
            dialog.setOnPositiveClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The captured context starts the viewer, so a non-Activity context would need
                    // FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                    context.startActivity(intent);
                }
            });
            // An empty title leaves the dialog's title unchanged.
            if(!TextUtils.isEmpty(intent.title))
                dialog.setTitle(intent.title);
            dialog.show();
        }

    }

    /**
     * The context must implement MenuHandler, or the cast throws ClassCastException when the
     * positive button is clicked. sectionID is 0 when the extra was absent and may be -1 when
     * parsing used the default.
     */
    public static void showSectionMessage(final Context context, final NotificationContent intent){
         C2dmDialog dialog =  new C2dmDialog(context,intent.body);
         dialog.setOnPositiveClickListener(new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {

                 ((MenuHandler) context).onMenuItemActivated(SettingsManger.getInstance().getGeneralSettings().getMenu().getItemByID(intent.sectionID));

             }
         });
        if(!TextUtils.isEmpty(intent.title))
            dialog.setTitle(intent.title);
         dialog.show();
     }

    public static void showSimpleMessage(Context context, NotificationContent intent){

        C2dmDialog dialog =  new C2dmDialog(context,intent.body);
        // Only one button is shown; its label comes from the push settings, and an empty value
        // falls back to R.string.ok.
        dialog.setNegativeButtonVisible(false);
        String okBtn = SettingsManger.getInstance().getGeneralSettings().getPush().getOkBtn();
        // getOkBtn must not return null, since isEmpty is called on it directly.
        if(!okBtn.isEmpty()) dialog.setPositiveButtonText(okBtn);
        else dialog.setPositiveButtonText(context.getResources().getString(R.string.ok));
        if(!TextUtils.isEmpty(intent.title))
            dialog.setTitle(intent.title);
        dialog.show();
    }

     /**
      * A plain holder with public mutable fields, filled by parseIntent or fakeIntent and read by
      * the show methods.
      */
     public static class NotificationContent{

        public String title,body,type,link; // type = short, prayers, link, section
        public int id, sectionID;

        public NotificationContent(String title, String body, String type, String link, int id, int sectionID){
            this.title = title;
            this.body  = body;
            this.type  = type;
            this.link = link;
            this.id = id;
            this.sectionID = sectionID;
        }

    }

}
