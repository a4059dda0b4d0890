/*
 * Newsfeed section for sermons, built from a NewsfeedEntry rather than a Feed. The factory copies
 * the entry's sermon list, series list and title into arguments under their own keys. buildTabs
 * turns each present list into a horizontal tab by storing it again under ARG_FEED in a copy of
 * the arguments. applyTheme puts the stored title in the header, and tapping the header opens
 * SermonsMainFragment.
 */
package com.melvavik.future.newsfeed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.future.newsfeed.models.NewsfeedEntry;
import com.melvavik.future.newsfeed.models.Sermon2;
import com.melvavik.future.sermons.SermonsMainFragment;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

public class SermonsModule extends NewsfeedModule {

    public static Fragment newInstance(NewsfeedEntry entry, int pos, int menuId) {

        Bundle args = new Bundle();
        // A null list leaves its key out entirely, which buildTabs relies on to skip that tab.
        if (entry.tabs.series != null) {
            args.putParcelableArrayList("feedseries", entry.tabs.series);
        }
        if (entry.tabs.sermons != null) {
            args.putParcelableArrayList("feedsermons", entry.tabs.sermons);
        }

        args.putInt(ARG_POS, pos);
        args.putInt("menuId", menuId);
        // ARG_FEED is not set at this level, so NewsfeedModule.applyTheme leaves the title alone
        // and the override below fills it from "title".
        args.putString("title", entry.title);

        Fragment f = new SermonsModule();
        f.setArguments(args);

        return f;
    }

    @Override
    public void applyTheme(View view, ModuleTheme theme) {
        super.applyTheme(view, theme);
        if (getArguments() != null && getArguments().containsKey("title")) {
            // The title set here is also the text getMenuItem matches against when the panel is
            // tapped.
            mTitle.setText(getArguments().getString("title"));
        }
    }

    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        BaseTabsFragment.TabsBuilder builder = new BaseTabsFragment.TabsBuilder();

        if (getArguments() != null) {
            if (getArguments().containsKey("feedsermons")) {
                ArrayList<Sermon> sermons = getArguments().getParcelableArrayList("feedsermons");
                // Each tab gets its own copy, so writing "feed" for one tab does not overwrite the
                // other tab's list or this fragment's arguments. For example, the videos copy
                // holds sermons under "feed" and the series copy holds series.
                Bundle args = new Bundle(getArguments());
                args.putParcelableArrayList("feed", sermons);
                builder.add("videos", R.drawable.ico_menu_sermons, "sermons", SermonsSermonsHorizontalFragment.class, args);
            }
            boolean isKCM = FlavorUtils.FLAVOR.startsWith("kcm");
            // The series tab is added only when the flavor neither starts with "kcm" nor is
            // reported as "cdm" by FlavorUtils.is. A flavor such as "kcmfoo" therefore gets only
            // the videos tab.
            if (!isKCM && !FlavorUtils.is("cdm") && getArguments().containsKey("feedseries")) {
                ArrayList<Series> sermons = getArguments().getParcelableArrayList("feedseries");
                Bundle args = new Bundle(getArguments());
                args.putParcelableArrayList("feed", sermons);
                builder.add("series", R.drawable.ico_menu_sermons, "series", SermonsSeriesHorizontalFragment.class, args);
            }
        }

        // With no arguments, or neither list present, the result has no tabs.
        return builder.build();
    }

    @Override
    public int getIconId() {
        return R.drawable.ico_menu_sermons;
    }

    @Override
    public Fragment getModuleFragment() {
        return new SermonsMainFragment();
    }

    @Override
    public ItemType getModuleType() {
        return ItemType.SERMONS;
    }

    /**
     * Only title, image and author carry over from the Sermon2 to the new Sermon.
     */
    private Sermon adapt(Sermon2 source) {
        Sermon result = new Sermon();
        result.setTitle(source.getTitle());
        result.setImage(source.getImage());
        result.setAuthor(source.getAuthor());
        return result;
    }

    /**
     * Only the items are carried over, each adapted in order; the source feed's title is not
     * copied.
     */
    private Feed<Sermon> adaptSermons(Feed<Sermon2> source) {
        Feed<Sermon> result = new Feed<>();
        result.items = new ArrayList<>();
        for (Sermon2 item : source.items) {
            Sermon adapted = adapt(item);
            result.items.add(adapted);
        }
        return result;
    }

}
