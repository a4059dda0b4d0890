/*
 * Drives a RecyclerView that shows a paged Realm list of content records, along with a progress
 * bar and an image-and-text placeholder for the loading and empty states. The constructor binds
 * the views and installs a staggered slide-in layout animation, per-direction edge effects, a
 * vertical layout manager and an adapter built over the list returned by subscribe(). Network
 * status callbacks switch between the states: onLoading shows progress, while onFinished and
 * onError hide it and show the empty placeholder when nothing is listed. A tap on a row plays a
 * short scale-up animation before onContentRecordSelected receives the tapped item. Subclasses
 * supply the list, the view holders and the placeholder image.
 */
package com.melvavik.future.sermons;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.INetworkStatusListener;
import com.melvavik.core.ui.FilterableRealmListenableAdapter;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.base.ContentDescription;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.IPredicate;
import com.melvavik.midrange.utils.Interpolators;
import com.talvevex.realmpaginator.RealmPagedList;

import io.realm.RealmModel;

import java.util.Collections;
import java.util.List;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;

/**
 * T must be both a player content record and a Realm model, and VH a ContentViewHolder for that
 * same T, so the adapter can bind each item straight to its holder.
 */
public abstract class PagedRecyclerViewPresenter<T extends IContentRecord & RealmModel,VH extends ContentViewHolder<T>> implements INetworkStatusListener {
    public static final String TAG = "PagedList[48]";

    /**
     * Stays null when the two-argument constructor is used. Every method ending in F, and
     * invokeOnShare, dereferences it, so those need the three-argument constructor with a non-null
     * fragment.
     */
    public BaseModuleFragment mModuleFragment = null;

    @BindView(R.id.listView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.placeholderImage)
    public ImageView mPlaceholderImage;
    @BindView(R.id.emptyText)
    public TextView mEmptyText;
    @BindView(R.id.placeholderText)
    public TextView mPlaceholderText;

    @BindView(R.id.emptyView)
    public View mEmptyView;

    @BindView(R.id.progress)
    public ProgressBar mProgressBar;

    public ModuleTheme mModuleTheme;

    /**
     * Delegates with a null fragment.
     */
    public PagedRecyclerViewPresenter(View view, ModuleTheme moduleTheme) {
        this(null,view,moduleTheme);
    }

    /**
     * Assigned by createAdapter during construction. getCollection returns this same list, so the
     * empty check in onFinished and the adapter read the same data.
     */
    public RealmPagedList<Integer, T> mSubscription = null;

    /**
     * Indexed by RecyclerView edge direction: 0 left, 1 top, 2 right, 3 bottom, matching the
     * argument order of setEdgeEffects; a null slot means the default effect.
     */
    public EdgeEffect[] mEdgeEffects = new EdgeEffect[]{null, null, null, null};

