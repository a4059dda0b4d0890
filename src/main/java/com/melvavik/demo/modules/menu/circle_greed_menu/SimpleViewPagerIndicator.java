/*
 * Shows a row of page icons for a ViewPager, lighting the icon for the current page and leaving
 * the rest unlit. setViewPager registers the indicator as the pager's page change listener, so
 * page events relight the icons and are then passed on to the optional listener from
 * setOnPageChangeListener. notifyDataSetChanged rebuilds every icon, taking the count from the
 * pager's adapter when there is one and from mCount otherwise. The private setCurrentItem only
 * repaints existing icons, rebuilding first when the adapter has more pages than icons. Without a
 * pager, the public setCurrentItem(count, current) drives the same rebuild, and tapping an icon
 * moves the pager to that icon's page.
 */
package com.melvavik.demo.modules.menu.circle_greed_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.melvavik.demo.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
	public final static String TAG = SimpleViewPagerIndicator.class.getSimpleName();
	public ViewPager pager;
	public LinearLayout itemContainer;
	
	/**
	 * One ImageView per page, in page order, so index i in this list is page i; it is created in
	 * setup only when the inflater service is found.
	 */
	public List<ImageView> items;

    /**
     * Receives each page event after the indicator has updated its icons; may be null.
     */
    public ViewPager.OnPageChangeListener onPageChangeListener;
    public Context context;
	
	/**
	 * Page count used when no pager adapter is available; set by setCurrentItem(count, current).
	 */
	public int mCount = 0;
	
	/**
	 * Selected page; -1 means none, and the private setCurrentItem ignores any negative value.
	 */
	public int mCurrentItem = -1;
	
    public int mDrawableLit = R.drawable.bulb_lit;
    public int mDrawableUnlit = R.drawable.bulb_unlit;
    /**
     * Left and right margin of each icon in pixels; setup replaces this default with a dimension
     * resource.
     */
    public int mPadding = 12;
    
    
    public SimpleViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setup();
    }
    
    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }
    
    public SimpleViewPagerIndicator(Context context) {
        super(context);
        this.context = context;
        setup();
    }
    
    public OnClickListener itemClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Each icon carries its page index as an Integer tag set in notifyDataSetChanged; this
			// needs setViewPager to have been called so that pager is set.
			int position = ((Integer)v.getTag()).intValue();
			pager.setCurrentItem(position);
		}
    	
    };
	
    private void setup() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.view_pager_indicator, this);
            itemContainer = (LinearLayout) findViewById(R.id.pager_indicator_container);
            items = new ArrayList<ImageView>();
        }

        mPadding = context.getResources().getDimensionPixelOffset(R.dimen.v2_dots_indicator_dot_padding);

    }




    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    public ViewPager getViewPager() {
        return pager;
    }
	
	public void notifyDataSetChanged() {
		// si only decides which icon starts lit; the setCurrentItem call at the end repaints from
		// the pager's real position when an adapter exists.
		int cnt = mCount;
		int si = mCurrentItem;
		if (pager != null && pager.getAdapter() != null)
			cnt = pager.getAdapter().getCount();
		itemContainer.removeAllViews();
		// Empties the icon list so that list indices match the views added below.
		items.removeAll(items);
		// For cnt 3 and si 1 this adds icons tagged 0, 1 and 2 with only icon 1 lit, each with
		// mPadding on both sides.
		for (int i=0; i< cnt; i++) {
			ImageView item = new ImageView(context);
			if (i == si) {
                    item.setImageResource(mDrawableLit);
                } else {
                    item.setImageResource(mDrawableUnlit);
                }
			item.setTag(Integer.valueOf(i));
			item.setOnClickListener(itemClickListener);
			 LinearLayout.LayoutParams params =
	                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	            // set margins
	            params.rightMargin = params.leftMargin = mPadding;
	        items.add(item);
	        itemContainer.addView(item, params);
	        
		}
		// ensure correct icon is shown
        if (pager != null && pager.getAdapter() != null) {
            // This does not loop back here, because setCurrentItem only rebuilds when the adapter
            // count exceeds items.size(), which the loop above just made equal.
            setCurrentItem(pager.getCurrentItem());
        } else {
            setCurrentItem(mCurrentItem);
        }
        
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (onPageChangeListener != null)
            onPageChangeListener.onPageScrollStateChanged(state);
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Icons are built on the first scroll if none exist yet, since setCurrentItem rebuilds
		// when the adapter has more pages than icons.
		if (items.size() < 1)
			setCurrentItem(position);
        if (onPageChangeListener != null)
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		
	}
	
	@Override
	public void onPageSelected(int position) {
		 setCurrentItem(position);
        if (onPageChangeListener != null)
            onPageChangeListener.onPageSelected(position);
		
	}

	/**
     * Sets the amount of items to display and sets currently selected page
     *
     * @param count   Amount of items
     * @param current Current Page
     */
    public void setCurrentItem(int count, int current) {
        // Example: from mCount 0 and mCurrentItem -1, setCurrentItem(4, 0) stores both and
        // rebuilds four icons with the first lit; repeating the same call returns at once.
        final boolean reset = count != mCount ? true : false;

        // nothing to rebuild when neither the count nor the current page changed
        if (!reset && mCurrentItem == current) return;

        mCount = count;
        mCurrentItem = current;

        notifyDataSetChanged();
    }
    
    public void setDrawables(int drawableLit, int drawableUnlit) {
        mDrawableLit = drawableLit;
        mDrawableUnlit = drawableUnlit;
        notifyDataSetChanged();
    }
    
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
    
    public void setViewPager(ViewPager view) {
        pager = view;
        // This replaces any listener already set on the pager, so other code should listen through
        // setOnPageChangeListener instead.
        pager.setOnPageChangeListener(this);
        setCurrentItem(view.getCurrentItem());
		
	}
    
    private void setCurrentItem(int current) {
        if (current < 0) return; // do nothing when we reported an invalid current

        if (pager != null && pager.getAdapter() != null) {
            final int count = pager.getAdapter().getCount();

            // the adapter has more pages than there are icons, so rebuild them first
            if (count > items.size()) {
                notifyDataSetChanged();
            }

            // items.get(i) relies on the list holding at least count icons after the rebuild
            // above.
            for (int i=0; i < count; i++) {
                ImageView icon = items.get(i);
                if (icon == null) continue;

                if (i == current) {
                    icon.setImageResource(mDrawableLit);
                } else {
                    icon.setImageResource(mDrawableUnlit);
                }
            }
        } else { // doesn't check bounds. assumes count property is accurate
            for (int i=0; i < mCount; i++) {
                ImageView icon = items.get(i);
                if (icon == null) continue;

                if (i == current) {
                    icon.setImageResource(mDrawableLit);
                } else {
                    icon.setImageResource(mDrawableUnlit);
                }
            }
        }
    }

}
