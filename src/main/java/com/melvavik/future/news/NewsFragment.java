/*
 * Top-tab news screen. buildTabs always adds a news tab backed by NewsListRealmFragment, then adds
 * a tweets tab when the menu item's settings list a tab of type tweets.
 */
package com.melvavik.future.news;

import com.melvavik.core.models.configuration.settings.menu.item.ItemSettingsWithTabs;
import com.melvavik.core.models.configuration.settings.menu.item.TabsSetting;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.core.TopTabsFragment;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends TopTabsFragment {

    public NewsFragment() {

    }

    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        BaseTabsFragment.TabsBuilder builder = new BaseTabsFragment.TabsBuilder();
        builder.add(R.string.news_title, null,"news", NewsListRealmFragment.class, getArguments());
        // instanceof is also false for null settings, which leaves only the news tab.
        if (getMenuItem().getItemSetting() instanceof ItemSettingsWithTabs) {
            ArrayList<TabsSetting> items = ((ItemSettingsWithTabs) getMenuItem().getItemSetting()).getTabs();
            if (items != null) {

                for (TabsSetting tab : items) {
                    // Putting the constant first lets equals handle a null type; break keeps
                    // repeated tweets entries from adding a second tab.
                    if ("tweets".equals(tab.getType( ))) {
                        builder.add(R.string.tweets, null, "tweets", TweetsFragment.class, getArguments());
                        break;
                    }
                }
            }
        }
        return builder.build();
    }
}
