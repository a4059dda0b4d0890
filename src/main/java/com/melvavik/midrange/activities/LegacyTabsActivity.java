/*
 * Abstract activity that turns the current menu item's tab settings into tabbed content.
 * getContentTabs reads the tabs from the item's settings. The module fragment is a fresh
 * LegacyTabContainer, and subclasses supply a fragment for each tab setting plus a default one.
 * Back finishes the activity instead of popping its last remaining entry.
 */
package com.melvavik.midrange.activities;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.settings.menu.item.ItemSettings;
import com.melvavik.core.models.configuration.settings.menu.item.ItemSettingsWithTabs;
import com.melvavik.core.models.configuration.settings.menu.item.TabsSetting;
import com.melvavik.midrange.fragments.LegacyTabContainer;

import java.util.List;

public abstract class LegacyTabsActivity extends LegacyNavbarActivity{


    /**
     * Returns null whenever the item's settings do not carry tabs, including when getItemSetting
     * yields null, since instanceof is false for null.
     */
    public List<TabsSetting> getContentTabs() {
        ItemSettings itemSetting = getMenuItem().getItemSetting();

        if(itemSetting instanceof ItemSettingsWithTabs){
            return ((ItemSettingsWithTabs)itemSetting).getTabs();
        }

        return null;
    }

    public abstract Fragment getContentFragmentBySettings(TabsSetting tabsSetting);

    public abstract Fragment getDefaultContentFragment();

    @Override
    public Fragment getModuleFragment() {
        LegacyTabContainer container = new LegacyTabContainer();
        return container;
    }

    @Override
    public void onBackPressed() {

        // With zero or one back stack entries the activity finishes; for example, with one entry,
        // popping would leave an empty screen, so finish runs instead of the default pop.
        if(getSupportFragmentManager().getBackStackEntryCount()<2)
            finish();
        else
            super.onBackPressed();
    }
}
