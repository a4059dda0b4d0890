/*
 * Shows the sermons passed in the fragment arguments as a horizontal, circular carousel with a dot
 * indicator, in place of the parent's filtered list. The presenter stores its carousel layout
 * manager in lm so that the scroll listener can read the centre item. An adapter observer resizes
 * the dots whenever the data changes. subscribeDataSource copies the "feed" list from the
 * arguments into the adapter. Selecting a video sermon opens the player, and share taps on a card
 * are routed to the fragment.
 */
package com.melvavik.future.newsfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.demo.modules.base.ContentDescription;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.future.sermons.SermonsSermonsFragment;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.CarouselLayoutManager;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

import java.util.ArrayList;

public class SermonsSermonsHorizontalFragment extends SermonsSermonsFragment {
    /**
     * The view binding fills this from R.id.pagerIndicator. Both the data observer and the scroll
     * listener below write to it.
     */
    @BindView(R.id.pagerIndicator)
    public BaseDotsIndicator mIndicator;

    @Override
    public int getLayoutId() {
        return R.layout.newsfeed_recyclerview_fragment_sermons;
    }

    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View rootView) {
        return new BaseRecyclerViewPresenter(rootView) {
            public CarouselLayoutManager lm;

            @Override
            public void bind(RecyclerView.Adapter adapter) {
                super.bind(adapter);
                // The dot count follows only onChanged, meaning full data-set refreshes; range
                // insert or remove notifications leave the count as it was.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        mIndicator.setDotsCount(adapter.getItemCount());
                    }
                });
            }

            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                // horizontal orientation, circular
                lm = new CarouselLayoutManager(0, true);
                lm.setMaxVisibleItems(3);
                lm.setPostLayoutListener(new CarouselZoomPostLayoutListener());
                // The instance is kept in lm before it is returned, so lm is set only once
                // RecyclerView has asked for the layout manager. The idle-scroll listener depends
                // on that.
                return lm;
            }

            @Override
            public void setUpItemDecorators(RecyclerView recyclerView) {
                super.setUpItemDecorators(recyclerView);
                // This tells RecyclerView that adapter changes never change its own size, so it
                // can skip re-measuring itself on updates.
                recyclerView.setHasFixedSize(true);
                recyclerView.addOnScrollListener(new CenterScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // The indicator moves only once scrolling settles, so during a drag or
                        // fling it still shows the previous centre position.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            int position = lm.getCenterItemPosition();
                            mIndicator.setCurrentItem(position);
                        }
                    }
                });
            }
        };
    }

    @Override
    public boolean isFilterEnabled() {
        // Returning false turns off filtering for this carousel.
        return false;
    }

    @Override
    public void subscribeDataSource() {
        super.subscribeDataSource();
        // Without arguments or a "feed" key nothing is loaded here, but the progress view is still
        // hidden below.
        if (getArguments() != null && getArguments().containsKey("feed")) {
            ArrayList<Sermon> feed = getArguments().getParcelableArrayList("feed");
            getAdapter().update(0, feed);
        }

        hideProgress();
    }

    @Override
    public void configureBackground(View rootView, ModuleTheme theme) {

    }

    @Override
    public TrackViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        return new VideoViewHolder(theme, LayoutInflater.from(getContext()).inflate(R.layout.newsfeed_video_card, parent, false)) {
            @Override
            public void configureBackground(ModuleTheme theme) {
                // no background
            }

            @Override
            public void onFavorite(boolean favorite) {
                // favorites are not shown here
            }

            @Override
            public void onShare(Sermon data) {
                super.onShare(data);

                // The descriptor pairs the sermon id and title with this fragment's menu item id.
                // getMenuItem() is dereferenced directly, so it must be set before any share tap.
                ContentDescription descriptor = new ContentDescription();
                descriptor.contentId = data.getId();
                descriptor.menuId = SermonsSermonsHorizontalFragment.this.getMenuItem().getId();
                descriptor.details = data.getTitle();

                SermonsSermonsHorizontalFragment.this.onShare(descriptor);
            }
        };
    }

    @Override
    public void onContentRecordSelected(Sermon data) {
        // A video sermon opens VideoActivity for a result, passing its id, video id, video URI and
        // saved starting position. Any other sermon is handled by the parent.
        if (data.isVideo()) {
            startActivityForResult(VideoActivity.intent(getContext(),
                    data.getId(),
                    data.getVideoId(),
                    data.getVideoURI(),
                    data.realmGet$startingPos()), 9182);
        } else {
            super.onContentRecordSelected(data);
        }
    }
}
