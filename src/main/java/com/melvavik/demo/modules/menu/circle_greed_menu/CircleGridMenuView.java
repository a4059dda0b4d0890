/*
 * Draws menu items as a grid of cells, each showing a background, an icon and a centered label.
 * setItems wraps each Item in a CircleCell and clears the layout flag. layoutCells then places the
 * cells column by column and keeps that placement until new items or a different cell size arrive.
 * Icons load from the item's icon string, with the item's default icon as fallback. A tap reports
 * the cell's Item to the selection listener, and in edit mode fixed sample cells fill the grid.
 */
package com.melvavik.demo.modules.menu.circle_greed_menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.StateSet;

import com.melvavik.core.models.configuration.settings.MenuButtonsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.menu.GridMenuView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CircleGridMenuView extends GridMenuView {

    public static final String TAG = "CircleGridMenuView";
    /**
     * Field initializers run after the superclass constructor returns, so getContext is already
     * set when ITEM loads each drawable.
     */
    public SampleItem[] SAMPLES = {
            ITEM(R.drawable.ico_menu, "About US"),
            ITEM(R.drawable.ico_menu, "Give"),
            ITEM(R.drawable.ico_menu, "Real Help"),
            ITEM(R.drawable.ico_menu, "Events"),
            ITEM(R.drawable.ico_menu, "Devotionals"),
            ITEM(R.drawable.ico_menu, "Blogs"),
            ITEM(R.drawable.ico_menu, "Sermons"),
            ITEM(R.drawable.ico_menu, "Bible"),
            ITEM(R.drawable.ico_menu, "Prayers"),
            ITEM(R.drawable.ico_menu, "School"),
            ITEM(R.drawable.ico_menu, "Call"),
            ITEM(R.drawable.ico_menu, "Contact Us")
    };
    public CircleGridMenuView(Context context) {
        super(context);
        init(context,null,0,0);
    }

    public CircleGridMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public CircleGridMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public CircleGridMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void fillSampleItems() {
        List<Cell> cells = new ArrayList<>();
        for (Cell cell : SAMPLES) {
            cells.add(cell);
        }
        setCells(cells);
    }

    public SampleItem ITEM(int resourceId, String label) {
        // The theme-aware getDrawable exists from API 21; older versions use the one-argument
        // call.
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= 21)
            drawable = getContext().getResources().getDrawable(resourceId, getContext().getTheme());
        else
            drawable = getContext().getResources().getDrawable(resourceId);

        return new SampleItem(drawable,label);
    }

    @Override
    public void setTheme(MenuButtonsSettings theme){
        //TODO: THEME SUPPORT
    }

    @Override
    public void updateButtonsAttentions(){
        //TODO: Attentions support
    }

    @Override
    public void setItems(List<Item> items) {
        // Clearing mCellsLayouted makes the next layoutCells place the new cells instead of
        // returning early.
        mSettedItems = items;
        mCellsLayouted = false;
        List<Cell> cells = new ArrayList<>();
        for (Item item : items) {
            cells.add(new CircleCell(item));
        }
        setCells(cells);
        requestLayout();
    }

    @Override
    public List<Item> getItems(){
        return mSettedItems;
    }


    public class CircleCell extends Cell {


        public Item item = null;
        public CircleCell(){}

        public CircleCell(Item item) {
            this.item = item;
            // With a non-empty icon string, the icon loads through loadIcon and mIcon stays unset
            // until onBitmapLoaded or onBitmapFailed. Otherwise the default icon resource is used
            // at once.
            if (!TextUtils.isEmpty(item.getIcon()))
                this.loadIcon(item.getIcon());
            else
                this.mIcon = (getContext().getResources().getDrawable(item.getDefaultIcon(getContext())));
        }


        @Override
        public void draw(Canvas canvas) {
            Drawable background = mBackground != null ? mBackground : getDefaultCellBackground();
            if (background != null) {
                // A state-list drawable shows its selected state while the cell is activated and
                // its empty state otherwise.
                if (background instanceof StateListDrawable) {
                    if (isActivated)
                        background.setState(new int[]{android.R.attr.state_selected});
                    else
                        background.setState(StateSet.NOTHING);
                }

                background.draw(canvas);
            }
            if (mIcon != null) {
                if (mIcon instanceof StateListDrawable) {
                    if (isActivated)
                        mIcon.setState(new int[]{android.R.attr.state_selected});
                    else
                        mIcon.setState(StateSet.NOTHING);
                }

                mIcon.draw(canvas);
            }

            // A negative width means the label is not yet measured.
            if (getLabelWidth() < 0)
                measureLabel();

            // Centered horizontally, with the baseline half the item spacing above the bottom:
            // centerX 150, label width 60, bottom 300 and spacing 16 draw it at x 120, y 292.
            canvas.drawText(getLabel(),
                    this.currentBounds.centerX() - getLabelWidth() / 2,
                    currentBounds.bottom - getItemSpacing() / 2,
                    mTextPaint);
        }

        @Override
        public String getLabel() {
            return item.getTitle();
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {
            // A new drawable has no bounds, so setIconBounds must run before the redraw;
            // postInvalidate may be called from any thread.
            mIcon = getResources().getDrawable(item.getDefaultIcon(getContext()));
            setIconBounds();
            CircleGridMenuView.this.postInvalidate();
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            mIcon = new BitmapDrawable(getResources(), bitmap);
            setIconBounds();
            CircleGridMenuView.this.postInvalidate();
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }

        @Override
        public boolean apply(Camera camera, float interpolatedTime) {
            return false;
        }
    }

    public class SampleItem extends CircleCell {
        public String mLabel;

        public SampleItem(Item item) {
            super(item);
        }

        /**
         * Sample cells take their icon and label directly and leave item null, so a tap on one
         * reports a null item.
         */
        public SampleItem(Drawable drawable,String label){
            super();
            mIcon = drawable;
            mLabel = label;

        }

        @Override
        public String getLabel() {
            return mLabel;
        }
    }

    public boolean mCellsLayouted = false;
    public List<Item> mSettedItems;

    @Override
    public void setItemBackground(int[] states) {

    }

    @Override
    public void setStateTintColor(int[] colors) {

    }

    @Override
    public void handleDoesNotFit(List<Cell> list) {

    }

    @Override
    public void layoutCells() {
        if (mCellsLayouted)
            return;

        if  (isInEditMode()) {
            fillSampleItems();
        }

        // Cells fill one column top to bottom before moving right. With 3 columns and 4 rows,
        // cells 0 to 3 form the first column and 4 to 7 the second, and cells beyond 12 get no
        // place.
        List<? extends Cell> cells = getCells();
        if (cells != null && cells.size() >= 1) {
            // Cells are placed column by column, top to bottom.
            int left = getBounds().left;
            int cellHeight = getGridRowsCount();
            // Each cell is inset by half the spacing on every side, so neighbours end up a full
            // spacing apart.
            int padding = getItemSpacing() / 2;
            int cellTop;
            int bottom = getBounds().top;
            int cellInd = 0;
            for (int i = 0; i < getGridColumnsCount(); i++) {
                if (cellInd >= cells.size())
                    break;

                cellTop = getBounds().top;
                for (int j = 0; j < cellHeight; j++) {
                    if (cellInd >= cells.size())
                        break;

                    Cell cell = cells.get(cellInd++);
                    cell.layout(left + padding, cellTop + padding, left + getCellWidth()- padding, cellTop + getCellHeight() - padding);
                    cellTop += getCellHeight();
                }

                left += getCellWidth();

                // The first column holds the most cells, so its bottom is the value passed to
                // setBottomY, and shorter later columns do not lower it.
                if (bottom < cellTop && !mCellsLayouted) {
                    setBottomY(cellTop);
                    bottom = cellTop;
                }
            }

            // Set only when cells exist; with a null or empty list the flag stays false and the
            // next call tries again.
            mCellsLayouted = true;
        }
        else
            Log.e(TAG,"empty cells array");
    }

    @Override
    public void notifyTapCancelled() {
        Log.e(TAG,"notifyTapCancelled::NOT IMPLEMENTED");
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isAutoTextSize() && !isTextSizeCalculated()) {
            calculateTextSize();
        }

        super.onDraw(canvas);
    }

    @Override
    public void performCellPreTap(Cell cell) {
        Log.e(TAG,"performCellPreTap::NOT IMPLEMENTED");
    }

    @Override
    public void performCellTap(Cell cell) {
        // Only a CircleCell carries an Item, so a tap on any other cell type is ignored.
        if (cell instanceof CircleCell) {
            notifyItemSelectedListener(((CircleCell) cell).item);
        }
    }

    @Override
    public void performCellUntap(Cell cell) {
        Log.e(TAG,"performCellUnTap::NOT IMPLEMENTED");
    }

    @Override
    public void setCellSize(int width, int height) {
        // The placement is kept only if both sizes match: a width change from 100 to 120 clears
        // the flag, so the next layoutCells places the cells again.
        mCellsLayouted = mCellsLayouted && (width == getCellWidth()) && (height == getCellHeight());
        super.setCellSize(width, height);
    }
}
