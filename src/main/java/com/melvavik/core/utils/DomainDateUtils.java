/*
 * Date and time helpers built on shared static SimpleDateFormat instances fixed to the US locale,
 * so month names and AM/PM markers do not follow the device language. The class also formats
 * millisecond durations and maps the current hour to one of four time-of-day constants.
 */
package com.melvavik.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DomainDateUtils {

    public static final String RFC_822_DATE_FORMAT = "EEE, dd MMM yy HH:mm:ss Z";

    public static final String TIME_FORMAT = "h:mm aa";

    public static final String SHORT_DT_FORMAT = "MMM d, h:mm aa";

    public static final String MEDIUM_DT_FORMAT = "MMM d, yyyy, h:mm aa";

    public static final String FULL_DT_FORMAT = "MMMM d, yyyy, h:mm aa";

    public static final int TIME_OF_DAY_MORNING = 0;

    public static final int TIME_OF_DAY_AFTERNOON = 1;

    public static final int TIME_OF_DAY_EVENING = 2;

    public static final int TIME_OF_DAY_NIGHT = 3;

    public final static SimpleDateFormat time = new SimpleDateFormat(TIME_FORMAT, Locale.US);

    public final static SimpleDateFormat format = new SimpleDateFormat(
            RFC_822_DATE_FORMAT, Locale.US);

    public final static SimpleDateFormat uiFormat = new SimpleDateFormat(
            "MMM dd yyyy", Locale.US);
    public final static SimpleDateFormat format_dt = new SimpleDateFormat(
            SHORT_DT_FORMAT, Locale.US);
    public final static SimpleDateFormat format_medium_dt = new SimpleDateFormat(
            MEDIUM_DT_FORMAT, Locale.US);
    public final static SimpleDateFormat format_full_dt = new SimpleDateFormat(
            FULL_DT_FORMAT, Locale.US);

    /**
     * Unparseable text gives the epoch (time 0) instead of null, so callers always get a Date.
     */
    public static Date parseRfc822(String date) {
        try {
            return format.parse(date);
        } catch (ParseException e) {
            Date d = new Date();
            d.setTime(0);
            return d;
        }
    }

    public static String formatRfc822_old(Date d) {
        return format.format(d);
    }

    public static String formatDateUI(Date d) {
        return uiFormat.format(d);
    }

    public static String formatDuration(int milliseconds) {
        // Anything under 1 ms, including negative values, gives the two-field "00:00" rather than
        // the three-field form.
        if (milliseconds < 1)
            return "00:00";

        // Example: 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, formatted "01:02:05"; hours
        // are not wrapped at 24, so 90,000,000 ms gives "25:00:00".
        int hours = milliseconds / (60 * 60 * 1000);
        int mins = (milliseconds % (60 * 60 * 1000)) / (60 * 1000);
        int sec = (milliseconds % (60 * 1000)) / 1000;

        return String.format("%02d:%02d:%02d", hours, mins, sec);
    }

    public static String formatShortDT(Date d) {
        return format_dt.format(d);
    }

    public static String formatMediumDT(Date d) {
        return format_medium_dt.format(d);
    }

    public static String formatTime(Date d) {
        // A null Date prints as "n/a" here, while the other formatters pass null on to
        // SimpleDateFormat.
        if (d == null)
            return "n/a";
        return time.format(d);
    }

    /**
     * @return TIME_OF_DAY_*
     */
    public static int getTimeOfDay() {
        Calendar now = Calendar.getInstance();
        int h = now.get(Calendar.HOUR_OF_DAY);

        // Hour boundaries: 0 to 4 is night, 5 to 11 morning, 12 to 15 afternoon, 16 to 20 evening
        // and 21 to 23 night again.
        if (h < 5) {
            return TIME_OF_DAY_NIGHT;
        } else if (h < 12) {
            return TIME_OF_DAY_MORNING;
        } else if (h < 16) {
            return TIME_OF_DAY_AFTERNOON;
        } else if (h < 21) {
            return TIME_OF_DAY_EVENING;
        } else {
            return TIME_OF_DAY_NIGHT;
        }
    }
}
