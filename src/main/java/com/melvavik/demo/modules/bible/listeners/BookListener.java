/*
 * Handles touch on the book text view by passing each event to a GestureDetector that calls back
 * into this object. Horizontal flings run the page-turn animations, laying a bitmap copy of the
 * text over the view and animating both, and update the left arrow from the chapter index in
 * BibleSessionStore, which this class reads but never changes. Vertical flings either change the
 * auto-scroll speed and restart a scroll to the end, or fling the text freely. Drags scroll the
 * text within the same bounds, and a long press selects the paragraph under the finger.
 */
package com.melvavik.demo.modules.bible.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.BibleSessionStore;
import com.melvavik.demo.modules.bible.objects.BookTextView;
import com.melvavik.demo.modules.bible.objects.CheckButton;
import com.melvavik.demo.modules.bible.objects.Library;
import com.melvavik.demo.modules.bible.objects.MarkerSelection;
import com.melvavik.demo.widgets.NavigationBar;

public class BookListener implements View.OnTouchListener, GestureDetector.OnGestureListener {
	// ===========================================================
	// Fields
	// ===========================================================
	public Activity mContext;
	public GestureDetector mDetector;

	public NavigationBar navbar;
	public CheckButton mBtnMarker, mBtnScroll;
	public BookTextView mTxtBook;

	// ===========================================================
	// Constructors
	// ===========================================================
	
	 /**
     * Setup listeners for book's view elements
     * @param context
     */
	public BookListener(Activity context) {
		super();

		mContext = context;

		// All lookups need the activity's content view to be set already, since findViewById
		// searches the current layout.
		navbar = (NavigationBar)mContext.findViewById(R.id.bible_navigation_bar);
		mBtnMarker = (CheckButton) mContext.findViewById(R.id.btnMarker);
		mBtnScroll= (CheckButton)mContext.findViewById(R.id.btnScroll);
		
		mTxtBook = (BookTextView) mContext.findViewById(R.id.txtBook);
		mTxtBook.setOnTouchListener(this);
        // TextView.setTextSize with one argument takes scaled pixels, so 18 follows the user's
        // font scale.
        mTxtBook.setTextSize(18);
        
		// The detector is fed only from onTouch below, which receives events from the text view
		// registered above.
		mDetector = new GestureDetector(this);
	}
	
	// ===========================================================
	// Event Handlers & Listeners
	// ===========================================================
	
	/**
     * Load the next Bible chapter
     */
	public void getNextChapter() {
        // Animates only when a later chapter exists: with 50 chapters, index 48 passes (49 < 50)
        // but index 49, the last, does not.
        if (BibleSessionStore.bibleChapter + 1 < Library.getInstance().getCurrentChapterCount( null )) {
            ImageView img = (ImageView) mContext.findViewById(R.id.imgScreenshot);
            img.setImageBitmap( getScreenshot() );

            Animation animPage = AnimationUtils.loadAnimation(mContext, R.anim.bible_slide_page_left);
            img.startAnimation(animPage);

            Animation animBook = AnimationUtils.loadAnimation(mContext, R.anim.bible_slide_book_left);
            mTxtBook.startAnimation(animBook);
        }

        // Any chapter past the first restores the left arrow to full opacity and makes it
        // clickable again, undoing the dimming done in getPrevChapter.
        if (BibleSessionStore.bibleChapter > 0) {
            ((ImageButton) mContext.findViewById(R.id.btnLeft)).setAlpha(255);
            mContext.findViewById(R.id.btnLeft).setEnabled(true);
        }
	}
	
	/**
     * Load the previous Bible chapter
     */
	public void getPrevChapter() {
		// No animation at index 0, as there is no earlier chapter.
		if (BibleSessionStore.bibleChapter > 0) {
            ImageView img = (ImageView) mContext.findViewById(R.id.imgScreenshot);
            img.setImageBitmap( getScreenshot() );

            Animation animPage = AnimationUtils.loadAnimation(mContext, R.anim.bible_slide_page_right);
            img.startAnimation(animPage);

            Animation animBook = AnimationUtils.loadAnimation(mContext, R.anim.bible_slide_book_right);
            mTxtBook.startAnimation(animBook);
        }

        // At the first chapter the left arrow is dimmed to alpha 90 of 255 and disabled.
        if (BibleSessionStore.bibleChapter == 0) { //down cap condition
            ((ImageButton) mContext.findViewById(R.id.btnLeft)).setAlpha(90);
            mContext.findViewById(R.id.btnLeft).setEnabled(false);
        }
	}
	
