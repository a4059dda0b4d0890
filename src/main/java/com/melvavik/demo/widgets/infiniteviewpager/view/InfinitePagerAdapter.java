package com.melvavik.demo.widgets.infiniteviewpager.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter for InfiniteViewPager. It keeps three pages: the previous, the current and the next
 * indicator, at pager positions 0, 1 and 2. Each page is a RelativeLayout holding the view that
 * instantiateItem(indicator) built. When the pager settles on a side page, the pages are rotated
 * and only the new side page is built.
 *
 * @param <T> the indicator type (e.g. an index)
 */
public abstract class InfinitePagerAdapter<T> extends PagerAdapter {

    public static final int PAGE_COUNT = 3;
    public static final int CENTER = 1;

    public T mCurrentIndicator;
    public int mIndicatorCount;
    public RelativeLayout[] mPages;

    public InfinitePagerAdapter(T initValue, int indicatorCount) {
        mCurrentIndicator = initValue;
        mIndicatorCount = indicatorCount;
    }

    public abstract T getNextIndicator();

    public abstract T getPreviousIndicator();

    public abstract T convertToIndicator(String stringRepresentation);

    public abstract String getStringRepresentation(T indicator);

    /**
     * Builds the page content for an indicator.
     */
    public abstract ViewGroup instantiateItem(T indicator);

    public T getCurrentIndicator() {
        return mCurrentIndicator;
    }

    public RelativeLayout[] getPages() {
        return mPages;
    }

    public RelativeLayout getCurrentPage() {
        return mPages[CENTER];
    }

    /**
     * Creates the three pages around the current indicator (called by the pager).
     */
    public void createPages(Context context) {
        mPages = new RelativeLayout[PAGE_COUNT];
        for (int i = 0; i < PAGE_COUNT; i++) {
            mPages[i] = new RelativeLayout(context);
        }
        fill(CENTER, mCurrentIndicator);
        fill(0, getPreviousIndicator());
        fill(2, getNextIndicator());
    }

    /**
     * Makes the indicator of a side page current. Returns false (nothing changes) when that
     * indicator is the current one, i.e. at an end.
     */
    public boolean moveTo(int position) {
        T target = position == 0 ? getPreviousIndicator() : getNextIndicator();
        if (target == null || target.equals(mCurrentIndicator)) {
            return false;
        }
        mCurrentIndicator = target;
        View prev = detach(0), current = detach(CENTER), next = detach(2);
        if (position == 0) {
            attach(CENTER, prev);
            attach(2, current);
            fill(0, getPreviousIndicator());
        } else {
            attach(0, current);
            attach(CENTER, next);
            fill(2, getNextIndicator());
        }
        return true;
    }

    /**
     * Rebuilds all three pages around the given indicator.
     */
    public void setCurrentIndicator(T indicator) {
        mCurrentIndicator = indicator;
        fill(CENTER, indicator);
        fill(0, getPreviousIndicator());
        fill(2, getNextIndicator());
    }

    public void fill(int position, T indicator) {
        mPages[position].removeAllViews();
        attach(position, instantiateItem(indicator));
    }

    private View detach(int position) {
        View child = mPages[position].getChildAt(0);
        mPages[position].removeAllViews();
        return child;
    }

    private void attach(int position, View child) {
        if (child != null) {
            mPages[position].addView(child, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mPages[position]);
        return mPages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
