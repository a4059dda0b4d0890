/*
 * Builds the top tabs from the menu item's tab settings. Subclasses map each setting's type to a
 * fragment class, and settings with no mapping are skipped. When no tab results, whether because
 * the settings have no tabs or none map, one tab titled after the menu item uses the default
 * fragment.
 */
package com.melvavik.future.sermons;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melvavik.core.models.configuration.settings.menu.item.ItemSettings;
import com.melvavik.core.models.configuration.settings.menu.item.ItemSettingsWithTabs;
import com.melvavik.core.models.configuration.settings.menu.item.TabsSetting;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.core.TopTabsFragment;

import java.util.List;

public abstract class AutoTopTabsFragment extends TopTabsFragment {

    /**
     * Returns null for types this subclass does not handle, and buildTabs leaves such settings
     * out.
     */
    @Nullable
    public abstract Class<? extends BaseModuleFragment> getTabFragmentByType(String type);
    public abstract Class<? extends BaseModuleFragment> getDefaultTabFragment();

    @Override
    public final List<BaseTabsFragment.Tab> buildTabs() {
        final BaseTabsFragment.TabsBuilder builder = new BaseTabsFragment.TabsBuilder();
        ItemSettings itemSettings = getMenuItem().getItemSetting();
        if(itemSettings instanceof ItemSettingsWithTabs) {
            List<TabsSetting> tabsSettings = ((ItemSettingsWithTabs) itemSettings).getTabs();
            for(TabsSetting tabsSetting : tabsSettings) {
                Class<? extends BaseModuleFragment> tabFragment = getTabFragmentByType(tabsSetting.getType());
                if(tabFragment != null) {
                    builder.add(tabsSetting.getTitle(), null, tabsSetting.getType(), tabFragment, makeArguments(tabsSetting, getArguments()));
                }
            }
        }

        // This fallback makes sure the list is never empty. The fallback tab gets the fragment's
        // arguments as they are, possibly null.
        if(builder.size() < 1) {
            builder.add(getMenuItem().getTitle(), null, "default", getDefaultTabFragment(), getArguments());
        }

        return builder.build();
    }

    /**
     * By default this returns the bundle passed in, so every mapped tab shares the fragment's own
     * arguments. A new empty Bundle is made only when that bundle is null.
     */
    public Bundle makeArguments(TabsSetting tabsSetting, Bundle args) {
        if(args == null) {
            args = new Bundle();
        }
        return args;
    }
}
