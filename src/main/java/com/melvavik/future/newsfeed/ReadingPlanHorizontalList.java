/*
 * Horizontal list of reading-plan posts shown in ReadingPlanModule's tab, filled from the feed in
 * the argument bundle instead of a data source. It reuses ReadingPlanFragment but supplies a
 * horizontal presenter that is given the dots indicator. It also uses the newsfeed list layout and
 * a smaller post cell.
 */
package com.melvavik.future.newsfeed;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.modules.readingplan.PostViewHolder;
import com.melvavik.demo.modules.readingplan.ReadingPlanFragment;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

public class ReadingPlanHorizontalList extends ReadingPlanFragment {

    @BindView(R.id.pagerIndicator)
    public BaseDotsIndicator mIndicator;

    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View contentView) {
        // The presenter receives mIndicator's current value, so the view must already be bound
        // when this is called.
        return new BaseHorizontalRecyclerViewPresenter(contentView, null, mIndicator);
    }

    @Override
    public int getLayoutId() {
        return R.layout.newsfeed_recyclerview_fragment;
    }

    @Override
    public void configureBackground(View content, ModuleTheme theme) {

    }

    @Override
    public void subscribeDataSource() {
        // There is no null check: this requires ARG_FEED, which arrives because ReadingPlanModule
        // hands its own arguments to this tab.
        Feed f = getArguments().getParcelable(NewsfeedModule.ARG_FEED);
        getAdapter().update(0, f.items);
        hideProgress();
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        return null;
    }

    @Override
    public PostViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        View h = ViewInflateHelper.inflate(parent, R.layout.newsfeed_reading_plan_posts_item, parent, false);
        // Each post cell gets the module theme, and null for the third argument.
        return new PostViewHolder(theme, h, null);
    }

}
