/*
 * Module fragment that hosts either a row of tabs or a single content fragment, based on the menu
 * item's settings. With two or more tab settings, it builds one TabButton per setting. Each button
 * carries its setting as a tag, and selecting a tab asks the host LegacyTabsActivity for a
 * fragment. With fewer settings, it hides the tab strip and shows the activity's default content
 * fragment. Every content fragment receives this container's arguments. Fragments are cached by
 * tab position in mFragmentSparseArray. setRetainInstance keeps that cache across activity
 * recreation.
 */
package com.melvavik.midrange.fragments;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.settings.menu.item.ItemSettings;
import com.melvavik.core.models.configuration.settings.menu.item.ItemSettingsWithTabs;
import com.melvavik.core.models.configuration.settings.menu.item.TabsSetting;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.widgets.ScrollableTabs;
import com.melvavik.demo.widgets.TabButton;
import com.melvavik.kcm.R;
import com.melvavik.midrange.activities.LegacyTabsActivity;

import java.util.ArrayList;
import java.util.List;

public class LegacyTabContainer extends BaseModuleFragment implements IContentContainer, ScrollableTabs.OnTabSelectedListener {

    /**
     * Keyed by tab position; in single-content mode, key 0 holds the default fragment.
     */
    public SparseArray<Fragment> mFragmentSparseArray = new SparseArray<>();

    @Override
    public int getContentRootId() {
        // Child content goes into the sub-fragment container of this layout instead of the default
        // content root.
        return R.id.content_sub_fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.legacy_tabs_container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance keeps mFragmentSparseArray, so after recreation onViewCreated
        // reuses the cached fragment at 0 instead of creating a new one.
        setRetainInstance(true);
    }

    public Fragment getDefaultContentFragment () {
        // The cast requires the host to be a LegacyTabsActivity; any other host throws
        // ClassCastException.
        return ((LegacyTabsActivity)getActivity()).getDefaultContentFragment();
    }

    public Fragment getFragmentBySettings (TabsSetting tabSettings) {
        return ((LegacyTabsActivity)getActivity()).getContentFragmentBySettings(tabSettings);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScrollableTabs tabs = (ScrollableTabs) view.findViewById(R.id.tabs);
        List<TabsSetting> settings = getTabsSettings();
        // At least two settings are needed for tabs. For example, a single setting takes the else
        // branch: the strip is hidden, the default fragment is shown, and that setting goes
        // unused.
        if (settings != null && settings.size() >= 2) {
            List list = new ArrayList<>();
            for (TabsSetting setting : settings) {
                Button button = new TabButton(view.getContext());
                button.setText(setting.getTitle());
                // The tag carries the setting, so onTabSelected can get it back from the button.
                button.setTag(setting);
                list.add(button);
            }
            tabs.replace(list);
            tabs.setOnTabSelectedListener(this);
            tabs.setSelectedTab(0);
        } else {
            Fragment fragment;
            if (mFragmentSparseArray.get(0) != null) {
                fragment = mFragmentSparseArray.get(0);
            } else {
                fragment = getDefaultContentFragment();
                // The content fragment shares this container's arguments bundle, which gives it
                // the same menu context.
                fragment.setArguments(getArguments());
                mFragmentSparseArray.put(0, fragment);
            }
            showTop(fragment);
            // GONE rather than INVISIBLE, so the hidden strip takes no space.
            tabs.setVisibility(View.GONE);
        }
    }

    /**
     * Hook for subclasses; it is empty here.
     */
    public void themeTabs(ScrollableTabs tabs){
        // override in child classes
    }

    public List<TabsSetting> getTabsSettings () {
        // Expects a menu item to be set.
        ItemSettings settings = getMenuItem().getItemSetting();
        // Any other settings type returns null, which leads to single-content mode.
        if (settings instanceof ItemSettingsWithTabs) {
            return ((ItemSettingsWithTabs) settings).getTabs();
        }
        return null;
    }


    @Override
    public void onTabSelected (TabButton tab, int position) {
        // show tab content
        if (mFragmentSparseArray.get(position) != null) {
            // A cached fragment for this position is shown first. When the tab carries a setting,
            // a new fragment is still created, cached over it, and shown.
            showTop(mFragmentSparseArray.get(position));
        }
        Fragment fragment;
        TabsSetting tag = (TabsSetting) tab.getTag();
        if (tag != null) {
            fragment = getFragmentBySettings(tag);
            fragment.setArguments(getArguments());
            mFragmentSparseArray.put(position, fragment);
            showTop(fragment);
        } else {
            // default tab
            fragment = getDefaultContentFragment();
            fragment.setArguments((getArguments()));
            showTop(fragment);
        }
    }
}
