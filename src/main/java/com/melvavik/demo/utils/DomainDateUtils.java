/*
 * Turns Dates, millisecond spans and second counts into display text, and parses RFC 822 strings.
 * Fixed-pattern output comes from shared Locale.US SimpleDateFormat fields or from Android's
 * DateFormat with inline patterns, and humanized text comes from one shared PrettyTime. The
 * relative helpers read the current time from a fresh Calendar on each call, compare calendar
 * fields of now and the argument, and prefix Today, Tomorrow or Yesterday to a fixed format. Null
 * handling differs by method: some return placeholder text, others dereference the argument.
 */
package com.melvavik.demo.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class DomainDateUtils {
    /**
     * Each product is evaluated in int before widening, and 86,400,000 fits in an int. WEEK_MS is
     * computed in long because DAY_MS is long.
     */
    public static final long DAY_MS = 24 * 60 * 60 * 1000;
    public static final long HOUR_MS = 60 * 60 * 1000;
    public static final long MINUTE_MS = 60 * 1000;
    public static final long WEEK_MS = 7 * DAY_MS;
    /**
     * Locale.US keeps month, weekday and AM/PM text in English whatever the device locale; format
     * is shared by formatRfc822 and parseRfc822.
     */
    public static final SimpleDateFormat time = new SimpleDateFormat("h:mm aa", Locale.US);
    public static final SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yy HH:mm:ss Z", Locale.US);
    public static final SimpleDateFormat format_dt = new SimpleDateFormat("MMM d, h:mm aa", Locale.US);
    public static final SimpleDateFormat format_medium_dt = new SimpleDateFormat("MMM d, yyyy, h:mm aa", Locale.US);
    public static final SimpleDateFormat format_full_dt = new SimpleDateFormat("MMMM d, yyyy, h:mm aa", Locale.US);
    public static final SimpleDateFormat format_full_dt_no_time = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
    public static final SimpleDateFormat format_short_dt_no_time = new SimpleDateFormat("MMM d, yyyy", Locale.US);
    public static final SimpleDateFormat format_newsfeed_title = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.US);
    /// Time format used in simple time display, without seconds
    public static final String TIME_FORMAT = "h:mm aa";
    /// RFC 822 date format
    public static final String RFC_822_DATE_FORMAT = "EEE, dd MMM yy HH:mm:ss Z";
    public static final String SHORT_DT_FORMAT = "MMM d, h:mm aa";
    public static final String MEDIUM_DT_FORMAT = "MMM d, yyyy, h:mm aa";
    public static final String FULL_DT_FORMAT = "MMMM d, yyyy, h:mm aa";
    public static final String NEWSFEED_HEADER_FORMAT = "EEE, MMM d, yyyy";
    /**
     * The epoch instant, shown by formatShort for null and equal to what parseRfc822 returns on
     * failure.
     */
    public static final Date nullDate = new Date(0);
    /**
     * The locale is read once at class load, so a later locale change does not reach formatHuman
     * or formatFuture.
     */
    public static PrettyTime mPrettyTime = new PrettyTime(Locale.getDefault());


    public static String formatDate(Date date) {
        if (date == null) {
            return "<undefined date>";
        }
        // Android's DateFormat uses the device's default locale, unlike the Locale.US fields; the
        // quoted comma is a literal.
        return String.valueOf(DateFormat.format("MMM d',' yyyy h:mm aa", date));
    }

    public static String formatDelta(Date last) {
        if (last == null) {
            return "<null>";
        }
        Date now = new Date();
        // A future date gives a negative delta and so falls into the first branch.
        Long timeDelta = now.getTime() - last.getTime();

        if (timeDelta < MINUTE_MS) {
            double secDelta = timeDelta / 1000;
            secDelta = Math.round(secDelta);
            return "just now";
        }
        else if (timeDelta < HOUR_MS) {
            // long division truncates before the value becomes a double, so Math.round changes
            // nothing: 150,000 ms gives 2 and "2 mins", and 119,999 ms gives 1 and "1 min".
            double minuteDelta = timeDelta / 1000 / 60;
            minuteDelta = Math.round(minuteDelta);
            String plural = minuteDelta == 1 ? " min" : " mins";
            return String.format("%.0f", minuteDelta) + plural;
        }
        else if (timeDelta < DAY_MS) {
            // 7,199,999 ms truncates to 1 and reads "1 hr", while 7,200,000 ms reads "2 hrs".
            double hourDelta = timeDelta / 1000 / 60 / 60;
            hourDelta = (double) Math.round(hourDelta);
            String plural = hourDelta == 1 ? " hr" : " hrs";
            return String.format("%.0f", hourDelta) + plural;
        }
        else if (timeDelta < WEEK_MS) {
            double dayDelta = timeDelta / 1000 / 60 / 60 / 24;
            dayDelta = Math.round(dayDelta);
            String plural = dayDelta == 1 ? " day" : " days";
            return String.format("%.0f", dayDelta) + plural;
        }
        else if (timeDelta > WEEK_MS) {
            double weekDelta = timeDelta / 1000 / 60 / 60 / 24 / 7;
            weekDelta = Math.round(weekDelta);
            String plural = weekDelta == 1 ? " week" : " weeks";
            return String.format("%.0f", weekDelta) + plural;
        } else
        {
            return " 0sec";
        }
    }

    /**
     * Zero or negative input gives "00:00". Under an hour the result is minutes, a dot and
     * two-digit seconds; from an hour up it is hours and minutes with the seconds dropped. For
     * example, 125,000 ms gives "2.05" and 3,725,000 ms gives "1:02".
     */
    public static String formatDuration(long millis) {
        if (millis < 1) {
            return "00:00";
        }

        long hours = millis / (HOUR_MS);
        long mins = (millis % (HOUR_MS)) / (MINUTE_MS);
        long secs = (millis % (MINUTE_MS)) / 1000;

        if (hours < 1) {
            return String.format("%d.%02d", mins, secs);
        } else {
            return String.format("%d:%02d", hours, mins);
        }
    }

    public static String formatFullDT(Date date) {
        return format_full_dt.format(date);
    }

    public static String formatFullDT_NoTime(Date date) {
        return format_full_dt_no_time.format(date);
    }

    /**
     * Makes the same PrettyTime call as formatHuman, which phrases the date relative to the
     * current moment, in the past or the future.
     */
    public static String formatFuture(Date date) {
            return mPrettyTime.format(date);
    }

    public static String formatHuman(Date date) {
        return mPrettyTime.format(date);
    }

    /**
     * Integer division truncates, and months count as 30 days and years as 365: 59 gives "0 min"
     * and 90,000 gives "1 days", since the plural words stay plural for 1.
     */
    public static String formatLeft(int seconds) {
        if (seconds < 3600) {
            return String.format("%d min", seconds / 60);
        } else if (seconds < 3600 * 24) {
            return String.format("%d hours", seconds / 3600);
        } else if (seconds < 3600 * 24 * 30) {
            return String.format("%d days", seconds / 3600 / 24);
        } else if (seconds < 3600 * 24 * 365) {
            return String.format("%d months", seconds / 3600 / 24 / 30);
        } else  {
            return String.format("%d years", seconds / 3600 / 24 / 365);
        }
    }

    public static String formatMediumDT(Date date) {
        return date != null ? format_medium_dt.format(date) : "n/a";
    }

    public static String formatNewsfeedTitleDate(Date date) {
        return format_newsfeed_title.format(date);
    }

    /**
     * when is dereferenced, so null is not accepted. Only the same day gets "Today", and only one
     * day earlier in the same year gets "Yesterday". Other days of the current year, future ones
     * included, use the weekday pattern, and other years use the full month pattern.
     */
    public static String formatNext(Date when) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(when.getTime());

        Calendar now = Calendar.getInstance();

        if (now.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
            return "Today " + DateFormat.format(TIME_FORMAT, date);
        }
        else if (now.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) - date.get(Calendar.DAY_OF_YEAR) == 1) {
            return "Yesterday " + DateFormat.format(TIME_FORMAT, date);
        }
        else if (now.get(Calendar.YEAR) == date.get(Calendar.YEAR)) {
            return DateFormat.format("EEE, d MMM yy", date).toString();
        }
        else {
            return DateFormat.format("MMMM d yyyy", date).toString();
        }
    }

    public static String formatRfc822(Date date) {
        return format.format(date);
    }

    public static String formatShort(Date date) {
        // A null date formats nullDate, so it shows the epoch day in the device's time zone.
        return String.valueOf(DateFormat.format("MMM d',' yyyy", date != null ? date : nullDate));
    }

    public static String formatShortDT(Date date) {
        return format_dt.format(date);
    }

    public static String formatShortDT_NoTime(Date date) {
        return format_short_dt_no_time.format(date);
    }

    /**
     * Returns the plain formatShort text unless the date shares the current year and month and is
     * today, the next day or the previous day. Because the month must match, the last day of one
     * month and the first day of the next never get the Tomorrow or Yesterday label.
     */
    public static String formatShortRelative(Date when) {
        if (when == null) {
            return "[date not defined]";
        }
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(when.getTime());

        Calendar now = Calendar.getInstance();

        // Reset to early am hours.
        now.set(Calendar.HOUR, 1);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        date.set(Calendar.HOUR, 1);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);

        // Only year, month and day-of-year are compared, so the time resets above leave the
        // outcome unchanged, and the label is prefixed to the text of the unmodified when.
        if (date.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
        date.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            int day = date.get(Calendar.DAY_OF_YEAR);
            int today = now.get(Calendar.DAY_OF_YEAR);
            if (day == today) {
                return "Today - " + formatShort(when);
            }
            else if (day == today + 1) {
                return "Tomorrow - " + formatShort(when);
            }
            else if (day == today - 1) {
                return "Yesterday - " + formatShort(when);
            }
        }
        return formatShort(when);
    }

    /**
     * Uses the same day rules as formatShortRelative but formats with formatMediumDT, so the time
     * of day is kept.
     */
    public static String formatShortRelativeTime(Date when) {
        if (when == null) {
            return "[date not defined]";
        }
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(when.getTime());

        Calendar now = Calendar.getInstance();

        // Reset to early am hours.
        now.set(Calendar.HOUR, 1);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        date.set(Calendar.HOUR, 1);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);

        if (date.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
        date.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            int day = date.get(Calendar.DAY_OF_YEAR);
            int today = now.get(Calendar.DAY_OF_YEAR);
            if (day == today) {
                return "Today - " + formatMediumDT(when);
            }
            else if (day == today + 1) {
                return "Tomorrow - " + formatMediumDT(when);
            }
            else if (day == today - 1) {
                return "Yesterday - " + formatMediumDT(when);
            }
        }
        return formatMediumDT(when);
    }

    public static String formatTime(Date date) {
        if (date == null) {
            return "n/a";
        }
        return time.format(date);
    }

    /**
     * Tests whether date occurs as a substring of when's full no-time text, so a year, a month
     * name or a whole text in that pattern all match. A null when or an empty date gives false.
     */
    public static boolean isSameYear(String date, Date when) {
        return when != null &&
               !TextUtils.isEmpty(date) &&
               formatFullDT_NoTime(when).contains(date);
    }

    /**
     * Unparseable text yields a new Date at epoch 0 instead of an exception, the same instant as
     * nullDate.
     */
    public static Date parseRfc822(String rfc822Date) {
        Date parsed;
        try {
            parsed = format.parse(rfc822Date);
        }
        catch (ParseException e) {
            parsed = new Date();
            parsed.setTime(0);
        }
        return parsed;
    }

    /**
     * when must not be null. Returns null, not empty text, when the day is not today, tomorrow or
     * yesterday within the current month.
     */
    public static String relativeDay(Date when) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(when.getTime());

        Calendar now = Calendar.getInstance();

        // Reset to early am hours.
        now.set(Calendar.HOUR, 1);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        date.set(Calendar.HOUR, 1);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);

        if (date.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                date.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            int day = date.get(Calendar.DAY_OF_YEAR);

            int today = now.get(Calendar.DAY_OF_YEAR);
            if (day == today) {
                return "Today";
            }
            else if (day == today + 1) {
                return "Tomorrow";
            }
            else if (day == today - 1) {
                return "Yesterday";
            }
        }
        return null;
    }

    public static String formatDelta(String postedOn) {
        // Unparseable input becomes the epoch, so the result is a very large week count rather
        // than an error.
        Date date = parseRfc822(postedOn);
        return formatDelta(date);
    }
}
