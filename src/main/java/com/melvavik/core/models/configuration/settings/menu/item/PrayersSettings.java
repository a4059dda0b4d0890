/*
 * Holds the tab list for this menu item; the constructor and both overrides read and write the
 * inherited tabs field directly.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import java.util.ArrayList;

public class PrayersSettings extends ItemSettingsWithTabs {

    public PrayersSettings(ArrayList<TabsSetting> tabs) {
        this.tabs = tabs;
    }

    @Override
    public ArrayList<TabsSetting> getTabs() {

        return tabs;
    }

    @Override
    public void setTabs(ArrayList<TabsSetting> tabs) {

        this.tabs = tabs;
    }

}
