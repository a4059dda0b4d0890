/*
 * Vertical seek bar built on AbsVerticalSeekBar that defaults to the platform seekBarStyle and
 * stores one listener of its own callback type.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.melvavik.core.ui.AbsVerticalSeekBar;

public class VerticalSeekBar extends AbsVerticalSeekBar {

	public OnSeekBarChangeListener mOnSeekBarChangeListener;

	/**
	 * Each callback receives the bar itself, so one listener can serve several bars.
	 */
	public interface OnSeekBarChangeListener {

		void onProgressChanged(VerticalSeekBar VerticalSeekBar, int progress, boolean fromUser);

		void onStartTrackingTouch(VerticalSeekBar VerticalSeekBar);

		void onStopTrackingTouch(VerticalSeekBar VerticalSeekBar);
	}

	public VerticalSeekBar(Context context) {
		this(context, null);
	}

	/**
	 * Chaining with android.R.attr.seekBarStyle lets bars inflated from XML take the theme's seek
	 * bar style.
	 */
	public VerticalSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.seekBarStyle);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Replaces any earlier listener; null clears it.
	 */
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		mOnSeekBarChangeListener = l;
	}
}
