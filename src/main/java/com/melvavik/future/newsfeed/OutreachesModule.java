/*
 * Newsfeed section for outreaches. The factory stores the feed, position and menu id as arguments,
 * and the header shows that feed's title with the outreaches icon. No tabs are built. Because
 * getModuleFragment returns null, gotoSection returns before navigating, so tapping the header
 * does nothing.
 */
package com.melvavik.future.newsfeed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.future.outreaches.models.Outreach;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

public class OutreachesModule extends NewsfeedModule {

    public static Fragment newInstance(Feed<Outreach> feed, int pos, int menuId) {
        Bundle args = new Bundle();
        Fragment f = new OutreachesModule();
        args.putParcelable(ARG_FEED, feed);
        args.putInt(ARG_POS, pos);
        args.putInt("menuId", menuId);
        f.setArguments(args);
        return f;
    }

    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        List<BaseTabsFragment.Tab> tabs = new ArrayList<>();
        return tabs;
    }

    @Override
    public int getIconId() {
        return R.drawable.ico_menu_outreaches;
    }

    @Override
    public Fragment getModuleFragment() {
        return null;
    }

    @Override
    public ItemType getModuleType() {
        return ItemType.OUTREACHES;
    }
}
