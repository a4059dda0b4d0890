/*
 * Row of dot images that marks the current page out of a total count. Each constructor reads the
 * dot padding from resources and calls setup, which inflates the indicator layout into this view
 * and finds the container that holds the dots. setDotsCount rebuilds the dots and setCurrentItem
 * repaints them; both pick each dot's drawable by comparing its index with currentItem.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvavik.demo.modules.menu.circle_greed_menu.SimpleViewPagerIndicator;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

public class BaseDotsIndicator extends LinearLayout {
    
    /**
     * The tag uses SimpleViewPagerIndicator's simple name, not this class's name.
     */
    public static final String TAG = SimpleViewPagerIndicator.class.getSimpleName();
    public Context context;
    public LinearLayout itemContainer;
    /**
     * Horizontal margin in pixels on each side of every dot; each constructor replaces the 4 with
     * the dimension resource.
     */
    public int mPadding = 4;
    public List<ImageView> items;
    public int currentItem = 0;
    public int totalItems = 0;
    
    public OnClickListener itemClickListener = new OnClickListener() {
        @Override public void onClick(View v) {
            ((Integer) v.getTag()).intValue();
        }
    };
    
    public BaseDotsIndicator(Context context) {
        super(context);
        this.context = context;
        mPadding = context.getResources().getDimensionPixelOffset(R.dimen.v2_dots_indicator_dot_padding);
        setup();
    }
    
    public BaseDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mPadding = context.getResources().getDimensionPixelOffset(R.dimen.v2_dots_indicator_dot_padding);
        setup();
    }
    
    public BaseDotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mPadding = context.getResources().getDimensionPixelOffset(R.dimen.v2_dots_indicator_dot_padding);
        setup();
    }
    
    private void setup() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // items and itemContainer are assigned only inside this branch, and both setters depend on
        // them.
        if (inflater != null) {
            View rootView = inflater.inflate(R.layout.view_pager_indicator, this);
            itemContainer = rootView.findViewById(R.id.pager_indicator_container);
            items = new ArrayList<>();
        }
        
        // The editor preview shows 12 dots, with the fifth one (index 4) as current.
        if (isInEditMode()) {
            currentItem = 4;
            setDotsCount(12);
        }
    }
    
    /**
     * Stores n and repaints every dot: the dot at index n gets bulb_unlit_gray and all others get
     * bulb_lit_gray. If n is outside 0..size-1, every dot gets the second drawable.
     */
    public void setCurrentItem(int n) {
        currentItem = n;
        for (int index = 0; index < items.size(); index++) {
            ImageView item = items.get(index);
            if (item != null) {
                if (index == n) {
                    item.setImageResource(R.drawable.bulb_unlit_gray);
                }
                else {
                    item.setImageResource(R.drawable.bulb_lit_gray);
                }
            }
        }
    }
    
    /**
     * Empties the container and the list, then creates totalItems dots in order and tags each with
     * its index. currentItem is kept, so the dot at that index is drawn as current. A count of
     * zero or less leaves the row empty.
     */
    public void setDotsCount(int totalItems) {
        this.totalItems = totalItems;
        itemContainer.removeAllViews();
        items.removeAll(items);
        for (int i = 0; i < totalItems; i++) {
            ImageView image = new ImageView(context);
            if (i == currentItem) {
                image.setImageResource(R.drawable.bulb_unlit_gray);
            }
            else {
                image.setImageResource(R.drawable.bulb_lit_gray);
            }
            image.setTag(i);
            items.add(image);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Both side margins equal mPadding, so neighbouring dots sit 2 × mPadding apart, e.g.
            // 8px for a 4px padding.
            params.rightMargin = params.leftMargin = mPadding;
            itemContainer.addView(image, params);
            
        }
    }
}
