/*
 * Newsfeed module for testimonies that stores its feed, position and menu id in the fragment
 * arguments. It supplies no tabs, no module fragment and no background, only the testimonies icon
 * and the TESTIMONIES type. newInstance is the factory that sets the arguments.
 */
package com.melvavik.future.newsfeed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.future.testimonials.models.Testimonial;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

public class TestimoniesModule extends NewsfeedModule {

    public static Fragment newInstance(Feed<Testimonial> testimony, int position, int menuId) {
        Bundle args = new Bundle();
        // These are the same "feed", "pos" and "menuId" keys that StepoutsModule uses, so both
        // modules share one argument layout.
        args.putParcelable("feed", testimony);
        args.putInt("pos", position);
        args.putInt("menuId", menuId);

        Fragment fragment = new TestimoniesModule();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        return new ArrayList<>();
    }

    @Override
    public void configureBackground(View view, ModuleTheme theme) {

    }

    @Override
    public Fragment getModuleFragment() {
        return null;
    }

    @Override
    public int getIconId() {
        return R.drawable.ico_menu_testimonies;
    }

    @Override
    public ItemType getModuleType() {
        return ItemType.TESTIMONIES;
    }
}
