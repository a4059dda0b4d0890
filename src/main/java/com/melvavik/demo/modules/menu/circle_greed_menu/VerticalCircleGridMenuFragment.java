/*
 * Menu fragment that plugs into BaseMenuFragment by reporting layout resource id 0 and returning
 * no menu view.
 */
package com.melvavik.demo.modules.menu.circle_greed_menu;

import com.melvavik.demo.modules.menu.AbstractMenuView;
import com.melvavik.demo.modules.menu.base.BaseMenuFragment;

public class VerticalCircleGridMenuFragment extends BaseMenuFragment {



    @Override
    public int getLayoutResourceId() {
        return 0;
    }

    @Override
    public AbstractMenuView getMenuView() {
        return null;
    }
}
