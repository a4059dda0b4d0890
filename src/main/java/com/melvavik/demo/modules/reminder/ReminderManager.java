/*
 * Schedules reminders with AlarmManager and keeps their state in two stores. Reading-plan and
 * devotional reminders repeat daily; their active flag, hour, minute and trigger time live in the
 * default SharedPreferences, and the reminder type is the PendingIntent request code. Section
 * reminders are Reminder records in Realm, scheduled by createAlert with the section id plus 2000
 * as request code and the target in the data URI. Every alarm goes to ReminderReceiver with the
 * type or alarm id in the REMINDER_TYPE extra. A promo panel per reminder type is shown until its
 * button is pressed.
 */
package com.melvavik.demo.modules.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.DevotionalSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ReadingPlanSettings;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.models.Reminder;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import su.calvarel.player.IContentRecord;

public class ReminderManager {

    /**
     * Only TYPE_READING_PLAN selects the reading-plan preference keys and dialog title; every
     * other value, including the later types, uses the devotional ones.
     */
    public static final int TYPE_READING_PLAN = 0;
    public static final int TYPE_DEVOTIONAL = 1;
    public static final int TYPE_EVENT = 2;
    public static final int TYPE_PRAYER = 3;
    public static final int TYPE_LIVE = 4;
    public static final int TYPE_OUTREACH = 5;


    public static final int NEAREST_REMINDER = 9283;
    public OnConfigureReminderListener onConfigureReminderListener;
    /**
     * Marks an unset hour or minute. No real hour or minute equals 101, so getReminderTime treats
     * it as missing, and cancelReminder writes it to clear the saved time.
     */
    public static final int DEF_VALUE = 101;

    public final static String PICKER = "picker";

    public static final String REMINDER_TYPE = "reminder_type";
    public static final String REMINDER_HOUR_OF_DAY = "reminder_hour_of_day";
    public static final String REMINDER_MINUTE = "reminder_minute";
    public static final String REMINDER_TITLE = "reminder_title";

    public final static String PREF_NEAREST_ALARM = "remind:nearest";
    public final static String PREF_TYPE_READING_PLAN_IS_ACTIVE = "promo_reading_plan_is_active";
    public final static String PREF_TYPE_DEVOTIONAL_IS_ACTIVE   = "promo_devotional_is_active";
    /**
     * These flags are set once the promo panel for that type has been dismissed with its button.
     */
    public final static String PREF_TYPE_READING_PLAN = "promo_reading_plan";
    public final static String PREF_TYPE_DEVOTIONAL   = "promo_devotional";
    public final static String PREF_TYPE_READING_PLAN_TIME_HOUR = "promo_reading_plan_time_hour";
    public final static String PREF_TYPE_DEVOTIONAL_TIME_HOUR = "promo_devotional_time_hour";
    public final static String PREF_TYPE_READING_PLAN_TIME_MIN = "promo_reading_plan_time_min";
    public final static String PREF_TYPE_DEVOTIONAL_TIME_MIN = "promo_devotional_time_min";
    /**
     * These hold the first trigger time in epoch milliseconds, set by setRepeatingReminder or 0
     * after cancelReminder; getReminderTimeString formats them.
     */
    public final static String PREF_TYPE_READING_PLAN_TIME = "promo_reading_plan_time";
    public final static String PREF_TYPE_DEVOTIONAL_TIME = "promo_devotional_time";

    public ReminderManager(Context ctx){

    }

    public ReminderManager sInstance = null;

    public ReminderManager getInstance(Context ctx){
        if(sInstance == null)
            sInstance = new ReminderManager(ctx);
        return sInstance;
    }

