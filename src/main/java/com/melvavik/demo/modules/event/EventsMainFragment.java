/*
 * Provides the events tab container; each call to getDefaultContentFragment returns a new
 * EventsFragment. The tab settings are taken unchanged from the base.
 */
package com.melvavik.demo.modules.event;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.settings.menu.item.TabsSetting;
import com.melvavik.midrange.fragments.LegacyTabContainer;

import java.util.List;

public class EventsMainFragment extends LegacyTabContainer {

  @Override
  public Fragment getDefaultContentFragment() {
    return new EventsFragment();
  }

  @Override
  public List<TabsSetting> getTabsSettings() {
    return super.getTabsSettings();
  }

}
