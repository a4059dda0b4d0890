/*
 * A module fragment that shows the fragment_give_tithe layout.
 */
package com.melvavik.demo.modules.give;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;

public class GiveTitheFragment extends BaseModuleFragment {
    /**
     * The arguments bundle is passed on unchanged, so the tithe tab gets the same arguments as its
     * parent container.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment f = new GiveTitheFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_give_tithe;
    }
}
