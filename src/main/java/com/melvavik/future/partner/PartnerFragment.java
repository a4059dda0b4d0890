/*
 * A module screen with one OK button on a white background. Pressing the button moves on to
 * PartnerThanksFragment and passes along this fragment's own arguments.
 * PartnerFragment_ViewBinding wires the button field and its click handler.
 */
package com.melvavik.future.partner;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.kcm.R;

public class PartnerFragment extends BaseModuleFragment {

	@BindView(R.id.btn_ok)
	public Button mOk;

	@Override public int getLayoutId() {
		return R.layout.activity_partner_with_us;
	}

	/**
	 * The module theme is ignored here, and the background is always plain white.
	 */
	@Override public void configureBackground(View v, ModuleTheme theme) {
		v.setBackgroundColor(Color.WHITE);
	}

	@OnClick(R.id.btn_ok)
	public void onOk(){
		// The thanks screen gets a copy of these same arguments.
		showNext(PartnerThanksFragment.newInstance(getArguments()));
	}
}
