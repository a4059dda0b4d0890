/*
 * A ListPreference subclass whose overrides each pass straight to the androidx superclass, so it
 * binds and lays out exactly as a ListPreference does. CustomPreferenceViewHolder shows the value
 * of any ListPreference it binds as that row's summary.
 */
package com.melvavik.future.preferences;

import android.content.Context;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

public class CustomListPreference extends ListPreference {

    public CustomListPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
    }

    @Override
    public void setLayoutResource(int layoutResId) {
        super.setLayoutResource(layoutResId);
    }

    @Override
    public void setSummary(CharSequence summary) {
        super.setSummary(summary);
    }

    @Override
    public void setViewId(int viewId) {
        super.setViewId(viewId);
    }

    @Override
    public void setWidgetLayoutResource(int widgetLayoutResId) {
        super.setWidgetLayoutResource(widgetLayoutResId);
    }
}
