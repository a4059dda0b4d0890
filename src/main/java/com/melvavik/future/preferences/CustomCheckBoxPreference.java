/*
 * A BasePreference subclass that uses the default widget row layout, with a nested holder that
 * only calls through to CustomPreferenceViewHolder.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.view.View;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;

public class CustomCheckBoxPreference extends BasePreference {

    public CustomCheckBoxPreference(Context context) {
        super(context);
    }

    public void setChecked(boolean b) {
    }

    public static class ViewHolder extends CustomPreferenceViewHolder {

        public ViewHolder(ModuleTheme theme, View itemView) {
            super(theme, itemView);
        }
    }
}
