/*
 * Listen tab of the Bible module; it only hands the player layout to its base fragment.
 */
package com.melvavik.demo.modules.bible;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;

public class BibleListenFragment extends BaseModuleFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player2_player;
    }

}
