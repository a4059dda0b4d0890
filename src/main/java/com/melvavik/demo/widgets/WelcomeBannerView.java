/*
 * Dismissible banner that inflates welcome_banner_view, shows a message in black and attaches
 * itself to a parent through configure. A tap on the banner or on its close button calls the
 * matching listener method and then removes the banner from its parent. configure must run before
 * any click, because onClick calls mListener without a null check.
 */
package com.melvavik.demo.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melvavik.demo.R;

public class WelcomeBannerView
		extends FrameLayout
		implements View.OnClickListener {

	public interface BannerActionListener {

		void onClicked();

		void onClosed();

	}


	public TextView mTitleText;
	public TextView mBanner;
	public String mPath;
	public BannerActionListener mListener;
	public ImageButton mCloseButton;

	public WelcomeBannerView(Context context) {
		super(context);
		init(context, null, 0, 0);
	}

	public WelcomeBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0, 0);
	}

	public WelcomeBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle, 0);
	}

	/**
	 * The four-argument FrameLayout constructor exists only from API 21.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WelcomeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs, defStyleAttr, defStyleRes);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// Passing this as root attaches the inflated views as the banner's children.
		FrameLayout.inflate(context, R.layout.welcome_banner_view, this);
		// Clickable and focusable so that a tap anywhere on the banner reaches onClick.
		setClickable(true);
		setFocusableInTouchMode(true);
		setFocusable(true);
		this.setOnClickListener(this);

		mCloseButton = (ImageButton) findViewById(R.id.closeBanner);
		mCloseButton.setOnClickListener(this);

		mBanner = (TextView) findViewById(R.id.bannerMessage);
		mBanner.setTextColor(Color.BLACK);
	}

	public void configure(final String message, final String imagePath, final BannerActionListener listener, final ViewGroup viewGroup) {
		mBanner.setText(message);
		mPath = imagePath;
		mListener = listener;
		// A ViewGroup rejects a child that already has a parent, so call this only while the
		// banner is detached.
		viewGroup.addView(this);
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(final View v) {
		// The banner registered itself as a click target, so a match on its own id means the body
		// was tapped.
		if (v.getId() == getId()) {
			mListener.onClicked();
		} else if (v.getId() == R.id.closeBanner) {
			mListener.onClosed();
		}

		// Runs after either callback, so both a body tap and a close tap dismiss the banner.
		close();
	}

	private void close() {
		// The null check lets close run again after the banner is already detached.
		if (getParent() != null) {
			final ViewGroup p = (ViewGroup) getParent();
			p.removeView(this);
		}
	}
}
