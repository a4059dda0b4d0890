/*
 * Horizontal list of live items shown as the tab of LiveModule, filled from the "feed" argument
 * rather than a data source. Each view holder it creates is tracked weakly so its presenter can be
 * told to start or stop its live preview, pause or resume. Previews run only while LiveModule
 * reports the area as scrolled on, the fragment is not overlapped and it is visible to the user.
 * The fragment registers with LiveModule on resume and unregisters on pause, and registering
 * delivers the module's current state at once.
 */
package com.melvavik.future.newsfeed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.live.Live;
import com.melvavik.demo.modules.live.LiveFragment;
import com.melvavik.demo.modules.live.LiveViewHolder;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.Utils;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveHorizontalList extends LiveFragment implements IAreaVisibleListener {

    /**
     * Bound by LiveHorizontalList_ViewBinding; hidden when the feed holds fewer than two items.
     */
    @BindView(R.id.pagerIndicator)
    public BaseDotsIndicator mPagerIndicator;

    /**
     * Entries are only added, in makeViewHolder; references whose holder has been collected are
     * skipped by each notify loop.
     */
    public List<WeakReference<LiveViewHolder>> mWeakReferenceList = new ArrayList<>();

    /**
     * Last area state sent by LiveModule, kept so onBecomesVisible knows whether previews may
     * restart.
     */
    public boolean lastAreaVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.newsfeed_recyclerview_fragment;
    }

    /**
     * The flag is true when the fragment itself becomes invisible and false when the area is
     * merely scrolled out; it is passed straight to each presenter's stopLivePreview.
     */
    private void notifyInvisibleHolders(boolean saveStopedLiveState) {
        for (WeakReference<LiveViewHolder> liveViewHolderWeakReference : mWeakReferenceList) {
            LiveViewHolder holder = liveViewHolderWeakReference.get();
            if (holder != null) {
                holder.getPresenter().stopLivePreview(saveStopedLiveState);
            }
            //  Save current state, if live stoped temporarily
        }
    }

    private void notifyPauseHolders() {
        for (WeakReference<LiveViewHolder> liveViewHolderWeakReference : mWeakReferenceList) {
            LiveViewHolder holder = liveViewHolderWeakReference.get();
            if (holder != null) {
                holder.getPresenter().onPause();
            }
        }
    }

    private void notifyResumeHolders() {
        for (WeakReference<LiveViewHolder> liveViewHolderWeakReference : mWeakReferenceList) {
            LiveViewHolder holder = liveViewHolderWeakReference.get();
            if (holder != null) {
                holder.getPresenter().onResume();
            }
        }
    }

    private void notifyVisibleHolders() {
        for (WeakReference<LiveViewHolder> liveViewHolderWeakReference : mWeakReferenceList) {
            LiveViewHolder holder = liveViewHolderWeakReference.get();
            if (holder != null) {
                holder.getPresenter().startLivePreview();
            }
        }
    }

    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View view) {
        // Horizontal presenter that drives the bound pager indicator as its dots.
        return new BaseHorizontalRecyclerViewPresenter(view, null, mPagerIndicator);
    }

    @Override
    public void onAreaVisibleChanged(boolean scrolledOn) {
        // Stored before the check, so a later onBecomesVisible sees the latest area state even if
        // previews were not started now.
        this.lastAreaVisible = scrolledOn;
        // Previews start only when the area is on screen and nothing overlaps the fragment; e.g.
        // scrolledOn true while overlapped falls to the else branch and stops them without saving
        // state.
        if (!isOverlapped() && scrolledOn) {
            notifyVisibleHolders();
        } else {
            notifyInvisibleHolders(false);
        }
    }

    @Override
    public void onBecomesInvisible() {
        super.onBecomesInvisible();
        // Stopped with saved state, unlike a scroll-out.
        notifyInvisibleHolders(true);
    }

    @Override
    public void onBecomesVisible() {
        super.onBecomesVisible();
        // With the area off screen, previews wait for the next onAreaVisibleChanged(true).
        if (lastAreaVisible) {
            notifyVisibleHolders();
        }
    }

    @Override
    public void onError(Exception any) {

    }

    @Override
    public void onPause() {
        super.onPause();
        Fragment fragment = getParentFragment();
        // Only a LiveModule parent reports area visibility; under any other parent lastAreaVisible
        // stays false.
        if (fragment instanceof LiveModule) {
            ((LiveModule) fragment).unregisterAreaVisibleListener(this);
        }
        notifyPauseHolders();
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment fragment = getParentFragment();
        // Registering makes LiveModule call onAreaVisibleChanged at once, so previews start or
        // stop as soon as the fragment resumes.
        if (fragment instanceof LiveModule) {
            ((LiveModule) fragment).registerAreaVisibleListener(this);
        }
        notifyResumeHolders();
    }

    @Override
    public void subscribeDataSource() {

        // Without arguments or a "feed" entry the adapter is left as it is, but progress is still
        // hidden below.
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey("feed")) {
                Feed<Live> feed = args.getParcelable("feed");
                // Loads the parcelled feed's items into the adapter.
                getAdapter().update(0, feed.items);
                if (feed.items.size() < 2) {
                    //  If only one item - hide pager indicator
                    mPagerIndicator.setVisibility(View.GONE);
                }
            }
        }
        // Runs whether or not a feed was found.
        hideProgress();

    }

    @Override
    public void errorPopup(int errorResId) {

    }

    @Override
    public void errorPopup(String msg) {

    }

    @Override
    public void applyTheme(View rootView, ModuleTheme moduleTheme) {

    }

    @Override
    public void configureBackground(View root, ModuleTheme ctx) {

    }

    @Override
    public LiveViewHolder makeViewHolder(ModuleTheme ctx, ViewGroup container) {
        // Width is the container's measured width and height matches the parent, so each live item
        // is exactly one container wide in the horizontal list.
        LiveViewHolder holder = super.makeViewHolder(ctx, container);
        Utils.adjustRecyclerViewLayoutParams(getAdapter(), holder, container.getMeasuredWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        // Tracked so the notify methods can reach this holder's presenter.
        mWeakReferenceList.add(new WeakReference<>(holder));
        return holder;
    }
}
