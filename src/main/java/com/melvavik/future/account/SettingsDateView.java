/*
 * Date button that edits its date in a DatePickerDialog and keeps the picker's working date in
 * calendar. Opening the dialog snapshots both calendar and the displayed date. Each wheel change
 * updates both at once, and cancelling restores the snapshot, so only an accepted date stays.
 */
package com.melvavik.future.account;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.core.widgets.DateButton;
import com.melvavik.kcm.R;

import java.util.Calendar;
import java.util.Date;

public class SettingsDateView extends DateButton implements IModuleThemeSupport, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
	/**
	 * Starts at the current time; the dialog opens at its year, month and day.
	 */
	public Calendar calendar;
	private Date calendarBeforeOpen;
	private Date dateBeforeOpen;

	public SettingsDateView(Context context) {
		super(context);
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {

		calendar = Calendar.getInstance();
		setDate(new Date());

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Snapshot taken before the dialog can change anything; onCancel reads it back.
				calendarBeforeOpen = calendar.getTime();
				dateBeforeOpen = getDate();

				DatePickerDialog dialog = new DatePickerDialog(
						new ContextThemeWrapper(getContext(), R.style.TimePickerTheme),
						new OnDateSetListener() ,
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH)){

					@Override
					public void onDateChanged(@NonNull DatePicker view, int year, int month, int dayOfMonth) {
						super.onDateChanged(view, year, month, dayOfMonth);

						// DatePicker and Calendar both count months from 0, so month is stored
						// unchanged, and the button text updates while the dialog is still open.
						calendar.set(Calendar.YEAR, year);
						calendar.set(Calendar.MONTH, month);
						calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

						setDate(calendar.getTime());
					}
				};

				dialog.setOnCancelListener(SettingsDateView.this);
				dialog.setOnDismissListener(SettingsDateView.this);

				dialog.show();
			}
		});
	}

	@Override
	public CharSequence formatDate(Date date) {
		// Formats the current date rather than the argument, as full month name, day and
		// four-digit year.
		return DateFormat.format("MMMM d, yyyy", getDate());
	}

	@Override
	public void onDateChanged() {
		super.onDateChanged();
	}

	@Override
	public void setHint(CharSequence hint) {
		// The label moves into the prefix and the hint is emptied, then onDateChanged redraws the
		// button with it.
		super.setHint("");
		super.setPrefix(hint);
		onDateChanged();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Null only when the dialog has never been opened.
		if (calendarBeforeOpen != null) {
			calendar.setTime(calendarBeforeOpen);
			setDate(dateBeforeOpen);
		}
	}

	public class OnDateSetListener implements DatePickerDialog.OnDateSetListener {

		private OnDateSetListener() {
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

			// Updates calendar only; the displayed date was already set by onDateChanged during
			// selection.
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		}
	}
}
