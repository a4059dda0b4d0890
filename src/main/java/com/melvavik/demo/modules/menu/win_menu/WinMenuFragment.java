package com.melvavik.demo.modules.menu.win_menu;

import android.view.View;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.menu.AbstractMenuView;
import com.melvavik.demo.modules.menu.base.BaseMenuFragment;
import com.melvavik.demo.modules.menu.circle_greed_menu.MenuView;

/**
 * Menu type 3 ("windows"): the menu items as a grid of tiles.
 */
public class WinMenuFragment extends BaseMenuFragment {
    public MenuView mMenuView;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_win_menu;
    }

    @Override
    public AbstractMenuView getMenuView() {
        return mMenuView;
    }

    @Override
    public void initializeViews(View view) {
        // Found before super.initializeViews, which already uses getMenuView().
        mMenuView = view.findViewById(R.id.menuView);
        super.initializeViews(view);
    }
}
