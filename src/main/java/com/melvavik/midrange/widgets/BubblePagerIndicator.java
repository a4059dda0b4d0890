/*
 * A horizontal bar for a ViewPager. It has a back button, a row of bubbles with one bubble per
 * adapter page, a next button with a caption that can be changed, and a forward button, laid out
 * in the order they are created. The indicator registers itself as the pager's page-change
 * listener, keeps mCurrent in step with the selected page, and passes each callback on to the
 * single listener set through setOnPageChangeListener. The bubbles are rebuilt only by
 * notifyDataSetChanged, and setViewPager calls it. After that, updateBubbles only recolours them.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager indicator bar: a back button, one bubble per page (the current one filled darker), a
 * next button with a settable caption and a forward button.
 */
public class BubblePagerIndicator extends LinearLayout implements PageIndicator {

    /**
     * Bubble diameter in dp, converted to pixels with the screen density.
     */
    public static final int BUBBLE_DP = 8;

    public ViewPager mViewPager;
    public ViewPager.OnPageChangeListener mListener;
    /**
     * The index of the bubble drawn dark. It may be set beyond the bubble count, and then no
     * bubble is dark.
     */
    public int mCurrent = 0;
    public Button mBack;
    public Button mNext;
    public Button mForward;
    public LinearLayout mBubbles;

    public BubblePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    public BubblePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each button adds itself as it is made, so the calls here fix the left-to-right order.
        mBack = button(context, "\u2039");
        mBubbles = new LinearLayout(context);
        mBubbles.setGravity(Gravity.CENTER);
        // The weight of 1 gives the bubble row all the width the buttons leave, which centres the
        // bubbles between the buttons.
        addView(mBubbles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mNext = button(context, "Next");
        mForward = button(context, "\u203a");
    }

    private Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        button.setBackgroundColor(Color.TRANSPARENT);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * Callbacks for the back, next and forward buttons.
     */
    public void setOnClickListener(Runnable back, Runnable next, Runnable forward) {
        // Each Runnable runs on its button's click, so all three must be non-null.
        mBack.setOnClickListener(v -> back.run());
        mNext.setOnClickListener(v -> next.run());
        mForward.setOnClickListener(v -> forward.run());
    }

    public void setNextText(String text) {
        mNext.setText(text);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, viewPager.getCurrentItem());
    }

    @Override
    public void setViewPager(ViewPager viewPager, int initialPosition) {
        // Detaches from any earlier pager, so only the new one drives this indicator.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(initialPosition);
        mCurrent = initialPosition;
        // Rebuilds the bubbles from the new pager's adapter count.
        notifyDataSetChanged();
    }

    @Override
    public void setCurrentItem(int item) {
        // Without a pager, only the bubble colours change.
        if (mViewPager != null) mViewPager.setCurrentItem(item);
        mCurrent = item;
        updateBubbles();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        mBubbles.removeAllViews();
        // With no pager or adapter, the count is 0 and the row stays empty.
        int count = mViewPager != null && mViewPager.getAdapter() != null ? mViewPager.getAdapter().getCount() : 0;
        // Example: at a density of 2, bubbles are 16 px with an 8 px margin on each side.
        int size = (int) (BUBBLE_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View bubble = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            mBubbles.addView(bubble, params);
        }
        updateBubbles();
    }

    private void updateBubbles() {
        for (int i = 0; i < mBubbles.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // A new oval is made for each bubble, because the two colours differ.
            circle.setColor(i == mCurrent ? Color.DKGRAY : Color.LTGRAY);
            mBubbles.getChildAt(i).setBackground(circle);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // The bubbles are updated before the outside listener hears of the change.
        mCurrent = position;
        updateBubbles();
        if (mListener != null) mListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) mListener.onPageScrollStateChanged(state);
    }
}
