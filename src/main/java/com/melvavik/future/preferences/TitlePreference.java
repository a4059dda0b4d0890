/*
 * Supplies a heading row whose text is the title given to the constructor. Its view holder
 * inflates the title layout and clears the background, so the heading sits directly on whatever is
 * drawn behind the list.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.kcm.R;

public class TitlePreference extends BasePreference {

    public TitlePreference(Context context, String title) {
        super(context);
        setTitle(title);
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater inflater, ViewGroup parent, ModuleTheme theme) {
        return new ViewHolder(theme, inflater.inflate(R.layout.custom_preference_title_view, parent, false));
    }

    public class ViewHolder extends CustomPreferenceViewHolder {

        public ViewHolder(ModuleTheme theme, View itemView) {
            super(theme, itemView);
            // An alpha of 0 makes the row background fully transparent.
            itemView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
    }

}
