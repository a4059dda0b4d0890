/*
 * Connects a FollowUpButtons instance to its layout. It fills mFollowPopup and mFollowPopupBlur
 * and wires six views to their click handlers through debouncing listeners. Each of those views is
 * kept in a field so unbind can detach the listeners and null every reference.
 */
package com.melvavik.demo.modules.menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;
import com.melvavik.demo.widgets.BlurView;

public class FollowUpButtons_ViewBinding implements Unbinder {
	public FollowUpButtons target;

	public View view7f090224;
	public View view7f09014c;
	public View view7f0904fb;
	public View view7f090225;
	public View view7f090226;
	public View view7f090229;

	@UiThread
	public FollowUpButtons_ViewBinding(final FollowUpButtons target, View source) {
		this.target = target;

		View view;
		// Each findRequired call throws IllegalStateException when the id is missing from source,
		// so the layout must contain all eight views.
		target.mFollowPopup = Utils.findRequiredView(source, R.id.followPopup, "field 'mFollowPopup'");
		// The lookup also checks that the view is a BlurView and fails on any other type.
		target.mFollowPopupBlur = Utils.findRequiredViewAsType(source, R.id.followPopupBlur, "field 'mFollowPopupBlur'", BlurView.class);
		view = Utils.findRequiredView(source, R.id.followApp, "method 'onFollowUpClick'");
		view7f090224 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Passes the clicked view through, though onFollowUpClick does not read it.
				target.onFollowUpClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.closeFollowApp, "method 'onCloseFollowApp'");
		view7f09014c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCloseFollowApp(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.shareApp, "method 'onShareAppClick'");
		view7f0904fb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onShareAppClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.followFB, "method 'followFB'");
		view7f090225 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.followFB();
			}
		});
		view = Utils.findRequiredView(source, R.id.followIG, "method 'followIG'");
		view7f090226 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.followIG();
			}
		});
		view = Utils.findRequiredView(source, R.id.followTW, "method 'followTwitter'");
		view7f090229 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.followTwitter();
			}
		});
	}

	/**
	 * CallSuper requires any overriding unbind to call this one.
	 */
	@Override
	@CallSuper
	public void unbind() {
		FollowUpButtons target = this.target;
		// Guards against unbinding twice, since target is nulled right after this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFollowPopup = null;
		target.mFollowPopupBlur = null;

		// Clearing the listeners means the views no longer hold listeners that capture target.
		view7f090224.setOnClickListener(null);
		view7f090224 = null;
		view7f09014c.setOnClickListener(null);
		view7f09014c = null;
		view7f0904fb.setOnClickListener(null);
		view7f0904fb = null;
		view7f090225.setOnClickListener(null);
		view7f090225 = null;
		view7f090226.setOnClickListener(null);
		view7f090226 = null;
		view7f090229.setOnClickListener(null);
		view7f090229 = null;
	}
}
