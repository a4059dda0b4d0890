package com.melvavik.demo.modules.event.calendar;

import android.util.Log;

import com.melvavik.core.models.Event;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class capable of tracking appointment counts & quantities for a given timespan,
 * enabling efficient checking of the agenda for days with agenda items.
 */
public class TimespanEventAggregator {

    public Map<Integer, Integer> map = new HashMap<>();
    /**
     * One slot per quantity column name; an index outside that range throws.
     */
    public float aggregate_quantities[] = new float[CalendarPickerConstants.CalendarEventPicker.IntentExtras.EXTRA_QUANTITY_COLUMN_NAMES.length];
    public Date date;
    public int event_count; /* Besides the aggregate quantities on each individual event column,
                                    we want to be able to know how many appointments there are at the given date. */


    /**
     * Increments the aggregate quantity for the given quantity index.
     */
    public void addAggregateQuantity(int quantityIndex, float quantity) {
        aggregate_quantities[quantityIndex] += quantity;
    }

    public void createMap(List<Event> events) {
        map.clear();
        for (Event event : events) {
            Date date = event.realmGet$startDate();
            int key = calcKey(date);
            Log.v("Time_span", " date " + date + " key " + key);
            int value = 1;
            if (map.containsKey(key)) {
               value = map.get(key) + 1;
            }
            map.put(key, value);
        }
    }

    /**
     * Returns the total/aggregate value for the given quantity index, for the current day being tracked.
     */
    public float getAggregateQuantity(int quantityIndex) {
        return aggregate_quantities[quantityIndex];
    }

    public Date getDate() {
        return date;
    }

    /**
     * In other words, get the number of events on this date.
     */
    public int getEventCount() {
        return event_count;
    }

    public boolean hasEvents(Date date) {
        int key = calcKey(date);

        if (map.containsKey(key)) {
            // Checking a date also overwrites event_count, so getEventCount afterwards reports
            // that date rather than the one set by reset.
            event_count = map.get(key);
        } else
            event_count = 0;

        return (event_count != 0) ? true : false;
    }

    public void incrementEventCount() {
        event_count++;
    }

    public void reset(Date date, List<Event> events) {
        // The map is built only while empty, so once filled, the events passed here are ignored
        // until createMap is called again; an empty list leaves it empty and it is rebuilt on
        // every reset.
        if (map.isEmpty()) createMap(events);

        this.date = date;
        int key = calcKey(date);
        if (map.containsKey(key)) {
            event_count = map.get(key);
        } else
            event_count = 0;
    }

    // Derives a per-day key from the year, month and day of year
    private int calcKey(Date date) {
        // Calendar.getInstance uses the device's default time zone, so day boundaries follow local
        // time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int key = calendar.get(Calendar.YEAR) * 100000;
        key += calendar.get(Calendar.MONTH) * 1000;
        key += calendar.get(Calendar.DAY_OF_YEAR);
        return key;
    }
}