	/**
	 * Copies the drawing cache into a new bitmap, because turning the cache off again discards the
	 * cached bitmap before the slide animation can show it.
	 */
	public Bitmap getScreenshot() {
        mTxtBook.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(mTxtBook.getDrawingCache());
        mTxtBook.setDrawingCacheEnabled(false);
        return bmp;
    }

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (Math.abs(velocityX) > Math.abs(velocityY)) {// swipe horizontally (change chapter)
            // A negative X velocity means the finger moved left, which goes forward a chapter.
            if (velocityX < 0) {
                getNextChapter();
            } else {
                getPrevChapter();
            }
        } else { // swipe vertically (book scrolling)
            if (mBtnScroll.isChecked()) { // move scrolling
                // A downward fling adds 10 and an upward one subtracts 10, clamped to 5..100; for
                // example 95 plus 10 gives 105, stored as 100.
                mTxtBook.scrollSpeed += (velocityY > 0) ? 10 : -10;
                if (mTxtBook.scrollSpeed < 5) mTxtBook.scrollSpeed = 5;
                if (mTxtBook.scrollSpeed > 100) mTxtBook.scrollSpeed = 100;

                // The running scroll is stopped first so the new one starts from the current
                // offset.
                mTxtBook.scroller.abortAnimation();
                // dy is the distance left to the bottom limit (lines times line height, minus view
                // height, plus both paddings, plus 5, less scrollY); with 40 lines of 30 px, an
                // 800 px view, 10 px paddings and scrollY 100 this is 1200 - 800 + 20 + 5 - 100 =
                // 325.
                int dy = (mTxtBook.getLineCount() * mTxtBook.getLineHeight() - mTxtBook.getHeight() + mTxtBook.getPaddingBottom()
            			+ mTxtBook.getPaddingTop() - mTxtBook.getScrollY() + 5);
                // Duration is dy times scrollSpeed milliseconds, so a higher scrollSpeed scrolls
                // more slowly: 325 px at speed 5 takes 1625 ms.
                mTxtBook.scroller.startScroll(0, mTxtBook.getScrollY(), 0, dy, dy * mTxtBook.scrollSpeed);
            } else {
                // The Y velocity is inverted because scroll offsets grow as the finger moves up;
                // the fling is bounded by 0 and the same bottom limit as above.
                mTxtBook.scroller.fling(0, mTxtBook.getScrollY(), 0, (int) -velocityY, 0, 0, 0, 
                		(mTxtBook.getLineCount() * mTxtBook.getLineHeight() - 
                				mTxtBook.getHeight() + 
                				mTxtBook.getPaddingBottom()) + mTxtBook.getPaddingTop() + 5); 
            }
        }

		return false;
	}

	/**
	 * Returning false makes the detector report the down event as unhandled, so onTouch returns
	 * true for it and the text view keeps receiving the rest of the gesture.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
        // Don't remove this method
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Replaces any colour picked in the colour panel with the selection marker, so the shared
		// MarkerSelection state holds MARKER_SELECTION after every long press.
		MarkerSelection.selectionColor = MarkerSelection.MARKER_SELECTION;
		int index = mTxtBook.getParagraphIndex(e.getX(), e.getY());
		mTxtBook.selectParagraph(-1, index, MarkerSelection.selectionColor);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is positive when the finger moves up; the new offset is clamped to 0 at the
        // top and to the bottom limit used in onFling, e.g. scrollY 400 plus 40 against a limit of
        // 425 snaps to 425.
        if (mTxtBook.getScrollY() + distanceY < 0) {
            mTxtBook.scrollTo(0, 0);
        } else if (mTxtBook.getScrollY() + distanceY > (mTxtBook.getLineCount() * mTxtBook.getLineHeight() -
                					mTxtBook.getHeight() + 
                					mTxtBook.getPaddingBottom() + 
                					mTxtBook.getPaddingTop() + 5)) {
            mTxtBook.scrollTo(0, (mTxtBook.getLineCount() * mTxtBook.getLineHeight() -
									mTxtBook.getHeight() +
									mTxtBook.getPaddingBottom() +
									mTxtBook.getPaddingTop() + 5 ));
        } else {
            // The cast drops the fraction, so each step moves whole pixels.
            mTxtBook.scrollBy(0, (int)distanceY);
        }
        
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
        // Don't remove this method
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.txtBook) {
			// onTouch returns the opposite of the detector's result: unhandled events are consumed
			// here, while handled ones, such as a single tap returning true above, go on to the
			// text view's own handling.
			if (!mDetector.onTouchEvent(event)) {
				return true;
			}
		}
		return false;
	}
}
