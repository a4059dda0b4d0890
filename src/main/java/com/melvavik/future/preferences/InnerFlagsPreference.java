/*
 * Collapsible preference whose makeViewHolder builds InboxPreference.ViewHolder from the inbox
 * layout, so its rows get the same content and expand behaviour as the inbox preference. The
 * nested ViewHolder adds an "EXPANDED" text view on expand but, unlike the inbox one, leaves the
 * widget's visibility as it is.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.Preference;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.kcm.R;

public class InnerFlagsPreference extends BaseCollapsedPreference {

    public InnerFlagsPreference(Context context) {
        super(context);
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater inflater, ViewGroup parent, ModuleTheme cfg) {
        View view = inflater.inflate(R.layout.preference_inbox_view, parent, false);
        return new InboxPreference.ViewHolder(cfg, view);
    }

    public static class ViewHolder extends CollapsedPreferenceViewHolder {

        public ViewHolder(ModuleTheme theme, View itemView) {
            super(theme, itemView);
        }

        @Override
        public void bind(Preference item) {
            super.bind(item);
        }

        @Override
        public void doExpand() {
            // Created on each expand, so repeated expands stack several text views.
            TextView textView = new TextView(mWidget.getContext());
            textView.setText("EXPANDED");
            mWidget.addView(textView);
        }

    }
}
