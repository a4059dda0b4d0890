/*
 * Draws one flip-clock digit as three Tab faces that share one projection matrix: a top face at 0
 * degrees, a bottom face at 180, and a middle face that start() swings from 180 down to 0 over
 * mElapsedTime milliseconds. onDraw draws the faces and then a divider, and while mTime is not -1
 * it reposts this view as a Runnable every 40 ms. run() recomputes the angle, advances faces when
 * the state changes, and invalidates, which drives the next onDraw. The state constants and mTime
 * together record where a flip stands, and makeSureCycleIsClosed settles an unfinished flip before
 * start() or sync(). setChar picks the shown character from mChars for all faces at once.
 */
package com.melvavik.midrange.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.melvavik.demo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabDigit extends View
        implements Runnable {
    public static final int LOWER_POSITION_A = 0;
    public static final int MIDDLE_POSITION = 1;
    public static final int UPPER_POSITION_A = 2;
    public Paint mBackgroundPaint;
    public Tab mBottomTab;
    public int mCornerSize;
    public Paint mDividerPaint;
    public Tab mMiddleTab;
    public Paint mNumberPaint;
    public Tab mTopTab;

    /**
     * State of the running flip; it starts at UPPER_POSITION_A, which nextTopTab also restores
     * when a flip ends.
     */
    public int state = UPPER_POSITION_A;

    /**
     * Start time in ms of the current flip, or -1 when no flip runs; onDraw keeps scheduling run()
     * only while this is above -1.
     */
    public long mTime = -1L;
    /**
     * Flip duration in ms used by run(); init raises it to 10000 in edit mode.
     */
    public float mElapsedTime = 1000.0F;

    public List<Tab> tabs = new ArrayList<>(3);

    public Matrix mProjectionMatrix = new Matrix();
    /**
     * Current angle of the middle face in degrees; start() sets it to 180 and run() lowers it
     * toward 0.
     */
    public int mAlpha = 0;
    /**
     * Bounds of the glyph "8", refreshed in onMeasure and reused by Tab.drawText to centre each
     * character.
     */
    public Rect mTextMeasured = new Rect();
    public int mHorizPadding = 0;
    /**
     * Overwritten in init by the attribute value, whose default there is 0.
     */
    public int mVertPadding = 8;
    public char[] mChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    /**
     * Last index handed to the tabs; it starts at -1 so the first setInternalChar(0) from initTabs
     * is never skipped.
     */
    public int mIndex = -1;

    public TabDigit(Context context) {
        this(context, null);
    }

    public TabDigit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabDigit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TabDigit(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * The digit "8" serves as the size reference for every character in mChars.
     */
    private void calculateTextSize(Rect bounds) {
        this.mNumberPaint.getTextBounds("8", 0, 1, bounds);
    }

    private void drawDivider(Canvas canvas) {
        canvas.save();
        canvas.concat(this.mProjectionMatrix);
        // Drawn after the tabs so the line stays visible over them, along y = 0 of the projected
        // space and across the full canvas width.
        canvas.drawLine(-canvas.getWidth() / 2, 0.0F, canvas.getWidth() / 2, 0.0F, this.mDividerPaint);
        canvas.restore();
    }

    /**
     * Draws in list order, so the middle tab, added last in initTabs, paints over the top and
     * bottom ones.
     */
    private void drawTabs(Canvas canvas) {
        Iterator iterator = this.tabs.iterator();
        while (true) {
            if (!iterator.hasNext())
                return;
            ((Tab) iterator.next()).draw(canvas);
        }
    }

    private void initPaints() {
        this.mNumberPaint = new Paint();
        this.mNumberPaint.setAntiAlias(true);
        this.mNumberPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.mNumberPaint.setColor(Color.WHITE);
        this.mDividerPaint = new Paint();
        this.mDividerPaint.setAntiAlias(true);
        this.mDividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.mDividerPaint.setColor(Color.WHITE);
        this.mDividerPaint.setStrokeWidth(1.0F);
        this.mBackgroundPaint = new Paint();
        this.mBackgroundPaint.setAntiAlias(true);
        this.mBackgroundPaint.setColor(Color.BLACK);
    }

    /**
     * The top face is set to 0 degrees and the bottom to 180; the middle face is left unrotated
     * here and is turned by run() during a flip.
     */
    private void initTabs() {
        this.mTopTab = new Tab();
        this.mTopTab.rotate(0);
        this.tabs.add(this.mTopTab);
        this.mBottomTab = new Tab();
        this.mBottomTab.rotate(180);
        this.tabs.add(this.mBottomTab);
        this.mMiddleTab = new Tab();
        this.tabs.add(this.mMiddleTab);
        setInternalChar(0);
    }

    /**
     * Acts only while a flip is running (mTime not -1). From UPPER_POSITION_A it advances the
     * middle tab and then, by falling through, the top tab; from LOWER_POSITION_A it advances only
     * the top tab; MIDDLE_POSITION advances nothing. In each of these cases the middle face is
     * then reset to 0 degrees.
     */
    private void makeSureCycleIsClosed() {
        if (this.mTime == -1L)
            return;
        switch (this.state) {
            default:
                break;
            case UPPER_POSITION_A:
                nextMiddleTab();
                // falls through: the top tab also advances
            case LOWER_POSITION_A:
                nextTopTab();
        }
        this.mMiddleTab.rotate(0);
    }

    private void measureTabs(int width, int height) {
        Iterator iterator = this.tabs.iterator();
        while (iterator.hasNext())
            ((Tab) iterator.next()).measure(width, height);
    }

    private void nextBottomTab() {
        this.mBottomTab.next();
        this.state = MIDDLE_POSITION;
    }

    private void nextMiddleTab() {
        this.mMiddleTab.next();
        this.state = LOWER_POSITION_A;
    }

    /**
     * Ends the flip: clearing mTime stops onDraw from reposting run().
     */
    private void nextTopTab() {
        this.mTopTab.next();
        this.mTime = -1L;
        this.state = UPPER_POSITION_A;
    }

    /**
     * Returns true only when the index differs from the last one applied, so callers redraw only
     * on a change.
     */
    private boolean setInternalChar(int index) {
        if (index == this.mIndex)
            return false;
        this.mIndex = index;
        Iterator iterator = this.tabs.iterator();
        while (true) {
            if (!iterator.hasNext())
                return true;
            ((Tab) iterator.next()).setChar(index);
        }
    }

    /**
     * Shared by drawDivider and every Tab.applyTransformation, so it must be rebuilt whenever the
     * view size changes.
     */
    private void setupProjectionMatrix() {
        this.mProjectionMatrix.reset();
        MatrixHelper.translate(this.mProjectionMatrix, getWidth() / 2, -(getHeight() / 2), 0.0F);
    }

    public void elapsedTime(float elapsedTime) {
        this.mElapsedTime = elapsedTime;
    }

    public int getBackgroundColor() {
        return this.mBackgroundPaint.getColor();
    }

    public char[] getChars() {
        return this.mChars;
    }

    public int getCornerSize() {
        return this.mCornerSize;
    }

    public int getHorizPadding() {
        return this.mHorizPadding;
    }

    public int getTextColor() {
        return this.mNumberPaint.getColor();
    }

    public int getTextSize() {
        return (int) this.mNumberPaint.getTextSize();
    }

    public int getVertPadding() {
        return this.mVertPadding;
    }

    /**
     * Paints are created first because the attribute colours are written into them, and initTabs
     * runs last. A tdTextSize that is absent or 0 falls back to 128 px.
     */
    public void init(Context context, AttributeSet attrs) {
        initPaints();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabDigit, 0, 0);
        int textSize = a.getDimensionPixelSize(R.styleable.TabDigit_tdTextSize, 0);
        this.mHorizPadding = a.getDimensionPixelSize(R.styleable.TabDigit_tdPaddingHorizontal, 0);
        this.mVertPadding = a.getDimensionPixelSize(R.styleable.TabDigit_tdPaddingVertical, 0);
        this.mCornerSize = a.getDimensionPixelSize(R.styleable.TabDigit_tdCornerSize, 0);
        this.mBackgroundPaint.setColor(a.getColor(R.styleable.TabDigit_tdBackgroundColor, Color.GRAY));
        this.mNumberPaint.setColor(a.getColor(R.styleable.TabDigit_tdTextColor, Color.WHITE));
        a.recycle();
        if (textSize > 0)
            setTextSize(textSize);
        else
            setTextSize(128.0F);
        if (isInEditMode())
            elapsedTime(10000.0F);
        initTabs();
    }

    /**
     * In edit mode the origin is moved to the view centre before drawing. While a flip runs,
     * posting this view as the Runnable makes run() call invalidate, which reaches onDraw again;
     * this forms a 40 ms loop that ends once mTime returns to -1.
     */
    public void onDraw(Canvas canvas) {
        if (isInEditMode())
            canvas.translate(getWidth() / 2, getHeight() / 2);
        drawTabs(canvas);
        drawDivider(canvas);
        if (this.mTime > -1L)
            ViewCompat.postOnAnimationDelayed(this, this, 40L);
    }

    /**
     * A tab's width is the "8" glyph width plus horizontal padding on both sides, and its height
     * is the glyph height plus vertical padding on both sides; the view then asks for the middle
     * tab's maxWith and twice its maxHeight.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        calculateTextSize(this.mTextMeasured);
        int tabWidth = this.mHorizPadding * 2 + this.mTextMeasured.width();
        int textHeight = this.mTextMeasured.height();
        int vertPadding = this.mVertPadding;
        measureTabs(tabWidth, vertPadding * 2 + textHeight);
        int width = this.mMiddleTab.maxWith();
        int height = 2 * this.mMiddleTab.maxHeight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if ((w != oldw) || (h != oldh))
            setupProjectionMatrix();
    }

    /**
     * In MIDDLE_POSITION, an angle below 90 advances the middle tab; otherwise control falls
     * through to the UPPER_POSITION_A check, where an angle below 1 ends the flip through
     * nextTopTab. Other states make no transition.
     */
    public void run() {
        if (this.mTime == -1L)
            return;
        switch (this.state) {
            default:
                break;
            case MIDDLE_POSITION:
                if (this.mAlpha < 90) {
                    nextMiddleTab();
                    break;
                }
            case UPPER_POSITION_A:
                if (this.mAlpha < 1) {
                    nextTopTab();
                    break;
                }
        }
        if (this.mTime != -1L) {
            long elapsed = System.currentTimeMillis() - this.mTime;
            // Angle = 180 - elapsed / duration × 180, truncated: with a duration of 1000, 250 ms
            // gives 180 - 45 = 135, 500 ms gives 90 and 1000 ms gives 0.
            this.mAlpha = 180 - (int) ((1.0F - (this.mElapsedTime * 1.0F - elapsed) / (1.0F * this.mElapsedTime)) * 180.0F);
            this.mMiddleTab.rotate(this.mAlpha);
        }
        invalidate();
    }

    public void setBackgroundColor(int color) {
        this.mBackgroundPaint.setColor(color);
    }

    /**
     * Negative indices are clamped to 0, and invalidate runs only if the index actually changed.
     */
    public TabDigit setChar(int index) {
        int i = 0;
        if (index < 0)
            i = 0;
        else
            i = index;
        if (setInternalChar(i))
            invalidate();
        return this;
    }

    /**
     * Tabs index into this array and Tab.next wraps around its length, so its size sets the length
     * of the cycle.
     */
    public void setChars(char[] chars) {
        this.mChars = chars;
    }

    public void setCornerSize(int cornerSize) {
        this.mCornerSize = cornerSize;
        invalidate();
    }

    public void setDividerColor(int color) {
        this.mDividerPaint.setColor(color);
    }

    public void setPadding(int horizPadding, int vertPadding) {
        this.mVertPadding = vertPadding;
        this.mHorizPadding = horizPadding;
        requestLayout();
    }

    public void setSeparatorStrokeWidth(int width) {
    }

    public void setTextColor(int color) {
        this.mNumberPaint.setColor(color);
    }

    public void setTextSize(float size) {
        this.mNumberPaint.setTextSize(size);
        requestLayout();
    }

    /**
     * Any unfinished flip is settled first so the faces start from a consistent state; then the
     * middle angle is set to 180 and timing begins, and the invalidate leads onDraw to schedule
     * run().
     */
    public void start() {
        makeSureCycleIsClosed();
        this.mAlpha = 180;
        this.mTime = System.currentTimeMillis();
        invalidate();
    }

    /**
     * Settles an unfinished flip at once without starting a new one.
     */
    public void sync() {
        makeSureCycleIsClosed();
        invalidate();
    }

    /**
     * One face of the digit, holding its own character index and rotation; drawing combines the
     * outer view's projection matrix with this rotation.
     */
    public class Tab {
        public final RectF mEndBounds = new RectF();
        public final RectF mStartBounds = new RectF();
        /**
         * This tab's rotation in degrees, set by rotate(); above 90, drawText switches to the
         * mirrored end half.
         */
        public int mAlpha;
        public int mCurrIndex = 0;
        /**
         * Step direction for next(), either +1 or -1, chosen by setChar from whether the new index
         * lies above or below the current one.
         */
        public int mDelta = 1;
        public Matrix mMeasuredMatrixHeight = new Matrix();
        public Matrix mMeasuredMatrixWidth = new Matrix();
        public final Matrix mModelViewMatrix = new Matrix();
        public final Matrix mModelViewProjectionMatrix = new Matrix();
        public final Matrix mRotationModelViewMatrix = new Matrix();

        /**
         * setConcat(projection, modelView) puts the tab's own model-view matrix in front of the
         * shared projection, and the result is concatenated onto the canvas inside the caller's
         * save/restore.
         */
        private void applyTransformation(Canvas canvas, Matrix modelViewMatrix) {
            this.mModelViewProjectionMatrix.reset();
            this.mModelViewProjectionMatrix.setConcat(TabDigit.this.mProjectionMatrix, modelViewMatrix);
            canvas.concat(this.mModelViewProjectionMatrix);
        }

        private void drawBackground(Canvas canvas) {
            canvas.save();
            this.mModelViewMatrix.set(this.mRotationModelViewMatrix);
            applyTransformation(canvas, this.mModelViewMatrix);
            canvas.drawRoundRect(this.mStartBounds, TabDigit.this.mCornerSize, TabDigit.this.mCornerSize, TabDigit.this.mBackgroundPaint);
            canvas.restore();
        }

        private void drawText(Canvas canvas) {
            canvas.save();
            this.mModelViewMatrix.set(this.mRotationModelViewMatrix);
            RectF rd = this.mStartBounds;
            // Past 90 degrees the text matrix gets MIRROR_X appended, and clipping switches from
            // mStartBounds to mEndBounds, the half on the other side of y = 0.
            if (this.mAlpha > 90) {
                this.mModelViewMatrix.setConcat(this.mModelViewMatrix, MatrixHelper.MIRROR_X);
                rd = this.mEndBounds;
            }
            applyTransformation(canvas, this.mModelViewMatrix);
            canvas.clipRect(rd);
            // An index equal to or past the array length draws no character.
            if (this.mCurrIndex >= TabDigit.this.mChars.length)
                canvas.restore();
            else {
                // Drawing at minus the centre of the measured "8" bounds puts the glyph's centre
                // on the origin.
                canvas.drawText(Character.toString(Character.valueOf(TabDigit.this.mChars[this.mCurrIndex])), 0, 1, -TabDigit.this.mTextMeasured.centerX(), -TabDigit.this.mTextMeasured.centerY(), TabDigit.this.mNumberPaint);
                canvas.restore();
            }

        }

        public void draw(Canvas canvas) {
            drawBackground(canvas);
            drawText(canvas);
        }

        public int maxHeight() {
            // Works on a copy, so mapRect leaves mStartBounds untouched.
            RectF bounds = new RectF(this.mStartBounds);
            Matrix translate = new Matrix();

            mMeasuredMatrixHeight.reset();
            mMeasuredMatrixHeight.setConcat(translate, MatrixHelper.ROTATE_X_0);
            mMeasuredMatrixHeight.mapRect(bounds);

            return (int) bounds.height();
        }

        public int maxWith() {
            RectF bounds = new RectF(this.mStartBounds);
            Matrix translate = new Matrix();
            MatrixHelper.translate(translate, mStartBounds.left, -mStartBounds.top, 0);

            mMeasuredMatrixWidth.reset();
            mMeasuredMatrixWidth.setConcat(translate, MatrixHelper.ROTATE_X_90);
            mMeasuredMatrixWidth.mapRect(bounds);

            return (int) bounds.width();
        }

        public void measure(int width, int height) {
            // Example with width 60 and height 100: the start bounds are (-30, 0, 30, 50), and the
            // end bounds are shifted by -50 to (-30, -50, 30, 0), so the two halves meet at y = 0.
            Rect rect = new Rect(-width / 2, 0, width / 2, height / 2);
            this.mStartBounds.set(rect);
            this.mEndBounds.set(rect);
            this.mEndBounds.offset(0.0F, -height / 2);
        }

        /**
         * Steps by mDelta and wraps: with ten chars, 9 + 1 becomes 0 and 0 - 1 becomes 9.
         */
        public void next() {
            this.mCurrIndex = (this.mDelta + this.mCurrIndex);
            if (this.mCurrIndex < 0)
                this.mCurrIndex = (-1 + TabDigit.this.mChars.length);
            if (this.mCurrIndex >= TabDigit.this.mChars.length)
                this.mCurrIndex = 0;
        }

        public void rotate(int degrees) {
            this.mAlpha = degrees;
            MatrixHelper.rotateX(this.mRotationModelViewMatrix, degrees);
        }

        /**
         * Example: with a current index of 3, setChar(7) sets mDelta to 1 and the index to 7, and
         * a second setChar(7) returns false without touching mDelta. Indices above the array
         * length become 0, while one equal to the length is kept and later skipped by drawText.
         */
        public boolean setChar(int index) {
            boolean changed = false;
            if (index < this.mCurrIndex)
                this.mDelta = -1;
            else if (index > this.mCurrIndex) {
                this.mDelta = 1;
            } else
                return changed;

            changed = true;
            if (index > TabDigit.this.mChars.length) {
                index = 0;
            }
            this.mCurrIndex = index;
            return changed;
        }
    }
}
