/*
 * Turns the base recycler presenter into a horizontal, page-at-a-time pager tied to a dots
 * indicator. bind keeps the number of dots equal to the adapter's item count, the snap helper
 * reports each fling's target page to the indicator, and every edge gets a plain EdgeEffect.
 */
package com.melvavik.future.newsfeed;

import android.view.View;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

public class BaseHorizontalRecyclerViewPresenter extends BaseRecyclerViewPresenter {

    public BaseDotsIndicator mPagerIndicator;

    public BaseHorizontalRecyclerViewPresenter(View source, Runnable swipeRefresh, BaseDotsIndicator indicator) {
        super(source, swipeRefresh);
        mPagerIndicator = indicator;
    }

    @Override
    public void bind(final RecyclerView.Adapter adapter) {
        super.bind(adapter);
        // Only onChanged is overridden, so the dots follow notifyDataSetChanged; range
        // notifications such as inserts leave the count as it was.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mPagerIndicator.setDotsCount(adapter.getItemCount());
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Left to right and not reversed, so adapter position 0 is the first page.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void setUpItemDecorators(RecyclerView recyclerView) {
        super.setUpItemDecorators(recyclerView);

        PagerSnapHelper helper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
                // PagerSnapHelper computes the target as usual; this override only copies it to
                // the indicator and returns it unchanged, so the dot moves when the fling starts
                // rather than when it settles.
                int target = super.findTargetSnapPosition(lm, velocityX, velocityY);
                mPagerIndicator.setCurrentItem(target);
                return target;
            }
        };
        helper.attachToRecyclerView(recyclerView);

        recyclerView.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory() {
            @Override
            @NonNull
            public EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
                // The direction constants are LEFT 0, TOP 1, RIGHT 2 and BOTTOM 3, all
                // non-negative, so every edge gets its own EdgeEffect.
                if(direction >= 0) {
                    return new EdgeEffect(view.getContext());
                }
                return super.createEdgeEffect(view, direction);
            }
        });
    }
}
