/*
 * Base for module list screens: it shows an adapter supplied by the subclass through a recycler
 * presenter, adds a filter and search presenter, and switches the placeholder views between the
 * loading and empty states. The order of calls matters: onCreate gets the adapter, onViewCreated
 * builds the recycler presenter and binds the adapter, onViewPrepared builds the filter presenter,
 * and onBecomesVisible binds that presenter to the navigation bar and then either loads data or
 * hides progress. onResume and onPause pair the EventBus, badge collection listener and data
 * source subscriptions. The filter form is built once and then reused.
 */
package com.melvavik.future.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flurry.android.FlurryAgent;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.core.FilterableFragmentPresenter;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.future.account.FieldDataLoader;
import com.melvavik.future.account.Form;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.kcm.R;
import com.melvavik.midrange.fragments.IFilterableFragment;
import com.melvavik.midrange.fragments.ISearchableFragment;
import com.melvavik.midrange.utils.Interpolators;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import su.calvarel.player.IContentRecord;

/**
 * As a badge collection listener it only acts on removals, which drop the record from the adapter;
 * additions and changes are ignored.
 */
public abstract class BaseListFragment extends BaseModuleFragment implements ISearchableFragment, IFilterableFragment, BadgesManager.ICollection {
    public static final String TAG = "BaseList[F]";

    @BindView(R.id.emptyText) public TextView mEmptyText;
    @BindView(R.id.placeholderImage) public ImageView mPlaceholderImage;
    @BindView(R.id.placeholderText) public TextView mPlaceholderText;
    public BaseRecyclerViewAdapter mAdapter;
    public BaseRecyclerViewPresenter mRecyclerViewPresenter;
    public FilterableFragmentPresenter mFilterableFragmentPresenter;
    public boolean emptyListCountPlusToOffset = false;
    /**
     * Set by subscribeCollection; after that, onResume registers and onPause unregisters the badge
     * listener for mCollectionClass.
     */
    public boolean mCollectionSubscribed = false;
    public Class<? extends IContentRecord> mCollectionClass = null;
    /**
     * Built lazily by getFiltersForm, so later calls return the same form with its current field
     * values.
     */
    public Form mFormCached = null;

    @Override
    public int getLayoutId() {
        return com.melvavik.kcm.R.layout.fragment_base_recyclerview;
    }

    @Override
    public void configureBackground(View root, ModuleTheme theme) {
        super.configureBackground(root, theme);
        mEmptyText.setTextColor(getTheme().getMainColor());
    }

    @Override
    public boolean doBackPress() {
        // The filter presenter gets the first chance to consume back, and the base fragment
        // handles it only when the presenter declines; this needs onViewPrepared to have created
        // the presenter.
        return mFilterableFragmentPresenter.onBackPressed() || super.doBackPress();
    }

