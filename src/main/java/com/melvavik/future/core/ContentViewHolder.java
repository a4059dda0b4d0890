/*
 * RecyclerView holder for IContentRecord items that can wrap the item view in a SwipeLayout with a
 * menu view behind it. bind stores the record and subscribes mUpdater to BadgesManager for the
 * record's class. That updater passes updates for the bound record's id to onUpdate. unbind
 * removes the subscription; bind calls it when a different record replaces the current one, so
 * each holder keeps at most one subscription. Margins come from small and tiny padding dimensions,
 * set on the item view or on the swipe wrapper.
 */
package com.melvavik.future.core;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.MatcherLayout;

import su.calvarel.player.IContentRecord;

/**
 * Отвечает, за привязку данных с {@link IContentRecord}
 * к элементам интерфейса. А также оборачивает {@link RecyclerView.ViewHolder} с элементом меню, если оно предусмотрено.
 * @param <T> Тип объекта данных, который будет представлен.
 * @see IContentRecord
 */
public abstract class ContentViewHolder<T extends IContentRecord> extends RecyclerView.ViewHolder {

    public T mData;
    /**
     * True between registering mUpdater in bind and the next unbind; it stops bind from
     * registering the same listener twice.
     */
    public boolean isSubscribed = false;

    /**
     * Updates for other records of the same class arrive here too, and only the one whose id
     * matches the bound record is passed on.
     */
    public BadgesManager.IUpdater<T> mUpdater = model -> {
        if (getData().getId() == model.getId()) {
            ContentViewHolder.this.onUpdate(model);
        }
    };

    public ContentViewHolder(View itemView) {
        this(itemView, null);
    }

    /**
     * The super call gets the wrapped view, so the holder's itemView field is the SwipeLayout when
     * a menu is given.
     */
    public ContentViewHolder(View itemView, View menu) {
        super(wrap(itemView, menu));
        if (menu != null) {
            // The tag lets code holding only the menu view reach this holder.
            menu.setTag(this);
        } else {
            // Without a menu the margins go on the item view itself; with a menu, wrap puts them
            // on the swipe layout instead. Layout params must be MarginLayoutParams or null here.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            if (params != null) {
                int s = (int) itemView.getResources().getDimension(R.dimen.small_padding);
                int t = (int) itemView.getResources().getDimension(R.dimen.tiny_padding);
                params.setMargins(s, t, s, t);
                itemView.setLayoutParams(params);
            }
        }
        // Binds against the constructor parameter, which is the unwrapped item view, not the swipe
        // wrapper.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Для соответствия указаному меню
     */
    @SuppressLint("RestrictedApi")
    public void applyMenu(T data) {
        // With a menu this is the menu view, which wrap added as the first child; it is matched to
        // the record only if it is a MatcherLayout.
        View view = unwrap();
        if (view instanceof MatcherLayout) {
            ((MatcherLayout) view).match(data);
        }
    }

    public void applyTheme(ModuleTheme theme) {

    }

    /**
     * Returns the view unchanged when there is no menu; otherwise returns a new SwipeLayout
     * holding the menu first and the item view last.
     */
    public static View wrap(View view, View menuItemView) {
        if (menuItemView == null) {
            return view;
        } else {

            // Click listeners set on the wrapper go to the inner item view instead.
            final SwipeLayout swipe = new SwipeLayout(view.getContext()) {
                @Override
                public void setOnClickListener(OnClickListener l) {
                    view.setOnClickListener(l);
                }
            };

            swipe.addOnLayoutListener(new SwipeLayout.OnLayout() {
                @Override
                public void onLayout(SwipeLayout v) {

                }
            });

            // Tracks whether the menu is open: it turns true on open and false as soon as closing
            // starts.
            swipe.addSwipeListener(new SimpleSwipeListener() {
                boolean isOpenSwipeLayout = false;

                @Override
                public void onOpen(SwipeLayout layout) {
                    super.onOpen(layout);
                    isOpenSwipeLayout = true;
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    isOpenSwipeLayout = false;
                }

                {
                    // оставляем меню открытым после повторной разметки
                    swipe.addOnLayoutListener(new SwipeLayout.OnLayout() {
                        // After a relayout, an open menu is opened again without animation so it
                        // stays visible.
                        @Override
                        public void onLayout(SwipeLayout v) {
                            if (isOpenSwipeLayout) {
                                v.open(false);
                            }
                        }
                    });
                }

            });


            // A LinearLayout menu is as wide as its content and as tall as the parent, centred on
            // the axis across its orientation.
            if (menuItemView instanceof LinearLayout) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );

                params.gravity = Gravity.NO_GRAVITY;

                if (((LinearLayout) menuItemView).getOrientation() == LinearLayout.HORIZONTAL) {
                    params.gravity |= Gravity.CENTER_VERTICAL;
                    swipe.addView(menuItemView, params);
                } else {
                    params.gravity |= Gravity.CENTER_HORIZONTAL;
                    swipe.addView(menuItemView, params);
                }
            } else {
                swipe.addView(menuItemView);
            }

            // Added after the menu, so the item view is the last child and the menu is child 0.
            swipe.addView(view);

            // A new SwipeLayout is not attached yet and usually has no params, so full-width,
            // wrap-content params are made.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) swipe.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }


            int s = (int) swipe.getResources().getDimension(R.dimen.small_padding);
            int t = (int) swipe.getResources().getDimension(R.dimen.tiny_padding);

            params.leftMargin = s;
            params.rightMargin = s;
            params.topMargin = t;
            params.bottomMargin = t;
            // The same small and tiny spacing is used both as margin and as padding.
            swipe.setLayoutParams(params);

            swipe.setPadding(
                    s,
                    t,
                    s,
                    t
            );

            // Turning off clipping lets children draw into the padding while being swiped.
            swipe.setClipChildren(false);
            swipe.setClipToPadding(false);

            return swipe;
        }
    }

    /**
     * Subclasses must call this so the record is stored and the badge subscription is made.
     */
    @CallSuper
    public void bind(T data) {
        // On the first bind getData is null, so nothing is unbound; rebinding an equal record
        // keeps the subscription.
        if (getData() != null && !getData().equals(data)) {
            unbind();
        }

        setData(data);

        if (!isSubscribed) {
            // Registered for the runtime class of the record; unbind uses the class of the bound
            // record, which is the same object.
            BadgesManager.getInstance(itemView.getContext()).registerUpdaterListener(data.getClass(), mUpdater);
            isSubscribed = true;
        }

    }

    /**
     * Empty hook called with a record update that matches the bound id.
     */
    public void onUpdate(T data) {

    }

    /**
     * Returns child 0 of the swipe layout (the menu when wrap added one), or itemView when it is
     * not a non-empty SwipeLayout.
     */
    public View unwrap() {
        return itemView instanceof SwipeLayout && ((SwipeLayout) itemView).getChildCount() > 0 ? ((SwipeLayout) itemView).getChildAt(0)
                : itemView;
    }

    /**
     * Does not clear mData; only the subscription is removed and the flag reset.
     */
    @CallSuper
    public void unbind() {
        if (isSubscribed) {
            if (getData() != null) {
                BadgesManager.getInstance(itemView.getContext()).unregisterUpdaterListener(getData().getClass(), mUpdater);
            }
        }

        isSubscribed = false;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data){
        mData = data;
    }

}
