/*
 * FormBuilder whose build methods return SettingsForm from the builder's context, fields and
 * prefix; the listener variant sends field changes to an OnFieldChangeListener such as
 * RegisterFormPresenter.
 */
package com.melvavik.future.account;

import android.content.Context;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;

public class SettingsFormBuilder extends FormBuilder {
	public SettingsFormBuilder(Context context) {
		super(context);
	}

	@Override
	public Form build(ModuleTheme theme) {
		return new SettingsForm(mContext, theme, mFields, mPrefix);
	}

	@Override
	public Form build(ModuleTheme theme, OnFieldChangeListener listener) {
		return new SettingsForm(mContext, theme, mFields, mPrefix, listener);
	}
}
