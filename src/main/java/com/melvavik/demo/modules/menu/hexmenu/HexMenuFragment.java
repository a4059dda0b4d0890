/*
 * Hosts the hex menu inside the shared menu fragment: the view plays an implode animation each
 * time the fragment resumes and an explode animation when an item is picked, and the item reaches
 * the base selection logic only after that animation ends.
 */
package com.melvavik.demo.modules.menu.hexmenu;

import android.view.View;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.ui.MenuViewPaddingReceiver;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.menu.AbstractMenuView;
import com.melvavik.demo.modules.menu.MenuItemSelectedListener;
import com.melvavik.demo.modules.menu.base.BaseMenuFragment;
import com.melvavik.demo.modules.menu.hexmenu.view.HexMenu;

public class HexMenuFragment extends BaseMenuFragment implements MenuItemSelectedListener, MenuViewPaddingReceiver {
	public HexMenu mHexMenu;

	private void doExplode(Item menu) {
		// If the fragment is no longer attached, the animation is skipped and the selection is
		// never reported.
		if (!isAdded()) {
			return;
		}

		mHexMenu.startExplodeAnimation(new Runnable() {
			@Override
			public void run() {
				HexMenuFragment.super.onMenuItemSelected(menu);
			}
		});
	}

	@Override
	public AbstractMenuView getMenuView() {
		return mHexMenu;
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.fragment_hex_menu;
	}

	@Override
	public void initializeViews(View v) {
		// Assigned before super.initializeViews, so getMenuView() returns the hex view from then
		// on.
		mHexMenu = (HexMenu) v.findViewById(R.id.menuView);
		mHexMenu.setColumnsCount(3, 7);
		super.initializeViews(v);
	}
	
	@Override
	public void onMenuAppear() {
		mHexMenu.startImplodeAnimation(null);
	}

	@Override
	public void onPaddingTop(int paddingTop) {
	}

	@Override
	public void onResume() {
		super.onResume();
		onMenuAppear();
	}

	@Override
	public void onMenuItemSelected(Item menu) {
		doExplode(menu);
	}
}
