/*
 * Lays out menu cells as a grid and fits label text to the cells. init reads cell size, column and
 * row counts and spacing from XML attributes, falling back to 3 columns by 4 rows when none is
 * set. prepareLayout either turns the counts into a cell size or the cell size into counts,
 * shrinks cells to squares when the rows overflow the bounds, lays the cells out and records the
 * longest label. On the next draw, calculateTextSize shrinks the paint's text size until that
 * label fits a cell, and then the base class draws.
 */
package com.melvavik.demo.modules.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.melvavik.demo.R;

import java.util.List;

/**
 * GridMenuView is a menu view that lays out its cells in a grid of columns and rows.
 */
public abstract class GridMenuView extends BaseMenuView {

    // Cell size
    public int mCellHeight = 0;
    /**
     * Cell size in pixels; init sets it to -1 when its attribute is absent.
     */
    public int mCellWidth = 0;

    /**
     *  Grid columns count for grid view
      */
    public int mGridColumnsCount = 0;
    /**
     * Grid rows count for grid view
     */
    public int mGridRowsCount = 0;


    /**
     * Auto Text size is used to calculate appropriate text size according to cell width
     */
    public boolean mAutoTextSize = true;
    /**
     * False means the next onDraw must rerun calculateTextSize. prepareLayout (when auto text size
     * is on) and setAutoTextSize clear it.
     */
    public boolean mTextSizeCalculated = false;


    /**
     * These are read only through getters; this class never changes them from 0.
     */
    public int mEmptyRowsOnTopCount = 0;
    public int mEmptyColumnsOnLeftCount = 0;
    public int mEmptyColumnsOnRightCount = 0;
    public int mEmptyRowsOnBottomCount = 0;

    /**
     * Spacing between items.
     */
    public int mItemSpacing = 0;
    public float mAutoTextSizeFraction = 0.15f;

    /**
     * It is replaced only by a strictly longer label, so it never shrinks across prepareLayout
     * calls.
     */
    public String mLongestString = "";

