/*
 * Bottom-tabs player screen whose track list is the tabbed Sermons fragment.
 */
package com.melvavik.future.sermons;

import androidx.fragment.app.Fragment;

import com.melvavik.future.player.BottomTabsPlayerFragment;

public class SermonsMainFragment extends BottomTabsPlayerFragment {
    @Override
    public Class<? extends Fragment> getTracksListFragmentClass() {
        return Sermons.class;
    }
}
