/*
 * A bottom-tab player screen with five tabs: track list, bookmarks, favorites, downloads and
 * settings. Subclasses choose the fragment class for the list tab. Every tab is given this
 * fragment's own arguments.
 */
package com.melvavik.future.player;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.modules.base.IPlayerUI;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.core.BottomTabsFragment;
import com.melvavik.kcm.R;

import java.util.List;

public abstract class BottomTabsPlayerFragment extends BottomTabsFragment {

	/**
	 * Only the item's id goes into the bundle, under the key menuId; the fragment class is not
	 * written into it.
	 */
	public static Bundle arguments(Class<? extends Fragment> fragment, Item item) {
		Bundle b = new Bundle();
		b.putInt("menuId", item.getId());
		return b;
	}

	/**
	 * The fragment class shown in the first tab, the list.
	 */
	public abstract Class<? extends Fragment> getTracksListFragmentClass();

	@Override public List<BaseTabsFragment.Tab> buildTabs() {
		getArguments();

		Bundle args = getArguments();

		// The order of the add calls fixes the tab order, and each tab has its own tag string.
		return new BaseTabsFragment.TabsBuilder()
				.add(getString(R.string.list), icon(R.drawable.ico_tabbar_playlist), "list", getTracksListFragmentClass(), args
				).add(getString(R.string.bookmarks), icon(R.drawable.ico_tabbar_bookmarks), "bookmarks", PlayerBookmarksRealmFragment.class, args
				).add(getString(R.string.favorites), icon(R.drawable.ico_tabbar_favorites), "favorites", PlayerFavoritesRealmFragment.class, args
				).add(getString(R.string.player_downloads), icon(R.drawable.ico_tabbar_downloads), "downloads", PlayerDownloadsFragment.class, args
				).add(getString(R.string.settings), icon(R.drawable.ico_tabbar_settings), "settings", PlayerSettingsFragment.class, args
				).build();
	}

	/**
	 * Only delegates to the parent implementation.
	 */
	@Override public IPlayerUI getPlayerUI() {
		return super.getPlayerUI();
	}
}
