package com.melvavik.demo.modules.menu;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View that lays menu cells out in a grid. onMeasure accepts only EXACTLY specs for both width and
 * height.
 */
public class BaseGridMenuView extends View {

    public TextPaint mTextPaint = new TextPaint();
    /**
     * Label height according of text size, typeface, etc.
     */
    public float mLabelHeight = -1;
    public float mLabelOffsetFromCenter = 0;

    /**
     * A rectangle used to layout cells in a grid.
     */
    public Rect mBounds = new Rect();

    /**
     * Debug information
     */
    public Rect mDebugRect = new Rect();

    /**
     * -1 means not prepared yet. mGridColumns must be positive before prepareGrid runs, because it
     * divides the bounds width.
     */
    public float mCellWidth = -1;
    public float mCellHeight = -1;
    public int mGridColumns = -1;

    /**
     * Offset for grid to be aligned horizontally
     */
    public float mTranslationX = 0.0f;
    /**
     * Vertical offset for grid
     */
    public float mTranslationY = 0.0f;

    /**
     * Auto Text size is used to calculate appropriate text size according to cell width
     */
    public boolean mAutoTextSize = true;
    /**
     * false makes the next onDraw recalculate the text size.
     */
    public boolean mTextSizeCalculated = false;

    /**
     * A list of items to be cell
     */
    public List<BaseMenuView.Cell> mCells = new ArrayList<>();

    /**
     * Timeline animation value;
     */
    public float mAnimationPhase = 1;

    /**
     * Only ever grows. prepareGrid never resets it, so it holds the longest label seen across all
     * layouts.
     */
    public String mLongestString = "";

    public BaseGridMenuView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public BaseGridMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public BaseGridMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public BaseGridMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * @param attrs           The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr    An attribute in the current theme that contains a
     *                        reference to a style resource that supplies default values for
     *                        the view. Can be 0 to not look for defaults.
     * @param defStyleRes     A resource identifier of a style resource that
     *                        supplies default values for the view, used only if
     *                        defStyleAttr is 0 or can not be found in the theme. Can be 0
     *                        to not look for defaults.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // empty
    }

    public float getRowOffsetX(int column) {
        return 0;
    }
    public float getRowOffsetY(int row) {
        return mCellHeight * row;
    }

    public float getColumnOffsetY(int column) {
        return mCellWidth * column;
    }

    public boolean isSupportSpanning() {
        return true;
    }

    public void setCellSize(int cellWidth, int cellHeight) {
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
    }

    public void prepareGrid() {

        int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int availableHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        //calculate label height for further measuring label text size
        final Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // top is negative and bottom positive, so this gives bottom minus top, e.g. top -20,
        // bottom 5 gives 25.
        mLabelHeight = -(metrics.top - metrics.bottom);

        mBounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + availableWidth, getPaddingTop() + availableHeight);
        // Inset 5 px inside the padding on every side.
        mDebugRect.set(getPaddingLeft() + 5, getPaddingTop() + 5,
                getMeasuredWidth() - getPaddingRight() - 5, getMeasuredHeight() - getPaddingBottom() - 5);

        /**
         * Square cells by default
         */
        int cellWidth = mBounds.width() / mGridColumns;
        // Integer division drops the remainder, e.g. 910 px over 3 columns gives 303 x 303 cells.
        setCellSize(cellWidth, cellWidth);

        /**
         * Shrink cells so that four rows fit into the bounds height
         */
        if (mCellHeight * 4 > mBounds.height()) {
            // E.g. a bounds height of 1000 with 303 px cells needs 1212, so cells become 250 x
            // 250.
            mCellHeight = mBounds.height() / 4;
            mCellWidth = mCellHeight;
        }
        // The horizontal offset is set only when the total grid width is below availableWidth;
        // otherwise mTranslationX is reset to 0.
        if (mGridColumns * mCellWidth < availableWidth) {
            // E.g. width 900 with 3 cells of 250 gives 450 - 375 = 75. availableWidth / 2 is
            // integer division.
            mTranslationX = (availableWidth/2) - (mCellWidth*mGridColumns)/2;
        } else {
            mTranslationX = 0.0f;
        }

        // Runs before the label scan, so cells built in layoutCells are included in it.
        layoutCells();
        for (BaseMenuView.Cell cell: mCells) {
            String label = cell.getLabel();
            if (!TextUtils.isEmpty(label) && label.length() > mLongestString.length()) {
                mLongestString = label;
            }
        }
        // When auto sizing is off the flag is left as is. It starts false, so onDraw still
        // calculates once.
        if (mAutoTextSize) {
            mTextSizeCalculated = false;
        }
    }

    /**
     * Only shrinks, in steps of 1, until the longest label plus 10% fits one cell width. An empty
     * longest string measures 0 and skips the loop.
     */
    public void calculateTextSize() {
        mTextSizeCalculated = true;

        final float maxWidth = mCellWidth; // padding include
        float measureWidth = mTextPaint.measureText(mLongestString);
        float textSize = mTextPaint.getTextSize();
        // Calculate text size by Longest element
        while (measureWidth * 1.1 > maxWidth) {
            textSize -= 1;
            mTextPaint.setTextSize(textSize);
            measureWidth = mTextPaint.measureText(mLongestString);
        }
    }

    public void layoutCells() { // Override-able;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (!mTextSizeCalculated) {
            calculateTextSize();
        }

        // Background cells are drawn first, so the foreground list paints over them.
        drawBackgroundCells(canvas, getBackgroundCellsList());

        drawForegroundCells(canvas, getZOrderedCellsList());
    }
    /**
     * All shadows are drawn before any cell, so no shadow covers a neighbouring cell. Each shadow
     * gets the whole list and its own index.
     */
    public void drawForegroundCells(Canvas canvas, List<BaseMenuView.Cell> original) {
        // 1. DRAW SHADOWS
        int cIndex = 0;
        for (BaseMenuView.Cell cell : original) {
            cell.shadow(canvas, original, cIndex);
            ++cIndex;
        }

        // 2. DRAW CELLS
        for (BaseMenuView.Cell cell : original) {
            cell.draw(canvas);
        }
    }

    public void drawBackgroundCells(Canvas canvas, List<BaseMenuView.Cell> original) {
        for (BaseMenuView.Cell cell : original) {
            cell.draw(canvas);
        }
    }

    public List<BaseMenuView.Cell> getBackgroundCellsList() {
        return Collections.emptyList();
    }

    /**
     * List order is paint order; later cells are drawn over earlier ones.
     */
    public List<BaseMenuView.Cell> getZOrderedCellsList() {
        return mCells;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("only exactly measure spec supported");
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("only exactly measure spec supported");
        }
        // Runs after super.onMeasure, so the measured width and height are available.
        prepareGrid();
    }

}
