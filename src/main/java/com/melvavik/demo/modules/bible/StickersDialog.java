/*
 * Scrolls a list from a magnifier strip that the user drags vertically. The strip's top margin
 * maps linearly onto a row and a pixel offset. A GestureDetector fed from the list's touch
 * listener catches vertical drags. After layout, the strip starts at the session's current book.
 */
package com.melvavik.demo.modules.bible;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.adapters.StickerListAdapter;
import com.melvavik.demo.modules.bible.objects.BibleSessionStore;
import com.melvavik.demo.modules.bible.objects.BookTextView;

public class StickersDialog extends Dialog implements View.OnTouchListener, GestureDetector.OnGestureListener {

	/**
	 * This is not assigned here; it must be set before the dialog shows, because its height bounds
	 * the strip's travel.
	 */
	public BookTextView mTxtBook;

	public GestureDetector mDetector;
	public RelativeLayout mMagnifierLayout;
	public ListView mStickersList;
	public StickerListAdapter mAdapter;

	public StickersDialog(Activity a) {
		super(a, R.style.PauseDialogWindow);
	}

	private void touchMaginifier(float y) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMagnifierLayout.getLayoutParams();
		// y is relative to the strip's top, so this centres the strip on the touch before clamping
		// to 0..max.
		params.topMargin = (int)(y - mMagnifierLayout.getHeight() / 2.0f + params.topMargin);
		int max = mTxtBook.getHeight() - mMagnifierLayout.getHeight();
		int height = mStickersList.getChildAt(0).getHeight();
		int listCount = mStickersList.getCount() - 3;
		if (params.topMargin < 0) {
			params.topMargin = 0;
		}
		if (params.topMargin > max) {
			params.topMargin = max;
		}
		mMagnifierLayout.setLayoutParams(params);
		// x is rows per pixel. Example: 66 usable rows, max 660, rows 40 px high: x = 0.1, and a
		// margin of 125 gives row 12 and 0.1*40*125 % 40 = 20, so row 12 sits 20 px above the top.
		double x = listCount * 1.0 / (max);
		int sectionindex = (int) Math.floor(params.topMargin * x);
		double rowHeight = height;
		int sectionpos = (int) (x * rowHeight * params.topMargin % rowHeight);
		mStickersList.setSelectionFromTop(sectionindex, -sectionpos);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bible_sticker_dialog);

		mDetector = new GestureDetector(this);
		mMagnifierLayout = (RelativeLayout) findViewById(R.id.magnifierLayout);
		mStickersList = (ListView) findViewById(R.id.stickersList);
		mStickersList.setAdapter(mAdapter);
		mStickersList.setOnTouchListener(this);
		mStickersList.setFastScrollEnabled(false);
		mMagnifierLayout.post(new Runnable() {

			@Override
			public void run() {
				int max = mTxtBook.getHeight() - mMagnifierLayout.getHeight();
				int listCount = mStickersList.getCount() - 3;
				double x = listCount * 1.0f / (max);
				float y = BibleSessionStore.bibleBook / (float) x;
				touchMaginifier(mMagnifierLayout.getHeight() / 2.0f + y);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (Math.abs(distanceX) > Math.abs(distanceY)) {
			return true;
		}
		touchMaginifier(e2.getY() - ((RelativeLayout.LayoutParams) mMagnifierLayout.getLayoutParams()).topMargin);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The result is inverted: downs and horizontal scrolls, reported as handled, still reach
		// the list, while a vertical scroll moves only the strip.
		return !mDetector.onTouchEvent(event);
	}

}
