/*
 * Supplies each pager page as a LiveDetailFragment, built through BaseDetailsPage.newInstance from
 * the content item and this pager's own arguments.
 */
package com.melvavik.demo.modules.live;

import androidx.fragment.app.Fragment;

import com.melvavik.core.modules.live.Live;
import com.melvavik.future.core.BaseDetailsPage;
import com.melvavik.future.core.BaseDetailsPagerFragment;

public class LiveDetailsPagerFragment extends BaseDetailsPagerFragment<Live> {

    @Override
    public Fragment getDetailsFragment(Live content) {
        return BaseDetailsPage.newInstance(LiveDetailFragment.class, content, getArguments());
    }
}
