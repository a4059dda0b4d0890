/*
 * Gives player tabs the navigation bar of the nearest enclosing BaseModuleFragment.
 */
package com.melvavik.future.player;

import androidx.fragment.app.Fragment;

import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.widgets.NavigationBar;

public abstract class PlayerTabFragment extends BaseModuleFragment {

	@Override
	public NavigationBar getNavigationBar() {
		Fragment fragment = getParentFragment();
		// The search starts at the parent, since this fragment is itself a BaseModuleFragment and
		// would call this method again. It returns null when no such ancestor exists.
		do {
			if (fragment instanceof BaseModuleFragment) break;
			if (null == fragment) return null;
			fragment = fragment.getParentFragment();
		} while (true);
		return ((BaseModuleFragment) fragment).getNavigationBar();
	}
}
