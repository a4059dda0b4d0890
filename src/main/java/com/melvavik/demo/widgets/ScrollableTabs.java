/*
 * Horizontal tab strip: TabButton views sit in a LinearLayout inside a HorizontalScrollView,
 * placed between two arrow ImageButtons that step the selection. With at most mMaxTabs tabs,
 * onMeasure gives every tab an equal share of the inner width if each TabButton reports that share
 * is enough; otherwise tabs keep their natural widths. With more tabs the superclass measurement
 * stands. onLayout places the scroll view, arrows and tabs by hand once after add, replace or
 * onMeasure clears mButtonsAdjusted, then defers to RelativeLayout until the flag is cleared
 * again. setSelectedTab moves the selected state between tabs and reports it, while ViewPager page
 * changes select tabs without reporting.
 */
package com.melvavik.demo.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScrollableTabs extends RelativeLayout implements ViewTreeObserver.OnScrollChangedListener, ViewPager.OnPageChangeListener
{

  public static final String TAG = "ScrollableTabs";
  /**
   * Tab count above which tabs keep their natural widths, the row scrolls and onLayout shows the
   * arrows.
   */
  public int mMaxTabs = 4;
  /**
   * Index of the selected tab. init sets it to -1 for none, and setSelectedTab may store an index
   * that has no tab.
   */
  public int mSelectedTab;
  public HorizontalScrollView mScrollView;
  public OnTabSelectedListener mOnTabSelectedListener = null;
  public List<TabButton> mTabButtonList = Collections.emptyList();
  public LinearLayout mButtons = null;
  public ImageButton mLeftArrow = null;
  public ImageButton mRightArrow = null;

  public Drawable mLeftTabDrawable = null;
  public Drawable mRightTabDrawable = null;
  public Drawable mMiddleTabDrawable = null;

  /**
   * False means the next onLayout positions children by hand; onLayout sets it true after doing
   * so.
   */
  public boolean mButtonsAdjusted = false;
  public boolean mEqualsWidth = true;
  public boolean mArrowsVisible = false;
  public boolean mFillWidth  = true;
  public boolean mNullHeightIfButtonsCountLessThanTwo = true;
  public int mRequestedWidth = 0;
  public int mRequestedHeight = 0;

  public final int mImposedTabHeight = -1;

  public void add(final TabButton pButton)
  {
    // Cleared so the next layout pass places the new tab manually.
    mButtonsAdjusted = false;

    // The index is read before adding, so it equals the new tab's position; with two tabs present,
    // clicking the new one selects tab 2.
    final int index = mButtons.getChildCount();
    mButtons.addView(pButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    pButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        setSelectedTab(index);
      }
    });
  }

  private void adjustHeights()
  {
    // Every tab gets the row's measured height as its minimum, so shorter tabs grow to match the
    // tallest one.
    final int height = mButtons.getMeasuredHeight();
    for (int i = 0; i < mButtons.getChildCount(); i++)
    {
      final View child = mButtons.getChildAt(i);
      child.setMinimumHeight(height);
    }
  }

  /**
   * Keeps views sorted by measured width, widest first, while tracking their total width and the
   * tallest height seen.
   */
  public class ChildWidthWrapper
  {
    public List<View> mChilds;
    public int mSumWidth;
    public int mMaxHeight;

    public ChildWidthWrapper()
    {
      mChilds = new ArrayList<>();
      mSumWidth = 0;
      mMaxHeight = 0;
    }

    public int height() { return mMaxHeight; }

    public boolean hasNext() { return mChilds.size() > 0; }

    public View pop()
    {
      // Removes the widest view and subtracts its width from the total; mMaxHeight is not lowered.
      View result = mChilds.remove(0);
      mSumWidth -= result.getMeasuredWidth();

      return result;
    }

    public int getSumWidth() { return mSumWidth; }

    public void add(final View pChild)
    {
      final int childWidth = pChild.getMeasuredWidth();
      mSumWidth += childWidth;

      if (pChild.getMeasuredHeight() > mMaxHeight) mMaxHeight =  pChild.getMeasuredHeight();

      // insert last
      if (mChilds.size() < 1)
      {
        mChilds.add(pChild);
        return;
      }

      // insert before
      for (int i = 0; i < mChilds.size(); i++)
      {
        final View cv = mChilds.get(i);
        final int cw = cv.getMeasuredWidth();
        // Inserts before the first narrower view, so equal widths go after existing ones. Example:
        // widths 50, 30 plus a new 40 give 50, 40, 30, and another 30 lands at the end.
        if (cw < childWidth)
        {
          mChilds.add(i, pChild);
          return;
        }
      }

      // insert last
      mChilds.add(pChild);
    }
  }

  @Override
  public void measureChild(View pChild, int pParentWidthMeasureSpec, int pParentHeightMeasureSpec)
  {
    super.measureChild(pChild, pParentWidthMeasureSpec, pParentHeightMeasureSpec);
  }

  @Override
  public void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec)
  {
    super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);

    // With more tabs than mMaxTabs the superclass measurement stands, and onLayout gives the row
    // its natural width between the arrows.
    if (mButtons.getChildCount() > mMaxTabs)
    {
       mButtonsAdjusted = false;
       return;
    }

    if (mButtons.getChildCount() > 1)
    {
      // Integer share of the inner width; 400 px across 3 tabs gives 133 px each, leaving 1 px
      // unused.
      final int tabWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight())  / mButtons.getChildCount();

      int h = 0;
      boolean all = true;
      for (int i = 0; i < mButtons.getChildCount(); i++)
      {
        View child = mButtons.getChildAt(i);

          if (child instanceof TabButton)
          {
            TabButton b = (TabButton)child;
            // The first TabButton that cannot fit the share stops the equal-width attempt; views
            // that are not TabButton are measured at the share without a check.
            if (!b.isSufficientWidth(tabWidth))
            {
              all = false;
              break;
            }
          }
          // A height spec of 0 is UNSPECIFIED, so the child reports its natural height at the
          // fixed width; h keeps the tallest.
          child.measure(MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY), 0);
          if (child.getMeasuredHeight() > h) h = child.getMeasuredHeight();

      }

      if (!all)
      {
        // Fallback: each tab is measured fully unconstrained to find the tallest natural height.
        // All tabs are then remeasured at that exact height with free width, so the row is even
        // and can scroll.
        h = 0;
        for (int i = 0; i < mButtons.getChildCount(); i++)
        {
          View child = mButtons.getChildAt(i);
          child.measure(0, 0);
          if (child.getMeasuredHeight() > h) h = child.getMeasuredHeight();
        }

        for (int i = 0; i < mButtons.getChildCount(); i++)
        {
          View child = mButtons.getChildAt(i);
          child.measure(0, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
      } else {

        // The scroll view is pinned to the inner width and the common height, so the equal-width
        // row exactly fills it.
        mScrollView.measure(MeasureSpec.makeMeasureSpec((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));

        for (int i = 0; i < mButtons.getChildCount(); i++)
        {
          View child = mButtons.getChildAt(i);
          child.measure(MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY),
                  MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
      }

      // Padding is subtracted and added back, so the width stays the superclass's measured width;
      // the height wraps the tallest tab plus vertical padding.
      final int requestedWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) + getPaddingLeft() + getPaddingRight();
      final int requestedHeight = h + getPaddingTop() + getPaddingBottom();
      setMeasuredDimension(requestedWidth, requestedHeight);

      mButtonsAdjusted = false;
    } else
    {
      // With zero or one tab the strip collapses to zero height.
      setMeasuredDimension(getMeasuredWidth(), 0);
    }
  }


  private void hideArrows()
  {
    // Does nothing until this view has been measured in both directions.
    if (getMeasuredWidth() < 1 || getMeasuredHeight() < 1) return;

    mArrowsVisible = false;
    mLeftArrow.setVisibility(View.GONE);
    mRightArrow.setVisibility(View.GONE);

    if (mButtons.getChildCount() > 1)
    {
      TabButton first = (TabButton) mButtons.getChildAt(0);
      TabButton last = (TabButton) mButtons.getChildAt(mButtons.getChildCount() - 1);

      if (mButtons.getChildCount() > 2)
      {
        for (int i = 1; i < mButtons.getChildCount() - 1; i++)
        {
          TabButton tab = (TabButton) mButtons.getChildAt(i);
        }
      }
    }
    // With the arrows hidden, the scroll view's margins span the whole view.
    adjustHeights();
    layoutChildren(mScrollView,0,0, getMeasuredWidth(), getMeasuredHeight());
  }

  private void showArrows()
  {
    // Needs the arrow's measured width, so it returns until the arrow has been measured.
    if (mLeftArrow.getMeasuredWidth() < 1) return;

    mArrowsVisible = true;
    mLeftArrow.setVisibility(View.VISIBLE);
    mRightArrow.setVisibility(View.VISIBLE);
    RelativeLayout.LayoutParams lLAyOutParams = (RelativeLayout.LayoutParams)mLeftArrow.getLayoutParams();
    final int arrowWidth = mLeftArrow.getMeasuredWidth();

    for (int i = 0; i < mButtons.getChildCount(); i++)
    {
      TabButton tab = (TabButton)mButtons.getChildAt(i);
    }

    adjustHeights();

    // The scroll view is inset by one arrow width on each side, and the right arrow takes the last
    // arrowWidth pixels; both use the left arrow's width.
    layoutChildren(mScrollView,arrowWidth, 0, getMeasuredWidth()-arrowWidth, getMeasuredHeight());
    layoutChildren(mRightArrow, getMeasuredWidth()-arrowWidth, 0, getMeasuredWidth(), getMeasuredHeight());
  }

  private void layoutChildren(final View pChild, int pLeft, int pTop, int pRight, int pBottom)
  {
    // Turns edge coordinates into RelativeLayout margins against this view's measured size; with a
    // measured width of 300 and pRight 280, the right margin becomes 20.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pChild.getLayoutParams();
    layoutParams.leftMargin = pLeft;
    layoutParams.rightMargin = getMeasuredWidth() - pRight;
    layoutParams.topMargin = pTop;
    layoutParams.bottomMargin = getMeasuredHeight() - pBottom;
    pChild.setLayoutParams(layoutParams);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    if (mButtonsAdjusted == false)
    {
      // Stores the given bounds so that getLeft and getTop below match left and top.
      setLeft(left);
      setTop(top);
      setRight(right);
      setBottom(bottom);

      final int buttonsWidth = mButtons.getMeasuredWidth();
      final int buttonsHeight = mButtons.getMeasuredHeight();
      // Returns only when the row has neither width nor height, leaving mButtonsAdjusted false so
      // a later pass tries again.
      if (buttonsWidth < 1 && buttonsHeight < 1) return;
      // Since setLeft and setTop just ran, offsetLeft and offsetTop are 0.
      final int offsetLeft = left - getLeft();
      final int offsetTop = top - getTop();
      final int innerBottom = bottom - getTop();
      // Child coordinates are relative to this view, so right - getLeft() is this view's width and
      // the scroll view fills the padded inner area.
      mScrollView.layout(getPaddingLeft() + offsetLeft, getPaddingTop() + offsetTop, right - getLeft() - getPaddingRight(), innerBottom - getPaddingBottom());

      // more tabs than mMaxTabs: buttons keep their own size and the arrows are shown
      if (mButtons.getChildCount() > mMaxTabs)
      {
        // Arrows sit at the inner edges with the scroll view between them.
        mLeftArrow.measure(0, 0);
        mRightArrow.measure(0, 0);
        final int innerRight = right - getLeft() - getPaddingRight();
        mLeftArrow.layout(getPaddingLeft(), getPaddingTop() + offsetTop, getPaddingLeft() + mLeftArrow.getMeasuredWidth(), innerBottom - getPaddingBottom());
        mRightArrow.layout(innerRight - mRightArrow.getMeasuredWidth(), getPaddingTop() + offsetTop, innerRight, innerBottom - getPaddingBottom());
        mScrollView.layout(getPaddingLeft() + mLeftArrow.getMeasuredWidth(), getPaddingTop() + offsetTop, innerRight - mRightArrow.getMeasuredWidth(), innerBottom - getPaddingBottom());
        // The row keeps its natural measured size inside the narrower scroll view, which lets it
        // scroll between the arrows.
        mButtons.layout(0, 0, buttonsWidth, buttonsHeight);
        mLeftArrow.setVisibility(View.VISIBLE);
        mRightArrow.setVisibility(View.VISIBLE);
      }
      else // buttons fill the scrollview
      {
         // The row is stretched to the scroll view's measured size.
         mButtons.layout(0, 0, mScrollView.getMeasuredWidth(), mScrollView.getMeasuredHeight());
      }
      int leftOffset = 0;
      // Tabs are placed left to right at the widths measured in onMeasure, each at the top of the
      // row.
      for (int i = 0; i < mButtons.getChildCount(); i++)
      {
        final View child = mButtons.getChildAt(i);
        child.layout(leftOffset, 0, leftOffset + child.getMeasuredWidth(), child.getMeasuredHeight());
        leftOffset += child.getMeasuredWidth();
      }
      // Later passes go through RelativeLayout until add, replace or onMeasure clears the flag.
      mButtonsAdjusted = true;
    }
    else
    {
      // RelativeLayout positions children from their layout params, including any margins set by
      // layoutChildren.
      super.onLayout(changed, left, top, right, bottom);
    }
  }

  public ScrollableTabs(Context context)
  {
    super(context);
    init(context, null, 0,0);
  }

  public ScrollableTabs(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  public ScrollableTabs(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr, 0);
  }

  @TargetApi(21)
  public ScrollableTabs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Child order is left arrow, scroll view, right arrow, with the tab row inside the scroll view;
   * both arrows start hidden.
   */
  private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    mSelectedTab = -1;
    mButtons = new LinearLayout(context);
    mScrollView = new HorizontalScrollView(context);
    mLeftArrow = new ImageButton(context);
    mRightArrow = new ImageButton(context);

    this.addView(mLeftArrow);
    mScrollView.getViewTreeObserver().addOnScrollChangedListener(this);
    this.addView(mScrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    mScrollView.addView(mButtons, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    this.addView(mRightArrow);

    mLeftArrow.setVisibility(View.GONE);
    mRightArrow.setVisibility(View.GONE);

    mLeftArrow.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        showPrev();
      }
    });

    mRightArrow.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        showNext();
      }
    });

    mButtons.setGravity(Gravity.CENTER_VERTICAL);

    // Padding is 2 dp vertically and 4 dp horizontally, truncated to pixels; at density 2.0 that
    // is 4 px top and bottom and 8 px left and right.
    int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    this.setPadding(padding * 2, padding, padding * 2, padding);
  }

  private void showPrev()
  {
    // With no selection (-1) the left arrow does nothing.
    if (mSelectedTab > 0)
    {
      setSelectedTab(mSelectedTab - 1);
    }
  }

  private void showNext()
  {
    // Advances while a tab follows the selected one, so the last tab can be reached.
    if (mSelectedTab < mButtons.getChildCount() - 1)
    {
      // From no selection (-1) the first press selects tab 0, as long as there is at least one
      // tab.
      setSelectedTab(mSelectedTab + 1);
    }
  }

  public void replace(final List<TabButton> pTabButtonList)
  {
    mButtonsAdjusted = false;

    // Clearing and refilling gives each new button its list position as the index its click
    // selects.
    mButtons.removeAllViews();
    int i = 0;
    for (TabButton button : pTabButtonList)
    {
      mButtons.addView(button);

      final int index = i;
      button.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          setSelectedTab(index);
        }
      });
      i++;
    }

    // Requests a new measure and layout so onMeasure and the manual onLayout run for the new tabs.
    this.requestLayout();
  }

  public void setOnTabSelectedListener(final OnTabSelectedListener pOnTabSelectedListener)
  {
    this.mOnTabSelectedListener = pOnTabSelectedListener;
  }

  public void setSelectedTab(final int pIndex)
  {
    setSelectedTab(pIndex, true);
  }

  public void setSelectedTab(final int pIndex, final boolean pNotifyListener)
  {
    // The previous tab is deselected first; getChildAt returns null for an index with no child, so
    // a stale index is skipped.
    if (mSelectedTab > -1)
    {
      TabButton previousButton = (TabButton) mButtons.getChildAt(mSelectedTab);
      if (previousButton != null) previousButton.setSelected(false);
    }
    mSelectedTab = pIndex;

    // Example: with 3 tabs, index 5 finds no button, so an error is logged and (null, 5) is still
    // reported when notifying.
    TabButton selectedButton = (TabButton) mButtons.getChildAt(mSelectedTab);
    if (selectedButton != null)
    {
      selectedButton.setSelected(true);

      final int areaRight = mScrollView.getScrollX();
      if (selectedButton.getLeft() < areaRight)
      {
        Log.d("::::", "..");
      }

      // The listener is told only when pNotifyListener is true and a listener is set.
      if (pNotifyListener && mOnTabSelectedListener != null)  mOnTabSelectedListener.onTabSelected((TabButton) mButtons.getChildAt(pIndex), pIndex);
    } else
    {
      Log.e(TAG, "no tab found for position:" + mSelectedTab);
      if (pNotifyListener && mOnTabSelectedListener != null)  mOnTabSelectedListener.onTabSelected(null, pIndex);
    }
  }

  @Override
  public void onScrollChanged()
  {
  }

  /**
   * pTabButton is null when the reported index has no tab.
   */
  public interface OnTabSelectedListener
  {
     void onTabSelected(final TabButton pTabButton, final int pIndex);
  }

   @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position) {
    // Pager-driven selections pass false, so the tab listener is not called for changes that came
    // from the pager.
    setSelectedTab(position, false);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

}
