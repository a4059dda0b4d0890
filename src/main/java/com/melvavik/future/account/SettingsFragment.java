/*
 * BaseModuleFragment whose getLayoutId returns 0 and which overrides nothing else.
 */
package com.melvavik.future.account;

import com.melvavik.demo.modules.base.BaseModuleFragment;

public class SettingsFragment extends BaseModuleFragment {
	@Override
	public int getLayoutId() {
		return 0;
	}
}
