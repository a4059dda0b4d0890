/*
 * Builds a tabbed screen on the FragmentTabHost found in the prepared view. Subclasses describe
 * tabs as Tab objects, often through TabsBuilder, and setupTabs turns each one into a tab spec
 * with an indicator from makeIndicator, a child fragment class and its arguments. In
 * onViewPrepared, tabs are set up at once, or, when isLazyTabsLoading returns true, progress is
 * shown and lazyLoad is expected to end in onLazyTabsReady. An empty tab list hides the tab bar
 * and marks setup as pending; the bar is shown only for two or more tabs. Visibility changes and
 * back presses are passed on to the host and to the current tab's fragment.
 */
package com.melvavik.future.core;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.core.NavigationController;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.menu.folding_square_menu.CustomAnimations;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabsFragment extends BaseModuleFragment implements TabHost.OnTabChangeListener {

    /**
     * Looked up in onViewPrepared by getTabContentContainerId; if it is missing, only an error is
     * logged.
     */
    public FrameLayout mContainer;

    public FragmentTabHost mTabHost;

    /**
     * Index handed to makeIndicator for the next tab; setupTabs resets it to 0 and each addTab
     * increments it, so indices run 0..n-1 in list order.
     */
    public int mTabsCount = 0;

    /**
     * Set when no tabs were available; a later setupTabs with more than one tab then makes the tab
     * widget visible again.
     */
    public boolean mPendingTabsSetup = false;

    /**
     * Fluent collector of tabs: each add appends to mTabsList, and badge() works on the last
     * appended tab, so it has to follow an add.
     */
    public class TabsBuilder {
        public List<Tab> mTabsList = new ArrayList<>();

        /**
         * The badge key is the fragment class name plus ":" and menuId when that argument exists,
         * e.g. class com.x.A with menuId 7 gives "com.x.A:7"; it is written both into the tab
         * arguments as "badgeTag" and into the badge field.
         */
        private void badge(Tab aTab) {
            if(aTab.params == null) {
                return;
            }
            String badgeTag = "";
            if(aTab.fragmentClass != null) {
                badgeTag += aTab.fragmentClass.getName();
            }
            if(aTab.params.containsKey("menuId")) {
                badgeTag += String.format(":%d", aTab.params.getInt("menuId"));
            }
            aTab.params.putString("badgeTag", badgeTag);
            aTab.badge = badgeTag;
        }

        public TabsBuilder badge() {
            // On an empty list the index is -1 and get throws IndexOutOfBoundsException.
            Tab aTab = mTabsList.get(mTabsList.size()-1);
            badge(aTab);
            return this;
        }

        public TabsBuilder add(int aLabelRes, Drawable aIcon, String aTag, Class<?> aFragmentClass, Bundle aParams) {
            return add(getString(aLabelRes), aIcon, aTag, aFragmentClass, aParams);
        }

        public TabsBuilder add(String aLabel, Drawable aIcon, String aTag, Class<?> aFragmentClass, Bundle aParams) {
            Tab aTab = new Tab();
            aTab.icon = aIcon;
            aTab.label = aLabel;
            // A null class falls back to plain Fragment, so the host always has a class to create.
            aTab.fragmentClass = (aFragmentClass == null) ? Fragment.class : aFragmentClass;
            // Arguments are copied into a new Bundle, so badge() writing "badgeTag" does not touch
            // the caller's bundle.
            aTab.params = (aParams == null) ? new Bundle() : new Bundle(aParams);
            aTab.tag = aTag;
            aTab.badge = null;
            mTabsList.add(aTab);
            return this;
        }

        public TabsBuilder add(String aLabel, int aIconRes, String aTag, Class<?> aFragmentClass, Bundle aParams) {
            return add(aLabel, icon(aIconRes), aTag, aFragmentClass, aParams);
        }

        public TabsBuilder add(int aLabelRes, int aIconRes, String aTag, Class<?> aFragmentClass, Bundle aParams) {
            return add(getString(aLabelRes), icon(aIconRes), aTag, aFragmentClass, aParams);
        }

        /**
         * Returns the live list, so later add calls still change it.
         */
        public List<Tab> build() {
            return mTabsList;
        }

        public int size() {
            return mTabsList.size();
        }
    }

    public class Tab {
        public Class fragmentClass;
        public Drawable icon;
        public String label;
        public Bundle params;
        public String tag;
        public String badge;
    }

    /**
     * A resource id of 0 or less means no icon and yields null.
     */
    public Drawable icon(int aIconRes) {
        return (aIconRes > 0) ? getResources().getDrawable(aIconRes) : null;
    }

    /**
     * Registered in onResume and removed in onPause, so it is active only while the fragment is
     * resumed.
     */
    public FragmentManager.OnBackStackChangedListener mBackStackChangeListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            String currentTabTag = mTabHost.getCurrentTabTag();
            Fragment aFragment = getChildFragmentManager().findFragmentByTag(currentTabTag);
        }
    };

    /**
     * Called from onViewPrepared only when tabs are not lazy; its result goes through onTabs
     * before setup.
     */
    public abstract List<Tab> buildTabs();

    @Override
    public void onAttachFragment(Fragment aFragment) {
        super.onAttachFragment(aFragment);

    }

    public abstract int getIndicatorLayoutId(int aIndex);

    /**
     * Hides the tab widget only when the host and widget already exist; the flag is set either
     * way.
     */
    private void pendingTabsInitialization() {
        mPendingTabsSetup = true;
        if(mTabHost != null) {
            if(mTabHost.getTabWidget() != null) {
                mTabHost.getTabWidget().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Default false makes onViewPrepared build the tabs immediately.
     */
    public boolean isLazyTabsLoading() {
        return false;
    }

    /**
     * Subclasses start their loading here and finish by calling onLazyTabsReady; progress stays
     * shown until then.
     */
    @CallSuper
    public void lazyLoad() {
    }

    /**
     * Hook to filter or reorder tabs; a null or empty result leads to the pending state instead of
     * setup.
     */
    public List<Tab> onTabs(List<Tab> aTabs) {
        return aTabs;
    }

    public void onLazyTabsReady(List<Tab> aTabs) {

        // The host is set up even for an empty list so the tab widget exists to be hidden;
        // setupTabs repeats this setup.
        mTabHost.setup(getContext(), getChildFragmentManager(), getTabContentContainerId());

        if (aTabs != null && aTabs.size() > 0) {
            setupTabs(aTabs);
        } else {
            pendingTabsInitialization();
        }
        // Progress is hidden whether or not tabs arrived.
        hideProgress();
    }

    @Override
    public void processChildFragmentsUserVisibleHint(boolean aUserVisible) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
        getChildFragmentManager().removeOnBackStackChangedListener(mBackStackChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        getChildFragmentManager().addOnBackStackChangedListener(mBackStackChangeListener);
    }

    @Override
    public void setOverlapped(boolean aOverlapped) {
        super.setOverlapped(aOverlapped);
        // Being overlapped counts as not visible to the user, and uncovering counts as visible.
        if(aOverlapped) {
            setUserVisibleHint(false);
        } else {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void showNext(Fragment aShowFragment, View... views) {
        super.showNext(aShowFragment, views);
    }

    @Override
    public void setUserVisibleHint(boolean aIsVisibleToUser) {
        // Returning on an unchanged value avoids notifying the host again and repeating onTabShown
        // or onTabHides.
        if(aIsVisibleToUser == getUserVisibleHint()) {
            return;
        }
        super.setUserVisibleHint(aIsVisibleToUser);
        mTabHost.setUserVisibleHint(aIsVisibleToUser);
        // The callback follows the tab bar's visibility, not aIsVisibleToUser: with a visible bar
        // onTabShown runs for both values.
        if(mTabHost.getTabWidget() != null && mTabHost.getTabWidget().getVisibility() == View.VISIBLE) {
            onTabShown();
        } else {
            onTabHides();
        }
    }

    public void onTabShown() {

    }

    public void onTabHides() {

    }

    public Fragment getTabFragment(String aTag) {
        return mTabHost.getTabFragmentByTag(aTag);
    }

    /**
     * aIndex is the zero-based position of the tab being added.
     */
    public abstract View makeIndicator(int aIndex, Drawable aIcon, String aLabel);

    private View makeIndicator(int aIndex, int aIcon, String aLabel) {
        return makeIndicator(aIndex, getResources().getDrawable(aIcon), aLabel);
    }

    /**
     * Layouts without R.id.tab_indicator_bg are left as they are; otherwise the background becomes
     * a selectable drawable built from 0 and the theme's lines color.
     */
    public void customizeIndicatorView(View aIndicatorView) {
        View aIndicatorBg = aIndicatorView.findViewById(R.id.tab_indicator_bg);
        if(aIndicatorBg == null) {
            return;
        }
        aIndicatorBg.setBackgroundDrawable(ThemeUtils.makeFocusableAndSelectableColorStateListDrawable(0, getTheme().getLinesColor()));
    }

    public void onIndicatorViewReady(int aIndex, View aIndicatorView) {

    }

    public void onBadgeReady(int aIndex, TextView aBadgeView) {

    }

    public void onTabsConfigured(TabWidget aTabWidget) {

    }

    private void addTab(String aLabel, Drawable aIcon, String aTag, Class<?> aFragmentClass, Bundle aParams) {
        // The spec is tagged with the label, while aTag and aParams go to the host with the
        // fragment class.
        TabHost.TabSpec aTabSpec = mTabHost.newTabSpec(aLabel).setIndicator(makeIndicator(mTabsCount, aIcon, aLabel));

        mTabHost.addTab(aTabSpec, aFragmentClass, aTag, aParams);
        // Incremented after use, so the index given to makeIndicator is this tab's own position.
        mTabsCount++;
    }

    private void addTab(String aLabel, int aIcon, String aTag, Class<?> aFragmentClass, Bundle aParams) {
        TabHost.TabSpec aTabSpec = mTabHost.newTabSpec(aLabel).setIndicator(makeIndicator(mTabsCount, aIcon, aLabel));

        mTabHost.addTab(aTabSpec, aFragmentClass, aTag, aParams);
        mTabsCount++;
    }

    private void addTab(int aLabel, int aIcon, String aTag, Class<?> aFragmentClass, Bundle aParams) {
        addTab(getString(aLabel), aIcon, aTag, aFragmentClass, aParams);
    }

    public void animateTabBarShow() {
        // The widget is made visible before the animation runs on it; the completion callback does
        // nothing.
        mTabHost.getTabWidget().setVisibility(View.VISIBLE);

        CustomAnimations.animateFrameIn(mTabHost.getTabWidget(), false, new Runnable() {
            @Override
            public void run() {

            }
        }).start();
    }

    /**
     * Example: one tab hides the widget and calls onTabHides; three tabs call onTabShown, add the
     * tabs, then animate the bar in.
     */
    public void setupTabs(List<Tab> aTabs) {
        hideProgress();
        mTabHost.setup(getContext(), getChildFragmentManager(), getTabContentContainerId());
        // Resetting lets indicator indices start from 0 each time setup is repeated.
        mTabsCount = 0;

        if(mPendingTabsSetup && aTabs.size() > 1) {
            mTabHost.getTabWidget().setVisibility(View.VISIBLE);
        }

        if(aTabs.size() < 2) {
            mTabHost.getTabWidget().setVisibility(View.GONE);
            onTabHides();
        } else {
            onTabShown();
        }

        for(Tab aTab: aTabs) {
            addTab(aTab.label, aTab.icon, aTab.tag, aTab.fragmentClass, aTab.params);
        }

        if(aTabs.size() > 1) {
            animateTabBarShow();
        } else {
            mTabHost.getTabWidget().setVisibility(View.GONE);
        }

        onTabsConfigured(mTabHost.getTabWidget());
        // The change listener is set only after all tabs are added.
        mTabHost.setOnTabChangedListener(this);
    }

    /**
     * Overrides must return the id of the content view inside the tab host layout.
     */
    public int getTabContentContainerId() {
        return android.R.id.tabcontent;
    }


    @CallSuper
    @Override
    public void onTabChanged(String aTabName) {

    }

    @Override
    public void onViewPrepared(View aView) {
        super.onViewPrepared(aView);
        // The view must hold a FragmentTabHost with android.R.id.tabhost, or the cast fails.
        mTabHost = (FragmentTabHost) aView.findViewById(android.R.id.tabhost);
        mContainer = (FrameLayout) aView.findViewById(getTabContentContainerId());

        if(mContainer == null) Log.e(":(", "no tabs container");
        if(isLazyTabsLoading()) {
            showProgress();
            lazyLoad();
        } else {
            List<Tab> aConfiguredTabs = onTabs(buildTabs());
            if (aConfiguredTabs != null && aConfiguredTabs.size() > 0) {
                setupTabs(aConfiguredTabs);
            } else {
                pendingTabsInitialization();
            }
        }
    }

    public String action(String aAction) {
        // Prefixes a marker string, e.g. "share" gives "#####ACTION#####share".
        return "#####ACTION#####" + aAction;
    }


    @Override
    public boolean doBackPress() {
        // Returns true only if the current tab's fragment is a NavigationController that handled
        // the press; false means not handled here.
        String currentTabTag = mTabHost.getCurrentTabTag();
        Fragment aFragment = getChildFragmentManager().findFragmentByTag(currentTabTag);
        if (aFragment != null && aFragment instanceof NavigationController) {
            return ((NavigationController) aFragment).doBackPress();
        }

        return false;
    }

    public void adjustTabWeight(View aTabIndicatorView, float aNewWeight) {
        // The indicator must sit in a LinearLayout, since its layout params are cast to
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams aIndicatorParams = (LinearLayout.LayoutParams) aTabIndicatorView.getLayoutParams();
        aIndicatorParams.weight = aNewWeight;
        aTabIndicatorView.setLayoutParams(aIndicatorParams);
    }
}