    // Schedules a daily alarm at the given time; the request code is the reminder type
    public static void setRepeatingReminder(Context context, int reminderType, int hour, int minute) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.putExtra(ReminderManager.REMINDER_TYPE, reminderType);
        intent.putExtra(ReminderManager.REMINDER_HOUR_OF_DAY, hour);
        intent.putExtra(ReminderManager.REMINDER_MINUTE, minute);
        // Because the request code equals the type, a second call for the same type reuses this
        // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras. setRepeating then replaces
        // the alarm already set for it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,reminderType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only the time of day is changed and today's date is kept. If 08:00 is set at 10:00, the
        // trigger lies in the past, so AlarmManager delivers the first broadcast at once and then
        // every 24 hours.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        // These writes come after scheduling so that isReminderActive, getReminderTime and
        // getReminderTimeString report the new schedule.
        ReminderManager.saveTimeReminderByType(context, reminderType, calendar.getTimeInMillis());
        ReminderManager.setReminderActive(context, reminderType, true);
        ReminderManager.saveReminderTime(context, reminderType, hour, minute);
    }

    /**
     * Shows the time picker dialog. When it is confirmed, the OnSet/OnCancel callbacks
     * reschedule or cancel the reminder and notify the listener.
     * */
    public static void showReminderDialog(FragmentActivity activity, int reminderType, OnConfigureReminderListener onConfigureReminderListener){
        String title = "";
        // Only the reading-plan type has its own title; every other type shows the devotional
        // title.
        if(reminderType == TYPE_READING_PLAN) {
            title = activity.getResources().getString(R.string.reminder_dialog_title_reading_plan);
        }else {
            title = activity.getResources().getString(R.string.reminder_dialog_title_devotional);
        }
        boolean isOn = ReminderManager.isReminderActive(activity, reminderType);
        // The picker opens on the saved hour and minute or, when none is saved, on the current
        // time.
        int[] timeArr = ReminderManager.getReminderTime(activity, reminderType);
        ReminderTimePicker picker = new ReminderTimePicker(activity, title, isOn, timeArr , new ReminderTimePicker.OnSetReminderListener() {
            @Override
            public void onSet(int hour, int min) {
                // The cancel must come first because it resets the active flag, saved time and
                // trigger to unset. In the reverse order it would wipe the values
                // setRepeatingReminder has just written.
                ReminderManager.cancelReminder(activity, reminderType);
                ReminderManager.setRepeatingReminder(activity, reminderType, hour, min);
                // The listener is called on both paths, so callers must pass a non-null one.
                onConfigureReminderListener.onConfigure();
            }

            @Override
            public void onCancel() {
                ReminderManager.cancelReminder(activity, reminderType);
                onConfigureReminderListener.onConfigure();
            }
        });
        picker.show();
    }

    public static int[] getReminderTime(Context context, int reminderType) {
        int[] timeArr = new int[2];
        timeArr[0] = PreferenceManager.getDefaultSharedPreferences(context).getInt( reminderType == ReminderManager.TYPE_READING_PLAN ? PREF_TYPE_READING_PLAN_TIME_HOUR : PREF_TYPE_DEVOTIONAL_TIME_HOUR, ReminderManager.DEF_VALUE);
        timeArr[1] = PreferenceManager.getDefaultSharedPreferences(context).getInt( reminderType == ReminderManager.TYPE_READING_PLAN ? PREF_TYPE_READING_PLAN_TIME_MIN : PREF_TYPE_DEVOTIONAL_TIME_MIN, ReminderManager.DEF_VALUE);
        // If either part is unset, both parts fall back to the current clock: at 14:05 the result
        // is {14, 5}. A saved time is returned as {hour, minute}.
        if(timeArr[0] == ReminderManager.DEF_VALUE || timeArr[1] == ReminderManager.DEF_VALUE) {
            Calendar calendar = Calendar.getInstance();
            timeArr[0] = calendar.get(Calendar.HOUR_OF_DAY);
            timeArr[1] = calendar.get(Calendar.MINUTE);
        }
        return timeArr;
    }

    public static void  saveReminderTime(Context context, int reminderType, int hour, int minutes) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt( reminderType == ReminderManager.TYPE_READING_PLAN ? PREF_TYPE_READING_PLAN_TIME_HOUR : PREF_TYPE_DEVOTIONAL_TIME_HOUR, hour).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt( reminderType == ReminderManager.TYPE_READING_PLAN ? PREF_TYPE_READING_PLAN_TIME_MIN : PREF_TYPE_DEVOTIONAL_TIME_MIN,  minutes).commit();
    }

    public static boolean isReminderActive(Context context, int reminderType) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A type that was never scheduled reads as inactive.
        return prefs.getBoolean( reminderType == ReminderManager.TYPE_READING_PLAN ? PREF_TYPE_READING_PLAN_IS_ACTIVE : PREF_TYPE_DEVOTIONAL_IS_ACTIVE, false);
    }
    public static void setReminderActive(Context context, int reminderType, boolean on) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean( reminderType == ReminderManager.TYPE_READING_PLAN ? PREF_TYPE_READING_PLAN_IS_ACTIVE : PREF_TYPE_DEVOTIONAL_IS_ACTIVE, on).commit();
    }

    public static void cancelReminder(Context context, int reminderType) {
       AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
       Intent intent = new Intent(context, ReminderReceiver.class);
       intent.putExtra(ReminderManager.REMINDER_TYPE, reminderType);
       // Extras and flags play no part in matching, so this intent, built with the same component,
       // request code and no data, matches the one from setRepeatingReminder, and cancel removes
       // that alarm.
       PendingIntent pendingIntent = PendingIntent.getBroadcast(context,reminderType, intent, 0);
       alarmManager.cancel(pendingIntent);
       // The stored state is reset even when no alarm existed: inactive, hour and minute
       // DEF_VALUE, trigger 0.
       ReminderManager.setReminderActive(context, reminderType, false);
       ReminderManager.saveReminderTime(context, reminderType, ReminderManager.DEF_VALUE , ReminderManager.DEF_VALUE);
       ReminderManager.saveTimeReminderByType(context, reminderType, 0L);

    }

    public static void  saveTimeReminderByType(Context context, int reminderType, long time){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putLong( reminderType == ReminderManager.TYPE_READING_PLAN ? PREF_TYPE_READING_PLAN_TIME : PREF_TYPE_DEVOTIONAL_TIME, time).commit();
    }


    public static String getReminderTimeString(Context context, int reminderType) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long time = prefs.getLong( reminderType == ReminderManager.TYPE_READING_PLAN ? PREF_TYPE_READING_PLAN_TIME : PREF_TYPE_DEVOTIONAL_TIME, 0L);
        // The pattern gives 12-hour time, so a trigger at 14:05 shows as 02:05 PM in an English
        // locale. A stored 0 means no reminder and yields an empty string.
        DateFormat sdf = new SimpleDateFormat("hh:mm a");
        sdf.setTimeZone(TimeZone.getDefault());
        return time != 0 ? sdf.format(new Date(time)) : "";
    }



    public static void createAlert(Context context, Reminder reminder) {
        // Offset by 2000 to keep section alerts apart from the type request codes; section 3 gives
        // 2003, and the data keeps the section's targets apart. A daily reminder fires at its hour
        // and minute from today (at once if that has passed), then daily; any other once at its time.
        int alarm_id = reminder.getSectionID() + 2000;
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        if(reminder.isDaily()) {
            calendar.set(Calendar.HOUR_OF_DAY, reminder.getHourOfDay());
            calendar.set(Calendar.MINUTE, reminder.getMinutes());
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.setTimeInMillis(reminder.timestamtp);
        }
        Intent intent = new Intent(context, ReminderReceiver.class).setData(Uri.parse("reminder:" + reminder.target));
        // The service reads this value back as the reminder type and subtracts 2000 from it to get
        // the section id.
        intent.putExtra(ReminderManager.REMINDER_TYPE, alarm_id);
        // Hour and minute are read from the calendar, so a one-time alert sends the time of its
        // timestamp; the service turns them into its H:M text.
        intent.putExtra(ReminderManager.REMINDER_HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        intent.putExtra(ReminderManager.REMINDER_MINUTE, calendar.get(Calendar.MINUTE));
        intent.putExtra(ReminderManager.REMINDER_TITLE, reminder.getTitle());
        // FLAG_UPDATE_CURRENT puts the new extras into a PendingIntent kept from an earlier alert.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarm_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if(reminder.isDaily()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    public static void removeAlert(Context context, Reminder reminder) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ReminderReceiver.class).setData(Uri.parse("reminder:" + reminder.target));
        // Only the component, the data and the request code decide which alarm is cancelled; the
        // extra does not affect the match.
        intent.putExtra(ReminderManager.REMINDER_TYPE, reminder.getSectionID() + 2000);
        // The data URI carries the same target, so only that target's alert in the section is
        // cancelled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reminder.getSectionID() + 2000, intent, 0);
        alarmManager.cancel(pendingIntent);
    }

    public static Reminder getDaily(String item){
       // The query matches on section only, not on the "-1" target that setDailyReminder uses. It
       // returns the first record of any kind in the section, so hasDaily is true whenever the
       // section has a record.
       int sectionID =  ItemType.fromName(item).getId();
       Realm realm = Realm.getDefaultInstance();
       try {
           Reminder reminder = realm
                   .where(Reminder.class)
                   .and().equalTo("sectionID", sectionID)
                   .findFirst();
           // copyFromRealm detaches the result, so it stays readable after the finally block
           // closes the Realm. The method returns null when nothing matches.
           return reminder == null ? null : realm.copyFromRealm(reminder);
       } finally {
           realm.close();
       }
    }

    public static boolean hasDaily(String item){
        return getDaily(item) != null;
    }

    public static boolean hasRemind(String item, int target){
        return hasRemind(ItemType.fromName(item).getId(), target);
    }
    /**
     * Targets are stored as strings, so target 42 is matched as "42".
     */
    public static boolean hasRemind(int item, int target){
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm
                    .where(Reminder.class)
                    .and().equalTo("sectionID", item)
                    .and().equalTo("target", String.valueOf(target))
                    .findFirst() != null;
        } finally {
            realm.close();
        }
    }

    public static void setDailyReminder(Context context, String item, int hour, int minute){
        int sectionID =  ItemType.fromName(item).getId();
        Realm realm = Realm.getDefaultInstance();
        try {
        // The daily record of a section is the one whose target is "-1". An existing one is
        // updated rather than duplicated, so this method adds at most one per section.
        Reminder reminder = realm.where(Reminder.class)
                .and().equalTo("sectionID", sectionID)
                .and().equalTo("target", "-1")
                .findFirst();

        realm.beginTransaction();
        if(reminder != null) {
            reminder.setDaily(hour, minute);
        } else {
            Number currentIdNum = realm.where(Reminder.class).max("id");
            // The next id is the largest stored id plus one: 9 gives 10, and an empty table gives
            // 1.
            long nextId = ((currentIdNum == null) ? 0 : currentIdNum.longValue()) + 1;
            reminder = new Reminder(-1, sectionID, item, null, false, -1); // SIC! -1
            reminder.setId(nextId);
            reminder.setTarget("-1");
            reminder.setDaily(hour, minute);
            realm.insertOrUpdate(reminder);
        }
        realm.commitTransaction();
        // createAlert runs with the managed record while the Realm is still open, because the
        // record's fields can no longer be read after realm.close().
        createAlert(context, reminder);
        } finally {
            // If an exception left the transaction open between beginTransaction and
            // commitTransaction, it is cancelled here so the Realm can be closed.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    public static void setSingleReminder(Context context, String section, int target, String title, Date date){
        int sectionID = ItemType.fromName(section).getId();
        setSingleReminder(context, sectionID, target, title, date);
    }

    public static void setSingleReminder(Context context, int section, int target, String title, Date date){
        // The record is built unmanaged, and realm.insert copies it without attaching it, so
        // createAlert can still read it after the Realm is closed. Unlike setDailyReminder, this
        // method assigns no id.
        Reminder reminder = new Reminder();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        reminder.setDateTime(date);
        reminder.setSectionID(section);
        reminder.setTarget(String.valueOf(target));
        reminder.setTitle(title);

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.insert(reminder);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
        createAlert(context, reminder);
    }

    public static void toggleReminder(String item, long target, IContentRecord record){
        toggleReminder(ItemType.fromName(item).getId(), target, record);
    }

    /**
     * Flips whether a record exists for this section and target. If one exists, every match is
     * deleted; otherwise a new record is inserted from the content's title and description. Only
     * Realm changes here: no alarm is set or cancelled.
     */
    public static void toggleReminder(int item, long target, IContentRecord record){
        Realm realm = Realm.getDefaultInstance();
        try {
        if(realm.where(Reminder.class)
                .and().equalTo("sectionID", item)
                .and().equalTo("target", String.valueOf(target))
                .findFirst() != null) { // REMOVE if exist
            realm.executeTransaction(r -> {
                r.where(Reminder.class).and().equalTo("sectionID", item)
                        .and().equalTo("target", String.valueOf(target))
                        .findAll().deleteAllFromRealm();
            });
        }else{ //ADD if not exist
            // record is read only in this branch, when no reminder exists yet.
            final Reminder reminder = new Reminder(-1, item, record.getTitle(), record.getDescription(), false, 0);
            realm.executeTransaction(r -> {
                // The max id is read inside the write transaction, so computing the id and
                // inserting the record happen together.
                Number currentIdNum = r.where(Reminder.class).max("id");
                long nextId = ((currentIdNum == null) ? 0 : currentIdNum.longValue()) + 1;
                reminder.setId(nextId);
                reminder.setTarget(String.valueOf(target));
                r.insert(reminder);
            });
        }
        } finally {
            realm.close();
        }
    }

    public static void removeReminder(Context context, String sectionName, int target){
        Realm realm = Realm.getDefaultInstance();
        try {
        int section = ItemType.fromName(sectionName).getId();
        Reminder reminder = realm.where(Reminder.class)
                .and().equalTo("sectionID", section)
                .and().equalTo("target", String.valueOf(target))
                .findFirst();
        if(reminder != null) { // REMOVE if exist
            // The alarm is removed before the delete because removeAlert reads the managed
            // record's section and target, and that record becomes invalid once it is deleted.
            removeAlert(context, reminder);
            realm.executeTransaction(r -> {
                r.where(Reminder.class)
                        .and().equalTo("sectionID", section)
                        .and().equalTo("target", String.valueOf(target))
                        .findAll().deleteAllFromRealm();
            });
        }
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes the matching records only; unlike the Context overload, it leaves any scheduled
     * alarm in place.
     */
    public static void removeReminder(int section, int target){
        Realm realm = Realm.getDefaultInstance();
        try {
            if (realm.where(Reminder.class)
                    .and().equalTo("sectionID", section)
                    .and().equalTo("target", String.valueOf(target))
                    .findFirst() != null) { // REMOVE if exist
                realm.executeTransaction(r -> {
                    r.where(Reminder.class)
                            .and().equalTo("sectionID", section)
                            .and().equalTo("target", String.valueOf(target))
                            .findAll().deleteAllFromRealm();
                });
            }
        } finally {
            realm.close();
        }
    }





    public static boolean isShowedEarlier(Context context, int reminderType) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // This is true once the promo button for that type was pressed. Only TYPE_READING_PLAN has
        // its own flag; other types share the devotional one.
        return prefs.getBoolean( reminderType == ReminderManager.TYPE_READING_PLAN ? PREF_TYPE_READING_PLAN : PREF_TYPE_DEVOTIONAL, false);
    }

    public static void setPromoIsShowed(Context context, int reminderType) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
         prefs.edit().putBoolean(reminderType == ReminderManager.TYPE_READING_PLAN ? PREF_TYPE_READING_PLAN : PREF_TYPE_DEVOTIONAL, true).commit();
    }


    public static void showPromo(Context context, FrameLayout frameLayout, int reminderType) {
         frameLayout.setVisibility(View.VISIBLE);
         LayoutInflater inflater = LayoutInflater.from(context);
         View promoView = inflater.inflate(R.layout.promo_reminder, null);
         ImageView reminder_place_icon = (ImageView) promoView.findViewById(R.id.reminder_place_icon);
         TextView reminder_place_top = (TextView) promoView.findViewById(R.id.reminder_place_top);
         TextView reminder_place_middle = (TextView) promoView.findViewById(R.id.reminder_place_middle);
         TextView reminder_place_bottom = (TextView) promoView.findViewById(R.id.reminder_place_bottom);
         Button btnPromo = (Button) promoView.findViewById(R.id.btn_promo);
            // The shown flag is set only from this button, so a panel that is never dismissed
            // appears again on the next showPromoIfNeed.
            btnPromo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                frameLayout.setVisibility(View.GONE);
                ReminderManager.setPromoIsShowed(v.getContext(),  reminderType);
            }
        });
             // Only the devotional and reading-plan types fill the texts and icon. For any other
             // type, the panel is still added with its layout's defaults.
             switch (reminderType) {
                 case TYPE_DEVOTIONAL: {
             Item item = SettingsManger.getInstance().getGeneralSettings().getMenu().getItem(ItemType.DEVOTIONALS);
             item.initSettings(context, MidrangeApp.from(context).retrofit(false));
             DevotionalSettings conf = (DevotionalSettings) item.getItemSetting();
             reminder_place_top.setText(conf.getTextTop());
             reminder_place_middle.setText(conf.getTextMiddle());
             reminder_place_bottom.setText(conf.getTextBottom());
             // A non-empty icon URL from the menu item is loaded with Picasso; otherwise the
             // item's default icon resource is used.
             if(!TextUtils.isEmpty(item.getIcon()))
                         Picasso.with(context).load(item.getIcon()).into(reminder_place_icon);
             else
                 reminder_place_icon.setImageResource(item.getDefaultIcon(context));
                }
                break;
                case TYPE_READING_PLAN : {
             Item item = SettingsManger.getInstance().getGeneralSettings().getMenu().getItem(ItemType.READING_PLAN);
             item.initSettings(context, MidrangeApp.from(context).retrofit(false));
             ReadingPlanSettings conf = (ReadingPlanSettings) item.getItemSetting();
             reminder_place_top.setText(conf.getTextTop());
             reminder_place_middle.setText(conf.getTextMiddle());
             reminder_place_bottom.setText(conf.getTextBottom());
                     // For the reading plan, a null icon falls back to the default image, while an
                     // empty string leaves the layout's own image in place.
                     if(conf.getIcon() != null) {
                         if(!conf.getIcon().isEmpty())
                             Picasso.with(context).load(conf.getIcon()).into(reminder_place_icon);

                     }
                     else {
                         reminder_place_icon.setImageResource(item.getDefaultIcon(context));
                     }
            }
            break;
		}
        frameLayout.addView(promoView);

    }

    public static void showPromoIfNeed(Context context, FrameLayout frameLayout, int reminderType) {
        if(!ReminderManager.isShowedEarlier(context, reminderType)){
            ReminderManager.showPromo(context, frameLayout, reminderType);
        }
    }

    /**
     * Called after the dialog has saved or switched off a reminder, once the new state is stored.
     */
    public interface OnConfigureReminderListener {
        void onConfigure();
    }
}
