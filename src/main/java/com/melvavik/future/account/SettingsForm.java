/*
 * Form variant with left-aligned content and no separators, whose date fields are SettingsDateView
 * buttons. A date field's stored default is read as yyyy-MM-dd text when it is built and on each
 * view sync, while picking a date writes a Date object back into the field.
 */
package com.melvavik.future.account;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.core.widgets.DateButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SettingsForm extends Form {

	public SettingsForm(Context context, ModuleTheme theme, List<Field> fields, String prefix) {
		super(context, theme, fields, prefix);
		mGravity = Gravity.LEFT;
		mShowSeparators = false;
	}

	public SettingsForm(Context context, ModuleTheme theme, List<Field> fields, String prefix, OnFieldChangeListener listener) {
		super(context, theme, fields, prefix, listener);
		mGravity = Gravity.LEFT;
		mShowSeparators = false;
	}

	@Override
	public int _gravity_checkbox() {
		return Gravity.LEFT;
	}

	@Override
	public View button(LayoutInflater inflater, Field field) {
		return super.button(inflater, field);
	}

	@Override
	public View date(Field field) {
		SettingsDateView date = new SettingsDateView(mLinearLayout.getContext());

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date dateOject = new Date();
		try {
			// A null default becomes "null" after String.valueOf and fails to parse, as does any
			// other non-matching text, leaving the current date.
			dateOject = df.parse(String.valueOf(field.getDefault()));
		} catch (ParseException e) {
		}

		// The label with a trailing space, in gray; SettingsDateView turns this hint into its
		// prefix.
		date.setHint(ThemeUtils.spannedFont(getContext(), mTheme, Color.parseColor("#bdbdbd"), field.getLabel() + " ", 0));

		date.setGravity(mGravity);

		// The field default holds a Date once onDateSelected below stores one; until then it is read as yyyy-MM-dd.
		field.setViewSync(() -> {
			Object value = field.getDefault();
			if (value instanceof Date) {
				date.setDate((Date) value);
			} else {
				try {
					date.setDate(df.parse(String.valueOf(value)));
				} catch (ParseException e) {
				}
			}
		});

		date.setOnDateListener(new DateButton.IOnDateSelectListener() {
			@Override
			public void onDateSelected(Date date) {
				// Stores a Date rather than text, which the view sync above accepts.
				field.setDefault( date );
			}
		});

		date.applyTheme(mTheme);

		date.setDate( dateOject );

		return date;
	}
}
