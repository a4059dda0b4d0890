/*
 * Tabbed give screen that opens on the offering tab and adds a statistics menu action, which shows
 * GiveStatisticsPopup at the bottom of the activity window.
 */
package com.melvavik.demo.modules.give;

import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.future.sermons.AutoTopTabsFragment;

public class GiveMainFragment extends AutoTopTabsFragment {

    @Override
    public  Class<? extends BaseModuleFragment> getDefaultTabFragment() {
        return GiveOfferingFragment.class;
    }

    @Override
    public  Class<? extends BaseModuleFragment> getTabFragmentByType(String type) {
        // Only the exact string "tithe" selects the tithe tab; any other type, null included,
        // falls back to offering.
        if( "tithe".equals(type)) return GiveTitheFragment.class;
        return GiveOfferingFragment.class;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        createOptionMenuItem(menu, R.id.statistics, "give:stats", R.drawable.ico_statistics_32, R.string.statistics, item -> {
            // The popup is attached to the activity's decor view rather than to this fragment's
            // views.
            GiveStatisticsPopup popup = new GiveStatisticsPopup(getTheme(), (ViewGroup) getActivity().getWindow().getDecorView());
            popup.showAt(Gravity.BOTTOM, 0, 0);
            return true;
        });
    }
}
