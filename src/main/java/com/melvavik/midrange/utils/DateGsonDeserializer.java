/*
 * A Gson deserializer that turns JSON strings in the pattern "EEE, dd MMM yy HH:mm:ss Z" into Date
 * objects. It does this through the inner RestDateFormatter, which can also format dates back with
 * the same pattern. A parse failure gives null rather than an exception.
 */
package com.melvavik.midrange.utils;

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

    /**
     * RestDateFormatter is an inner, non-static class, so each instance belongs to a deserializer
     * instance; this one is made per deserializer.
     */
    public RestDateFormatter restDateFormatter = new RestDateFormatter();

    @Override
    public Date deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        // A string that does not match the pattern returns null here rather than raising a
        // JsonParseException.
        return restDateFormatter.parse(element.getAsString());
    }

    public class RestDateFormatter
    {
        public final SimpleDateFormat dateFormat;

        /**
         * yy is a two-digit year, and Z is a numeric zone offset such as +0300.
         */
        public static final String DATE_FORMAT = "EEE, dd MMM yy HH:mm:ss Z";


        public RestDateFormatter()
        {
            // Weekday and month names are parsed in English, whatever the device language.
            dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        }

        public String format(Date date)
        {
            return dateFormat.format(date);
        }

        public Date parse(String date)
        {
            try
            {
                return dateFormat.parse(date);
            }
            catch (ParseException e)
            {
                // unparseable dates map to null
            }

            return null;
        }
    }
}
