/*
 * A custom View that forwards each of the four standard View constructors to its superclass, so it
 * can be created from code or inflated from XML with attributes and styles.
 */
package com.melvavik.future.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CoverView extends View {
	public CoverView(Context context) {
		super(context);
	}

	public CoverView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public CoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The four-argument View constructor exists only from API 21 on, hence the annotation.
	 */
	@TargetApi(21)
	public CoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
