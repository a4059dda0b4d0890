/*
 * Preference fragment whose screen is built in code. onCreatePreferences creates an empty screen,
 * hands it to the subclass's configurePreferences and then installs it. Once the view exists, it
 * reads the module theme and sets the view background from the theme's font colour. The nested
 * Builder adds categories to a screen and adds preferences to the most recent category.
 */
package com.melvavik.demo.core;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class BasePreferencesFragment extends PreferenceFragmentCompat {

    public abstract void configurePreferences(PreferenceScreen screen);

    public ModuleTheme mTheme;

    @SuppressLint("RestrictedApi")
    @Override
    public RecyclerView.Adapter onCreateAdapter(PreferenceScreen preferenceScreen) {
        // Each override only calls super, so the list behaves as a plain PreferenceGroupAdapter.
        return new PreferenceGroupAdapter(preferenceScreen) {
            @SuppressLint("RestrictedApi")
            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }

            @Override
            public void onBindViewHolder(PreferenceViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @SuppressLint("RestrictedApi")
            @Override
            public PreferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }
        };
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        PreferenceScreen screen = this.getPreferenceManager().createPreferenceScreen(this.getContext());
        // Configured before setPreferenceScreen, so subclasses add preferences to a screen that is
        // not yet shown.
        this.configurePreferences(screen);
        this.setPreferenceScreen(screen);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.mTheme = MidrangeApp.from(this.getContext()).generalSettings().getSettings().getTheme();

        view.setBackgroundColor(this.mTheme.getFontColor());
    }

    /**
     * Fluent builder for creating preference screen.
     */
    public static class Builder {
        public PreferenceScreen mPreferenceScreen;
        /**
         * The current category. add, build and items all act on it, and it stays null until
         * category is called.
         */
        public PreferenceCategory mCategory = null;

        public Builder(PreferenceScreen preferenceScreen) {
            mPreferenceScreen = preferenceScreen;
        }

        public Builder add(Preference preference) {
            // Null preferences are skipped, and a preference added before any category is dropped.
            if (preference == null) return this;

            if (mCategory != null) {
                mCategory.addPreference(preference);
            }

            return this;
        }

        public Preference build() {
            // Returns the most recent category, or null when category was never called.
            return mCategory;
        }

        public Builder category(PreferenceCategory category, Drawable icon, String title) {
            mCategory = category;
            if (icon != null) {
                mCategory.setIcon(icon);
            }
            mCategory.setTitle(title);

            // The category joins the screen at once, before any of its preferences are added.
            mPreferenceScreen.addPreference(mCategory);
            return this;
        }

        public List<Preference> items() {
            List<Preference> preferences = new ArrayList<>();

            // Throws NullPointerException when no category has been set.
            for (int i = 0; i < mCategory.getPreferenceCount(); i++) {
                preferences.add(mCategory.getPreference(i));
            }

            return preferences;
        }

        public void commit() {
        }
    }
}