    public PagedRecyclerViewPresenter(BaseModuleFragment fragment, View view, ModuleTheme mModuleTheme) {
        this.mModuleFragment = fragment;
        // Must come first, because it fills the @BindView fields that every following step uses.
        ButterKnife.bind(this, view);

        this.mModuleTheme = mModuleTheme;

        initialRVAnimation(mRecyclerView);

        // The factory runs only when the list needs an edge effect, so effects set through
        // setEdgeEffects after the constructor can still be picked up.
        mRecyclerView.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory() {
            @NonNull
            @Override
            public EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
                EdgeEffect edgeEffect = getEdgeEffect(view.getContext(), direction);
                // A null slot falls back to the platform default rather than returning null, which
                // the @NonNull contract of the factory does not allow.
                if (edgeEffect==null) {
                    return super.createEdgeEffect(view,direction);
                }
                return edgeEffect;
            }
        });

        // createLayoutManager, createAdapter, subscribe and getPlaceholderDrawable are overridable
        // and run inside this constructor, before any subclass field initializers, so overrides
        // must not rely on subclass fields.
        mRecyclerView.setLayoutManager(createLayoutManager(view.getContext()));
        mRecyclerView.setAdapter(createAdapter());

        // The theme field is read here, so it has to be assigned above this line.
        mEmptyText.setTextColor(mModuleTheme.getMainColor());

        mPlaceholderImage.setImageDrawable(getPlaceholderDrawable());

        // The placeholder starts with the loading text; showEmpty later replaces it with the empty
        // text.
        mPlaceholderText.setText(getPlaceholderTextLoading());
    }

    /**
     * Passed to the LinearLayoutManager as its reverseLayout flag, read once while the constructor
     * builds the layout manager.
     */
    public boolean isReverseLayout() {
        return false;
    }

    /**
     * Each child fades from transparent to opaque while sliding in from one own width to the
     * right, decelerating, over 300 ms. With a delay of 0.5 the controller starts each next child
     * half a duration later: row 0 at 0 ms, row 1 at 150 ms, row 2 at 300 ms.
     */
    public void initialRVAnimation(RecyclerView recyclerView) {
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        set.addAnimation(animation);

        // An X start of 1.0 RELATIVE_TO_SELF is the child's full width; the Y values keep it at
        // the same height.
        TranslateAnimation translateAnimation =  new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setInterpolator(new DecelerateInterpolator(4.f));
        translateAnimation.setDuration(300);
        set.addAnimation(translateAnimation);

        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e(TAG,"animation starts");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e(TAG,"animation ends");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Assumes the adapter is the FilterableRealmListenableAdapter installed by createAdapter; any
     * other adapter type makes this cast throw ClassCastException.
     */
    public void filter(IPredicate<T> filter) {
        ((FilterableRealmListenableAdapter<T, VH>)mRecyclerView.getAdapter()).filter(filter);
    }

    /**
     * By default this returns an empty immutable list; subclasses that can turn their models into
     * track records override it.
     */
    public List<ITrackRecord> wrap(List<T> models) {
        return Collections.emptyList();
    }

    public Context getContext() {
        return mRecyclerView.getContext();
    }

    public Item getMenuItemF() {
        return mModuleFragment.getMenuItem();
    }

    public FilterableRealmListenableAdapter<T, VH> getAdapter() {
        return (FilterableRealmListenableAdapter<T, VH>) mRecyclerView.getAdapter();
    }

    public CharSequence getText(int resId) {
        return mRecyclerView.getResources().getText(resId);
    }

    public Drawable getDrawable(int resId) {
        return mRecyclerView.getResources().getDrawable(resId);
    }


    public abstract void onContentRecordSelected(IContentRecord record);


    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Predictive item animations are turned off for this layout manager.
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, isReverseLayout()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
    }

    public FilterableRealmListenableAdapter<T,VH> createAdapter() {
        // The subscription is stored before the adapter is built, because the adapter wraps this
        // same list and getCollection returns it.
        mSubscription = subscribe();
        return new FilterableRealmListenableAdapter<T, VH>(mSubscription) {
            @Override
            public void onBindViewHolder(@NonNull VH viewHolder, int i) {
                super.onBindViewHolder(viewHolder,i);
                viewHolder.bind(getItem(i));
            }

            @NonNull
            @Override
            public VH onCreateViewHolder(@NonNull ViewGroup parent, int i) {
                // makeViewHolder receives the presenter's theme. The click listener is attached
                // once per created holder, not on every bind.
                VH holder = makeViewHolder(theme(), parent);
                View view = holder.itemView;

                view.setOnClickListener(wrapClickListener(view, v -> {
                    // The position is read at click time, after the tap animation ends, so it
                    // reflects the holder's current item. NO_POSITION, meaning the item was
                    // removed or a layout is pending, skips the callback.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        PagedRecyclerViewPresenter.this.onContentRecordSelected(getItem(position));
                    }
                }));

                return holder;
            }

            @Override
            public void onViewRecycled(@NonNull VH holder) {
                super.onViewRecycled(holder);
                holder.unbind();
            }
        };
    }

    public abstract Drawable getPlaceholderDrawable();

    public CharSequence getPlaceholderTextEmpty() {
        return getText(R.string.content_empty);
    }

    public CharSequence getPlaceholderTextLoading() {
        return getText(R.string.prompt_content_loading);
    }

    /**
     * Returns the slot for the given direction, or null so that the factory uses the default
     * effect. The direction must be 0 to 3.
     */
    public EdgeEffect getEdgeEffect(Context context,int direction) {
        return mEdgeEffects[direction];
    }

    /**
     * Returns this for chaining. The arguments fill the slots in RecyclerView's direction order,
     * and a null leaves that edge on the default effect.
     */
    public PagedRecyclerViewPresenter setEdgeEffects(EdgeEffect left, EdgeEffect top, EdgeEffect right, EdgeEffect bottom) {
        mEdgeEffects[0] = left;
        mEdgeEffects[1] = top;
        mEdgeEffects[2] = right;
        mEdgeEffects[3] = bottom;
        return this;
    }

    /**
     * Resets the placeholder text to the loading prompt and hides the placeholder, so only the
     * progress bar is visible.
     */
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mPlaceholderText.setText(getPlaceholderTextLoading());
        hideEmpty();
    }

    public void hideProgress() {
        // Emptiness is judged by the adapter: a missing adapter or an item count of zero shows the
        // empty placeholder.
        if (mRecyclerView.getAdapter()==null || mRecyclerView.getAdapter().getItemCount()<=0) {
            showEmpty();
        } else {
            mPlaceholderText.setVisibility(View.INVISIBLE);
            mPlaceholderImage.setVisibility(View.INVISIBLE);
        }
        // GONE rather than INVISIBLE, so the bar no longer takes layout space.
        mProgressBar.setVisibility(View.GONE);
    }

    public boolean isSearchSupported() {
        return true;
    }

    public boolean isFilterSupported() {
        return true;
    }

    public void invokeOnListen(ITrackRecord positionedItem) {
    }

    public void invokeOnShare(ContentDescription item) {
        mModuleFragment.onShare(item);
    }

    public ModuleTheme theme() {
        return mModuleTheme;
    }

    public ModuleTheme getTheme() {
        return mModuleTheme;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    @Override
    public void onLoading() {
        showProgress();
    }

    /**
     * hideProgress already judges emptiness by the adapter count; this second check uses the
     * subscription size. For example, a size of 0 shows the empty placeholder and a size of 5
     * hides it.
     */
    @Override
    public void onFinished() {
        hideProgress();

        if (getCollection() == null || getCollection().size() < 1) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    @Override
    public void onError(Throwable e) {
        hideProgress();
    }

    /**
     * The drawable is fetched again on each call, so getPlaceholderDrawable may return a different
     * image for the empty state.
     */
    public void showEmpty() {
        mPlaceholderText.setText(getPlaceholderTextEmpty());
        mPlaceholderText.setVisibility(View.VISIBLE);
        mPlaceholderImage.setImageDrawable(getPlaceholderDrawable());
        mPlaceholderImage.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the placeholder's layout space.
     */
    public void hideEmpty() {
        mPlaceholderText.setVisibility(View.INVISIBLE);
        mPlaceholderImage.setVisibility(View.INVISIBLE);
    }

    public List<T> getCollection() {
        return mSubscription;
    }

    /**
     * Called once, from createAdapter during construction.
     */
    public abstract RealmPagedList<Integer, T> subscribe();

    /**
     * Called from the adapter's onCreateViewHolder for each new row.
     */
    public abstract VH makeViewHolder(ModuleTheme theme, ViewGroup parent);

    public View getViewF() {
        return mModuleFragment.getView();
    }

    public void showTopF(Fragment instance) {
        mModuleFragment.showTop(instance);
    }

    public Activity getActivityF() {
        return mModuleFragment.getActivity();
    }

    public Bundle getArgumentsF() {
        return mModuleFragment.getArguments();
    }

    /**
     * The wrapped listener runs only after a 150 ms ease-out that scales the clicked view to 105%
     * and lifts its Z by 5 px. The view is then snapped back to scale 1 and Z 0.
     */
    public View.OnClickListener wrapClickListener(View view,View.OnClickListener listener) {
        return new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                v.animate()
                        .scaleX(1.05f)
                        .scaleY(1.05f)
                        .translationZ(5f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The listener runs before the reset, so it still sees the view
                                // scaled up.
                                listener.onClick(v);
                                v.setScaleX(1.f);
                                v.setScaleY(1.f);
                                v.setTranslationZ(0f);
                            }
                        })
                        .setDuration(150)
                        .setInterpolator(Interpolators.easeOut())
                        .start();
            }
        };
    }
}
