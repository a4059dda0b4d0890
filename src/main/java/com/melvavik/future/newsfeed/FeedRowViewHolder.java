/*
 * Holds one newsfeed row whose view contains a nested horizontal RecyclerView. Binding a FeedRow
 * hands that row's adapter to a presenter created once per holder.
 */
package com.melvavik.future.newsfeed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.newsfeed.models.FeedRow;
import com.melvavik.kcm.R;

public class FeedRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.list)
    public RecyclerView mNestedRecyclerView;
    public BaseRecyclerViewPresenter mBaseRecyclerViewPresenter;

    public FeedRowViewHolder(View itemView) {
        super(itemView);

        // Must run before the presenter is built, since the presenter is given
        // mNestedRecyclerView.
        ButterKnife.bind(this, itemView);

        mBaseRecyclerViewPresenter = new BaseRecyclerViewPresenter(mNestedRecyclerView) {
            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                // Returns a fresh horizontal, non-reversed LinearLayoutManager on each call.
                return new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            }
        };
    }

    public void bind(FeedRow feedRow) {
        mBaseRecyclerViewPresenter.bind(feedRow.getAdapter());
    }

}
