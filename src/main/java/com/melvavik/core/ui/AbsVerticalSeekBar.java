package com.melvavik.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.melvavik.core.R;

/**
 * Vertical seek bar. Progress grows from the bottom up, the thumb moves along the height, and
 * touch or D-pad up/down change the progress.
 */
public class AbsVerticalSeekBar extends VerticalProgressBar {

    /** Alpha level when this view is not enabled. */
    public float mDisabledAlpha;

    /**
     * When false, onTouchEvent returns false and leaves every touch unconsumed.
     */
    public boolean mIsUserSeekable = true;

    /**
     * Full opacity on Drawable.setAlpha's 0-255 scale.
     */
    public static final int NO_ALPHA = 0xFF;

    /**
     * On key presses (up or down), the amount to increment/decrement the
     * progress.
     *
     * @see #setKeyProgressIncrement(int)
     */
    public int mKeyProgressIncrement = 1;

    /** Offset that can be used to tweak the touch position. */
    public float mTouchProgressOffset;
    /** Drawable to use as a progress indicator. */
    public Drawable mThumb;

    /** Offset used to position the progress indicator. */
    public int mThumbOffset;

    /**
     * Only the three-argument constructor reads the thumb and disabled alpha from attributes. Here
     * mThumb stays null and mDisabledAlpha stays 0 unless set later.
     */
    public AbsVerticalSeekBar(Context context) {
        super(context);
    }

    public AbsVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsVerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray abs = context.obtainStyledAttributes(attrs, R.styleable.SeekBar, defStyle, 0);

