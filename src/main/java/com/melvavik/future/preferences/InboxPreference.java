/*
 * Collapsible preference titled with the inbox string. Its holder uses the inbox layout, and on
 * expand it adds a text view reading "EXPANDED" to the widget area and makes that area visible.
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

public class InboxPreference extends BaseCollapsedPreference {

    public InboxPreference(Context context) {
        super(context);
        setTitle(context.getString(R.string.inbox));
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater inflater, ViewGroup parent, ModuleTheme cfg) {
        View view = inflater.inflate(R.layout.preference_inbox_view, parent, false);
        return new ViewHolder(cfg, view);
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
            // A new text view is created on every expand, so expanding again adds one more view to
            // the widget area.
            TextView textView = new TextView(mWidget.getContext());
            textView.setText("EXPANDED");
            mWidget.addView(textView);
            mWidget.setVisibility(View.VISIBLE);
        }

    }
}
