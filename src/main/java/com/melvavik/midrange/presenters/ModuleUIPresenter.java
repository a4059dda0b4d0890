/*
 * Fills the content container with the fragment for a menu item. Items whose settings have tabs
 * get a LegacyTabContainer; every other item gets the section fragment looked up by its name, with
 * arguments built from the item.
 */
package com.melvavik.midrange.presenters;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ItemSettingsWithTabs;
import com.melvavik.demo.modules.menu.MenuUtils;
import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.kcm.R;
import com.melvavik.midrange.fragments.LegacyTabContainer;
import com.melvavik.midrange.utils.Utils;

public class ModuleUIPresenter {

    @BindView(R.id.navigation_bar)
    public NavigationBar mNavigationBar;

    @BindView(R.id.content_fragment)
    public FrameLayout mContentFragment;


    public ModuleUIPresenter(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Binds against the activity's own content instead of a given view.
     */
    public ModuleUIPresenter(Activity activity) {
        ButterKnife.bind(this, activity);
    }

    public void bind(Item item, FragmentManager fragmentManager) {
        Fragment fragment;
        // The type of the item's settings decides between the tab container and the name-based
        // lookup.
        if (item.getItemSetting() instanceof ItemSettingsWithTabs) {
            fragment = new LegacyTabContainer();
        } else {
            fragment = MenuUtils.findSectionFragment(item.getName());
        }

        // Arguments are set before the transaction, so the fragment has them when it is created.
        fragment.setArguments(Utils.createSectionArgs(item));

        // Both paths replace whatever the container holds when the transaction runs, so sections
        // do not stack.
        if (mContentFragment.getChildCount() > 0) {
            animateSwapFragments(fragment, fragmentManager);
        } else {
            animateShowFragment(fragment, fragmentManager);
        }
    }

    private void animateShowFragment(Fragment fragment, FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().replace( R.id.content_fragment, fragment ).commit();
    }

    private void animateSwapFragments(Fragment fragment, FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().replace( R.id.content_fragment, fragment ).commit();
    }

    /**
     * Always returns false; nothing here handles back navigation.
     */
    public boolean onBackPressed() {
        return false;
    }
}
