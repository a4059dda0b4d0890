/*
 * Holds one group listing as plain public fields, with nested types for leaders, location, types
 * and focuses, and turns raw strings into display text. getDayTime parses the 24-hour time in UTC
 * and joins it to a capitalized day. getMeetingDates rewrites the start and end date-times as a
 * spelled-out date range. getFocuses joins focus names, and getDistance truncates the mile value.
 * The nested classes are inner (non-static), so each instance belongs to an enclosing Group.
 */
package com.melvavik.demo.models.groups;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class Group {
    public String age;
    public String childcare;
    public String created;
    public String day;
    public String description;
    public String end;
    public ArrayList<Focus> focuses;
    public String frequency;
    public int id;
    public String image;
    public String instructions;
    public ArrayList<Leader> leaders;
    public Location location;
    public String start;
    public String time;
    public String title;
    public ArrayList<Type> types;
    public String updated;
    public String website;

    /**
     * Both distances start at zero and are not set anywhere here; getDistance reads only miles.
     */
    public double miles = 0;
    public double kilometers = 0;

    public class Leader {
        public String email;
        public String firstName;
        public String lastName;
        public String phone;

        /**
         * Sizes the builder to the exact output length and returns the builder itself, giving
         * "first last" with one space; a null name part throws NullPointerException at the length
         * call.
         */
        public CharSequence getFullName() {
            int length = firstName.length() + lastName.length() + 1;
            StringBuilder builder = new StringBuilder(length);
            builder.append(firstName);
            builder.append(' ');
            builder.append(lastName);
            return builder;
        }
    }

    public class Location {
        public String additional;
        public String city;
        public double latitude;
        public double longitude;
        public String name;
        public String phone;
        public String state;
        public String street;
        public String zip;

        /**
         * Produces "city, state zip"; passing a null city to the StringBuilder constructor throws
         * NullPointerException.
         */
        public CharSequence getCityStateZip() {
            StringBuilder stringBuilder = new StringBuilder(city);
            stringBuilder.append(", ");
            stringBuilder.append(state);
            stringBuilder.append(' ');
            stringBuilder.append(zip);
            return stringBuilder;
        }

        public CharSequence getFullAddress() {
            // A null reference and the four-letter text "null" both take the shorter form without
            // the extra part.
            if(additional != null && !"null".equals(additional)) {
                // Only this branch inserts the extra part, between street and city.
                StringBuilder stringBuilder = new StringBuilder(street);
                stringBuilder.append(' ');
                stringBuilder.append(additional);
                stringBuilder.append(' ');
                stringBuilder.append(city);
                stringBuilder.append(", ");
                stringBuilder.append(state);
                stringBuilder.append(' ');
                stringBuilder.append(zip);
                return stringBuilder;
            } else {
                StringBuilder stringBuilder = new StringBuilder(street);
                stringBuilder.append(' ');
                stringBuilder.append(city);
                stringBuilder.append(", ");
                stringBuilder.append(state);
                stringBuilder.append(' ');
                stringBuilder.append(zip);
                return stringBuilder;
            }
        }
    }

    public class Type {
        public int id;
        public String type;
    }

    public class Focus {
        public String focus;
        public int id;
    }

    /**
     * The cast truncates toward zero, so 2.9 miles reports 2.
     */
    public int getDistance() {
        return (int)miles;
    }

    public CharSequence getDayTime() {
        // Both formatters use UTC, so the parse and the format cannot shift the clock time between
        // zones.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat sdf2 = new SimpleDateFormat("h:mma", Locale.US);
        sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));

        String timeOut = "";
        try {
            // Worked example: "19:30:00" parses and formats as "7:30PM", which becomes "7:30pm"
            // after the replacements.
            timeOut = sdf2.format(sdf.parse(this.time)).toString().replace("AM", "am").replace("PM", "pm");
        } catch (ParseException e) {
        }

        // A missing day, the text "null" or an empty day returns only the time, and that time may
        // itself be empty.
        if(this.day == null || "null".equals(this.day) || this.day.length() == 0) {
            return timeOut;
        }
        else {
            // Only the first letter is upper-cased. For example, "tuesday" with "19:30:00" gives
            // "Tuesday @ 7:30pm".
            StringBuilder stringBuilder = new StringBuilder(this.day.substring(0, 1).toUpperCase());
            stringBuilder.append(this.day.substring(1));
            if(timeOut.length() > 0) {
                stringBuilder.append(" @ ");
                stringBuilder.append(timeOut);
            }
            return stringBuilder;
        }
    }

    public CharSequence getMeetingDates() {
        // Input is read with the default locale and time zone, and the output spells out the
        // English month name with a two-digit day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2;
        try {
            sdf2 = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
            StringBuilder stringBuilder = new StringBuilder(sdf2.format(sdf.parse(start)));
            stringBuilder.append(" - ");
            sdf2 = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
            stringBuilder.append(sdf2.format(sdf.parse(end)));
            return stringBuilder;
        } catch (ParseException e) {
            e.printStackTrace();

            return "";
        }
    }

    /**
     * Joins focus names in list order; an empty list yields an empty string, and a null list
     * throws.
     */
    public String getFocuses() {
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0; i < focuses.size(); i++) {
            stringBuilder.append(focuses.get(i).focus);
            stringBuilder.append(", ");
        }

        return stringBuilder.toString();
    }
}
