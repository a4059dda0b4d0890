/*
 * Newsfeed module for devotionals. A factory packs the feed, position and menu id into fragment
 * arguments, buildTabs passes those same arguments to a single horizontal devotionals tab, and
 * getModuleFragment supplies the full devotionals screen.
 */
package com.melvavik.future.newsfeed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.devotionals.Devotional;
import com.melvavik.demo.modules.devotionals.DevotionalsFragment;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.kcm.R;

import java.util.List;

public class DevotionalModule extends NewsfeedModule {

    /**
     * Stores the keys "feed", "pos" and "menuId" directly; DevotionalsHorizontalList later reads
     * "feed" from this bundle, so the key names must stay in step.
     */
    public static Fragment newInstance(Feed<Devotional> feed, int pos, int btn_clicked) {
        Bundle args = new Bundle();
        args.putParcelable("feed", feed);
        args.putInt("pos", pos);
        args.putInt("menuId", btn_clicked);
        Fragment fragment = new DevotionalModule();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {

        // getArguments() is forwarded unchanged, which is how the tab fragment receives the feed.
        return new BaseTabsFragment.TabsBuilder()
                .add(R.string.devotionals_title, R.drawable.ico_menu_ministries, "devotionals", DevotionalsHorizontalList.class, getArguments())
                .build();
    }

    @Override
    public Fragment getModuleFragment() {
        return new DevotionalsFragment();
    }

    @Override
    public ItemType getModuleType() {
        return ItemType.DEVOTIONALS;
    }



    @Override
    public int getIconId() {
        return R.drawable.ico_menu_devotional;
    }

}
