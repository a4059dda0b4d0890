/*
 * Pages a ViewPager through fragments held in two tag-keyed maps: mFragments has the live fragment
 * of each tag and mSavedState has the state kept when a page was destroyed. instantiateItem reuses
 * a live fragment or builds one through getItem, seeding it with any saved state. destroyItem
 * stores that state and drops the fragment. Adds and removes pile up in one shared mCurTransaction
 * that finishUpdate commits and clears, so each pager update must end in finishUpdate before the
 * fragments are attached. saveState and restoreState carry both maps across recreation under "s"
 * and "f" key prefixes.
 */
package com.melvavik.future.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Like FragmentStatePagerAdapter, but fragments and their saved states are kept by a tag of the
 * record they show (getTag) instead of by position, so a page keeps its fragment and state when
 * records are inserted or removed before it.
 */
public abstract class FixedFragmentStatePagerAdapter extends PagerAdapter {

    public final FragmentManager mFragmentManager;
    public FragmentTransaction mCurTransaction = null;
    /**
     * Keyed by tag. A null value means the page was destroyed before its fragment was added, so it
     * has no state.
     */
    public Map<String, Fragment.SavedState> mSavedState = new HashMap<>();
    /**
     * Only pages currently instantiated. A tag leaves this map in destroyItem and is never in both
     * the live and destroyed sets at once.
     */
    public Map<String, Fragment> mFragments = new HashMap<>();
    public Fragment mCurrentPrimaryItem = null;

    public FixedFragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /**
     * A tag that stays with the page's record; by default the position.
     */
    public String getTag(int position) {
        return String.valueOf(position);
    }

    /**
     * Linear scan by identity. Returns null for a fragment this adapter no longer tracks, for
     * example one already destroyed or dropped by restoreState.
     */
    private String tagOf(Object fragment) {
        for (Map.Entry<String, Fragment> entry : mFragments.entrySet()) {
            if (entry.getValue() == fragment) return entry.getKey();
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = getTag(position);
        Fragment fragment = mFragments.get(tag);
        // A live fragment for the tag is returned without a transaction. This is how a page whose
        // record moved to a new position keeps its fragment.
        if (fragment != null) {
            return fragment;
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        fragment = getItem(position);
        // The state has to be set before the fragment is added, because setInitialSavedState only
        // applies to a fragment that is not yet added.
        Fragment.SavedState state = mSavedState.get(tag);
        if (state != null) {
            fragment.setInitialSavedState(state);
        }
        // Every new page starts hidden. setPrimaryItem later shows whichever page is in front.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        mFragments.put(tag, fragment);
        mCurTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        String tag = tagOf(fragment);
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        if (tag != null) {
            // A fragment whose add has not been committed yet stores null, which replaces any
            // older state for the tag, so the next fragment for that record starts fresh.
            mSavedState.put(tag, fragment.isAdded() ? mFragmentManager.saveFragmentInstanceState(fragment) : null);
            mFragments.remove(tag);
        }
        mCurTransaction.remove(fragment);
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Committed now so that the fragments' views exist when the pager calls
            // isViewFromObject. Allowing state loss keeps the commit from throwing after the host
            // has saved its state.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * Pages follow their record: a fragment whose tag moved gets its new position, one whose tag
     * is gone is dropped.
     */
    @Override
    public int getItemPosition(Object object) {
        String tag = tagOf(object);
        // The tag != null guard sends untracked fragments straight to POSITION_NONE. For example,
        // with tags a, b, c and x then inserted before a, the fragment tagged b reports 2.
        for (int i = 0; tag != null && i < getCount(); i++) {
            if (tag.equals(getTag(i))) return i;
        }
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        for (Map.Entry<String, Fragment.SavedState> entry : mSavedState.entrySet()) {
            // The saved state of each tag goes under "s" plus the tag, and each added fragment
            // goes under "f" plus the tag. Fragments not yet added are left out.
            state.putParcelable("s" + entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Fragment> entry : mFragments.entrySet()) {
            if (entry.getValue().isAdded()) {
                mFragmentManager.putFragment(state, "f" + entry.getKey(), entry.getValue());
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Any other Parcelable leaves both maps as they are.
        if (!(state instanceof Bundle)) return;
        Bundle bundle = (Bundle) state;
        // Needed so the Fragment.SavedState parcelables can be read back with the right class
        // loader.
        bundle.setClassLoader(loader);
        mSavedState.clear();
        mFragments.clear();
        for (String key : bundle.keySet()) {
            // The first character picks the map, and substring(1) restores the tag. Keys with
            // neither prefix are ignored.
            if (key.startsWith("s")) {
                mSavedState.put(key.substring(1), bundle.getParcelable(key));
            } else if (key.startsWith("f")) {
                Fragment fragment = mFragmentManager.getFragment(bundle, key);
                if (fragment != null) {
                    // Restored pages start with their menu hidden, and setPrimaryItem turns the
                    // front one back on.
                    fragment.setMenuVisibility(false);
                    mFragments.put(key.substring(1), fragment);
                }
            }
        }
    }
}
