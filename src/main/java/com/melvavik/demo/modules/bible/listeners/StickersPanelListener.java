/*
 * Switches the book screen to a sticker index and drives a magnifier over the stickers list. A
 * click on the index button calls switchStickers(true), which shows the book edge, page strips,
 * side logo and stickers image, slides them in and slides the text out; switchStickers(false)
 * reverses this and hides them. Touch events given to onTouch go through the GestureDetector,
 * whose onScroll moves the magnifier overlay vertically and scrolls the list in proportion to its
 * position.
 */
package com.melvavik.demo.modules.bible.listeners;

import android.app.Activity;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.BookTextView;

public class StickersPanelListener implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener {
	// ===========================================================
	// Fields
	// ===========================================================
	public Activity mContext;
    public GestureDetector mDetector;
	
	public ListView mStickersList;
    public BookTextView mTxtBook;
    
    public RelativeLayout mMagnifierLayout;
    public View mBookEdge;
    public ImageView mPageTop, mPageBottom, mSideLogo, mStickers;

	// ===========================================================
	// Constructors
	// ===========================================================
    
    /**
     * Setup listeners for stickers panel elements
     * @param context
     */
    public StickersPanelListener(Activity context) {
        super();
        mContext = context;

        mDetector = new GestureDetector(this);
        mTxtBook = (BookTextView)mContext.findViewById(R.id.txtBook);
        mStickersList = (ListView)mContext.findViewById(R.id.stickersList);
        
        mMagnifierLayout = (RelativeLayout)mContext.findViewById(R.id.magnifierLayout);
        mBookEdge = mContext.findViewById(R.id.book_edge);
        mPageTop = (ImageView) mContext.findViewById(R.id.page_top);
        mPageBottom = (ImageView) mContext.findViewById(R.id.page_bottom);
        mSideLogo = (ImageView) mContext.findViewById(R.id.side_logo);
        mStickers = (ImageView) mContext.findViewById(R.id.stickersImage);
        
        mContext.findViewById(R.id.btnIndex).setOnClickListener(this);
    }
    
	// ===========================================================
	// Methods
	// ===========================================================
    
    private void touchMaginifier(MotionEvent e2) {

        // e2.getY() is in the touched view's coordinates, so the margin moves by the finger's
        // distance from the magnifier's centre; the compound assignment truncates to int, e.g.
        // margin 100, touch at 80 and height 60 give 100 + 50 = 150.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMagnifierLayout.getLayoutParams();
        params.topMargin += (e2.getY() - mMagnifierLayout.getHeight() / 2.0f);

        final int minY = 0;
        // The magnifier travels from the top of the text view down to its height minus the
        // magnifier's own height.
        final int maxY = mTxtBook.getHeight() - mMagnifierLayout.getHeight();

        final int listY = minY * 1;
        // Row height is taken from the first visible child, so the list needs at least one
        // laid-out child and rows are treated as equally tall.
        final int listHeight = mStickersList.getChildAt(0).getHeight();
        // The last scroll target is three items before the end of the list.
        final int listMaxIndex = mStickersList.getCount() - 3;

        if (params.topMargin < minY) params.topMargin = minY;
        if (params.topMargin > maxY) params.topMargin = maxY;

        mMagnifierLayout.setLayoutParams(params);

        // list items per pixel of magnifier movement
        final double coeff = (listMaxIndex - listY) * 1.0 / (maxY - minY);
        // With 23 items (max index 20) over 400 px, coeff is 0.05, so margin 150 gives first item
        // floor(7.5) = 7.
        final int firstObj = (int)Math.floor(params.topMargin * coeff);
        // The remainder turns the fraction into pixels: with 40 px rows, 0.05 × 40 × 150 = 300 and
        // 300 % 40 = 20, half a row, so item 7 is placed 20 px above the list top.
        final int firstObjOffset = (int)(coeff * listHeight *  params.topMargin % listHeight);
        mStickersList.setSelectionFromTop(firstObj, -firstObjOffset);
    }

	@Override
	public void onClick(View v) {
		// Only the index button opens the sticker view; this class never calls
		// switchStickers(false) itself.
		if (v.getId() == R.id.btnIndex) {
            switchStickers(true);
        }
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is negated: a down gets true from onDown, so onTouch returns false
        // for it, while drag moves get false from onScroll and are consumed here.
        return !mDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
        // Each scroll step repositions the magnifier from the latest event alone; the distances
        // are not used.
        touchMaginifier(e2);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
	
	public void switchStickers(boolean to) {
        if (to) {
            mBookEdge.setVisibility(View.VISIBLE);
            mPageTop.setVisibility(View.VISIBLE);
            mPageBottom.setVisibility(View.VISIBLE);
            mSideLogo.setVisibility(View.VISIBLE);
            mStickers.setVisibility(View.VISIBLE);

            // The width change waits 100 ms so the views just made visible have been laid out and
            // mBookEdge.getLeft() holds a real position; new Handler() posts to the calling
            // thread's looper, so this must run on a looper thread such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams lp = mPageTop.getLayoutParams();
                    // Both page strips are stretched to end where the book edge starts.
                    lp.width = mBookEdge.getLeft();
                    mPageTop.setLayoutParams(lp);

                    lp = mPageBottom.getLayoutParams();
                    lp.width = mBookEdge.getLeft();
                    mPageBottom.setLayoutParams(lp);
                }
            }, 100);

            // The three images each load their own copy of the same slide-left animation, while
            // the text view plays a separate slide.
            mBookEdge.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bible_stickers_slide_left));
            mStickers.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bible_stickers_slide_left));
            mSideLogo.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bible_stickers_slide_left));
            
            Animation animBookHide = AnimationUtils.loadAnimation(mContext, R.anim.bible_slide_left);
            mTxtBook.startAnimation(animBookHide);
        } else {
            Animation animBookShow = AnimationUtils.loadAnimation(mContext, R.anim.bible_slide_right);
            mTxtBook.startAnimation(animBookShow);

            mSideLogo.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bible_stickers_slide_right));
            mStickers.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bible_stickers_slide_right));
            mBookEdge.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bible_stickers_slide_right));
            
            mBookEdge.setVisibility(View.GONE);
            mPageTop.setVisibility(View.GONE);
            mPageBottom.setVisibility(View.GONE);
            mSideLogo.setVisibility(View.GONE);
            mStickers.setVisibility(View.GONE);
        }
    }
}
