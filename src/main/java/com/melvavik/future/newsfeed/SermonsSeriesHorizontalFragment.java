/*
 * Carousel of sermon series for the series tab, filled from the list SermonsModule stores under
 * ARG_FEED. The presenter lays cards out with a horizontal CarouselLayoutManager and snaps one
 * card per fling. It keeps the dots indicator in step: the dot count follows the adapter's general
 * change notifications, and the selected dot follows each snap target.
 */
package com.melvavik.future.newsfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.sermons.SerieViewHolder;
import com.melvavik.future.sermons.SermonsSeriesFragment;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.CarouselLayoutManager;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

import java.util.ArrayList;

public class SermonsSeriesHorizontalFragment extends SermonsSeriesFragment {
    @BindView(R.id.pagerIndicator)
    public BaseDotsIndicator mIndicator;

    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View contentView) {
        return new BaseRecyclerViewPresenter(contentView) {

            @Override
            public void bind(RecyclerView.Adapter adapter) {
                super.bind(adapter);
                // The observer is registered after super.bind, so the indicator tracks the adapter
                // that is actually bound.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        // The dot count is re-read from the adapter size on every general change
                        // notification.
                        mIndicator.setDotsCount(adapter.getItemCount());
                    }
                });
            }

            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                // 0 = horizontal orientation
                final CarouselLayoutManager layoutManager =
                        new CarouselLayoutManager(0, true);
                layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
                return layoutManager;
            }

            @Override
            public void setUpItemDecorators(RecyclerView recyclerView) {
                super.setUpItemDecorators(recyclerView);
                // Fixed size tells RecyclerView that adapter changes do not alter its own
                // dimensions, so it can skip re-measuring them.
                recyclerView.setHasFixedSize(true);
                recyclerView.addOnScrollListener(new CenterScrollListener());
                new PagerSnapHelper() {
                    @Override
                    public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int vx, int vy) {
                        // super picks the page to snap to from the fling velocity. Forwarding it
                        // moves the indicator to that card before the scroll finishes.
                        int pos = super.findTargetSnapPosition(lm, vx, vy);
                        mIndicator.setCurrentItem(pos);
                        return pos;
                    }
                }.attachToRecyclerView(recyclerView);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.newsfeed_recyclerview_fragment_sermons;
    }

    @Override
    public void configureBackground(View content, ModuleTheme theme) {

    }

    @Override
    public void subscribeDataSource() {
        if (getArguments() != null && getArguments().containsKey(NewsfeedModule.ARG_FEED)) {
            // Here ARG_FEED holds a parcelable list rather than a Feed, because SermonsModule
            // stores the series list itself under that key.
            ArrayList f = getArguments().getParcelableArrayList(NewsfeedModule.ARG_FEED);
            getAdapter().update(0, f);
        }
        hideProgress();
    }

    @Override
    public SerieViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The card is inflated against the parent without attaching it, since RecyclerView
        // attaches holder views itself.
        View v = inflater.inflate(R.layout.newsfeed_serie_card, parent, false);
        SerieViewHolder serieViewHolder = new SerieViewHolder(theme, v) {
        };
        return serieViewHolder;
    }
}