    @Override
    @CallSuper
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Subclasses can override getRecyclerViewPresenter, as the paginated list does to request
        // pages on scroll.
        mRecyclerViewPresenter = getRecyclerViewPresenter(root);
        prepareEdgeEffects(mRecyclerViewPresenter);
        mPlaceholderImage.setImageDrawable(getPlaceholderDrawable());
        // The placeholder starts in the loading state until hideProgress or showEmpty replaces it.
        mPlaceholderText.setText(getPlaceholderTextLoading());
        mRecyclerViewPresenter.bind(mAdapter);
        mRecyclerViewPresenter.adjustBottomPadding(getBottomReservedSpace());
    }

    @Override
    public void onViewPrepared(View root) {
        super.onViewPrepared(root);
        mFilterableFragmentPresenter = makeFilterableFragmentPresenter(root, com.melvavik.kcm.R.id.listView);
    }

    public String getBadgeTag() {
        // With no badgeTag argument the canonical class name is used, so instances of one class
        // share a badge unless an argument sets the tag.
        if(getArguments() != null)
            return getArguments().getString("badgeTag", getClass().getCanonicalName());
        else
            return getClass().getCanonicalName();
    }

    @Override
    public void onBecomesInvisible() {
        super.onBecomesInvisible();
    }

    @Override
    public void onBecomesVisible() {
        super.onBecomesVisible();

        if(getNavigationBar() != null)
            mFilterableFragmentPresenter.bind(getChildFragmentManager(), getNavigationBar());

        // An empty adapter triggers loadData; otherwise the existing rows stay and hideProgress
        // hides the placeholders.
        if(getAdapter().getItemCount() < 1) {
            loadData();
        }
        else {
            hideProgress();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is obtained once here, but other methods call getAdapter() again, so they
        // act on the bound adapter only if getAdapter returns the same instance each time.
        mAdapter = getAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
        mRecyclerViewPresenter.onPause();
        if (mFilterableFragmentPresenter != null) mFilterableFragmentPresenter.onPause();
        // Each registration made in onResume is undone here, so a paused fragment gets no events
        // or badge callbacks.
        EventBus.getDefault().unregister(this);
        if (mCollectionSubscribed)
            BadgesManager.getInstance(getContext()).unregisterCollectionListener(mCollectionClass, this);
        unsubscribeDataSource();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Nothing is added while the local menu is hidden, and the search and filter items also
        // need allowChildsActions.
        if(!isLocalMenuVisible())
            return;

        if(allowChildsActions()) {
            if(isSearchSupported()) {
                createOptionMenuItem(menu, R.id.menu_item_search, getSearchTag(), R.drawable.ico_search_small, R.string.search, (MenuItem item) -> {
                    getNavigationBar().toggleSearch(this);
                    // After toggling, the action view's selected state mirrors whether search is
                    // now active.
                    item.getActionView().setSelected(getNavigationBar().isSearchActive());
                    return true;
                });
            }
            if(isFilterEnabled()) {
                createOptionMenuItem(menu, R.id.menu_item_filter, getFiltersTag(), R.drawable.ico_filter_small, R.string.filter, (MenuItem item) -> {
                    getNavigationBar().toggleFilter(this);
                    item.getActionView().setSelected(getNavigationBar().isFiltersActive());
                    return true;
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mRecyclerViewPresenter.onResume();
        if (mFilterableFragmentPresenter != null) mFilterableFragmentPresenter.onResume();
        EventBus.getDefault().register(this);
        if (mCollectionSubscribed)
            BadgesManager.getInstance(getContext()).registerCollectionListener(mCollectionClass, this);
        // A NullPointerException during subscription is reported to Flurry and swallowed so that
        // resume completes; other exceptions still propagate.
        try {
            subscribeDataSource();
        }
        catch (NullPointerException npe){
            FlurryAgent.onError("datasource subscription error", getClass().getCanonicalName(), npe);
        }
    }

    public void prepareEdgeEffects(BaseRecyclerViewPresenter presenter) {
        // Each edge gets its own EdgeEffect, tinted with the theme's lines colour.
        EdgeEffect[] ef = new EdgeEffect[4];
        for (int i = 0; i < ef.length; i++) {
            ef[i] = new EdgeEffect(getContext());
            ef[i].setColor(getTheme().getLinesColor());
        }
        presenter.setEdgeEffects(ef[0], ef[1], ef[2], ef[3]);
    }

    public abstract Drawable getPlaceholderDrawable();

    public final void loadData() {
    }

    public abstract FormBuilder getFormBuilder();

    @Override
    public final Form getFiltersForm() {
        if(mFormCached != null)
            return mFormCached;

        FormBuilder builder = getFormBuilder();
        // The clear action reads mFormCached only when it runs, and by then the next line has
        // assigned it.
        builder.action(R.string.clear, R.drawable.ico_input_clear, () -> mFormCached.reset()).insertAt(0);
        mFormCached = builder.build(getTheme());
        mFormCached.restoreState();

        return mFormCached;
    }

    public FieldDataLoader getAuthorsLoader() {
        return null;
    }

    public abstract BaseRecyclerViewAdapter getAdapter();

    @Override
    public boolean isSearchSupported() {
        return true;
    }

    @Override
    public boolean isFilterEnabled() {
        return true;
    }

    public abstract void subscribeDataSource();

    public abstract void unsubscribeDataSource();

    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View root) {
        return new BaseRecyclerViewPresenter(root);
    }

    @Override
    public void onSearchQueryChanged(String query) {

    }

    @Override
    public void onHeadCut(int offset) {

    }

    @Override
    public void onAdded(Object record) {

    }

    @Override
    public void onRemoved(Object record) {
        // Removal is applied through getAdapter(), not the mAdapter field.
        getAdapter().removeContentRecord(record);
    }

    @Override
    public void onChanged(Object record) {

    }

    public CharSequence getPlaceholderTextEmpty() {
        return getText(R.string.content_empty);
    }

    public CharSequence getPlaceholderTextLoading() {
        return getText(R.string.prompt_content_loading);
    }

    public FilterableFragmentPresenter makeFilterableFragmentPresenter(View root, int listId) {
        return new FilterableFragmentPresenter(getTheme(), root, listId);
    }

    public void subscribeCollection(Class<? extends IContentRecord> collectionClass) {
        // Subscribes at most once, so a later call with another class is ignored.
        if(mCollectionSubscribed)
            return;

        mCollectionClass = collectionClass;
        // Registered at once here, and again on each onResume.
        BadgesManager.getInstance(getContext()).registerCollectionListener(collectionClass, this);
        mCollectionSubscribed = true;
    }

    @Override
    public void hideProgress() {
        super.hideProgress();

        // When rows exist both placeholders are hidden, and when there are none the empty state is
        // shown.
        if(getAdapter().getItemCount() > 0) {
            mPlaceholderText.setVisibility(View.INVISIBLE);
            mPlaceholderImage.setVisibility(View.INVISIBLE);
        }
        else {
            showEmpty();
        }
    }

    public void showEmpty() {
        // Skipped when the fragment is detached, since looking up the text resource needs a host.
        if(!isAdded())
            return;

        // The parent's hideProgress is called directly because this class's override calls
        // showEmpty on an empty list, which would recurse.
        super.hideProgress();
        mPlaceholderText.setText(getPlaceholderTextEmpty());
        mPlaceholderText.setVisibility(View.VISIBLE);
        mPlaceholderImage.setImageDrawable(getPlaceholderDrawable());
        mPlaceholderImage.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        mPlaceholderText.setVisibility(View.INVISIBLE);
        mPlaceholderImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The loading text is set while both placeholders are hidden, so it is ready when they are
        // shown again.
        mPlaceholderText.setText(getPlaceholderTextLoading());
        hideEmpty();
    }

    @Override
    public boolean applyFilters(List<Field> fields) {
        return false;
    }

    public View.OnClickListener wrapClickListener(View v, View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parent's measured size is fixed into its layout params before the animation,
                // so the parent keeps its size while the child grows.
                ViewGroup parent = (ViewGroup) view.getParent();
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                params.height = parent.getMeasuredHeight();
                params.width = parent.getMeasuredWidth();
                parent.setLayoutParams(params);
                // The view grows to 105% with 5 units of elevation over 150 ms with ease-out; when
                // that ends, the wrapped listener runs and the view returns to normal scale and
                // zero elevation.
                view.animate().scaleX(1.05f).scaleY(1.05f).translationZ(5f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        listener.onClick(view);
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        view.setTranslationZ(0f);
                    }
                }).setDuration(150).setInterpolator(Interpolators.easeOut()).start();
            }
        };
    }

    @Override
    public void showNext(Fragment fragment, View... views) {
        super.showNext(fragment, views);
    }
}
