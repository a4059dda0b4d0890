/*
 * Tab bar container that inflates tabbar_wave_layout into itself and picks one of two background
 * drawables from the boolean attribute tbwShadowed.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melvavik.demo.R;

public class TabBarWave extends RelativeLayout {
	public TabBarWave(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TabBarWave(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(final Context context, final AttributeSet attrs) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.tabbar_wave_layout, this, true);

		// The TypedArray is recycled only after the flag has been read.
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabBarWave);
		// When the attribute is absent the plain background is used.
		final boolean shadowed = a.getBoolean(R.styleable.TabBarWave_tbwShadowed, false);
		// For example, tbwShadowed="true" in XML selects tabbar_wave_shadowed_background, and
		// false or an absent attribute selects tabbar_wave_background.
		final int resId = shadowed ? R.drawable.tabbar_wave_shadowed_background : R.drawable.tabbar_wave_background;
		setBackgroundResource(resId);
		a.recycle();
	}
}
