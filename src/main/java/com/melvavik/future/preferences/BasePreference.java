/*
 * The base class for the custom preference rows. It sets the widget row layout as the default and
 * inflates it into a plain CustomPreferenceViewHolder. It keeps the holder passed to
 * onBindViewHolder and provides an empty onClick hook, which subclasses override and which the
 * holder calls on a tap.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.kcm.R;

public abstract class BasePreference extends Preference implements IPreference {

    public CustomPreferenceViewHolder mHolder;

    public BasePreference(Context context) {
        super(context);
        this.setLayoutResource(R.layout.custom_preference_widget_view);
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater mInflater, ViewGroup parent, ModuleTheme preferenceTheme){
        // Uses getLayoutResource, so a subclass that changes the layout resource gets it inflated
        // here without overriding this method.
        View mView = mInflater.inflate(
                getLayoutResource(),
                parent,
                false);
        return new CustomPreferenceViewHolder(preferenceTheme, mView);
    }

    public void onBindViewHolder(CustomPreferenceViewHolder holder) {
        mHolder = holder;
    }

    public void onClick(View view){

    }
}
