/*
 * Newsfeed section for the reading plan. The factory packs the feed, position and menu id into
 * arguments. buildTabs creates a single tab showing ReadingPlanHorizontalList, and tapping the
 * header opens a full ReadingPlanFragment.
 */
package com.melvavik.future.newsfeed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.Post;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.demo.modules.readingplan.ReadingPlanFragment;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.kcm.R;

import java.util.List;

public class ReadingPlanModule extends NewsfeedModule {

    public static Fragment newInstance(Feed<Post> feed, int pos, int menuId) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_FEED, feed);
        args.putInt(ARG_POS, pos);
        args.putInt("menuId", menuId);
        Fragment f = new ReadingPlanModule();
        f.setArguments(args);
        return f;
    }

    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        BaseTabsFragment.TabsBuilder builder = new BaseTabsFragment.TabsBuilder()
                .add(R.string.readingplan_title, R.drawable.ico_menu_readingplan, "devotionals", ReadingPlanHorizontalList.class, getArguments());
        return builder.build();
    }

    @Override
    public int getIconId() {
        return R.drawable.ico_menu_readingplan;
    }

    @Override
    public Fragment getModuleFragment() {
        return new ReadingPlanFragment();
    }

    @Override
    public ItemType getModuleType() {
        return ItemType.READING_PLAN;
    }
}
