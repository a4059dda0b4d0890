/*
 * Pager of ministry details: each page is a MinistryDetailsPage created through
 * BaseDetailsPage.newInstance from one item plus this pager's arguments.
 */
package com.melvavik.demo.modules.ministries;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.ministries.MinistryItem;
import com.melvavik.demo.modules.base.IShareableFragment;
import com.melvavik.future.core.BaseDetailsPage;
import com.melvavik.future.core.BaseDetailsPagerFragment;

public class MinistriesDetailsPagerFragment extends BaseDetailsPagerFragment<MinistryItem> implements IShareableFragment {

	@Override
	public Fragment getDetailsFragment(MinistryItem item) {
		return BaseDetailsPage.newInstance(MinistryDetailsPage.class, item, getArguments());
	}
}
