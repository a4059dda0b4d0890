/*
 * Hosts one fragment per tab on top of the platform TabHost. Each tab's own content is an empty
 * placeholder view, while the fragment named by its class is created in the container mContainerId
 * the first time its tab is selected, and is afterwards hidden and shown or reattached. One of the
 * setup methods that take a context and a FragmentManager must run before addTab, because addTab
 * and tab switching use the stored context and manager. TabHost reports selections to
 * onTabChanged, which runs doTabChanged only while mAttached is true. Attaching to the window
 * re-links fragments the manager already holds and detaches all but the current one.
 */
package com.melvavik.future.core;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melvavik.kcm.R;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class FragmentTabHost extends TabHost implements OnTabChangeListener {

    /**
     * Prefix that marks a tab as an action rather than a page. doTabChanged returns null for such
     * a tag, and onTabChanged then moves the widget's selection back to mLastTabIndex.
     */
    public static final String ACTION = "#####ACTION#####";

    public static final String TAG = "FragmentTabHost";
    /**
     * Entries in the order tabs were added, so an index here matches TabHost's tab index;
     * getCurrentTabTag relies on that.
     */
    public final ArrayList<TabInfo> mTabs = new ArrayList<>();
    public int mContainerId;
    public FrameLayout mRealTabContent;
    public Context mContext;
    public FragmentManager mFragmentManager;
    public OnTabChangeListener mOnTabChangeListener;
    /**
     * Tab whose fragment is shown now. doTabChanged compares against it to skip reselecting the
     * same tab, and hides its fragment on a switch.
     */
    public TabInfo mLastTab;
    /**
     * True from performOnAttachedToWindow until onDetachedFromWindow; only then do addTab and
     * onTabChanged touch the FragmentManager.
     */
    public boolean mAttached;
    /**
     * Set when the view attaches before any tab exists; the next addTab clears it and completes
     * the attach using that tab's tag.
     */
    public boolean mPendingInitialization = false;
    /**
     * Set only by ensureHierarchy; onTabChanged uses it to put the highlight back after an action
     * tab.
     */
    public TabWidget mTabWidget = null;
    /**
     * Position of mLastTab in mTabs, used to pick forward or backward animations and to reselect
     * the widget after an action tab.
     */
    public int mLastTabIndex = 0;

    public FragmentTabHost(Context context) {
        super(context, null);
        initFragmentTabHost(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFragmentTabHost(context, attrs);
    }

    private void initFragmentTabHost(Context context, AttributeSet attrs) {
        // Reads android:inflatedId from the XML attributes as the default fragment container id; a
        // missing attribute gives 0.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] { android.R.attr.inflatedId }, 0, 0);
        mContainerId = a.getResourceId(0, 0);
        a.recycle();

        // Goes through super because this class's setOnTabChangedListener override only stores an
        // outside listener; the host itself must stay TabHost's listener so that onTabChanged
        // runs.
        super.setOnTabChangedListener(this);
    }

    /**
     * Builds the views that TabHost.setup needs when the layout has no TabWidget with id tabs. It
     * adds a vertical column holding the tab strip at its natural height, a zero-size tabcontent
     * frame that TabHost requires but this class leaves empty, and the real fragment container,
     * which takes all remaining height through its weight of 1. When the layout does supply the
     * widget, mRealTabContent is left for ensureContent to find by id.
     */
    private void ensureHierarchy(Context context) {
        // If owned by someone else, it doesn't need to be our responsibility.
        mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
        if (mTabWidget == null) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            addView(ll, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            mTabWidget = new TabWidget(context);
            mTabWidget.setId(android.R.id.tabs);
            mTabWidget.setOrientation(TabWidget.HORIZONTAL);
            ll.addView(mTabWidget, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));

            FrameLayout tabsIndent = new FrameLayout(context);
            tabsIndent.setId(android.R.id.tabcontent);

            ll.addView(tabsIndent, new LinearLayout.LayoutParams(0, 0, 0));

            mRealTabContent = new FrameLayout(context);
            mRealTabContent.setId(mContainerId);
            ll.addView(mRealTabContent, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /**
     * Looks the container up by mContainerId only if ensureHierarchy did not create it. It fails
     * at once, so that later transactions never target an id with no view.
     */
    private void ensureContent() {
        if (mRealTabContent == null) {
            mRealTabContent = (FrameLayout) findViewById(mContainerId);
            if (mRealTabContent == null) {
                throw new IllegalStateException(
                        "No tab content FrameLayout found for id " + mContainerId);
            }
        }
    }

    /**
     * @deprecated Don't call the original TabHost setup, you must instead
     * call {@link #setup(Context, FragmentManager)} or
     * {@link #setup(Context, FragmentManager, int)}.
     */
    @Override
    @Deprecated
    public void setup() {
        // This better not be called.
        if (!isInEditMode()) throw new IllegalStateException(
                "Must call setup() that takes a Context and FragmentManager");
    }

    @Override
    public void setup(LocalActivityManager activityGroup) {
        if (!isInEditMode()) super.setup(activityGroup);
    }

    /**
     * Stores the context and manager that addTab and doTabChanged use; the container id stays the
     * one read from inflatedId.
     */
    public void setup(Context context, FragmentManager fManager) {
        ensureHierarchy(context); // Ensure views required by super.setup()
        super.setup();
        mContext = context;
        mFragmentManager = fManager;
        ensureContent();
    }

    /**
     * @param containerId  the resourceID of the container that should be
     *                     replaced with fragments and not the framework default
     *                     container that is generated at runtime
     */
    public void setup(Context context, FragmentManager fManager, int containerId) {
        ensureHierarchy(context); // Ensure views required by super.setup()
        super.setup();
        mContext = context;
        mFragmentManager = fManager;
        mContainerId = containerId;
        ensureContent();
        // A container built by ensureHierarchy still carries the id from inflatedId, so it is
        // renumbered here to containerId; a container found by ensureContent already has that id.
        mRealTabContent.setId(containerId);

        // We must have an ID to be able to save/restore our state.
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
    }

    /**
     * Needs a prior setup call: mContext feeds the placeholder factory, and mFragmentManager is
     * used when attached. The tag names the fragment in the FragmentManager and must match the
     * TabSpec tag. TabHost reports selections by the TabSpec tag, and doTabChanged looks that up
     * among TabInfo tags, throwing when none matches.
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, String tag, Bundle args) {
        if (isInEditMode()) return;

        tabSpec.setContent(new DummyTabFactory(mContext));
        TabInfo info = new TabInfo(tag, tabSpec.getTag(), clss, args);

        // While attached, a fragment already registered under this tag, such as one restored by
        // the manager, is detached so it does not show beside the current tab.
        if (mAttached) {
            info.fragment = mFragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isDetached()) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.detach(info.fragment);
                ft.commit();
            }
        }

        // The entry must be in mTabs before TabHost.addTab runs. Adding the first tab makes
        // TabHost select it and call onTabChanged, which searches mTabs.
        mTabs.add(info);

        addTab(tabSpec);

        if (mPendingInitialization) {
            mPendingInitialization = false;
            performOnAttachedToWindow(info.tag);
        }
    }

    @Override
    @Nullable
    public String getCurrentTabTag() {
        // Returns the fragment tag of the TabInfo at TabHost's current index rather than the
        // TabSpec tag. With no tabs it returns null, which onAttachedToWindow reads as not ready.
        if (mTabs.size() < 1) {
            return null;
        }
        TabInfo tab = mTabs.get(getCurrentTab());
        return tab.tag;
    }

    /**
     * Linear scan by fragment tag. It gives null when no tab matches, or when the tab's fragment
     * has not been created or re-linked yet.
     */
    public Fragment getTabFragmentByTag(String tag){
        for (TabInfo info : mTabs) {
            if (info.tag.equals(tag)) return info.fragment;
        }

        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        String currentTabTag = getCurrentTabTag();
        if (TextUtils.isEmpty(currentTabTag)) {
            Log.w(TAG, "tabs not ready yet, set 'pending init flag'");
            mPendingInitialization = true;
        } else performOnAttachedToWindow(currentTabTag);
    }

    /**
     * Each TabInfo is re-linked to the fragment the manager holds under its tag. Attached
     * fragments of other tabs are detached in one transaction begun lazily, while the current one
     * becomes mLastTab so doTabChanged does not add it twice. For example, with tabs a, b and c,
     * current tab b, and restored fragments for a and b, a is detached and b is kept.
     */
    private void performOnAttachedToWindow(final String tabId) {
        if (mFragmentManager == null ||
                TextUtils.isEmpty(tabId)) return;

        FragmentTransaction ft = null;
        for (int i = 0; i < mTabs.size(); i++) {
            TabInfo tab = mTabs.get(i);
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tabId.equals(tab.tag)) {
                    mLastTab = tab;
                } else {
                    if (ft == null) {
                        ft = mFragmentManager.beginTransaction();
                    }
                    ft.detach(tab.fragment);
                }
            }
        }

        // Set before doTabChanged so that later tab changes also commit their transactions.
        mAttached = true;
        ft = doTabChanged(tabId, ft);
        if (ft != null) {
            ft.commit();
            // Executing at once makes the detach and add take effect before this method returns.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so onTabChanged stops issuing transactions while off screen; the visibility hint
        // of each created fragment is then turned off.
        mAttached = false;

        for (TabInfo info : mTabs) {
            if (info.fragment != null) info.fragment.setUserVisibleHint(false);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Saves TabHost's own current tag, the TabSpec tag, because that is what
        // setCurrentTabByTag accepts on restore.
        ss.curTab = super.getCurrentTabTag();
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCurrentTabByTag(ss.curTab);
    }

    @Override
    public void onTabChanged(String tabId) {
        // A null transaction means the selection was an action tab or the tab already shown; the
        // widget highlight is then put back on mLastTabIndex.
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabId, null);

            if (ft != null) {
                ft.commit();
            } else {
                mTabWidget.setCurrentTab(mLastTabIndex);
            }
        }

        // The outside listener hears every change, attached or not, including action tabs.
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    /**
     * Only touches added fragments whose hint differs from the request: true reaches just the
     * current tab's fragment, while false reaches every one.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mTabs != null) {
            for (TabInfo info : mTabs) {
                // We should check if fragment is added and we aren't trying to
                // set the same visibility level
                if (info.fragment != null &&
                    info.fragment.isAdded() &&
                    isVisibleToUser != info.fragment.getUserVisibleHint()) {
                    if (isVisibleToUser && getCurrentTabTag().equals(info.tag)) {
                        // If we it should be visible then we'll check if the
                        // active tab is the owner of the fragment and we'll
                        // set it
                        info.fragment.setUserVisibleHint(isVisibleToUser);
                    } else if (!isVisibleToUser && info.fragment != null) {
                        // If it should be invisible and the fragment has a
                        // visible hint then we'll set
                        info.fragment.setUserVisibleHint(isVisibleToUser);
                    }
                }
            }
        }
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    /**
     * Returns the transaction holding the switch, begun here if ft is null, or null for an action
     * tab. It throws when tabId matches no TabInfo tag. Reselecting mLastTab adds nothing and
     * hands ft back unchanged.
     */
    private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (int i = 0; i < mTabs.size(); i++) {
            TabInfo tab = mTabs.get(i);
            if (tab.tag.equals(tabId)) {
                newTab = tab;
                break;
            }
        }
        
        if (newTab == null) {
            throw new IllegalStateException("No tab known for tag " + tabId);
        }

        if (newTab.tag != null && newTab.tag.startsWith(ACTION)) {
            Log.d(TAG, "action!");
            return null;
        }

        if (mLastTab != newTab) {
            if (ft == null) {
                ft = mFragmentManager.beginTransaction();
            }

            if (mLastTab != null && mLastTab.fragment != null) {
                mLastTab.fragment.setUserVisibleHint(false);
                ft.hide(mLastTab.fragment);

            }

            // Direction follows list positions: going from index 0 to 2 uses the forward pair,
            // going from 2 to 0 uses the back pair, and equal positions set no animation.
            if (mLastTabIndex < mTabs.indexOf(newTab)) {
                ft.setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave);
            } else if(mLastTabIndex > mTabs.indexOf(newTab)) {
                ft.setCustomAnimations(R.anim.animation_back_enter, R.anim.animation_back_leave);
            }

            // The first selection creates the fragment from its class name and arguments and adds
            // it under its tag, which is how performOnAttachedToWindow finds it again later.
            if (newTab.fragment == null) {
                newTab.fragment = Fragment.instantiate(mContext,
                        newTab.clss.getName(), newTab.args);
                ft.add(mContainerId, newTab.fragment, newTab.tag);

                findViewById(mContainerId).setContentDescription("DEBUG. add fragment to this container");
            } else {
                // A fragment hidden by an earlier switch had its hint cleared, so it is shown,
                // after reattaching it if detached; otherwise it is reattached.
                if (!newTab.fragment.getUserVisibleHint()) {
                    if (newTab.fragment.isDetached()) {
                        ft.attach(newTab.fragment);
                    }
                    ft.show(newTab.fragment);
                    newTab.fragment.setUserVisibleHint(true);
                } else {
                    ft.attach(newTab.fragment);
                }
            }

            // indexOf compares by identity, since TabInfo does not override equals.
            mLastTabIndex = mTabs.indexOf(newTab);
            mLastTab = newTab;
        }
        
        return ft;
    }

    public FragmentTransaction transformTransaction(FragmentTransaction ft) {
        return ft;
    }

    /**
     * Gives TabHost an empty view with zero minimum size for each tab, since the visible content
     * is the fragment in the container.
     */
    public static class DummyTabFactory implements TabHost.TabContentFactory {
        public final Context mContext;

        public DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    /**
     * tag is the fragment tag used for FragmentManager lookups and tab matching, and title holds
     * the TabSpec tag. fragment is filled on first selection or by re-linking.
     */
    public static final class TabInfo {
        public final String tag;
        public final Class<?> clss;
        public final Bundle args;
        public final String title;
        public Fragment fragment;

        public TabInfo(String _tag, String _title, Class<?> _class, Bundle _args) {
            tag = _tag;
            clss = _class;
            args = _args;
            title = _title;
        }

    }

    /**
     * Writes the TabSpec tag of the selected tab after the parent state; writeToParcel and the
     * Parcel constructor must keep the same order.
     */
    public static class SavedState extends BaseSavedState {
        public String curTab;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            curTab = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(curTab);
        }

        @Override
        public String toString() {
            return "FragmentTabHost.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " curTab=" + curTab + "}";
        }

        /**
         * Parcelable needs this static CREATOR to rebuild the state from a parcel.
         */
        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
