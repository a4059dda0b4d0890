/*
 * Builds the top tabs of the sermons module from the menu item's tab settings. A tab of type
 * "series" shows the Realm-backed series fragment. Every other type shows sermons, Realm-backed or
 * not depending on a build flag. All tabs share this fragment's arguments. When the settings yield
 * no tabs, one sermons tab titled after the menu item is added, so the list always has at least
 * one tab.
 */
package com.melvavik.future.sermons;

import com.melvavik.core.models.configuration.settings.menu.item.ItemSettings;
import com.melvavik.core.models.configuration.settings.menu.item.ItemSettingsWithTabs;
import com.melvavik.core.models.configuration.settings.menu.item.TabsSetting;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.demo.core.MiniplayerController;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.core.TopTabsFragment;

import java.util.List;

/**
 * This module is a custom composition of tabs.
 */

public class Sermons extends TopTabsFragment {
    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        BaseTabsFragment.TabsBuilder tb = new BaseTabsFragment.TabsBuilder();
        ItemSettings settings = getMenuItem().getItemSetting();

        if (settings instanceof ItemSettingsWithTabs) {
            for (TabsSetting tab : ((ItemSettingsWithTabs) settings).getTabs()) {
                // Calling equals on the literal keeps a null type from throwing, and a null type
                // falls to the sermons branch.
                if ("series".equals(tab.getType())) {

                    tb.add(tab.getTitle(), null, "series", SermonsSeriesRealmFragment.class, getArguments());
                } else {

                    tb.add(tab.getTitle(), null, "sermons", FlavorUtils.REALM_ENABLED ? SermonsSermonsRealmFragment.class : SermonsSermonsFragment.class, getArguments());

                }
            }
        }

        // This covers both settings without tabs and an empty tab list. The fallback always uses
        // the non-Realm sermons fragment.
        if (tb.size() < 1) {
            tb.add(getMenuItem().getTitle(), null, "sermons", SermonsSermonsFragment.class, getArguments());
        }

        return tb.build();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Both miniplayer hooks have empty bodies and do nothing in this module.
     */
    @Override
    public void enableMiniplayer(MiniplayerController controller) {

    }

    @Override
    public void disableMiniplayer(MiniplayerController controller) {

    }
}
