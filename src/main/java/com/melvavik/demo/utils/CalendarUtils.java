/*
 * Removes calendar events whose title matches a given string, together with their reminders,
 * through the Android calendar content provider. deleteEvents queries the events table through
 * getCalendarManagedCursor and gathers matching IDs into two OR-joined selection strings. It then
 * issues one delete on events and one on reminders, with both URIs built from getCalendarUriBase.
 */
package com.melvavik.demo.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import shared.text.builder.util.StringBuilderHelper;

public class CalendarUtils
{

    public static final String DEBUG_TAG = "Calendar";

    public CalendarUtils()
    {
    }

    public static void deleteEvents(String title, String osVersion, Activity activity)
    {
        StringBuilder eventSelection = new StringBuilder();
        StringBuilder reminderSelection = new StringBuilder();
        // The projection is the row ID plus the column named by osVersion, and that second
        // column's value is what gets compared to title.
        String cols[] = {
            "_id", osVersion
        };
        // Passed as the selection argument of the query.
        String selectedCalendar = "1";
        Cursor cursor = getCalendarManagedCursor(cols, selectedCalendar, "events", activity);
        // A null cursor or an empty result leaves both builders empty, so the delete block below
        // is skipped.
        if(cursor == null || !cursor.moveToFirst())
        {
            Log.i("Calendar", "No event with such title");
        } else
        {
            Log.i("Calendar", "Listing what you want Only");
            int title_field = cursor.getColumnIndex(osVersion);
            int dtstart_field = cursor.getColumnIndex("_id");
            do
            {
                String eventTitle = cursor.getString(title_field);
                String eventId = cursor.getString(dtstart_field);
                Log.i("Calendar", "Found ID = " + eventId);
                if(eventTitle != null && eventTitle.equals(title))
                {
                    // The same ID is added to both selections, so an event and its reminders are
                    // removed together.
                    StringBuilderHelper.appendClause(eventSelection,"_id=", eventId, " OR ");
                    StringBuilderHelper.appendClause(reminderSelection,"event_id=", eventId, " OR ");
                }
            } while(cursor.moveToNext());
        }
        if(eventSelection.length() != 0)
        {
            // Strips four characters, the length of the trailing " OR " separator, so that two
            // matches 5 and 9 end as a selection of the form _id=5 OR _id=9.
            eventSelection.setLength(eventSelection.length() - 4);
            reminderSelection.setLength(reminderSelection.length() - 4);
            Uri eventUri = Uri.parse((new StringBuilder()).append(getCalendarUriBase(activity)).append("events").toString());
            Uri reminderUri = Uri.parse((new StringBuilder()).append(getCalendarUriBase(activity)).append("reminders").toString());
            activity.getContentResolver().delete(eventUri, eventSelection.toString(), null);
            activity.getContentResolver().delete(reminderUri, reminderSelection.toString(), null);
        }
    }

    public static Cursor getCalendarManagedCursor(String ac[], String selectedCalendar, String path, Activity activity)
    {
        Uri calendars = Uri.parse((new StringBuilder()).append(getCalendarUriBase(activity)).append(path).toString());
        Cursor result = null;
        // managedQuery ties the cursor's lifecycle to the activity, so the caller does not close
        // it.
        result = activity.managedQuery(calendars, ac, selectedCalendar, null, null);
        return result;
    }

    /**
     * Returns the same root on every API level, and callers append a table name such as events or
     * reminders.
     */
    public static String getCalendarUriBase(Activity activity)
    {
        int sdk_int = Build.VERSION.SDK_INT;
        return "content://com.android.calendar/";
    }
}
