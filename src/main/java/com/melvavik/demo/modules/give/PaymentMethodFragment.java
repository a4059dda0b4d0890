/*
 * A tab container with two fixed tabs, offering and tithe. Each tab's type key picks the fragment
 * for that tab, and both fragments receive this container's arguments.
 */
package com.melvavik.demo.modules.give;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.settings.menu.item.TabsSetting;
import com.melvavik.demo.R;
import com.melvavik.midrange.fragments.LegacyTabContainer;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodFragment extends LegacyTabContainer {

    public static Fragment newInstance(Bundle args) {
        Fragment f = new PaymentMethodFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public Fragment getFragmentBySettings(TabsSetting tab) {
        // Calling equals on the literal handles a null type. Any type other than "offering",
        // including null, opens the tithe fragment.
        if ("offering".equals(tab.getType())) {
            return getDefaultContentFragment();
        } else {
            return GiveTitheFragment.newInstance(getArguments());
        }
    }

    @Override
    public List<TabsSetting> getTabsSettings() {
        List<TabsSetting> tabs = new ArrayList<>();
        // The second argument is the type key that getFragmentBySettings compares against.
        tabs.add(new TabsSetting(getString(R.string.offering), "offering"));
        tabs.add(new TabsSetting(getString(R.string.tithe), "tithe"));
        return tabs;
    }

    @Override
    public Fragment getDefaultContentFragment() {
        return GiveOfferingFragment.newInstance(getArguments());
    }
}
