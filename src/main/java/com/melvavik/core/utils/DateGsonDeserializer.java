/*
 * Turns JSON strings into Dates with one English pattern: abbreviated weekday, two-digit day,
 * abbreviated month, two-digit year, 24-hour time and a time zone. Text that does not match
 * becomes a null Date rather than an error.
 */
package com.melvavik.core.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateGsonDeserializer implements JsonDeserializer<Date> {

    public RestDateFormatter restDateFormatter = new RestDateFormatter();

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return this.restDateFormatter.parse(json.getAsString());
    }

    /**
     * An inner, non-static class, so each instance belongs to an enclosing deserializer; the field
     * above creates one per deserializer.
     */
    public class RestDateFormatter {

        public static final String DATE_FORMAT = "EEE, dd MMM yy HH:mm:ss Z";

        public final SimpleDateFormat dateFormat;

        RestDateFormatter() {
            // Day and month names are parsed in English, whatever the device's default
            // locale.
            this.dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        }

        /**
         * A ParseException is caught and turned into null, so the target field ends up null.
         */
        public Date parse(String dateString) {
            try {
                return this.dateFormat.parse(dateString);
            } catch (ParseException e) {
                return null;
            }
        }

        public String format(Date date) {
            return this.dateFormat.format(date);
        }
    }
}
