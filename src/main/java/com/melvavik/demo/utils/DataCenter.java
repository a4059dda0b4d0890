/*
 * Static state shared across the app, set once at class load: the loaded event list, the month and
 * year bounds of the event range, and the event date format.
 */
package com.melvavik.demo.utils;

import com.melvavik.core.models.Event;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataCenter {

    public static List<Event> sEventsList = new ArrayList<Event>();
    public static int first_month = new Date(System.currentTimeMillis()).getMonth() - 1;
    public static int first_year = new Date(System.currentTimeMillis()).getYear();
    public static int last_month = new Date(System.currentTimeMillis()).getMonth() - 1;
    /**
     * getYear counts from 1900, so adding 1900 gives the calendar year.
     */
    public static int last_year = new Date(System.currentTimeMillis()).getYear() + 1900;
    /**
     * hh together with a gives a 12-hour clock with an AM/PM marker.
     */
    public static SimpleDateFormat sEventsDateFormater = new SimpleDateFormat("MM/dd/yyyy hh:mm a");

}
