/*
 * Button sized and coloured for a tab bar: its minimum height comes from a dimension, it wraps to
 * at most two lines, and its text colours come from the app's general settings. isSufficientWidth
 * tests whether the current text would fit those two lines at a given width.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;

public class TabButton extends Button {

	public static final String TAG = "TabButton";

	public TabButton(Context context) {
		super(context);
		init(context, null, 0);
	}

	public TabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public TabButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		// getDimension returns pixels as a float, and the cast truncates, for example 48.7 to 48.
		setMinHeight((int) context.getResources().getDimension(R.dimen.tabbar_height));
		// These are raw pixels, not dp.
		setPadding(2, 2, 2, 2);
		setMaxLines(2);

		// Each setting is read as red, green and blue at indices 0 to 2, so both arrays need at
		// least three entries.
		final int[] normalColor = MidrangeApp.from(context).generalSettings().getSettings().getSliderMenuButtonsTextColor();
		final int[] focusColor = MidrangeApp.from(context).generalSettings().getSettings().getSliderMenuButtonsTextColorActive();
		final ColorStateList colorStateList = ThemeUtils.makeFocusableAndSelectableColorStateList(
				Color.rgb(normalColor[0], normalColor[1], normalColor[2]),
				Color.rgb(focusColor[0], focusColor[1], focusColor[2]));

		setTextColor(colorStateList);

	}

	/**
	 * The wrap width is availableWidth minus the padding. For example, 100 minus 2 and 2 gives 96
	 * px, and text that wraps to three or more lines returns false, matching setMaxLines(2).
	 */
	public boolean isSufficientWidth(int availableWidth) {

		final TextPaint textPaint = getPaint();
		final Layout layout= new StaticLayout(getText(), textPaint, availableWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
		final int linesCount = layout.getLineCount();
		if (linesCount > 2) {
			Log.d(TAG, "unsufficent width!");
			return false;
		}
		return true;
	}


	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
