/*
 * Preferences screen with a single reminders entry under a category titled "--", shown without an
 * info panel or theming. subscribeDataSource builds the preference list, gives it to the adapter
 * and then hides the progress indicator. The callback handed to the reminders preference makes the
 * activity go back.
 */
package com.melvavik.future.newsfeed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.core.BasePreferencesFragment;
import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.future.preferences.FakePreferencesFragment;

import java.util.List;

public class NewsfeedSettingsFragment extends FakePreferencesFragment {

    public static Fragment newInstance(Bundle args) {
        Fragment f = new NewsfeedSettingsFragment();
        // With null args the fragment gets no argument bundle at all, rather than an empty one.
        if (args != null) {
            f.setArguments(args);
        }
        return f;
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
    public void configureNavigationBar(NavigationBar bar) {

    }

    @Override
    public void applyTheme(View view, ModuleTheme theme) {

    }

    @Override
    public void subscribeDataSource() {

        // The builder works against the current preference screen; items() returns the preferences
        // collected so far.
        List<Preference> list = new BasePreferencesFragment.Builder(getPreferenceScreen())
                .category(new PreferenceCategory(getContext()), null, "--")
                .add(remindersPreference(true, view -> {
                    getActivity().onBackPressed();
                }))
                .items();

        // The list is given to the adapter before hideProgress, so the progress indicator goes
        // away only after content is in place.
        getAdapter().update(0, list);
        hideProgress();
    }

    public void set(Preference p, String key, Drawable icon, String title,
                    Preference.OnPreferenceChangeListener changeListener) {
        p.setKey(key);
        // The icon is replaced only when one is given, so passing null keeps any icon already set.
        if (icon != null) p.setIcon(icon);
        p.setTitle(title);
    }

    @Override
    public boolean preferencesHookEnabled() {
        return false;
    }

}
