/*
 * Supplies a placeholder preference row. Its view holder inflates the standard widget layout and
 * hides it. The row keeps its space but shows and binds nothing.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.kcm.R;

public class StubPreference extends BasePreference {

    public StubPreference(Context context) {
        super(context);
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater inflater, ViewGroup parent, ModuleTheme theme) {
        return new ViewHolder(theme, inflater.inflate(R.layout.custom_preference_widget_view, parent, false));
    }

    public class ViewHolder extends CustomPreferenceViewHolder {

        public ViewHolder(ModuleTheme theme, View itemView) {
            super(theme, itemView);
            // INVISIBLE rather than GONE, so the row still takes up its space in the list layout.
            itemView.setVisibility(View.INVISIBLE);
        }

        /**
         * There is nothing to show, so no preference data is applied to the view.
         */
        @Override
        public void bind(Preference preference) {

        }
    }

}
