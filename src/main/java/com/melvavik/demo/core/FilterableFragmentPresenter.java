/*
 * Overlays two panels on a FrameLayout root view: a filter drawer as wide as filter_drawer_width,
 * and a search bar inflated from search_panel, both parked off-screen until toggled. The
 * navigation bar drives them through the controller interfaces that bind registers, so bind must
 * run before any toggle. Each toggle first hides the other panel and calls itself again from that
 * hide's end callback, so it only opens its own panel once the other is closed. Every slide uses
 * the single shared mValueAnimator, whose 0-to-1 ratio is turned into translations of the panel
 * and the content container. Search text and filter-form changes are forwarded to the fragments
 * stored by the last toggle calls.
 */
package com.melvavik.demo.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.widgets.IFilterController;
import com.melvavik.demo.widgets.ISearchController;
import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.future.account.Form;
import com.melvavik.future.account.OnFieldChangeListener;
import com.melvavik.midrange.fragments.IFilterableFragment;
import com.melvavik.midrange.fragments.ISearchableFragment;

public
class FilterableFragmentPresenter implements ISearchController, IFilterController, View.OnFocusChangeListener, OnFieldChangeListener {

    public static final String TAG = "FilterablePresenter";
    public ModuleTheme mTheme;
    public int mContentFragmentId;
    public Context mContext;
    public FrameLayout mFilterPanel;
    public FrameLayout mSearchPanel;
    public EditText mEditText;
    public ImageButtonIF mClear;
    public View mContentContainer;
    public ISearchableFragment mSearchableFragment;
    public IFilterableFragment mFilterableFragment;
    /**
     * Both flags are set when a show starts and cleared when a hide starts, not when the animation
     * ends, so mid-animation they already hold the target state that isSearchActive and
     * isFilterActive report.
     */
    public boolean isSearchPanelVisible = false;
    public boolean isFiltersPanelVisible = false;

    public FragmentManager mFragmentManager;

    /**
     * The one animator shared by all panel animations; each animate method cancels a running one
     * before replacing it.
     */
    public ValueAnimator mValueAnimator = null;
    public NavigationBar mNavigationBar;

    /**
     * Form returned by showFilters for the filter panel; onFieldChanged reads its fields.
     */
    public Form mCurrentForm = null;

