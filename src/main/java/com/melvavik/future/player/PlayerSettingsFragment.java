/*
 * Builds a preference screen with one category and the sermons preference. Each item, and the
 * children of any group preference, is added directly to the screen, and the same top-level list
 * is then given to the adapter.
 */
package com.melvavik.future.player;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.core.BasePreferencesFragment;
import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.future.preferences.BaseGroupPreference;
import com.melvavik.future.preferences.FakePreferencesFragment;

import java.util.List;

public class PlayerSettingsFragment extends FakePreferencesFragment implements Preference.OnPreferenceChangeListener {

	@Override
	public boolean preferencesHookEnabled() {
		return false;
	}

	@Override
	public void subscribeDataSource() {
		// The builder collects a new category followed by the sermons preference and returns them
		// in that order.
		List<Preference> list = new BasePreferencesFragment.Builder(getPreferenceScreen())
				.category(new PreferenceCategory(getContext()), null, "--")
				// Sermons
				.add(sermonsPreference(true))
				.items();
		for (Preference p : list) {
			// An exception while adding a preference is swallowed so the other entries are still
			// added; a group's children go onto the same screen.
			try {
				getPreferenceScreen().addPreference(p);
			} catch (Exception ex) {
			}
			if (p instanceof BaseGroupPreference) {
				for (Preference subPref : ((BaseGroupPreference) p).getPreferences())
					getPreferenceScreen().addPreference(subPref);
			}
		}
		// The adapter gets the top-level list from position 0, and the progress indicator is
		// hidden once it is filled.
		getAdapter().update(0, list);
		hideProgress();
	}

	public void set(Preference preference, String key, Drawable icon,
	                String title, Preference.OnPreferenceChangeListener listener) {
		// Key and title are always set; the icon is set only when it is non-null.
		preference.setKey(key);
		if (icon != null) preference.setIcon(icon);
		preference.setTitle(title);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object o) {
		// Returning false tells the preference framework not to store the new value.
		return false;
	}

	@Override
	public void configureNavigationBar(NavigationBar navigationBar) {

	}

	@Override
	public ModuleTheme getTheme() {
		return super.getTheme();
	}

	@Override
	public boolean isInfoPanelEnabled() {
		return false;
	}

	@Override
	public PreferenceScreen getPreferenceScreen() {
		return super.getPreferenceScreen();
	}

	@Override
	public void applyTheme(View view, ModuleTheme moduleTheme) {

	}
}
