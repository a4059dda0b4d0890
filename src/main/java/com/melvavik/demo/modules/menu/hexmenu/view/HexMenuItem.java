/*
 * Adds an id, title, icon and click listener to a hex menu cell. The constructors chain into two
 * core ones and resolve string and drawable resources through the given Context. As a Picasso
 * Target, the item replaces its icon with a downloaded bitmap. Before that, the old icon is passed
 * to releaseDrawable, a hook that does nothing here.
 */
package com.melvavik.demo.modules.menu.hexmenu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;

abstract public class HexMenuItem extends HexItem implements Target {
	public static interface OnClickListener {
		public void onClick(HexMenuItem item);
	}

	public int mId;
	public String mTitle;
	public Drawable mIconDrawable;
	public OnClickListener mOnClickListener;

	public HexMenuItem() {
	}
	
	public HexMenuItem(int id, String title) {
		mId = id;
		mTitle = title;
	}

	public HexMenuItem(int id, String title, OnClickListener onClickListener) {
		this(id, title);
		mOnClickListener = onClickListener;
	}
	
	public HexMenuItem(final int id, final Drawable drawable, final String title) {
		mId = id;
		mIconDrawable = drawable;
		mTitle = title;
	}

	public HexMenuItem(final int id, final Drawable drawable, final String title, final OnClickListener onClickListener) {
		this(id, drawable, title);
		mOnClickListener = onClickListener;
	}

	public HexMenuItem(final Context context, final int id, final int titleResourceId) {
		this(id, context.getResources().getString(titleResourceId));
	}
	
	public HexMenuItem(Context context, int id, int iconResourceId, int titleResourceId) {
		// Both resources are resolved right away, so the ids must exist in the given Context's
		// resources.
		this(id, context.getResources().getDrawable(iconResourceId), context.getResources().getString(titleResourceId));
	}

	public HexMenuItem(Context context, int id, int titleResourceId, OnClickListener onClickListener) {
		this(context, id, titleResourceId);
		mOnClickListener = onClickListener;
	}
	
	public HexMenuItem(Context context, int id, int iconResourceId, int titleResourceId, OnClickListener onClickListener) {
		this(context, id, iconResourceId, titleResourceId);
		mOnClickListener = onClickListener;
	}
	
	public Drawable getIcon() {
		return mIconDrawable;
	}
	
	public int getId() {
		return mId;
	}
	
	public String getTitle() {
		return mTitle;
	}

	/**
	 * The new BitmapDrawable uses system resources, unlike setIcon, which takes the caller's
	 * Resources and does not call releaseDrawable.
	 */
	public void onBitmapLoaded(Bitmap bitmap) {
		if (mIconDrawable != null)
			releaseDrawable(mIconDrawable);
		mIconDrawable = new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {
		
	}

	public void performClick() {
		// Without a listener, a click is ignored.
		if (mOnClickListener != null) 
			mOnClickListener.onClick(this);
	}

	public void releaseDrawable(Drawable drawable) {
		
	}

	public void setIcon(Bitmap bitmap, Resources resources) {
		mIconDrawable = new BitmapDrawable(resources, bitmap);
	}
}
