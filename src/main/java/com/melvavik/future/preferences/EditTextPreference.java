/*
 * Preference that inflates the edit-text layout and wraps it in an EditTextPreferenceViewHolder,
 * which does all the reading and toggling of the stored text.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.kcm.R;

public class EditTextPreference extends BasePreference {

    public EditTextPreference(Context context) {
        super(context);
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater inflater, ViewGroup parent, ModuleTheme cfg) {
        return new EditTextPreferenceViewHolder(cfg, inflater.inflate(R.layout.preference_edittext, parent, false));
    }

}
