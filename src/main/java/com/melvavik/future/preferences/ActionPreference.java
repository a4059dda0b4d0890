/*
 * A preference row that runs a supplied Runnable when it is tapped. It inflates the pref_action
 * layout and tints the title in the accent color. A tap goes through onClick, which calls the base
 * hook and then the Runnable. The nested holder's onPreferenceChange runs the same Runnable and
 * returns false, which in androidx means the new value is rejected.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.kcm.R;

public class ActionPreference extends BasePreference {

    public Runnable onClick;

    public ActionPreference(Context context,int icon, int title, Runnable onClick) {
        super(context);
        // Any negative id, such as -1, skips setIcon, so the row is shown without an icon.
        if(icon > -1){
            this.setIcon(icon);
        }
        this.setTitle(title);
        this.onClick = onClick;
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater mInflater, ViewGroup parent, ModuleTheme preferenceTheme) {
        View mView = LayoutInflater.from(getContext()).inflate(
                R.layout.pref_action,
                parent,
                false);
        return new ActionPreference.ViewHolder(preferenceTheme, mView);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // With a null Runnable the tap does nothing beyond the empty base hook.
        if(onClick != null){
            onClick.run();
        }
    }

    public class ViewHolder extends CustomPreferenceViewHolder implements Preference.OnPreferenceChangeListener {

        public ViewHolder(ModuleTheme theme, View itemView) {
            super(theme, itemView);
            // The accent tint is applied after the base constructor, so it replaces the themed
            // title color set there.
            mTitle.setTextColor(itemView.getResources().getColorStateList(R.color.cyanea_accent_reference));
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object o) {
            if(onClick != null){
                onClick.run();
            }
            return false;
        }
    }
}
