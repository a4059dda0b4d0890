package com.melvavik.demo.widgets.infiniteviewpager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages through an endless row of indicators with an InfinitePagerAdapter: it
 * always rests on the middle of three pages, and when a swipe settles on a side page the adapter
 * moves its indicator and the pager goes back to the middle.
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
        init();
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                PagerAdapter adapter = getAdapter();
                if (state != SCROLL_STATE_IDLE || !(adapter instanceof InfinitePagerAdapter)) return;
                int position = getCurrentItem();
                if (position != InfinitePagerAdapter.CENTER) {
                    ((InfinitePagerAdapter<?>) adapter).moveTo(position);
                    setCurrentItem(InfinitePagerAdapter.CENTER, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter instanceof InfinitePagerAdapter) {
            ((InfinitePagerAdapter<?>) adapter).createPages(getContext());
        }
        super.setAdapter(adapter);
        setCurrentItem(InfinitePagerAdapter.CENTER, false);
    }

    /**
     * Scrolls to a neighbour indicator, or rebuilds the pages around any other one.
     */
    @SuppressWarnings("unchecked")
    public <T> void setCurrentIndicator(T indicator) {
        InfinitePagerAdapter<T> adapter = (InfinitePagerAdapter<T>) getAdapter();
        if (indicator.equals(adapter.getCurrentIndicator())) return;
        if (indicator.equals(adapter.getNextIndicator())) {
            setCurrentItem(2, true);
        } else if (indicator.equals(adapter.getPreviousIndicator())) {
            setCurrentItem(0, true);
        } else {
            adapter.setCurrentIndicator(indicator);
            setCurrentItem(InfinitePagerAdapter.CENTER, false);
        }
    }
}
