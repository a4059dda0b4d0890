/*
 * Abstract newsfeed module for groups that builds a single tab, labelled with the groups title and
 * the ministries icon, which shows GroupsHorizontalListFragment and hands on this module's own
 * arguments.
 */
package com.melvavik.future.newsfeed;

import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.kcm.R;

import java.util.List;

public abstract class GroupsModule extends NewsfeedModule {


    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        Class clzContentList;
        clzContentList = GroupsHorizontalListFragment.class;
        return new BaseTabsFragment.TabsBuilder()
                .add(R.string.groups_title, R.drawable.ico_menu_ministries, "groups", clzContentList, getArguments())
                .build();
    }

    @Override
    public int getIconId() {
        // Same drawable as the tab icon set in buildTabs.
        return R.drawable.ico_menu_ministries;
    }
}
