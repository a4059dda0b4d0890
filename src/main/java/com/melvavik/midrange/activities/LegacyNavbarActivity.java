package com.melvavik.midrange.activities;

import androidx.fragment.app.Fragment;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleActivity;

/**
 * Module screen with a navigation bar above one fragment, the one getModuleFragment gives. That
 * fragment is the first back-stack entry, so the screen finishes when it is popped.
 */
public abstract class LegacyNavbarActivity extends BaseModuleActivity {

    public abstract Fragment getModuleFragment();

    @Override
    public int getActivityLayout() {
        return R.layout.base_fragment_with_navbar;
    }

    @Override
    public void initializeViews() {
        if (getSavedInstanceState() == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_fragment, getModuleFragment())
                    .addToBackStack(null)
                    .commit();
        }
    }
}
