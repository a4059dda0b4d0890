/*
 * Builds a bar of share buttons plus a trigger, keeps the button row hidden until shown, and
 * slides it in or out with YoYo animations. Taps on the four share buttons reach the one
 * registered listener as an int constant. isShow holds the logical state and changes as soon as an
 * animation starts. Visibility changes to GONE only when a slide-out ends and no show has happened
 * since.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.melvavik.demo.R;
import com.nineoldandroids.animation.Animator;

public class ShareBar extends RelativeLayout implements View.OnClickListener {
	/**
	 * Flipped at the start of each animation, so it can already read false while the row is still
	 * sliding out.
	 */
	public boolean         isShow          = false;
	public OnShareListener onShareListener;
	public LinearLayout    shareBar;
	public Handler         handler;
	/**
	 * When false, trigger taps are ignored, but the share buttons still report to the listener.
	 */
	public boolean         mIsTriggerEnabled = true;

	//确定用户点击了哪个分享按钮的常量
	public static final int SHARE_TYPE_FACEBOOK  = 1;
	public static final int SHARE_TYPE_TWITTER   = 2;
	public static final int SHARE_TYPE_EMAIL     = 3;
	public static final int SHARE_TYPE_SMS       = 4;

	public interface OnShareListener {
		public void OnShareClick(int type);
	}

	/**
	 * Only one listener is held, so a later call replaces the earlier one, and null stops all
	 * callbacks.
	 */
	public void addOnShareListener(OnShareListener onShareListener) {
		this.onShareListener = onShareListener;
	}

	public ShareBar(Context context) {
		super(context);
		initViews(context);
	}

	public ShareBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ShareBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * Inflating with this as the attached root makes the layout's views children of the bar, so
	 * findViewById finds them. The row starts GONE to match isShow being false.
	 */
	private void initViews(final Context context) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.share_bar_layout, this, true);

		//为分享按钮添加点击监听
		findViewById(R.id.ibBlogsFaceBook).setOnClickListener(this);
		findViewById(R.id.ibBlogsTwitter)   .setOnClickListener(this);
		findViewById(R.id.ibBlogsEmail)     .setOnClickListener(this);
		findViewById(R.id.ibBlogsSms)       .setOnClickListener(this);
		findViewById(R.id.ibBlogsPlay)      .setOnClickListener(this);
		findViewById(R.id.shareBar_trigger) .setOnClickListener(this);

		shareBar = (LinearLayout) findViewById(R.id.ll_share);
		shareBar.setVisibility(GONE);
		handler = new Handler();
	}

	/**
	 * The row is made visible before animating because a GONE view is not drawn. Calls while it is
	 * already shown do nothing.
	 */
	public synchronized void showShareBar() {
		if (!isShow) {
			shareBar.setVisibility(View.VISIBLE);
			YoYo.with(Techniques.SlideInDown).duration(500).playOn(shareBar);
			isShow = true;
		}
	}

	/**
	 * The row stays visible during the 500 ms slide-out and is hidden only in onAnimationEnd.
	 */
	public synchronized void hideShareBar() {
		if (isShow) {
			YoYo.with(Techniques.SlideOutUp).duration(500).withListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(final Animator animation) {

				}

				@Override
				public void onAnimationEnd(final Animator animation) {
					// If showShareBar ran before this slide-out finished, isShow is true again, so
					// the row must stay visible.
					if (!isShow) {
						shareBar.setVisibility(GONE);
					}
				}

				@Override
				public void onAnimationCancel(final Animator animation) {

				}

				@Override
				public void onAnimationRepeat(final Animator animation) {

				}
			}).playOn(shareBar);
			isShow = false;
		}
	}

	public boolean isShowShareBar() {
		return isShow;
	}

	@Override
	public void onClick(View v) {
		// 0 stands for "no share button", which suppresses the listener call below.
		int shareType = 0;
		switch (v.getId()) {
		case R.id.ibBlogsFaceBook:
			shareType = SHARE_TYPE_FACEBOOK;
			break;
		case R.id.ibBlogsTwitter:
			shareType = SHARE_TYPE_TWITTER;
			break;
		case R.id.ibBlogsEmail:
			shareType = SHARE_TYPE_EMAIL;
			break;
		case R.id.ibBlogsSms:
			shareType = SHARE_TYPE_SMS;
			break;
		// The trigger only opens the bar and falls into default, so shareType stays 0 and nothing
		// is reported. ibBlogsPlay matches no case, so its taps are ignored.
		case R.id.shareBar_trigger:
			if (mIsTriggerEnabled)
				showShareBar();
		default:
			break;
		}

		if (onShareListener != null && (shareType != 0))
			onShareListener.OnShareClick(shareType);
	}

	public void setTriggerEnabled(boolean enabled) {
		mIsTriggerEnabled = enabled;
	}


}
