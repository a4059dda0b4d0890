/*
 * A row with a label, a date text and a checkbox that together behave like an optional date field.
 * Tapping the row when the box is ticked clears the date and reports onUnset. Otherwise it opens a
 * themed DatePickerDialog starting from the stored calendar. While the user scrolls the picker,
 * the calendar, text and tick follow each change; confirming fires the callback's onDateSet.
 * Cancelling clears the text and tick without any callback.
 */
package com.melvavik.demo.widgets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.demo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateView extends RelativeLayout implements IModuleThemeSupport, DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener {

    public static final SimpleDateFormat FORMAT = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Keeps the last picked or set date even after the field is cleared. That date seeds the next
     * picker and is what getDate returns.
     */
    public Calendar calendar;
    public TextView label;
    public TextView date;
    /**
     * The tick alone records whether a date is considered set; the calendar always holds some
     * date.
     */
    public CheckBox cb;

    /**
     * Clears the display, but the calendar keeps whatever date the picker last scrolled to, and no
     * callback is fired.
     */
    public void onCancel(DialogInterface dialog) {
        cb.setChecked(false);
        date.setText("");
    }

    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void applyTheme(ModuleTheme moduleTheme) {

    }

    public interface DateViewCallback {
        public void onDateSet(Date d);
        public void onUnset();
    }

    public DateViewCallback mDateViewCallback = null;

    public void setDateCallback(DateViewCallback dateCallback) {
        mDateViewCallback = dateCallback;
    }

    /**
     * Runs when the picker is confirmed. monthOfYear is zero-based, as in Calendar, so 0 is
     * January and goes straight into Calendar.MONTH.
     */
    public class OnDateSetListener implements DatePickerDialog.OnDateSetListener {
        private OnDateSetListener() {}

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            updateDisplay();
            if (mDateViewCallback != null) {
                mDateViewCallback.onDateSet(calendar.getTime());
            }
        }
    }

    public DateView(Context context) {
        super(context, null, 0);
        init(context, null);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.date_view_layout, this, true);
        calendar = Calendar.getInstance();

        label = (TextView) findViewById(R.id.label);
        date = (TextView) findViewById(R.id.date);
        cb = (CheckBox) findViewById(R.id.checkBox);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The tick makes the whole row a toggle. A tap on a set date clears it instead of
                // opening the picker.
                if (cb.isChecked()) {
                    date.setText("");
                    cb.setChecked(false);
                    onDateUnset();
                } else {
                    DatePickerDialog d = new DatePickerDialog(new ContextThemeWrapper(getContext(), R.style.TimePickerTheme),
                            new OnDateSetListener(), calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DATE)) {
                        // Live updates as the user scrolls, so the text and tick change before
                        // confirmation; a later cancel undoes only the text and tick.
                        @Override
                        public void onDateChanged(@NonNull DatePicker view, int year, int month, int day) {
                            super.onDateChanged(view, year, month, day);
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, month);
                            calendar.set(Calendar.DATE, day);
                            date.setText(DateFormat.format("d MMM yyyy", calendar.getTime()));
                            cb.setChecked(true);
                        }
                    };
                    d.setOnCancelListener(DateView.this);
                    d.setOnDismissListener(DateView.this);
                    d.show();
                }
            }
        });
    }

    private void onDateUnset() {
        cb.setChecked(false);
        date.setText("");
        if (mDateViewCallback != null) {
            mDateViewCallback.onUnset();
        }
    }

    private void updateDisplay() {
        date.setText(DateFormat.format("d MMM yyyy", calendar.getTime()));
    }

    /**
     * Returns the calendar's date even when the box is unticked; check cb to know whether a date
     * was chosen.
     */
    public Date getDate() {
        return calendar.getTime();
    }

    public void setChecked(boolean checked) {
        cb.setChecked(checked);
    }

    /**
     * Updates the calendar and the text, but leaves the tick as it is; call setChecked as well to
     * mark the date as set.
     */
    public void setDate(Date dateTime) {
        calendar.setTime(dateTime);
        updateDisplay();
    }

    public void setError(String string) {
        date.setError(string);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

}
