/*
 * Appends themed ActionButton rows to a vertical LinearLayout, and every method except contacts()
 * returns this builder so calls can be chained. The resource-id overloads of add resolve the icon
 * and title through the container's Resources and pass them to the Drawable overload. The checkbox
 * overloads build their own buttons with the switch enabled. The ...If variants add nothing and
 * return the builder unchanged when the condition is false. contacts() hands the same theme and
 * container to a ContactsBuilder.
 */
package com.melvavik.midrange.utils;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.common.ui.listeners.RunnableClickListener;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.core.ContactsBuilder;
import com.melvavik.midrange.widgets.ActionButton;

public class ActionsBuilder {
	public LinearLayout mActions;
	public ModuleTheme mTheme;

	public ActionsBuilder(LinearLayout actions, ModuleTheme theme) {
		this.mActions = actions;
		this.mTheme = theme;
	}

	public ActionsBuilder add(int id, int icon, int title,
			final Runnable onClick) {
		// Both resource ids are resolved before any button is built, so an id that does not
		// resolve fails here and nothing is added to the layout.
		return add(id, mActions.getResources().getDrawable(icon), mActions
				.getResources().getString(title), onClick);
	}

	public ActionsBuilder addIf(boolean condition, int id, int icon,
			int title, final Runnable onClick) {
		// When condition is false no button is created or added, and the builder comes back
		// unchanged, so a chain keeps going.
		if (condition)
			return add(id, icon, title, onClick);
		return this;
	}

	public ActionsBuilder checkbox(int id, Drawable icon,
			CharSequence title, boolean value,
			final CompoundButton.OnCheckedChangeListener listener) {
		final ActionButton btn = new ActionButton(mActions.getContext());
		btn.setImageDrawable(icon);
		btn.setText(title);
		btn.enableSwitch(true);
		btn.setChecked(value);
		// ActionButton toggles the switch before calling this, so the listener gets the new
		// isChecked().
		btn.setOnClickListener((v) -> {
			// The listener receives the switch view rather than the button, together with the
			// button's checked state.
			listener.onCheckedChanged(btn.getSwitch(), btn.isChecked());
		});

		btn.applyTheme(mTheme);

		// Each row fills the container's width and wraps its own height; the rows are added in
		// call order.
		mActions.addView(btn, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public ActionsBuilder checkboxIf(boolean condition, int id, Drawable icon,
			CharSequence title, boolean value, CompoundButton.OnCheckedChangeListener listener) {
		if (condition)
			return checkbox(id, icon, title, value, listener);
		return this;
	}

	public ContactsBuilder contacts() {
		// The returned ContactsBuilder writes into the same container with the same theme; it does
		// not chain back to this builder.
		return new ContactsBuilder(mTheme,mActions);
	}

	public ActionsBuilder favorite(int id, int icon, int title,
			boolean selected, final Runnable listener) {
		final ActionButton btn = new ActionButton(mActions.getContext());
		// An icon of -1 or lower leaves the button with no image instead of loading a resource.
		if (icon > -1)
			btn.setImageResource(icon);
		btn.setText(title);
		// The selected state is set once here, and this builder does not change it again; the
		// click only runs the Runnable through RunnableClickListener.
		btn.setSelected(selected);
		btn.setOnClickListener(new RunnableClickListener(listener));
		btn.applyTheme(mTheme);

		mActions.addView(btn, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public ActionsBuilder add(int id, Drawable icon, CharSequence title,
			final Runnable onClick) {
		ActionButton btn = new ActionButton(mActions.getContext());
		btn.setImageDrawable(icon);
		btn.setText(title);
		btn.setOnClickListener(new RunnableClickListener(onClick));
		btn.applyTheme(mTheme);

		mActions.addView(btn, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public ActionsBuilder addIf(boolean condition, int id, Drawable icon,
			CharSequence title, final Runnable onClick) {
		if (condition)
			return add(id, icon, title, onClick);
		return this;
	}

	public ActionsBuilder checkboxIf(boolean condition, int id, int icon,
			int title, boolean checked,
			final CompoundButton.OnCheckedChangeListener listener) {
		if (condition)
			return checkbox(id, icon, title, checked, listener);
		return this;
	}

	public ActionsBuilder checkbox(int id, int icon, int title,
			boolean checked,
			final CompoundButton.OnCheckedChangeListener listener) {
		final ActionButton btn = new ActionButton(mActions.getContext());
		// As in favorite, a negative icon skips the image; the Drawable checkbox overload sets
		// whatever drawable it is given.
		if (icon > -1)
			btn.setImageResource(icon);
		btn.setText(title);
		btn.enableSwitch(true);
		btn.setChecked(checked);
		btn.setOnClickListener(
				v -> listener.onCheckedChanged(btn.getSwitch(), btn.isChecked())
		);

		btn.applyTheme(mTheme);

		mActions.addView(btn, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}
}
