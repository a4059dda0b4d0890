/*
 * Adds a list of tabs to the settings. Item.jsonFixer calls manualParse to rebuild the list one
 * element at a time when binding the whole object fails; getTab then looks tabs up by type.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class ItemSettingsWithTabs extends ItemSettings {
  @SerializedName("tabs") public ArrayList<TabsSetting> tabs;

  /**
   * Linear scan that returns the first tab whose type equals the argument, or null; it needs tabs
   * to be set and tab to be non-null.
   */
  public TabsSetting getTab(String tab) {
    for (TabsSetting tabsSetting : tabs) {
      if (tab.equals(tabsSetting.getType())) {
        return tabsSetting;
      }
    }
    return null;
  }

  public ArrayList<TabsSetting> getTabs() {
    return tabs;
  }

  /**
   * Replaces any existing list, converting each array element to its string and parsing it with a
   * fresh default Gson.
   */
  public void manualParse(JSONArray tabs) throws JSONException {
    this.tabs = new ArrayList<>();
    Gson gson = new GsonBuilder().create();
    for (int i = 0; i < tabs.length(); i++) {
      this.tabs.add(
          gson.fromJson(tabs.get(i).toString(), TabsSetting.class));
    }
  }

  public void setTabs(ArrayList<TabsSetting> tabs) {
    this.tabs = tabs;
  }
}