    public
    FilterableFragmentPresenter(
            ModuleTheme theme, View rootView, int contentFragmentId) {
        mTheme = theme;
        mContentFragmentId = contentFragmentId;
        // The content container shifts sideways while the filter drawer is open, and loses
        // focusability once a panel has finished opening.
        mContentContainer = rootView.findViewById(contentFragmentId);
        mContext = rootView.getContext();
        final float drawerWidth =
                rootView.getResources().getDimensionPixelOffset(R.dimen.filter_drawer_width);
        // Both panels are added to the root as FrameLayout children, so any other root type logs
        // and throws before anything is added.
        if (!(rootView instanceof FrameLayout)) {
            Log.e(
                    TAG,
                    "only FrameLayout are supported for FilterableFragmentPresenter");
            throw new RuntimeException(":(");
        }
        mFilterPanel = new FrameLayout(rootView.getContext());
        mFilterPanel.setClickable(true); // prevent click through
        mFilterPanel.setId(R.id.filterPanelContainer);
        {
            // Width is the drawer dimension in pixels; -1 is MATCH_PARENT, so the drawer spans the
            // full height of the root.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) drawerWidth, -1);
            FrameLayout frameLayout = (FrameLayout) rootView;
            frameLayout.addView(mFilterPanel, params);
        }
        // Left visible here but moved fully off-screen by the translation set at the end of the
        // constructor.
        mFilterPanel.setVisibility(View.VISIBLE);

        // Inflating with attachToRoot false gives FrameLayout layout params without attaching; it
        // is added later with explicit params.
        mSearchPanel =
                (FrameLayout)
                        LayoutInflater.from(rootView.getContext())
                                .inflate(R.layout.search_panel, (FrameLayout) rootView, false);
        mSearchPanel.setBackgroundColor(mTheme.getToolbarColor());
        // setElevation exists only from API 21, so older devices get no shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSearchPanel.setElevation(rootView.getResources().getDimension(R.dimen.default_elevation));
        }
        mSearchPanel.setId(R.id.searchPanelContainer);
        mClear = mSearchPanel.findViewById(R.id.clear);
        mClear.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public
                    void onClick(View v) {
                        // Clearing the text fires onTextChanged, which resets the filter form and
                        // sends an empty query.
                        mEditText.setText("");
                    }
                });
        mEditText = mSearchPanel.findViewById(R.id.search);
        mEditText.setTextColor(mTheme.getToolbarFontColor());
        mEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public
                    void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // ignore
                    }

                    @Override
                    public
                    void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Queries are forwarded only after toggleSearchPanel has stored a
                        // searchable fragment; the last filterable fragment's form is reset before
                        // each change is passed on, so typing "ab" sends "a" and then "ab", each
                        // after a reset.
                        if (mSearchableFragment != null) {
                            if (mFilterableFragment != null) {
                                mFilterableFragment.getFiltersForm().reset();
                            }
                            mSearchableFragment.onSearchQueryChanged(s.toString());
                        }
                    }

                    @Override
                    public
                    void afterTextChanged(Editable s) {
                        // ignore
                    }
                });
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ((FrameLayout) rootView).addView(mSearchPanel, params);
        // Starting positions: the drawer sits exactly its own width left of the root, and the
        // search bar is shifted up by a fixed 200 pixels rather than by its measured height.
        mFilterPanel.setTranslationX(-drawerWidth);
        mSearchPanel.setTranslationY(-200);
    }

    @Override
    public
    void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            BaseModuleFragment.hideKeyboard(v.getContext());
        }
    }

    /**
     * Runs a float animation from start to end, feeding each frame to updateListener and running
     * end2 from onAnimationEnd. ValueAnimator.cancel also delivers onAnimationEnd, so an animation
     * cut short by cancelAnimatorIfNeed still runs its end runnable.
     */
    private
    ValueAnimator animate(
            float start, float end, ValueAnimator.AnimatorUpdateListener updateListener, Runnable end2) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(updateListener);
        animator.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public
                    void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public
                    void onAnimationEnd(Animator animation) {
                        end2.run();
                    }

                    @Override
                    public
                    void onAnimationCancel(Animator animation) {
                        // ignore
                    }

                    @Override
                    public
                    void onAnimationRepeat(Animator animation) {
                        // ignore
                    }
                });
        animator.start();
        return animator;
    }

    private
    void animateFilterPanelHide(Runnable end) {
        cancelAnimatorIfNeed();
        float drawerWidth = getResources().getDimensionPixelOffset(R.dimen.filter_drawer_width);
        // The content width is read once at the start and used as the drawer's off-screen position
        // on the right side.
        float damageWidth = mContentContainer.getWidth();
        isFiltersPanelVisible = false;
        if (mContentContainer.getTranslationX() < 0) {
            mValueAnimator =
                    animate(
                            1f,
                            0f,
                            new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public
                                void onAnimationUpdate(ValueAnimator animation) {
                                    float ratio = (float) animation.getAnimatedValue();
                                    mContentContainer.setTranslationX(-drawerWidth * ratio);
                                    applyFilterPanelVisibilityRight(drawerWidth, damageWidth, ratio);
                                }
                            },
                            visibilityRunnable(mFilterPanel, View.GONE, end));
        } else {
            mValueAnimator =
                    animate(
                            1f,
                            0f,
                            new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public
                                void onAnimationUpdate(ValueAnimator animation) {
                                    float ratio = (float) animation.getAnimatedValue();
                                    applyFilterPanelVisibility(drawerWidth, ratio);
                                }
                            },
                            visibilityRunnable(mFilterPanel, View.GONE, end));
        }
    }

    private
    void animateFilterPanelShowLeft(Runnable end) {
        cancelAnimatorIfNeed();
        float drawerWidth = getResources().getDimensionPixelOffset(R.dimen.filter_drawer_width);
        // Resets the drawer to fully off-screen on the left and makes it visible before the ratio
        // climbs from 0 to 1.
        mFilterPanel.setTranslationX(-drawerWidth);
        mFilterPanel.setVisibility(View.VISIBLE);
        mValueAnimator =
                animate(
                        0f,
                        1f,
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public
                            void onAnimationUpdate(ValueAnimator animation) {
                                float ratio = (float) animation.getAnimatedValue();
                                applyFilterPanelVisibility(drawerWidth, ratio);
                            }
                        },
                        end);
    }

    private
    void animateFilterPanelShowRight(Runnable end) {
        cancelAnimatorIfNeed();
        float drawerWidth = getResources().getDimensionPixelOffset(R.dimen.filter_drawer_width);
        float damageWidth = mContentContainer.getWidth();
        // The drawer starts just past the content's right edge; with a content width of 1080 and a
        // drawer of 300, ratio 1 leaves it at x 780 with the content at -300.
        mFilterPanel.setTranslationX(damageWidth);
        mFilterPanel.setVisibility(View.VISIBLE);
        mValueAnimator =
                animate(
                        0f,
                        1f,
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public
                            void onAnimationUpdate(ValueAnimator animation) {
                                float ratio = (float) animation.getAnimatedValue();
                                applyFilterPanelVisibilityRight(drawerWidth, damageWidth, ratio);
                            }
                        },
                        end);
    }

    private
    void animateSearchPanelHide(Runnable end) {
        cancelAnimatorIfNeed();
        // Hiding uses the panel's measured height, but showing uses the toolbar height from the
        // navigation bar.
        final float height = mSearchPanel.getHeight();
        isSearchPanelVisible = false;
        mValueAnimator =
                animate(
                        1f,
                        0f,
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public
                            void onAnimationUpdate(ValueAnimator animation) {
                                float ratio = (float) animation.getAnimatedValue();
                                // diff runs from 0 at ratio 1 to -height at ratio 0; with a height
                                // of 168, ratio 0.5 gives -84. Each frame's value also goes to the
                                // searchable fragment through notifyHeadCut.
                                final float diff = height * ratio - height;
                                mSearchPanel.setTranslationY(diff);
                                notifyHeadCut((int) diff);
                            }
                        },
                        end);
    }

    private
    void animateSearchPanelShow(Runnable end) {
        cancelAnimatorIfNeed();
        // Requires bind to have supplied the navigation bar; its toolbar height sets how far the
        // panel travels.
        final float height = getNavigationBar().getToolBarHeight();
        mValueAnimator =
                animate(
                        0f,
                        1f,
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public
                            void onAnimationUpdate(ValueAnimator animation) {
                                float ratio = (float) animation.getAnimatedValue();
                                float diff = height * ratio - height;
                                mSearchPanel.setTranslationY(diff);
                                notifyHeadCut((int) diff);
                            }
                        },
                        end);
    }

    private
    void cancelAnimatorIfNeed() {
        // Only a running animator is cancelled; its end runnable still runs through
        // onAnimationEnd.
        if ((null != mValueAnimator) && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
    }

    private
    void enableContentInput(boolean enable) {
        mContentContainer.setFocusable(enable);
        mContentContainer.setFocusableInTouchMode(enable);
    }

    private
    void notifyHeadCut(int diff) {
        // Skipped until a searchable fragment has been stored, so an offset during a filter-only
        // flow goes nowhere.
        if (mSearchableFragment != null) {
            mSearchableFragment.onHeadCut(diff);
        }
    }

    private
    void showFilters(IFilterableFragment filterableFragment) {
        // The value returned by setListener becomes the current form; when it is null the method
        // logs, shows a toast and returns without touching the panel, even though the caller has
        // already set the visibility flag.
        final Form form = filterableFragment.getFiltersForm().setListener(this);
        mCurrentForm = form;
        if (null == mCurrentForm) {
            Log.e(TAG, "form not ready");
            Toast.makeText(mContext, "illegal state - filters not configured", Toast.LENGTH_SHORT).show();
            return;
        }
        // The form view may still have a parent from an earlier showing, and Android refuses to
        // add a view that has one, so that parent is emptied completely, siblings included, before
        // the view is added here.
        mFilterPanel.removeAllViews();
        View view = form.getView();
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeAllViews();
        }
        mFilterPanel.addView(view);
    }

    private
    Runnable visibilityRunnable(final View view, final int visibility, final Runnable end) {
        return new Runnable() {
            @Override
            public
            void run() {
                view.setVisibility(visibility);
                end.run();
            }
        };
    }

    public
    void applyFilterPanelVisibility(float drawerWidth, float ratio) {
        mContentContainer.setTranslationX(drawerWidth * ratio);
        mFilterPanel.setTranslationX(-drawerWidth * (1 - ratio));
    }

    public
    void applyFilterPanelVisibilityRight(float drawerWidth, float damageWidth, float ratio) {
        mContentContainer.setTranslationX(-ratio * drawerWidth);
        mFilterPanel.setTranslationX(damageWidth - ratio * drawerWidth);
    }

    public
    void bind(FragmentManager fragmentManager, NavigationBar navigationBar) {
        mFragmentManager = fragmentManager;
        mNavigationBar = navigationBar;
        mNavigationBar.setSearchController(this);
        mNavigationBar.setFilterController(this);
    }

    public
    NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    public
    Resources getResources() {
        return mContext.getResources();
    }

    @Override
    public
    boolean isFilterActive() {
        return isFiltersPanelVisible;
    }

    @Override
    public
    boolean isSearchActive() {
        return isSearchPanelVisible;
    }

    public
    boolean onBackPressed() {
        if (isFiltersPanelVisible) {
            animateFilterPanelHide(
                    new Runnable() {
                        @Override
                        public
                        void run() {
                            // The copy button's selected state mirrors the open filter drawer, so
                            // it is cleared when the drawer closes.
                            getNavigationBar().getCopyButton().setSelected(false);
                            enableContentInput(true);
                            // Any fragment the manager holds in the filter panel container is
                            // removed once the slide-out has finished.
                            Fragment fragment = mFragmentManager.findFragmentById(R.id.filterPanelContainer);
                            if (fragment != null) {
                                mFragmentManager.beginTransaction().remove(fragment).commit();
                            }
                        }
                    });
            return true;
        }
        if (isSearchPanelVisible) {
            animateSearchPanelHide(
                    new Runnable() {
                        @Override
                        public
                        void run() {
                            enableContentInput(true);
                            BaseModuleFragment.hideKeyboard(mEditText.getContext());
                        }
                    });
            return true;
        }
        return false;
    }

    @Override
    public
    void onFieldChanged(Field f) {
        // Every change of any field reapplies the whole field list of the current form, so this
        // depends on toggleFilterPanel and showFilters having set both the filterable fragment and
        // the form.
        mFilterableFragment.applyFilters(mCurrentForm.getFields());
    }

    @Override
    public
    void onKeyboardNotRequired() {
    }

    @Override
    public
    void onKeyboardRequired() {
    }

    public
    void onPause() {
    }

    public
    void onResume() {
        // Only drops focus from the search field; the query text is kept.
        if (mEditText != null) {
            mEditText.clearFocus();
        }
    }

    @Override
    public
    void toggleFilterPanel(final IFilterableFragment filterableFragment) {
        // Does nothing if the fragment has filtering disabled; otherwise the fragment is stored so
        // that later search typing and form changes reach it.
        if (!filterableFragment.isFilterEnabled()) {
            return;
        }
        mFilterableFragment = filterableFragment;
        if (isSearchPanelVisible) {
            // Once the search panel has slid away its flag is already false, so the recursive call
            // reaches the filter branches.
            animateSearchPanelHide(
                    new Runnable() {
                        @Override
                        public
                        void run() {
                            toggleFilterPanel(filterableFragment);
                        }
                    });
        } else if (isFiltersPanelVisible) {
            animateFilterPanelHide(
                    new Runnable() {
                        @Override
                        public
                        void run() {
                            getNavigationBar().getCopyButton().setSelected(false);
                            enableContentInput(true);
                            isFiltersPanelVisible = false;
                            Fragment fragment = mFragmentManager.findFragmentById(R.id.filterPanelContainer);
                            if (fragment != null) {
                                mFragmentManager.beginTransaction().remove(fragment).commit();
                            }
                        }
                    });
        } else {
            // The flag and copy button are updated before the form is filled in and the drawer
            // slides in from the right; content input is disabled only when that slide ends.
            cancelAnimatorIfNeed();
            getNavigationBar().getCopyButton().setSelected(true);
            isFiltersPanelVisible = true;
            showFilters(filterableFragment);
            animateFilterPanelShowRight(
                    new Runnable() {
                        @Override
                        public
                        void run() {
                            enableContentInput(false);
                        }
                    });
        }
    }

    @Override
    public
    boolean toggleSearchPanel(final ISearchableFragment searchableFragment) {
        // Returns false on every path, including when the fragment supports search.
        if (!searchableFragment.isSearchSupported()) {
            return false;
        }
        mSearchableFragment = searchableFragment;
        // An open filter drawer is hidden first, and this method runs again from its end callback,
        // now finding the filter flag cleared.
        if (isFiltersPanelVisible) {
            animateFilterPanelHide(
                    new Runnable() {
                        @Override
                        public
                        void run() {
                            toggleSearchPanel(searchableFragment);
                        }
                    });
        } else if (isSearchPanelVisible) {
            animateSearchPanelHide(new Runnable() {
                @Override
                public
                void run() {
                    enableContentInput(true);
                    BaseModuleFragment.hideKeyboard(mEditText.getContext());
                    isSearchPanelVisible = false;
                }
            });
        } else {
            cancelAnimatorIfNeed();
            // The flag is set before the slide so that a second toggle during the animation takes
            // the hide branch.
            isSearchPanelVisible = true;
            animateSearchPanelShow(
                    new Runnable() {
                        @Override
                        public
                        void run() {
                            enableContentInput(false);
                            // The search field gets focus only after the panel has fully slid in
                            // and content input has been disabled.
                            mEditText.requestFocus();
                        }
                    });
        }
        return false;
    }
}
