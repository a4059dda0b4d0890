/*
 * Shows a newsfeed's events as a horizontal card list with a dots indicator, reusing
 * EventsFragment but feeding it from the "feed" argument. subscribeDataSource asks nextPage for
 * the first page, which answers with the bundled feed. The theming and background hooks are
 * emptied, and each card is sized from the parent's measured width.
 */
package com.melvavik.future.newsfeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvavik.core.models.Event;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.modules.event.EventViewHolder;
import com.melvavik.demo.modules.event.EventsFragment;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.core.PaginatedResultListener;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.Utils;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

import java.util.Collections;

public class EventsHorizontalList extends EventsFragment{

    @BindView(R.id.pagerIndicator)
    public BaseDotsIndicator mIndicator;


    public EventsHorizontalList() {
    }

    /**
     * Empty: the module theme is not applied to this view.
     */
    @Override
    public void applyTheme(View view, ModuleTheme moduleTheme) {

    }



    @Override
    public int getLayoutId() {
        return R.layout.newsfeed_recyclerview_fragment;
    }

    @Override
    public void configureBackground(View receiver, ModuleTheme theme) {

    }

    @NonNull
    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View view) {
        return new BaseHorizontalRecyclerViewPresenter(view,null,mIndicator);
    }

    @Override
    public void nextPage(int page, PaginatedResultListener<Event> paginatedResultListener) {
        // Without arguments the listener is never called; progress is hidden either way.
        if(getArguments()!=null){
            Bundle b= getArguments();
            // While the bundle holds "feed", any page request is answered as page 1 with the
            // feed's items, e.g. a request for page 3 is still reported as page 1; only without
            // that key do later pages get an empty list.
            if(b.containsKey("feed")||page==1) {
                Feed<Event> feed = b.getParcelable("feed");
                paginatedResultListener.onPaginatedResult(1, feed.items, 0);
            }else {

                paginatedResultListener.onPaginatedResult(page, Collections.<Event>emptyList(), 0);
            }

        }
        hideProgress();

    }

    @Override
    public void subscribeDataSource() {
        nextPage(getFirstPage(), mPaginatedResultListener);
    }

    @Override
    public EventViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        final EventViewHolder holder = new EventViewHolder(theme, LayoutInflater.from(parent.getContext()).inflate(R.layout.newsfeed_events_list_item, parent, false)) ;
        // Passes the parent's measured width and MATCH_PARENT as the size for the new holder's
        // layout params.
        Utils.adjustRecyclerViewLayoutParams(getAdapter(), holder, parent.getMeasuredWidth(), RecyclerView.LayoutParams.MATCH_PARENT);

        return holder;

    }
}