        Drawable thumb = abs.getDrawable(R.styleable.SeekBar_android_thumb);
        setThumb(thumb);
        // The default is the offset setThumb just derived, half the thumb height, so an explicit
        // thumbOffset attribute overrides it. setThumb must therefore run first.
        setThumbOffset(abs.getDimensionPixelOffset(R.styleable.SeekBar_android_thumbOffset, getThumbOffset()));
        abs.recycle();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Theme, 0, 0);
        // Falls back to 0.5 when the theme gives no disabledAlpha.
        mDisabledAlpha = a.getFloat(R.styleable.Theme_android_disabledAlpha, 0.5f);
        a.recycle();
    }

    /**
     * Stops the parent from intercepting the rest of this drag.
     */
    private void attemptClaimDrag() {
        if (mParent != null) {
            mParent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * This is called when the user has started touching this widget.
     */
    public void onStartTrackingTouch() {
    }

    /**
     * This is called when the user either releases his touch or the touch is
     * canceled.
     */
    public void onStopTrackingTouch() {
    }

    /**
     * This is called when the user changes the seekbar's progress by using a key event.
     */
    public void onKeyChange() {
    }

    /**
     * Called when the user changes the state of the selector.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable progressDrawable = getProgressDrawable();
        if (progressDrawable != null) {
            // Enabled draws at 255. Disabled draws at 255 * mDisabledAlpha, e.g. 0.5 gives 127.
            progressDrawable.setAlpha(isEnabled() ? NO_ALPHA : (int) (NO_ALPHA * mDisabledAlpha));
        }
        // Only a stateful thumb can change its look for pressed or enabled states.
        if (mThumb != null && mThumb.isStateful()) {
            int[] state = getDrawableState();
            mThumb.setState(state);
        }
    }

    /**
     * @return The amount of progress that the seek bar's internal value is
     *         incremented or decremented when up or down
     *         arrow keys are pressed. The default value is 1.
     */
    public int getKeyProgressIncrement() {
        return mKeyProgressIncrement;
    }

    /**
     * @return Offset of thumb image in pixels.
     */
    public int getThumbOffset() {
        return mThumbOffset;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mThumb != null) {
            // The thumb is drawn after the progress drawable, so it sits on top. Its bounds are in
            // content coordinates.
            canvas.save();
            // Translate the padding. For the x, we need to allow the thumb to
            // draw in its extra space
            canvas.translate(mPaddingLeft, mPaddingTop - mThumbOffset);
            mThumb.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Up raises and down lowers progress by mKeyProgressIncrement. At max or at 0 the key is
        // passed on to super.
        int progress = getProgress();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (progress < getMax()) {
                    setProgress(progress + mKeyProgressIncrement, true);
                    onKeyChange();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (progress > 0) {
                    setProgress(progress - mKeyProgressIncrement, true);
                    onKeyChange();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the track's intrinsic height clamped to [mMinHeight, mMaxHeight]. Width is the
        // thumb width. Padding is added to both. With no current drawable, only the padding is
        // measured.
        Drawable d = getCurrentDrawable();

        int thumbWidth = mThumb == null ? 0 : mThumb.getIntrinsicWidth();
        int dw = 0;
        int dh = 0;
        if (d != null) {
            dw = Math.max(mMinWidth, Math.min(mMaxWidth, d.getIntrinsicWidth()));
            // only the thumb width is taken into account
            dw = Math.max(thumbWidth, 0);
            dh = Math.max(mMinHeight, Math.min(mMaxHeight, d.getIntrinsicHeight()));
        }

        dw += mPaddingLeft + mPaddingRight;
        dh += mPaddingTop + mPaddingBottom;

        setMeasuredDimension(resolveSize(dw, widthMeasureSpec),
                resolveSize(dh, heightMeasureSpec));
    }

    @Override
    public void onProgressRefresh(float scale, boolean fromUser) {
        Drawable thumb = mThumb;
        if (thumb != null) {
            // Integer.MIN_VALUE makes setThumbPos keep the thumb's current horizontal edges and
            // move it only vertically.
            setThumbPos(getHeight(), thumb, scale, Integer.MIN_VALUE);
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Drawable d = getCurrentDrawable();

        Drawable thumb = mThumb;
        int thumbWidth = thumb == null ? 0 : thumb.getIntrinsicWidth();
        // The max width does not incorporate the thumb or padding
        final int max = Math.min(mMaxWidth, w - mPaddingRight - mPaddingLeft);

        final int max2 = getMax();
        // scale runs from 0 to 1, e.g. progress 25 of 100 gives 0.25. It is 0 when max is 0, which
        // avoids dividing by zero.
        final float scale = max2 > 0 ? (float) getProgress() / (float) max2 : 0;

        if (thumbWidth > max) {
            // A thumb wider than the track space insets the track by half the difference. Example:
            // thumb 40, max 20 gives gap 10. The track starts at x=10 and the thumb spans -10 to
            // 30.
            final int gapForCenteringTrack = (thumbWidth - max) / 2;
            if (thumb != null) {
                setThumbPos(h, thumb, scale, gapForCenteringTrack * -1);
            }
            if (d != null) {
                // Canvas will be translated by the padding, so 0,0 is where we start drawing
                d.setBounds(gapForCenteringTrack,
                        0,
                        w - mPaddingRight - mPaddingLeft - gapForCenteringTrack,
                        h - mPaddingBottom - mPaddingTop);
            }
        }
        else {
            if (d != null) {
                // Canvas will be translated by the padding, so 0,0 is where we start drawing
                d.setBounds(0,
                        0,
                        w - mPaddingRight - mPaddingLeft,
                        h - mPaddingBottom - mPaddingTop);
            }
            // The track fills the content width, and the thumb is centred in max. Example: max 30,
            // thumb 10 gives a left edge of 10.
            final int gap = (max - thumbWidth) / 2;
            if (thumb != null) {
                setThumbPos(h, thumb, scale, gap);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsUserSeekable || !isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            // Down marks the view pressed, reports the start, then jumps progress to the touch
            // point.
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                onStartTrackingTouch();
                trackTouchEvent(event);
                break;

            case MotionEvent.ACTION_MOVE:
                trackTouchEvent(event);
                attemptClaimDrag();
                break;

            case MotionEvent.ACTION_UP:
                trackTouchEvent(event);
                onStopTrackingTouch();
                setPressed(false);
                invalidate();
                break;

            // Cancel does not track the position, so progress keeps its last tracked value.
            case MotionEvent.ACTION_CANCEL:
                onStopTrackingTouch();
                setPressed(false);
                invalidate();
                break;
        }
        // Every other action is also consumed, so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Sets the amount of progress changed via the arrow keys.
     *
     * @param increment The amount to increment or decrement when the user
     *            presses the arrow keys.
     */
    public void setKeyProgressIncrement(int increment) {
        // Stores the absolute value, so -5 becomes 5. Zero stays zero.
        mKeyProgressIncrement = increment < 0 ? -increment : increment;
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        // Keeps a full sweep to about 20 key presses. If the increment is 0 or max/increment > 20,
        // it becomes round(max/20), at least 1. Example: max 30 with increment 1 gives round(1.5)
        // = 2.
        if ((mKeyProgressIncrement == 0) || (getMax() / mKeyProgressIncrement > 20)) {
            setKeyProgressIncrement(Math.max(1, Math.round((float) getMax() / 20)));
        }
    }

    /**
     * Sets the thumb that will be drawn at the end of the progress meter within the SeekBar.
     *
     * @param thumb Drawable representing the thumb
     */
    public void setThumb(Drawable thumb) {
        if (thumb != null) {
            // The callback lets the thumb request redraws. verifyDrawable accepts it for that
            // reason.
            thumb.setCallback(this);
            // Assuming the thumb drawable is symmetric, set the thumb offset
            // such that the thumb will hang halfway off either edge of the
            // progress bar.
            mThumbOffset = thumb.getIntrinsicHeight() / 2;
        }
        // Passing null keeps the previous mThumbOffset.
        mThumb = thumb;
        invalidate();
    }

    /**
     * Sets the thumb offset that allows the thumb to extend out of the range of the track.
     *
     * @param thumbOffset The offset amount in pixels.
     */
    public void setThumbOffset(int thumbOffset) {
        mThumbOffset = thumbOffset;
        invalidate();
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Accepting the thumb lets its invalidations reach this view.
        return who == mThumb || super.verifyDrawable(who);
    }

    /**
     * Vertical travel is content height - thumb height + 2 * mThumbOffset. Example: h 200, no
     * padding, thumb 20, offset 10 gives 200. At scale 0.25 the thumb top is at 150.
     */
    private void setThumbPos(int h, Drawable thumb, float scale, int gap) {
        int available = h - mPaddingTop - mPaddingBottom;
        int thumbWidth = thumb.getIntrinsicWidth();
        int thumbHeight = thumb.getIntrinsicHeight();
        available -= thumbHeight;

        // The extra space for the thumb to move on the track
        available += mThumbOffset * 2;

        // Progress grows from the bottom up
        int thumbPos = (int) ((1 - scale) * available);

        int topBound, bottomBound;
        // Despite their names, topBound and bottomBound hold the thumb's left and right edges.
        if (gap == Integer.MIN_VALUE) {
            Rect oldBounds = thumb.getBounds();
            topBound = oldBounds.left;
            bottomBound = oldBounds.right;
        } else {
            topBound = gap;
            bottomBound = gap + thumbWidth;
        }

        // Canvas will be translated so 0,0 is where we start drawing
        final int left = topBound;
        final int right = bottomBound;
        thumb.setBounds(left, thumbPos, right, thumbPos + thumbHeight);
    }

    /**
     * y is the touch's distance from the bottom edge. Below the bottom padding gives 0, and above
     * the top padding gives max. Example: height 220, padding 10 each, touch at 110 gives scale
     * 0.5, so max 100 gives 50. mTouchProgressOffset is added only inside that range.
     */
    private void trackTouchEvent(MotionEvent event) {
        final int height = getHeight();
        final int available = height - mPaddingTop - mPaddingBottom;
        int y = height - (int) event.getY();
        final float scale;
        float progress = 0;
        if (y < mPaddingBottom) {
            scale = 0.0f;
        } else if (y > height - mPaddingTop) {
            scale = 1.0f;
        } else {
            scale = (float) (y - mPaddingBottom) / available;
            progress = mTouchProgressOffset;
        }

        final int max = getMax();
        progress += scale * max;

        setProgress((int) progress, true);
    }
}
