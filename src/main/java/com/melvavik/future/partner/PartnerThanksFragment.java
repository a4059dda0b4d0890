/*
 * The screen shown after the partner screen. It uses the fragment_partner_thanks layout and
 * exposes a VideoView that PartnerThanksFragment_ViewBinding binds.
 */
package com.melvavik.future.partner;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.kcm.R;

import su.calvarel.player.VideoView;

public class PartnerThanksFragment extends BaseModuleFragment {

	@BindView(R.id.videoView)
	public VideoView mVideoView;

	/**
	 * Stores a copy of args, so later changes to the caller's bundle do not reach this fragment.
	 */
	public static Fragment newInstance(Bundle args) {
		Fragment f = new PartnerThanksFragment();
		f.setArguments(new Bundle(args));
		return f;
	}

	@Override public int getLayoutId() {
		return R.layout.fragment_partner_thanks;
	}
}
