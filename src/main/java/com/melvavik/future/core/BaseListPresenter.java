/*
 * Presenter version of the list screen's placeholder handling that works on a plain root view. The
 * constructor binds the placeholder views, builds a recycler presenter, binds the adapter and
 * creates a filter presenter with the given theme. Subclasses supply the adapter, the placeholder
 * drawable and the loading logic.
 */
package com.melvavik.future.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.core.FilterableFragmentPresenter;
import com.melvavik.kcm.R;

public abstract class BaseListPresenter {
    @BindView(R.id.emptyText) public TextView mEmptyText;
    @BindView(R.id.placeholderImage) public ImageView mPlaceholderImage;
    @BindView(R.id.placeholderText) public TextView mPlaceholderText;
    public BaseRecyclerViewPresenter mRecyclerViewPresenter;
    public FilterableFragmentPresenter mFilterableFragmentPresenter;
    public boolean emptyListCountPlusToOffset = false;

    /**
     * This initialiser runs before the constructor body and before any subclass fields are set, so
     * getAdapter sees those fields at their default values.
     */
    public BaseRecyclerViewAdapter mAdapter = getAdapter();

    public BaseListPresenter(IPageController controller, ModuleTheme theme, View root) {

        // Binding comes first because every step after it uses the bound placeholder views.
        ButterKnife.bind(this, root);
        mRecyclerViewPresenter = getRecyclerViewPresenter(root);
        mPlaceholderImage.setImageDrawable(getPlaceholderDrawable());
        mPlaceholderText.setText(getPlaceholderTextLoading());
        mRecyclerViewPresenter.bind(mAdapter);
        mFilterableFragmentPresenter = new FilterableFragmentPresenter(theme, root, R.id.listView);
        mEmptyText.setTextColor(theme.getMainColor());
    }

    public abstract Drawable getPlaceholderDrawable();

    public abstract void loadData();

    public abstract void reload();

    public abstract BaseRecyclerViewAdapter getAdapter();

    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View root) {
        return new BaseRecyclerViewPresenter(root);
    }

    public CharSequence getPlaceholderTextEmpty() {
        // Resources are reached through the placeholder view, because the presenter holds no
        // context.
        return mPlaceholderText.getResources().getText(R.string.content_empty);
    }

    public CharSequence getPlaceholderTextLoading() {
        return mPlaceholderText.getResources().getText(R.string.prompt_content_loading);
    }

    /**
     * Both placeholders are hidden whatever the item count.
     */
    public void hideProgress() {
        mPlaceholderText.setVisibility(View.INVISIBLE);
        mPlaceholderImage.setVisibility(View.INVISIBLE);
    }

    public void showEmpty() {
        hideProgress();
        mPlaceholderText.setText(getPlaceholderTextEmpty());
        mPlaceholderText.setVisibility(View.VISIBLE);
        mPlaceholderImage.setImageDrawable(getPlaceholderDrawable());
        mPlaceholderImage.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        // Only the text becomes GONE, and the image keeps its current visibility.
        mPlaceholderText.setVisibility(View.GONE);
    }

    public void showProgress() {
        mPlaceholderText.setText(getPlaceholderTextLoading());
        hideEmpty();
    }

    public void scrollToFirst() {
        mRecyclerViewPresenter.scrollToFirst();
    }

    public boolean isUpdatesLocked() {
        return mRecyclerViewPresenter.isUpdatesLocked();
    }
}
