/*
 * Builds the pager fragment for devotions: each Devotion page becomes a DevotionPageFragment
 * created through BaseDetailsPage.newInstance.
 */
package com.melvavik.demo.modules.devotionals;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.Devotion;
import com.melvavik.demo.modules.base.ICustomizableFontFragment;
import com.melvavik.future.core.BaseDetailsPage;
import com.melvavik.future.core.BaseTextPagerFragment;

public class DevotionsPagerFragment extends BaseTextPagerFragment<Devotion> implements ICustomizableFontFragment {
    public static final String TAG = "Devotions[PF]";

    @Override
    public Fragment getDetailsFragment(Devotion pageData) {
        // Each page gets its own Bundle copy of this fragment's arguments, so every page starts
        // from the same settings.
        return BaseDetailsPage.newInstance(DevotionPageFragment.class, pageData, new Bundle(getArguments()));
    }
}
