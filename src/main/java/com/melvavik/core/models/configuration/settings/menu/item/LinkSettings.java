/*
 * Tabbed settings built directly from a tab list; the overrides behave the same as the inherited
 * accessors.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import java.util.ArrayList;

public class LinkSettings extends ItemSettingsWithTabs {
  public LinkSettings(ArrayList<TabsSetting> tabs) {
    this.tabs = tabs;
  }

  @Override public ArrayList<TabsSetting> getTabs() {
    return tabs;
  }

  @Override public void setTabs(ArrayList<TabsSetting> tabs) {
    this.tabs = tabs;
  }
}
