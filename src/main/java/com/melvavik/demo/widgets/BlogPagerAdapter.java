/*
 * Pager adapter whose page count comes from an item list, with page creation left to subclasses.
 * It passes reader option events such as text size and night mode on to registered listeners.
 * registerOptionClickCallback adds a listener only if an equal one is not already present. The
 * text size and night mode handlers notify each listener in the order it was registered.
 */
package com.melvavik.demo.widgets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BlogPagerAdapter<T> extends FragmentStatePagerAdapter implements IOptionClickCallbacks {
    /**
     * The constructor replaces this list. getCount calls size on it, so passing a null list makes
     * the page count fail.
     */
    public List<T> mItems = Collections.emptyList();
    public List<IOptionClickCallbacks> mOptionClickCallbacks = new ArrayList<>();

    public BlogPagerAdapter(FragmentManager fragmentManager, List<T> items) {
        super(fragmentManager);
        // The list is kept by reference, so later changes to the caller's list change what
        // getCount reports.
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public abstract Fragment getItem(int i);

    @Override
    public void onTextBigger() {
        for (IOptionClickCallbacks callback : mOptionClickCallbacks) {
            callback.onTextBigger();
        }

    }

    @Override
    public void onTextSmaller() {
        for (IOptionClickCallbacks callback : mOptionClickCallbacks) {
            callback.onTextSmaller();
        }

    }

    @Override
    public void onNightMode(boolean mode) {
        for (IOptionClickCallbacks callback : mOptionClickCallbacks) {
            callback.onNightMode(mode);
        }
    }

    @Override
    public void onFontSelected(String fontName) {

    }

    @Override
    public void onAutoScroll(boolean autoScroll) {

    }

    public void registerOptionClickCallback(IOptionClickCallbacks callback) {
        // contains uses equals, so a listener equal to one already present is not added again and
        // gets each event only once.
        if (!mOptionClickCallbacks.contains(callback)) {
            mOptionClickCallbacks.add(callback);
        }
    }

    public void unregisterOptionClickCallback(IOptionClickCallbacks callback) {
        // A listener that was never registered is ignored, so unregistering it twice is harmless.
        if (mOptionClickCallbacks.contains(callback)) {
            mOptionClickCallbacks.remove(callback);
        }
    }
}
