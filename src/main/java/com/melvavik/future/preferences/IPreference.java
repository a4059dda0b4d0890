/*
 * Contract for preferences that build their own themed view holder from an inflater and a parent.
 */
package com.melvavik.future.preferences;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;

public interface IPreference {
    CustomPreferenceViewHolder makeViewHolder(LayoutInflater inflater, ViewGroup parent, ModuleTheme cfg);
}
