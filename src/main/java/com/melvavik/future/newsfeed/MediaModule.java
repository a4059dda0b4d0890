/*
 * Newsfeed module for photo media. newInstance packs the feed, position and menu id into
 * arguments, buildTabs passes them to a single "photos" tab shown by
 * PhotoHorizontalGalleryFragment, and getModuleFragment opens a new MediaFragment.
 */
package com.melvavik.future.newsfeed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.Photo;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.demo.modules.media.MediaFragment;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.kcm.R;

import java.util.List;

public class MediaModule extends NewsfeedModule {

    /**
     * Same argument keys as LiveModule, so both modules are built the same way.
     */
    public static Fragment newInstance(Feed<Photo> feed, int pos, int pageMenuId) {
        MediaModule fragment = new MediaModule();
        Bundle args = new Bundle();
        args.putParcelable("feed", feed);
        args.putInt("pos", pos);
        args.putInt("menuId", pageMenuId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ItemType getModuleType() {
        return ItemType.MEDIA;
    }

    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        Class clzContentList;
        // The tab's fragment receives this module's arguments, including the parcelled photo feed.
        clzContentList = PhotoHorizontalGalleryFragment.class;
        return new BaseTabsFragment.TabsBuilder()
                .add(R.string.mediaTitle, R.drawable.ico_menu_media, "photos", clzContentList, getArguments())
                .build();
    }

    @Override
    public Fragment getModuleFragment() {
        // A fresh MediaFragment is created on each call.
        return new MediaFragment();
    }

    @Override
    public int getIconId() {
        // Same drawable as the tab icon set in buildTabs.
        return R.drawable.ico_menu_media;
    }
}
