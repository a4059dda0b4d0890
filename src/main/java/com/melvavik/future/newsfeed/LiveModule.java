/*
 * Newsfeed module for live content that turns scroll events into on/off area visibility signals
 * for one registered IAreaVisibleListener, in practice its LiveHorizontalList tab. mScrolledOn
 * holds the last state sent, and a listener is told only when that state flips or when it
 * registers. newInstance stores the feed, position and menu id as arguments, which buildTabs
 * forwards to the tab fragment.
 */
package com.melvavik.future.newsfeed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.modules.live.Live;
import com.melvavik.demo.modules.live.LiveFragment;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.kcm.R;

import java.util.List;

public class LiveModule extends NewsfeedModule {

    /**
     * Argument keys match MediaModule's; LiveHorizontalList reads the "feed" entry.
     */
    public static Fragment newInstance(Feed<Live> feed, int position, int menuId) {
        LiveModule fragment = new LiveModule();
        Bundle args = new Bundle();
        args.putParcelable("feed", feed);
        args.putInt("pos", position);
        args.putInt("menuId", menuId);
        fragment.setArguments(args);
        return (Fragment) fragment;
    }

    /**
     * Last state reported to the listener; starts false.
     */
    public boolean mScrolledOn;

    /**
     * Only one listener is held; registering another replaces it.
     */
    public IAreaVisibleListener mIAreaVisibleListener;

    public Point screenSize = null;

    private void onScrolledOn() {
        // Fires only on a change and only with a listener set; with none, the flag is not updated,
        // so registration reports the last state that was actually sent.
        if (!mScrolledOn && mIAreaVisibleListener != null) {
            mScrolledOn = true;
            mIAreaVisibleListener.onAreaVisibleChanged(mScrolledOn);
        }
    }

    private void onScrolledOut() {
        if (mScrolledOn && mIAreaVisibleListener != null) {
            mScrolledOn = false;
            mIAreaVisibleListener.onAreaVisibleChanged(mScrolledOn);
        }
    }

    @Override
    public ItemType getModuleType() {
        return ItemType.LIVE;
    }

    public LiveModule() {
        mScrolledOn = false;
    }

    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        Class clzContentList;
        clzContentList = LiveHorizontalList.class;
        return new BaseTabsFragment.TabsBuilder()
                .add(R.string.live_title, R.drawable.ico_menu_live, "live", clzContentList, getArguments())
                .build();
    }

    @Override
    public Fragment getModuleFragment() {
        return new LiveFragment();
    }

    public void registerAreaVisibleListener(IAreaVisibleListener iAreaVisibleListener) {
        this.mIAreaVisibleListener = iAreaVisibleListener;
        // Pushes the current state immediately so the new listener starts in step.
        mIAreaVisibleListener.onAreaVisibleChanged(mScrolledOn);
    }

    public void unregisterAreaVisibleListener(IAreaVisibleListener iAreaVisibleListener) {
        // Clears the listener whatever argument is passed.
        this.mIAreaVisibleListener = null;
    }

    @Override
    public void onScrollChange(int scrollX, int scrollY) {
        if (screenSize == null) {
            getView().getParent();
        }
        super.onScrollChange(scrollX, scrollY);
    }

    @Override
    public void onScrollChange(Rect scrollBounds) {
        super.onScrollChange(scrollBounds);

        int top = getView().getTop();
        int bottom = getView().getBottom();
        // Vertical overlap with strict bounds: with top 500, bottom 900 and bounds 0..600, 500 <
        // 600 and 900 > 0, so the area is on; a view whose top equals bounds.bottom counts as
        // scrolled out.
        if (top < scrollBounds.bottom && bottom > scrollBounds.top) {
            onScrolledOn();
        } else {
            onScrolledOut();
        }
    }

    public Rect visibleBounds = new Rect();

    @Override
    public int getIconId() {
        return R.drawable.ico_menu_live;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
