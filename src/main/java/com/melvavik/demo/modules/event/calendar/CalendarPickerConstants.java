package com.melvavik.demo.modules.event.calendar;

/**
 * Constants of the events calendar picker. Events carry no quantity columns to aggregate (nothing
 * calls TimespanEventAggregator.addAggregateQuantity), so the list of their names is empty.
 */
public final class CalendarPickerConstants {
    public static final class CalendarEventPicker {
        public static final class IntentExtras {
            public static final String[] EXTRA_QUANTITY_COLUMN_NAMES = {};
        }
    }
}
