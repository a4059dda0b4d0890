/*
 * Names the layout for the circle grid menu fragment and declares the menu view field, which
 * CircleGridMenuFragment_ViewBinding fills from R.id.menuView and clears on unbind.
 */
package com.melvavik.demo.modules.menu.circle_greed_menu;

import butterknife.BindView;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.menu.AbstractMenuView;
import com.melvavik.demo.modules.menu.base.BaseMenuFragment;

public class CircleGridMenuFragment extends BaseMenuFragment {
    @BindView(R.id.menuView)
    public CircleGridMenuView mMenuView;


    @Override
    public int getLayoutResourceId() {
        return R.layout.circle_grid_menu_pager_view;
    }

    @Override
    public AbstractMenuView getMenuView() {
        return null;
    }
}
