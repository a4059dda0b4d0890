/*
 * Shows a date-and-time picker built from four wheels in one inflated layout: hour labels 1 to 12,
 * minutes in five-minute steps, AM/PM, and a day wheel whose middle item is today. The constructor
 * inflates the layout, and init() attaches adapters to the hour, minute and AM/PM wheels.
 * setPicker() must run afterwards. It gives the day wheel its adapter, preselects the next
 * five-minute slot and adds listeners that push the wheels back when a time before setup is chosen
 * for today. getCurrentTimeInMilliSeconds() turns the four wheel positions back into epoch
 * milliseconds.
 */
package com.melvavik.demo.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.wheel.OnWheelChangedListener;
import com.melvavik.demo.utils.wheel.WheelView;
import com.melvavik.demo.utils.wheel.adapters.AbstractWheelTextAdapter;
import com.melvavik.demo.utils.wheel.adapters.ArrayWheelAdapter;
import com.melvavik.demo.utils.wheel.adapters.NumericWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class PickerPanel extends LinearLayout {

    public WheelView hours;
    public WheelView mins;
    public WheelView ampm;
    /**
     * Set by setPicker(), so it is null until that has run.
     */
    public DayArrayAdapter mDayAdapter;
    public WheelView day;

    /**
     * Used for the adapters, and cast to Activity in the listeners to reach the UI thread, so the
     * panel must be created with an Activity context.
     */
    public final Context mContext;

    // Count of days to be shown
    public int daysCount = 366;

    public PickerPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        // Attaching the layout to this panel lets init() find the wheels with findViewById, so
        // inflation has to come first.
        LayoutInflater.from(context).inflate(R.layout.date_picker_layout, this, true);
        init();
    }

    private void init() {

        hours = (WheelView) findViewById(R.id.hour);
        // Index i shows label i + 1, a relation that both setPicker() and
        // getCurrentTimeInMilliSeconds() rely on.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(mContext, 1, 12);
        hourAdapter.setItemResource(R.layout.wheel_text_item);
        hourAdapter.setItemTextResource(R.id.text);
        hours.setViewAdapter(hourAdapter);
        hours.setCyclic(true);

        mins = (WheelView) findViewById(R.id.mins);
        // Index i shows minute i * 5; for example index 11 is "55".
        ArrayWheelAdapter<String> minAdapter = new ArrayWheelAdapter<String>(mContext, new String[] { "00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55" });
        minAdapter.setItemResource(R.layout.wheel_text_item);
        minAdapter.setItemTextResource(R.id.text);
        mins.setViewAdapter(minAdapter);
        mins.setCyclic(true);

        ampm = (WheelView) findViewById(R.id.ampm);
        ArrayWheelAdapter<String> ampmAdapter = new ArrayWheelAdapter<String>(mContext, new String[] { "AM", "PM" });
        ampmAdapter.setItemResource(R.layout.wheel_text_item);
        ampmAdapter.setItemTextResource(R.id.text);
        ampm.setViewAdapter(ampmAdapter);

        // The day wheel gets its adapter only in setPicker().
        day = (WheelView) findViewById(R.id.day);

    }

    public WheelView getAmpm() {
        return ampm;
    }

    /**
     * Hour is the hour wheel's label, with 12 counting as 0, plus 12 for the second AM/PM item. For
     * example, index 3 (label 4) with PM gives 16, and minute index 7 gives 35. Seconds and
     * milliseconds keep the current clock values.
     */
    public long getCurrentTimeInMilliSeconds() {
        int min = getMins().getCurrentItem() * 5;
        int hrs;
        if (getAmpm().getCurrentItem() == 0) {
            hrs = (getHours().getCurrentItem() + 1) % 12;
        } else {
            hrs = (getHours().getCurrentItem() + 1) % 12 + 12;
        }
        // The day wheel's middle index, daysCount / 2 (183 for 366), is today, so item 185 gives
        // +2. A past day gives a negative offset, which is clamped to today.
        int relativeDay = getDay().getCurrentItem() - daysCount / 2;
        if (relativeDay < 0) {
            relativeDay = 0;
        }

        Calendar when = new GregorianCalendar();
        // GregorianCalendar is lenient by default, so a day of year past the year's end moves into
        // the next year.
        when.set(Calendar.DAY_OF_YEAR, when.get(Calendar.DAY_OF_YEAR) + relativeDay);
        when.set(Calendar.HOUR_OF_DAY, hrs);
        when.set(Calendar.MINUTE, min);
        return when.getTimeInMillis();
    }

    public WheelView getDay() {
        return day;
    }

    public WheelView getHours() {
        return hours;
    }

    public WheelView getMins() {
        return mins;
    }

    /*
     * This function will set the current date with selectable clock. Any previous date will be greyed out.
     */
    public void setPicker() {
        // All initial selections and the limits the listeners enforce come from this one reading
        // of the clock.
        Calendar systemTime = Calendar.getInstance();
        int minute = systemTime.get(Calendar.MINUTE);
        // Selects the next five-minute slot after now: at 10:37, 37 / 5 + 1 = 8, the "40" item.
        // From :55 on, 12 wraps to "00" of the next hour.
        int nextIndex = minute / 5 + 1;
        final int index;
        if (nextIndex == 12) {
            index = 0;
        } else {
            index = nextIndex;
        }
        mins.setCurrentItem(index);

        // Calendar.HOUR runs 0 to 11 and the hour wheel index is the label minus one. Staying in
        // the same hour selects hour - 1 (10 gives index 9, label 10), while rolling to the next
        // hour selects hour itself (10:57 gives index 10, label 11).
        final int hour = systemTime.get(Calendar.HOUR);
        if (index == 0) {
            if (hour == 12) {
                hours.setCurrentItem(0);
            } else {
                hours.setCurrentItem(hour);
            }
        } else {
            hours.setCurrentItem(hour - 1);
        }
        // hourItem and ampmItem hold the starting selections, and the listeners enforce their
        // limits only while the wheels still match them.
        final int hourItem = hours.getCurrentItem();

        final int ampmvalue = systemTime.get(Calendar.AM_PM);
        // newAmpmvalue is the opposite half of the day, needed when the clock rolls from 11:55 or
        // later into 12:00.
        int newAmpmvalue = 1;
        if (ampmvalue != 0) {
            newAmpmvalue = 0;
        }

        // hour + 1 == 12 means hour 11, so for example 11:58 AM selects 12:00 PM.
        if (nextIndex == 12 && hour + 1 == 12) {
            ampm.setCurrentItem(newAmpmvalue);
        } else {
            ampm.setCurrentItem(ampmvalue);
        }
        final int ampmItem = ampm.getCurrentItem();

        // Each listener snaps the wheel back if a value before the current time is picked
        hours.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(final WheelView wheel, final int oldValue, final int newValue) {
                // The check runs on a new thread after 300 ms and is then posted to the UI thread,
                // so it reads the wheel states at that moment rather than at the change.
                Thread th = new Thread() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // runOnUiThread is an Activity method, and the cast throws
                        // ClassCastException for any other Context.
                        Activity a = (Activity) mContext;
                        a.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // newValue is an item index (label minus one) compared with the
                                // Calendar.HOUR captured above. The snap applies only while today
                                // and the starting AM/PM are selected.
                                if (hour > newValue && day.getCurrentItem() == daysCount / 2
                                        && ampm.getCurrentItem() == ampmItem) {
                                    hours.setCurrentItem(hour - 1, true);
                                }
                            }
                        });
                    }
                };

                th.start();
            }
        });

        mins.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(final WheelView wheel, final int oldValue, final int newValue) {
                Thread th = new Thread() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        Activity a = (Activity) mContext;
                        a.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Minutes snap back to the first allowed slot only while day,
                                // AM/PM and hour all still hold their starting values.
                                if (index > newValue && day.getCurrentItem() == daysCount / 2
                                        && ampm.getCurrentItem() == ampmItem
                                        && hours.getCurrentItem() == hourItem) {
                                    mins.setCurrentItem(index, true);
                                }
                            }
                        });
                    }
                };

                th.start();
            }
        });

        ampm.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(final WheelView wheel, final int oldValue, final int newValue) {
                Thread th = new Thread() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        Activity a = (Activity) mContext;
                        a.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // AM_PM is 0 for AM and 1 for PM, so this undoes picking AM for
                                // today when the clock was in PM.
                                if (ampmvalue > newValue && day.getCurrentItem() == daysCount / 2) {
                                    ampm.setCurrentItem(ampmvalue, true);
                                }
                            }
                        });
                    }
                };

                th.start();
            }
        });

        // The adapter gets the same clock reading, so its Today item and the listeners' limits
        // agree.
        mDayAdapter = new DayArrayAdapter(mContext, systemTime);
        day.setViewAdapter(mDayAdapter);
        // Centres the wheel on today, index 183 when daysCount is 366.
        day.setCurrentItem(daysCount / 2);

        day.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(final WheelView wheel, final int oldValue, final int newValue) {
                Thread th = new Thread() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        Activity a = (Activity) mContext;
                        a.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Any index below the middle is a past day and is moved back to
                                // today.
                                if (daysCount / 2 > newValue) {
                                    day.setCurrentItem(daysCount / 2, true);
                                }
                            }
                        });
                    }
                };
                th.start();
            }
        });
    }

    /**
     * Day wheel adapter with daysCount + 1 items, each the base calendar shifted by its distance
     * from the middle index. It reads daysCount from the enclosing panel on each call, so changing
     * that field changes the item count.
     */
    public class DayArrayAdapter extends AbstractWheelTextAdapter {

        public Calendar calendar;

        public DayArrayAdapter(final Context context, final Calendar calendar) {
            super(context, R.layout.time2_day, 0);
            this.calendar = calendar;
            setItemTextResource(R.id.time2_monthday);
        }

        @Override
        public CharSequence getItemText(final int index) {
            // Empty because getItem() fills both text views itself.
            return "";
        }

        @Override
        public int getItemsCount() {
            // The extra item gives the middle index daysCount / 2 days on each side: 367 items,
            // with 183 before and 183 after today.
            return (daysCount) + 1;
        }

        @Override
        public View getItem(final int index, final View cachedView, final ViewGroup parent) {
            // Index 183 gives 0 (today), and index 180 gives -3.
            int day = -daysCount / 2 + index;
            // Cloned so add() doesn't move the shared base calendar that every item starts from.
            Calendar newCalendar = (Calendar) calendar.clone();
            // add carries into the adjacent year, so offsets beyond the year's end continue there.
            newCalendar.add(Calendar.DAY_OF_YEAR, day);

            View view = super.getItem(index, cachedView, parent);

            TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
            // Today shows no weekday, the word "Today" and its own colour. Past days use a grey
            // text colour and future days a darker one.
            if (day == 0) {
                weekday.setText("");
            } else {
                weekday.setText(new SimpleDateFormat("EEE").format(newCalendar.getTime()));
            }

            TextView monthday = (TextView) view.findViewById(R.id.time2_monthday);
            if (day == 0) {
                monthday.setText("Today");
                monthday.setTextColor(0xFF0000F0);
            } else if (day < 0) {
                monthday.setText(new SimpleDateFormat("MMM d").format(newCalendar.getTime()));
                monthday.setTextColor(0xFF777777);
            } else {
                monthday.setText(new SimpleDateFormat("MMM d").format(newCalendar.getTime()));
                monthday.setTextColor(0xFF111111);
            }

            return view;
        }
    }

}
