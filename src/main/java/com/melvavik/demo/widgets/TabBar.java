/*
 * Tab bar container that inflates tabbar_layout into itself and paints the tabbar drawable behind
 * it. It has no Context-only constructor.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.ScreenUtils;

public class TabBar extends RelativeLayout {

	/**
	 * A value in dp, passed to ScreenUtils.dpToPx.
	 */
	public static final int PADDING = 10;

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TabBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(final Context context, final AttributeSet attrs) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.tabbar_layout, this, true);

		setBackgroundResource(R.drawable.tabbar);

		// Skipped in the layout editor preview, where isInEditMode returns true.
		if (!isInEditMode())
			ScreenUtils.dpToPx(PADDING);
	}

}
