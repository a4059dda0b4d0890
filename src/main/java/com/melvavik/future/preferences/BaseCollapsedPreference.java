/*
 * A preference whose row is inflated from the group layout and wrapped in a
 * CollapsedPreferenceViewHolder, so it gets the collapse mark and expandable child list instead of
 * the plain widget row.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.kcm.R;

public class BaseCollapsedPreference  extends BasePreference {

    public BaseCollapsedPreference(Context context) {
        super(context);
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater mInflater, ViewGroup parent, ModuleTheme preferenceTheme) {
        // The view is inflated with parent only for layout params and is not attached.
        View mView = mInflater.inflate(
                R.layout.custom_preference_group_view,
                parent,
                false);
        return new CollapsedPreferenceViewHolder(preferenceTheme, mView);
    }
}
