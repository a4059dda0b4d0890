/*
 * Drives a RecyclerView bound from a root view. bind() stores an adapter and, once it has items,
 * attaches it with a layout manager, edge effects, an item animator and a fade-and-slide layout
 * animation; an adapter that starts empty gets that setup later from mFirstUpdateObserver. A
 * scroll listener calls onScrolledToLastElement() and then the optional mOnScrollToEnd when the
 * last visible position nears the end. The item animator records animating holders in
 * mLocksUpdates, which scrollToFirst() consults.
 */
package com.melvavik.future.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.EdgeEffect;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.future.core.errors.PagingException;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.VerticalLayoutManager;
import com.melvavik.midrange.widgets.recyclerview.AccordeonVerticalLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class BaseRecyclerViewPresenter {

    public static final String TAG = "BRVP";
    @BindView(R.id.listView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    public View mEmptyView;
    @BindView(R.id.emptyText)
    public TextView mEmptyText;

    /**
     * Set by bind(); while the deferred observer is waiting it is held here but not yet attached
     * to mRecyclerView.
     */
    public RecyclerView.Adapter mAdapter;
    public boolean emptyListCountPlusToOffset = false;
    public boolean mScrollListenerEnabled = true;
    public Runnable mOnScrollToEnd = null;
    /**
     * Indexed by RecyclerView.EdgeEffectFactory direction constants (left, top, right, bottom); a
     * null entry makes EdgeEffectFactory fall back to the default effect.
     */
    public EdgeEffect[] mEdgeEffects = new EdgeEffect[]{null, null, null, null};
    /**
     * Deferred setup for an adapter that was empty in bind(): it applies the same configuration as
     * bind()'s non-empty branch, then removes itself so it runs once. Only onChanged() is
     * overridden, so range notifications such as notifyItemInserted() do not trigger it.
     */
    public RecyclerView.AdapterDataObserver mFirstUpdateObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            mRecyclerView.setEdgeEffectFactory(new EdgeEffectFactory());
            mRecyclerView.setLayoutManager(getLayoutManager());
            mRecyclerView.setItemAnimator(lockingItemAnimator());
            // Unregistering before setAdapter() keeps later full changes from re-running the
            // layout manager and adapter setup.
            mAdapter.unregisterAdapterDataObserver(this);
            mRecyclerView.setAdapter(mAdapter);
            initialRVAnimation(mRecyclerView);
        }
    };

    /**
     * Each holder joins mLocksUpdates when its animation starts and leaves when it finishes, so
     * isUpdatesLocked() is true while any holder animates.
     */
    private DefaultItemAnimator lockingItemAnimator() {
        return new DefaultItemAnimator() {
            @Override
            public void onAnimationStarted(@NonNull RecyclerView.ViewHolder viewHolder) {
                super.onAnimationStarted(viewHolder);
                lockUpdatesOn(viewHolder);
            }

            @Override
            public void onAnimationFinished(@NonNull RecyclerView.ViewHolder viewHolder) {
                super.onAnimationFinished(viewHolder);
                unlockUpdatesOn(viewHolder);
            }
        };
    }

    public boolean mScrollToFirst = false;
    public HashSet<Object> mLocksUpdates = new HashSet<>();

    /**
     * Views must be bound first because the scroll listener is attached to mRecyclerView right
     * after; page size 8 sets the trigger threshold.
     */
    public BaseRecyclerViewPresenter(View root) {
        ButterKnife.bind(this, root);
        mRecyclerView.addOnScrollListener(getOnScrollListener(8, 0, () -> {
            onScrolledToLastElement();
            if (mOnScrollToEnd != null) mOnScrollToEnd.run();
        }));
    }

    public BaseRecyclerViewPresenter(View root, Runnable onScrollToEnd) {
        this(root);
        mOnScrollToEnd = onScrollToEnd;
    }

    /**
     * Fires once the last visible position reaches itemCount - 1 - pageSize / 2; with 20 items and
     * page size 8 that is 20 - 1 - 4 = 15. The check runs on every onScrolled() call, so the
     * callback can fire repeatedly near the end.
     */
    private RecyclerView.OnScrollListener getOnScrollListener(final int pageSize,
                                                              final int emptyListCountPlusToOffset,
                                                              final Runnable onScrollToLastVisibleItemRunnable) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!mScrollListenerEnabled) return;

                int lastVisibleItem;

                try {
                    lastVisibleItem = getLastVisibleItemPosition(recyclerView);
                } catch (PagingException e) {
                    // An unrecognised layout manager throws PagingException, which skips paging
                    // for that scroll event without crashing.
                    return;
                }

                if (lastVisibleItem >= recyclerView.getAdapter().getItemCount() - 1 - pageSize / 2) {

                    int itemsCount = (!BaseRecyclerViewPresenter.this.emptyListCountPlusToOffset)
                            ? recyclerView.getAdapter().getItemCount()
                            : recyclerView.getAdapter().getItemCount() + emptyListCountPlusToOffset;

                    onScrollToLastVisibleItemRunnable.run();
                }
            }
        };
    }

    /**
     * Linear managers and subclasses report their own last visible position; staggered grids
     * report one per span and the largest wins, e.g. spans at 10, 12 and 11 give 12.
     * AccordeonVerticalLayoutManager matches only by exact class; anything else throws.
     */
    private int getLastVisibleItemPosition(RecyclerView recyclerView) throws PagingException {
        Class layoutManagerClass = recyclerView.getLayoutManager().getClass();
        if (layoutManagerClass == LinearLayoutManager.class || LinearLayoutManager.class.isAssignableFrom(layoutManagerClass)) {
            return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else if (layoutManagerClass == StaggeredGridLayoutManager.class || StaggeredGridLayoutManager.class.isAssignableFrom(layoutManagerClass)) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
            List<Integer> intsList = new ArrayList<>();
            for (int val : lastVisibleItemPositions) intsList.add(val);
            return Collections.max(intsList);
        } else if (layoutManagerClass == AccordeonVerticalLayoutManager.class) {
            return ((AccordeonVerticalLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else {
            throw new PagingException("Unknown LayoutManager class: " + layoutManagerClass.toString());
        }
    }

    private void lockUpdatesOn(Object o) {
        mLocksUpdates.add(o);
    }

    /**
     * Retries every 300 ms while the item animator is running and scrolls to position 0 only once
     * it is idle and the list is non-empty; each retry sets mScrollToFirst to true again.
     */
    private void scheduleScrollToFirst() {
        mScrollToFirst = true;

        mRecyclerView.postDelayed(() -> {
            mScrollToFirst = false;

            if (!mRecyclerView.getItemAnimator().isRunning()) {
                if (mRecyclerView.getAdapter().getItemCount() > 0) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                scheduleScrollToFirst();
            }
        }, 300);
    }

    private void unlockUpdatesOn(Object o) {
        if (mLocksUpdates.contains(o)) {
            mLocksUpdates.remove(o);
        }
    }

    public void adjustBottomPadding(int bottomPaddingPx) {
        mRecyclerView.setPadding(0, 0, 0, bottomPaddingPx);
    }

    /**
     * setHasStableIds() throws IllegalStateException on an adapter that already has observers,
     * hence the guard; an already observed adapter keeps its setting.
     */
    public void bind(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;

        if (!adapter.hasObservers()) adapter.setHasStableIds(false);

        setUpAnimationDecoratorHelper();
        setUpItemDecorators(mRecyclerView);
        mRecyclerView.scheduleLayoutAnimation();

        // An empty adapter is attached later by mFirstUpdateObserver; a non-empty one is
        // configured and attached now with the same steps.
        if (adapter.getItemCount() < 1) {
            mAdapter.registerAdapterDataObserver(mFirstUpdateObserver);
        } else {
            mRecyclerView.setEdgeEffectFactory(new EdgeEffectFactory());
            mRecyclerView.setLayoutManager(getLayoutManager());
            mRecyclerView.setItemAnimator(lockingItemAnimator());
            mRecyclerView.setAdapter(adapter);
            initialRVAnimation(mRecyclerView);
        }
    }

    /**
     * Acts only when the attached adapter is a BaseRecyclerViewAdapter; with no adapter attached
     * or another adapter type, nothing happens.
     */
    public void clear() {
        if (mRecyclerView.getAdapter() instanceof BaseRecyclerViewAdapter) {
            ((BaseRecyclerViewAdapter) mRecyclerView.getAdapter()).getItems().clear();
            (mRecyclerView.getAdapter()).notifyDataSetChanged();
        }
    }

    public Context getContext() {
        return mRecyclerView.getContext();
    }

    /**
     * Subclasses can override this to build effects per context; by default the context is ignored
     * and RecyclerView's direction constants 0 to 3 index mEdgeEffects directly.
     */
    public EdgeEffect getEdgeEffect(Context context, int direction) {
        return mEdgeEffects[direction];
    }

    /**
     * Returns a new instance on each call; an override must return a manager type that
     * getLastVisibleItemPosition() recognises, or the scroll listener never pages.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new VerticalLayoutManager(mRecyclerView.getContext(), RecyclerView.VERTICAL, false);
    }

    /**
     * Every child fades from transparent to opaque and slides in from one own width to the right
     * over 300 ms; the 0.5 controller delay starts each next child 150 ms (0.5 x 300) after the
     * previous one.
     */
    public void initialRVAnimation(RecyclerView recyclerView) {
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);

        set.addAnimation(animation);

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setInterpolator(new DecelerateInterpolator(4.0f));
        animation.setDuration(300);

        set.addAnimation(animation);

        recyclerView.setLayoutAnimation(new LayoutAnimationController(set, 0.5f));
        recyclerView.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e(TAG, "animation starts");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e(TAG, "animation ends");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public boolean isUpdatesLocked() {
        return !mLocksUpdates.isEmpty();
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onScrolledToLastElement() {
        Log.d(TAG, "onScrolledToLastEelement");
    }

    /**
     * While an animation holds a lock, a delayed retry is queued in addition to the immediate
     * scroll below, which runs only on a non-empty list.
     */
    public void scrollToFirst() {
        if (isUpdatesLocked()) {
            scheduleScrollToFirst();
        }
        if (mRecyclerView.getAdapter().getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    public BaseRecyclerViewPresenter setEdgeEffects(EdgeEffect left, EdgeEffect top, EdgeEffect right, EdgeEffect bottom) {
        mEdgeEffects[RecyclerView.EdgeEffectFactory.DIRECTION_LEFT] = left;
        mEdgeEffects[RecyclerView.EdgeEffectFactory.DIRECTION_TOP] = top;
        mEdgeEffects[RecyclerView.EdgeEffectFactory.DIRECTION_RIGHT] = right;
        mEdgeEffects[RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM] = bottom;

        return this;
    }

    /**
     * During item animations, finds the last child moving up and the first moving down and paints
     * background over the band between their drawn edges. Example: an upward item with bottom 400
     * and translation -100 and a downward item with top 500 and translation 100 give a band from
     * 300 to 600.
     */
    public void setUpAnimationDecoratorHelper() {
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            Drawable background;
            boolean initiated = false;

            private void init() {
                initiated = true;
            }

            // While items animate, fills the gap between the items moving up and those moving down
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
                if (!initiated) init();
                if (parent.getItemAnimator().isRunning()) {
                    int width = parent.getWidth();

                    View itemDown = null, itemUp = null;

                    for (int i = 0, sizeI = parent.getLayoutManager().getChildCount(); i < sizeI; i++) {
                        View item = parent.getLayoutManager().getChildAt(i);
                        float y = item.getTranslationY();

                        if (y < 0) {
                            itemUp = item;
                        } else if (y > 0) {
                            if (itemDown == null) itemDown = item;
                        }
                    }

                    int oldTop, oldBottom;

                    if (itemUp != null && itemDown != null) {
                        oldTop = itemUp.getBottom() + (int) itemUp.getTranslationY();
                        oldBottom = itemDown.getTop() + (int) itemDown.getTranslationY();
                    } else if (itemUp != null) {
                        oldTop = itemUp.getBottom() + (int) itemUp.getTranslationY();
                        oldBottom = itemUp.getBottom();
                    } else if (itemDown != null) {
                        oldTop = itemDown.getTop();
                        oldBottom = itemDown.getTop() + (int) itemDown.getTranslationY();
                    } else {
                        oldTop = oldBottom = 0;
                    }

                    if (background != null) {
                        background.setBounds(0, oldTop, width, oldBottom);
                        background.draw(c);
                    }
                }

                super.onDraw(c, parent, state);
            }
        });
    }

    /**
     * Empty hook called by bind() with mRecyclerView so subclasses can add their own decorations.
     */
    public void setUpItemDecorators(RecyclerView recyclerView) {

    }

    /**
     * Routes each requested edge effect through getEdgeEffect(), falling back to RecyclerView's
     * default when it returns null.
     */
    public class EdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
        @NonNull
        @Override
        public EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
            EdgeEffect result = getEdgeEffect(view.getContext(), direction);

            if (result == null)
                return super.createEdgeEffect(view, direction);

            return result;
        }
    }
}
