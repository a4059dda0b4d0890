/*
 * Shows a newsfeed's devotions as a horizontal list with a dots indicator, reusing the devotionals
 * fragment but taking its items from the "feed" argument instead of loading pages.
 * subscribeDataSource fills the adapter once; nextPage then always answers with no new items.
 */
package com.melvavik.future.newsfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.melvavik.core.models.Devotion;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.modules.devotionals.DevotionViewHolder;
import com.melvavik.demo.modules.devotionals.DevotionalsFragment;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.core.PaginatedResultListener;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

import java.util.Collections;

public class DevotionalsHorizontalList extends DevotionalsFragment {

    @BindView(R.id.pagerIndicator)
    public BaseDotsIndicator mIndicator;

    @NonNull
    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View view) {
        // Passes null as the second argument and the indicator bound from R.id.pagerIndicator.
        return new BaseHorizontalRecyclerViewPresenter(view,null,mIndicator);
    }



    @Override
    public int getLayoutId() {
        return R.layout.newsfeed_recyclerview_fragment;
    }

    /**
     * Empty override: no background is applied to the receiver.
     */
    @Override
    public void configureBackground(View receiver, ModuleTheme theme) {

    }

    @Override
    public void nextPage(int page, PaginatedResultListener<Devotion> paginatedResultListener) {
        // Reports an empty list for every page, with the adapter's current item count as the third
        // argument, so paging never adds items past the feed.
        paginatedResultListener.onPaginatedResult(page, Collections.<Devotion>emptyList(), getAdapter().getItems().size());
    }

    @Override
    public void subscribeDataSource() {
        // With no arguments the empty state is shown; with arguments but no "feed" entry, only the
        // progress is hidden and the list is left as it was.
        if (getArguments() == null) {

            hideProgress();
            showEmpty();
        } else {
            Feed<Devotion> feed = getArguments().getParcelable("feed");
            if (feed != null) {
                getAdapter().update(0,feed.items);
            }
            hideProgress();
        }
    }

    @Override
    public DevotionViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {


        final DevotionViewHolder holder = new DevotionViewHolder(theme, LayoutInflater.from(parent.getContext()).inflate(R.layout.newsfeed_devotionals_card_list_item, parent, false), null) ;

        return holder;


    }

}
