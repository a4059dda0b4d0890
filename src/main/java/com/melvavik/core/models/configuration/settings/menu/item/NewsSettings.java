/*
 * Settings for an item with a list of tabs; the constructor and setTabs store the given list
 * itself, not a copy, and getTabs returns that same list.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import java.util.ArrayList;

public class NewsSettings extends ItemSettingsWithTabs
{
    public NewsSettings(ArrayList<TabsSetting> tabs)
    {
        this.tabs = tabs;
    }

    @Override
    public ArrayList<TabsSetting> getTabs()
    {
        return tabs;
    }

    @Override
    public void setTabs(ArrayList<TabsSetting> tabs)
    {
        this.tabs = tabs;
    }
}
