/*
 * Tabbed settings for an ideas item whose only data is the tab list passed to the constructor. Its
 * tab getter and setter read and write the inherited tabs field directly.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import java.util.ArrayList;

public class IdeasSettings extends ItemSettingsWithTabs {

    public IdeasSettings(ArrayList<TabsSetting> tabs) {
        super();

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
