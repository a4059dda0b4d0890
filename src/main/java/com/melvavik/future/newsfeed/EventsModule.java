/*
 * Newsfeed module for events. newInstance bundles the feed and position and lets updateArgs add
 * the menu id; buildTabs hands that bundle to a single EventsHorizontalList tab, and
 * getModuleFragment gives the full events screen.
 */
package com.melvavik.future.newsfeed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.melvavik.core.models.Event;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.demo.modules.event.EventsFragment;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.kcm.R;

import java.util.List;

public class EventsModule extends NewsfeedModule{
    public static EventsModule newInstance(Feed<Event> feed, int pos, int btn_clicked) {
        Bundle args = new Bundle();
        args.putParcelable("feed", feed);
        args.putInt("pos", pos);
         EventsModule fragment = new EventsModule();
        // Unlike the devotionals factory, the menu id goes through updateArgs rather than a direct
        // "menuId" put.
        fragment.setArguments(updateArgs(args, btn_clicked));
        return fragment;
    }

    @NonNull
    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        // The tab receives getArguments() as is, which carries the "feed" key that
        // EventsHorizontalList reads.
        return new BaseTabsFragment.TabsBuilder()
                .add(R.string.events_title, R.drawable.ico_menu_events_stub, "events", EventsHorizontalList.class, getArguments())

                .build();
    }

    @Override
    public Fragment getModuleFragment() {

        return new EventsFragment();
    }

    @Override
    public ItemType getModuleType() {
        return ItemType.EVENTS;
    }

    @Override
    public int getIconId() {
        return R.drawable.ico_menu_events;
    }


}
