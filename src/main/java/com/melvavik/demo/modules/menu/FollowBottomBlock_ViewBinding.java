/*
 * Connects a FollowBottomBlock to its layout. The parent binding runs first; then the share_ig
 * view is looked up, cast to ImageButtonIF, stored in mShareInstagram and wired to shareInstagram
 * through a debouncing click listener. unbind undoes this and then calls the parent unbind.
 */
package com.melvavik.demo.modules.menu;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.R;

public class FollowBottomBlock_ViewBinding extends ShareBottomBlock_ViewBinding {
	public FollowBottomBlock target;

	public View view7f090504;

	@UiThread
	public FollowBottomBlock_ViewBinding(final FollowBottomBlock target, View source) {
		super(target, source);
		this.target = target;

		View view;
		target.mShareInstagram = Utils.castView(view = Utils.findRequiredView(source, R.id.share_ig, "field 'mShareInstagram' and method 'shareInstagram'"), R.id.share_ig, "field 'mShareInstagram'", ImageButtonIF.class);
		// Kept so unbind can detach the listener later.
		view7f090504 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.shareInstagram();
			}
		});
	}

	@Override
	public void unbind() {
		FollowBottomBlock target = this.target;
		// A second call throws, since the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mShareInstagram = null;

		view7f090504.setOnClickListener(null);
		view7f090504 = null;

		super.unbind();
	}
}
