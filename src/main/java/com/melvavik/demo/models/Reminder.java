/*
 * Stores a scheduled notification as a Realm object that can also be filled from JSON through its
 * serialized names. A daily time lives in hourOfDay and minute, and a single moment lives in
 * timestamtp as epoch milliseconds. isDaily looks only at the daily pair and its -1 defaults. The
 * constructor fills only the identity and display fields, so target, schedule and the enabled flag
 * must be set afterwards.
 */
package com.melvavik.demo.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.util.Date;

/**
 * <pre>
 * <b>CLASS:</b>
 *         - Custom representation for model of reminder.
 * </pre>
 */
@RealmClass
@SuppressWarnings("unused")
public class Reminder implements RealmModel {

    /**
     * Has no serialized name, so JSON never fills it; only setId sets it, unlike reminderID, which
     * comes from the payload.
     */
    public long id;

    @SerializedName("title")     public String    title;     // Title of notification.
    @SerializedName("message")   public String    message;   // Message of notification.
    @SerializedName("sound")     public boolean   sound;     // Is sound used for this notification.
    @SerializedName("badge")     public int       badge;     // Should a badge be used and if yes -- which value.
    @SerializedName("content_id") public String target;    // Target for notification.
    @SerializedName("section_id") public int    sectionID; // Section for notification.
    @SerializedName("reminder_id") public int    reminderID;

    /**
     * -1 marks no daily time: setDaily(8, 30) makes isDaily true, while leaving minute at -1 keeps
     * it false.
     */
    public int     hourOfDay = -1; // Triggered hour of day.
    public int     minute = -1; // Triggered minute.
    public boolean enabled; // Is reminder enabled for this notification and will trigger for this event.

    /**
     * Epoch milliseconds from setDateTime; zero until set.
     */
    public long timestamtp; // Triggered timestamp.

    public Reminder() { }

    public Reminder(int reminderID,
                    int sectionID,
                    String title,
                    String message,
                    boolean sound,
                    int badge) {
        this.setReminderID(reminderID);
        this.setSectionID(sectionID);
        this.setTitle(title);
        this.setMessage(message);
        this.setSound(sound);
        this.setBadge(badge);
    }

    public int getBadge() {
        return badge;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public String getMessage() {
        return message;
    }

    public int getMinutes() {
        return minute;
    }

    public int getReminderID() {
        return reminderID;
    }

    public int getSectionID() {
        return sectionID;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Midnight counts as daily too, since an hour of 0 and a minute of 0 both pass the > -1 test.
     */
    public boolean isDaily() {
        return hourOfDay > -1 && minute > -1;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSound() {
        return sound;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    /**
     * dateTime must not be null, because getTime is called on it directly; the daily fields stay
     * as they were.
     */
    public void setDateTime(Date dateTime) {
        this.timestamtp = dateTime.getTime();
    }

    /**
     * Makes the same writes as setTime; there is no range check, so 25 and 61 are stored as given.
     */
    public void setDaily(int hours, int minutes) {
        this.hourOfDay = hours;
        this.minute = minutes;
    }

    public void enable(boolean enable) {
        this.enabled = enable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReminderID(int reminderID) {
        this.reminderID = reminderID;
    }

    public void setSectionID(int sectionID) {
        this.sectionID = sectionID;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTime(int hours, int minutes) {
        this.hourOfDay = hours;
        this.minute = minutes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