    public GridMenuView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public GridMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public GridMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public GridMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each constructor calls this after its super constructor; the TypedArray is fully read and
     * recycled before it returns.
     */
    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.init(context, attrs, defStyleAttr, defStyleRes);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.GridMenuView, defStyleAttr, defStyleRes);

        // -1 marks an unset value.
        mCellWidth = (int) a.getDimension(R.styleable.GridMenuView_gmvCellWidth, -1);
        mCellHeight = (int) a.getDimension(R.styleable.GridMenuView_gmvCellHeight, -1);
        mGridColumnsCount = a.getInt(R.styleable.GridMenuView_gmvColumns, -1);
        mGridRowsCount = a.getInt(R.styleable.GridMenuView_gmvRows, -1);
        // The default applies only when all four values are unset. Setting just gmvCellWidth, for
        // example, leaves the others at -1, so prepareLayout matches none of its branches and
        // throws outside edit mode.
        if (mCellWidth < 1 && mCellHeight < 1 && mGridColumnsCount < 1 && mGridRowsCount < 1) {
            mGridColumnsCount = 3;
            mGridRowsCount = 4;
        }

        // getDimension returns pixels and the cast truncates, so 7.5 px becomes 7.
        setItemSpacing((int) a.getDimension(R.styleable.GridMenuView_gmvSpacing, 0));
        a.recycle();
    }

    public int getEmptyColumnsOnRightCount() {
        return mEmptyColumnsOnRightCount;
    }

    public int getEmptyColumnsOnLeftCount() {
        return mEmptyColumnsOnLeftCount;
    }

    public int getEmptyRowsOnTopCount() {
        return mEmptyRowsOnTopCount;
    }

    public int getEmptyRowsOnBottomCount() {
        return mEmptyRowsOnBottomCount;
    }

    public int getCellWidth() {
        return mCellWidth;
    }
    public int getCellHeight() {
        return mCellHeight;
    }

    public int getGridColumnsCount() {
        return mGridColumnsCount;
    }

    public int getGridRowsCount() {
        /**
         * When height has to be measured, rows count is calculated
         * from cells count and grid columns count.
         */
        if (isHeightMeasureRequired()) {
            // The local rows first holds the column count, and the result is also stored in
            // mGridRowsCount. With 7 cells and 3 columns, 7/3 gives 2 whole rows with a remainder
            // of 1, so 3 rows. A column count of 0 throws ArithmeticException.
            int rows = getGridColumnsCount();
            int cellsCount = getCells().size();
            int wholeRows = cellsCount / rows;
            int lastRow = cellsCount % rows;
            rows = lastRow > 0? wholeRows + 1: wholeRows;
            mGridRowsCount = rows;
        }
        return mGridRowsCount;
    }

    public void setGridColumnsCount(int columnCount) {
        mGridColumnsCount = columnCount;
    }

    public void setGridRowsCount(int rowCount) {
        mGridRowsCount = rowCount;
    }

    public boolean isAutoTextSize() {
        return mAutoTextSize;
    }
    public boolean isTextSizeCalculated() {
        return mTextSizeCalculated;
    }

    public float getRowOffsetX(int column) {
        return 0;
    }
    public float getRowOffsetY(int row) {
        // The int product is widened to float, so row 2 at height 150 gives 300.
        return mCellHeight * row;
    }

    public float getColumnOffsetY(int column) {
        // Returns column times cell width, so column 2 at width 120 gives 240.
        return mCellWidth * column;
    }

    public void setCellSize(int cellWidth, int cellHeight) {
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
    }

    public abstract void handleDoesNotFit(List<Cell> cellsList);

    @Override
    public void prepareLayout(int bounds) {
        super.prepareLayout(bounds);
        // Branch order matters, because a measured height wins over fixed rows. Cells are then 1.2
        // times as tall as wide: a width of 360 with 3 columns gives 120 by 144.
        if (mGridColumnsCount > 0 && isHeightMeasureRequired()) { // columns fixed, height measured
            int cellWidth = getBounds().width()/mGridColumnsCount;
            setCellSize(cellWidth, (int) (cellWidth * 1.2f));
        } else if (mGridColumnsCount > 0 && mGridRowsCount > 0) {
            setCellSize(getBounds().width()/mGridColumnsCount, getBounds().height()/mGridRowsCount);
        }
        else if (mCellWidth > 0 && mCellHeight > 0) {
            // Integer division drops the remainder, so 500 px of width with 120 px cells gives 4
            // columns.
            mGridColumnsCount = getAvailableWidth() / mCellWidth;
            mGridRowsCount = getAvailableHeight() / mCellHeight;
        }
        else {
            // In a layout editor preview the view falls back to 3 by 4 instead of throwing.
            if (!isInEditMode()) {
                throw new IllegalStateException("GridMenuView: must be declared both columns/rows count, OR both cell width/height");
            } else {
                mGridColumnsCount = 3;
                mGridRowsCount = 4;
                setCellSize(getBounds().width()/mGridColumnsCount, getBounds().height()/mGridRowsCount);
            }
        }

        // Shrink to square cells when the rows don't fit into the bounds height
        if (!isHeightMeasureRequired() && mCellHeight * mGridRowsCount > getBounds().height()) {
            // 4 rows of 150 px need 600 px, so with a height of 480 the cells become 120 by 120.
            // This step is skipped when the height is measured.
            mCellHeight = getBounds().height()/mGridRowsCount;
            mCellWidth = mCellHeight;
        }

        // Runs only after the sizes and counts above are final.
        layoutCells();

        if (mAutoTextSize) {
            List<? extends Cell> cells = getCells();
            if (cells != null) {
                for (Cell cell : cells) {
                    String label = cell.getLabel();
                    if (!TextUtils.isEmpty(label) && label.length() > mLongestString.length()) {
                        mLongestString = label;
                    }
                }
            }

            // Forces calculateTextSize to run on the next draw with the new longest label.
            mTextSizeCalculated = false;
        }

    }

    /**
     * Only ever shrinks, one unit per step, from the paint's current size until the longest label
     * plus 10% fits the cell width. A label 110 px wide in a 100 px cell must fall to 90 px or
     * less. Each cell then remeasures its label with the new size.
     */
    public void calculateTextSize() {
        mTextSizeCalculated = true;

        float measureWidth = mTextPaint.measureText(mLongestString);
        float textSize = mTextPaint.getTextSize();
        // Calculate text size by Longest element
        while (measureWidth * 1.1 > mCellWidth) {
            textSize -= 1;
            mTextPaint.setTextSize(textSize);
            measureWidth = mTextPaint.measureText(mLongestString);
        }
        for (Cell cell: getCells()) {
            cell.measureLabel();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Recalculated lazily on draw, before the cells are drawn, at most once per prepareLayout
        // or setAutoTextSize.
        if (mAutoTextSize && !mTextSizeCalculated) {
            calculateTextSize();
        }

        super.onDraw(canvas);
    }

    /**
     * Left empty; cell placement happens in prepareLayout through layoutCells.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * Clearing the flag makes the next draw recompute when auto sizing is enabled. Turning auto
     * sizing off keeps whatever size the paint already has.
     */
    @Override
    public void setAutoTextSize(boolean isAutoTextSize, float autoTextSizeFraction) {
        mAutoTextSize = isAutoTextSize;
        mTextSizeCalculated = false;
        mAutoTextSizeFraction = autoTextSizeFraction;
    }

    public int getItemSpacing() {
        return mItemSpacing;
    }

    @Override
    public void setItemSpacing(int itemSpacing) {
        mItemSpacing = itemSpacing;
    }

    /**
     * The value goes straight to Paint.setColor, so it must be a color value, not a resource id.
     */
    @Override
    public void setTextColor(int colorId) {
        mTextPaint.setColor(colorId);
    }

    @Override
    public void setTextSize(float textSize) {
        // Sets pixels directly and leaves mTextSizeCalculated as it is. Once auto sizing has run,
        // this size is drawn unchanged until prepareLayout or setAutoTextSize clears the flag.
        mTextPaint.setTextSize(textSize);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Converts with the display metrics, so 14 sp at a scaled density of 2 becomes 28 px, then
        // uses the pixel overload.
        setTextSize(TypedValue.applyDimension(unit, size, getContext().getResources().getDisplayMetrics()));
    }

}
