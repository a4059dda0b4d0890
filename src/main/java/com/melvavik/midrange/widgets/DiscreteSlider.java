/*
 * A custom view that draws a horizontal line with evenly spaced tick dots and a larger thumb dot
 * on the selected tick, and moves the thumb to the tick nearest a touch. tickX turns a tick index
 * into an x coordinate from the current width, so onDraw and onTouchEvent use the same geometry.
 * init sets all sizes from the screen density. A touch that changes the position notifies the
 * listener; setPosition on its own does not.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider with a fixed number of stops (tick marks) on a line. The ticks run from 32dp + radius on
 * the left to 32dp + radius from the right; a tap or drag moves the thumb to the nearest tick and
 * reports the new position.
 */
public class DiscreteSlider extends View {

    public interface OnDiscreteSliderChangeListener {
        void onPositionChanged(int position);
    }

    public static final int DEFAULT_TICK_MARK_COUNT = 5;
    public static final float MARGIN_DP = 32;

    /**
     * With the default of 5, valid positions are 0 to 4.
     */
    public int mTickMarkCount = DEFAULT_TICK_MARK_COUNT;
    public float mTickMarkRadius;
    public float mThumbRadius;
    public float mMargin;
    public int mPosition = 0;
    public OnDiscreteSliderChangeListener mListener;
    public Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiscreteSlider(Context context) {
        super(context);
        init();
    }

    public DiscreteSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscreteSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mTickMarkRadius = 4 * density;
        mThumbRadius = 10 * density;
        mMargin = MARGIN_DP * density;
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(2 * density);
        mThumbPaint.setColor(Color.DKGRAY);
    }

    public int getTickMarkCount() {
        return mTickMarkCount;
    }

    public float getTickMarkRadius() {
        return mTickMarkRadius;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Positions outside [0, count - 1] are clamped. The listener is not told.
     */
    public void setPosition(int position) {
        // Clamps to the tick range: with 5 ticks, 7 becomes min(4, 7) = 4 and -2 becomes max(0,
        // -2) = 0.
        mPosition = Math.max(0, Math.min(mTickMarkCount - 1, position));
        // Schedules onDraw so the thumb is redrawn at the new tick.
        invalidate();
    }

    public void setOnDiscreteSliderChangeListener(OnDiscreteSliderChangeListener listener) {
        mListener = listener;
    }

    private float tickX(int i) {
        // Ticks are spread evenly between the inner edges of the side margins. For example, at
        // density 2 and width 400 the margin is 64 and the radius 8, so left is 72 and right is
        // 328; with 5 ticks, tick 2 is at 72 + 256 * 2 / 4 = 200. Before layout, getWidth() is 0.
        float left = mMargin + mTickMarkRadius;
        float right = getWidth() - mMargin - mTickMarkRadius;
        return left + (right - left) * i / (mTickMarkCount - 1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the thumb's diameter plus vertical padding, and resolveSize keeps it
        // within the parent's limit.
        int height = (int) (mThumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The track is centred vertically; top and bottom padding do not shift it.
        float y = getHeight() / 2f;
        // Tick dots use the line paint. The thumb is drawn last so it sits on top of the tick at
        // mPosition.
        canvas.drawLine(tickX(0), y, tickX(mTickMarkCount - 1), y, mLinePaint);
        for (int i = 0; i < mTickMarkCount; i++) {
            canvas.drawCircle(tickX(i), y, mTickMarkRadius, mLinePaint);
        }
        canvas.drawCircle(tickX(mPosition), y, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider returns false, so it does not take the gesture.
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // There is no break, so ACTION_DOWN falls through and runs the same snap logic as
                // MOVE and UP. Stopping the parent from intercepting keeps a scrolling parent from
                // taking over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Linear search for the closest tick. The comparison is strict, so a tie keeps the
                // lower index. With ticks at 72, 136, 200, 264 and 328, a touch at x = 232 is 32
                // from both 200 and 264 and picks index 2.
                int nearest = 0;
                for (int i = 1; i < mTickMarkCount; i++) {
                    if (Math.abs(event.getX() - tickX(i)) < Math.abs(event.getX() - tickX(nearest))) nearest = i;
                }
                // The listener fires only when the tick changes, so dragging within one tick
                // reports nothing more.
                if (nearest != mPosition) {
                    setPosition(nearest);
                    if (mListener != null) mListener.onPositionChanged(nearest);
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, get the default View handling.
        return super.onTouchEvent(event);
    }
}
