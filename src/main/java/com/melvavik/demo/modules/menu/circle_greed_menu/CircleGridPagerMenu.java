/*
 * Splits a menu item list into pages of twelve and shows them in a ViewPager with a page
 * indicator. Each page is a MenuPagerFragment whose arguments hold only the ids of its slice. When
 * the page builds its view, it resolves those ids against the app's general settings menu into a
 * CircleGridMenuView. setItems swaps the list and notifies the adapter, which then rebuilds every
 * page. The pager gets an adapter only when its context is a FragmentActivity.
 */
package com.melvavik.demo.modules.menu.circle_greed_menu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvavik.core.models.configuration.settings.MenuButtonsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.menu.AbstractMenuView;
import com.melvavik.demo.modules.menu.MenuItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class CircleGridPagerMenu extends FrameLayout implements AbstractMenuView {
    public ViewPager mViewPager;
    public SimpleViewPagerIndicator mIndicator;
    public FragmentStatePagerAdapter mAdapter;
    public List<Item> mItems = null;
    /**
     * Page size used for paging; the 3 columns by 4 rows fields match it.
     */
    public int mItemsPerPage = 12;
    public int mColumnsCount = 3, mRowsCount = 4;
    public boolean mAutoTextSize = true;
    public float mAutoTextSizeFraction = 0.15f;
    public int mItemSpacing = 10;
    public float mTextSize = 12;
    public MenuItemSelectedListener mMenuItemSelectedListener;
    public int mTextSizeUnit = TypedValue.COMPLEX_UNIT_DIP;
    public int mTextColor = Color.BLACK;

    public CircleGridPagerMenu(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public CircleGridPagerMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public CircleGridPagerMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleGridPagerMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Linear scan that returns the first item with the id, or null when none matches, so a
     * duplicated id resolves to its first occurrence.
     */
    public static Item lookupMenuItemById(List<Item> items, int id) {
        for (Item item : items) {
            if (item.getId() == id)
                return item;
        }

        return null;
    }

    @Override
    public void setItems(List<Item> items) {
        mItems = items;
        // The adapter is null outside a FragmentActivity; then only the list is stored.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();

        // The indicator starts invisible from init and is shown here once the items need a second
        // page, for example 13 items at 12 per page.
        if (items != null && items.size() > mItemsPerPage) {
            mIndicator.setVisibility(VISIBLE);
        }
    }

    @Override
    public List<Item> getItems() {
        return mItems;
    }

    @Override
    public void setOnMenuItemSelectedListener(MenuItemSelectedListener listener) {
        mMenuItemSelectedListener = listener;
    }

    /**
     * The text, color, spacing and auto-size setters only store values on this view; each page
     * sets its own auto size and spacing in onCreateView.
     */
    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        mTextSize = size;
        mTextSizeUnit = unit;
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
    }

    @Override
    public void setAutoTextSize(boolean autoSize, float autoFraction) {
        mAutoTextSize = autoSize;
        mAutoTextSizeFraction = autoFraction;
    }

    @Override
    public void setItemSpacing(int spacing) {
        mItemSpacing = spacing;
    }

    @Override
    public void setItemBackground(int[] states) {

    }

    @Override
    public void setStateTintColor(int[] stateSet) {

    }

    @Override
    public void setTheme(MenuButtonsSettings theme){
        //TODO: THEME SUPPORT
    }

    @Override
    public void updateButtonsAttentions(){
        //TODO: Attentions
    }
    private FragmentStatePagerAdapter makeAdapter(FragmentManager fm) {
        return new FragmentStatePagerAdapter(fm) {
            @Override
            public int getCount() {
                // Rounds up: 25 items give 25 / 12 = 2 full pages plus one for the remainder of 1,
                // so 3 pages; a null list gives 0.
                return (mItems != null) ? mItems.size() / mItemsPerPage + (mItems.size() % mItemsPerPage > 0 ? 1 : 0) : 0;
            }

            @Override
            public Fragment getItem(int position) {
                // Page 2 starts at index 24 and asks for 12 items, but newInstance stops at the
                // end of the list, so with 25 items that page holds only item 24.
                return MenuPagerFragment.newInstance(mItems, mItemsPerPage * position, mItemsPerPage);
            }

            @Override
            public int getItemPosition(Object object) {
                // Because every page reports POSITION_NONE, notifyDataSetChanged discards and
                // recreates all pages, so each one shows its new slice.
                return POSITION_NONE;
            }
        };
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.circle_grid_menu_pager_view,this,true);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.pagerIndicator);
        if (context instanceof FragmentActivity) {
            // Without a FragmentActivity there is no fragment manager, so no adapter is set and
            // the pager stays empty.
            mAdapter = makeAdapter(((FragmentActivity) context).getSupportFragmentManager());
            mIndicator.setViewPager(mViewPager);
            mViewPager.setAdapter(mAdapter);
        }

        mIndicator.setVisibility(View.INVISIBLE);
    }

    public static class MenuPagerFragment extends Fragment {
        public static final String TAG = "MenuPagerFragment";
        public AbstractMenuView mMenuView;
        public MenuPagerFragment() {
        }

        /**
         * Stores only the ids of the slice from startIndex up to startIndex + countPerPage or the
         * end of the list; onCreateView turns them back into items.
         */
        public static MenuPagerFragment newInstance(List<Item> items, int startIndex, int countPerPage) {
            MenuPagerFragment fragment = new MenuPagerFragment();
            ArrayList<Integer> ids = new ArrayList<>();
            if (items != null) {
                for (int i = startIndex; i < items.size() && i < startIndex + countPerPage; i++) {
                    ids.add(items.get(i).getId());
                }
            }

            Bundle args = new Bundle();
            args.putIntegerArrayList("ids", ids);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // On the first attach mMenuView is still null, because onCreateView runs after
            // onAttach; in that case onCreateView sets the listener instead.
            if (activity instanceof MenuItemSelectedListener) {
                if (mMenuView != null)
                    mMenuView.setOnMenuItemSelectedListener((MenuItemSelectedListener) activity);
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            CircleGridMenuView layout = new CircleGridMenuView(container.getContext());
            if (!layout.isInEditMode()) {
                // Ids are resolved against the app's general settings menu, not the list given to
                // the pager, so an id missing there is logged and skipped.
                List<Item> items = MidrangeApp.from(getActivity()).generalSettings().getMenu().getItems();
                List<Item> itemSet = new ArrayList<>();
                List<Integer> ids = getArguments().getIntegerArrayList("ids");
                for (int id : ids) {
                    Item item = CircleGridPagerMenu.lookupMenuItemById(items, id);
                    if (item != null) {
                        itemSet.add(item);
                    } else {
                        Log.e(TAG, "could not found menu item for passed id:" + id);
                    }
                }

                layout.setItems(itemSet);
            }

            // Pages use a 0.14 text fraction and a spacing of 16, whatever values the pager holds.
            mMenuView = layout;
            mMenuView.setAutoTextSize(true, 0.14f);
            mMenuView.setItemSpacing(16);
            if (getActivity() instanceof MenuItemSelectedListener) {
                mMenuView.setOnMenuItemSelectedListener((MenuItemSelectedListener) getActivity());
            }

            return (View) layout;
        }

        @Override
        public void onDetach() {
            // Clearing the listener stops the view from calling an activity the fragment has left.
            super.onDetach();
            if (mMenuView != null)
                mMenuView.setOnMenuItemSelectedListener(null);
        }

    }
}
