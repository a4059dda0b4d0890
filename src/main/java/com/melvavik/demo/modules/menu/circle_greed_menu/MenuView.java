/*
 * Draws a menu as a grid of icons with centered labels beneath and reports tapped entries to a
 * MenuItemSelectedListener. setItems wraps each settings item in an inner Item and may start a
 * Picasso download that later swaps in the bitmap. onMeasure sizes square cells, computes a
 * horizontal centering offset and calls layoutCells to give each Item its bounds. onDraw shifts
 * the canvas by that offset, sizes the label text once per layout when auto sizing is on, and lets
 * each Item draw itself. dispatchTouchEvent tells taps from drags and hit-tests against the same
 * untranslated bounds.
 */
package com.melvavik.demo.modules.menu.circle_greed_menu;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewConfigurationCompat;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.MenuButtonsSettings;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.menu.AbstractMenuView;
import com.melvavik.demo.modules.menu.MenuItemSelectedListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class MenuView extends View implements AbstractMenuView
{
    public static final String TAG = "GridMenu";
    
    /**
     * Static, so turning it on draws the content outline, cell grid and label areas in every
     * MenuView at once.
     */
    public static boolean mDebugDraw;
    
    /**
     * Built in the instance initializer for every view, but copied into mItems only by
     * fillSampleItems, which init calls in edit mode.
     */
    public Item SAMPLES[];

    /**
     * Display items in layout order; layoutCells places them four per column, so list order sets
     * the column-major grid position.
     */
    public List<Item> mItems = new ArrayList<Item>();
    /**
     * Rows are fixed at four in both layoutCells and onMeasure, so only the first mGridColumns * 4
     * items get bounds.
     */
    public int mGridColumns = 3;
    /**
     * Both stay -1 until onMeasure, which keeps cells square: a 300 by 300 content area with 3
     * columns would need 400 of height at 100, so both become 75.
     */
    public int mCellWidth = -1;
    public int mCellHeight = -1;
    public TextPaint mTextPaint = new TextPaint();
    public float mLabelHeight = -1;  // abs(mTextPaint.top - mTextPaint.bottom)
    public float mLabelOffsetFromBottom = 0;  // mTextPaint.bottom
    /**
     * Full gap between neighbouring icons; layoutCells insets each side of a cell by half of it,
     * and the auto text size fallback subtracts it from the cell height.
     */
    public float mItemSpacing = 32;
    /**
     * When true, setDrawable stretches the icon over the whole item bounds; when false it scales
     * it, keeping its aspect ratio, into the space above the label.
     */
    public boolean mIconsWithPaddings = true;
    public float mLabelHeightFraction = 0.1f;
    
    public float mTranslationX = 0;  // need to center icons
    
    /**
     * When set, onDraw derives the text size from the icon height once per layout;
     * mTextSizeCalculated records that and is cleared by onMeasure and setAutoTextSize.
     */
    public boolean mAutoTextSize = true;
    public boolean mTextSizeCalculated = false;
    
    public MenuItemSelectedListener mOnClickListener;
    
    public PointF mTouchStartPoint = new PointF();
    /**
     * Default only; init replaces it with the system's scaled paging touch slop, and movement
     * beyond it on either axis turns a press into a drag.
     */
    public float mTouchSlop = 20;
    public boolean mTap = false;
    
    /**
     * Assigned only while ACTION_UP is handled and reset to null before invalidate; Item.draw
     * compares itself to it to pick the selected drawable state and outline.
     */
    public Item mSelectedItem = null;
    
    public MenuView(final Context context)
    {
        super(context);
        init(context, null, 0, 0);
    }
    
    public MenuView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }
    
    public MenuView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MenuView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }
    
    /**
     * Replaces any current items with the SAMPLES array so the layout editor has something to
     * show.
     */
    private void fillSampleItems()
    {
        mItems.clear();
        for( Item item: SAMPLES ){
            mItems.add(item);
        }
    }
    
    /**
     * Undoes the draw offset because items keep untranslated bounds, then returns the first item
     * whose inset bounds hold the point, or null for a gap or empty area. With an offset of 38, a
     * touch at x 100 tests x 62.
     */
    private Item getItemAt(float x, float y)
    {
        Item selected = null;
        
        for( Item item: mItems ){
            if( item.mBounds.contains((int)(x - mTranslationX), (int)y) ){
                selected = item;
                break;
            }
        }
        return selected;
    }
    
    /**
     * Enables anti-aliased labels, fills samples in edit mode, then reads the touch slop; all four
     * constructors funnel here after super.
     */
    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
    {
        mTextPaint.setAntiAlias(true);

        if(isInEditMode()){
            if(!mAutoTextSize)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            fillSampleItems();
        }

        {
            ViewConfiguration configuration = ViewConfiguration.get(getContext());
            mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        }
    }
    
    /**
     * Fills the grid column by column: each column holds 4 rows, so items go top to bottom and
     * then move right. It fills at most mGridColumns * 4 items (12 with 3 columns); with fewer,
     * the remaining cells stay empty.
     */
    private void layoutCells()
    {
        int x = mBounds.left;
        // Half the spacing is cut from each side, so neighbours end up a full mItemSpacing apart;
        // with spacing 32 and 100 pixel cells an item is 68 pixels square.
        final int spacing  = (int) (mItemSpacing/2f);

        int i = 0;
        for(int idx0=0; idx0<mGridColumns; idx0++){
            int y = mBounds.top;
            // i carries over between columns, so the fifth item starts the second column; the loop
            // stops early when items run out.
            for(int idx1=0; idx1< 4 && i < mItems.size(); idx1++){
                final Item item = mItems.get(i++);
                item.layout(x + spacing, y + spacing,
                        x + mCellWidth - spacing,
                        y + mCellHeight - spacing);

                y += mCellHeight;
            }

            x += mCellWidth;
        }
    }


    /**
     * Builds a sample item from a drawable resource and a title; its mItem stays null, so tapping
     * a sample passes null to the listener. The themed getDrawable call needs API 21.
     */
    public Item ITEM(int res, String title) {
        Item item = new Item();

        item.mDrawable = getContext().getResources().getDrawable(res,getContext().getTheme());
        item.mLabel=title;

        return item;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Defaults to true so ACTION_DOWN and ACTION_UP are consumed and the rest of the gesture
        // keeps arriving.
        boolean bRet = true;

        switch(event.getAction())
        {
        case MotionEvent.ACTION_DOWN: {
            mTouchStartPoint.set(event.getX(), event.getY());
            mTap = true;
        } break;
        case MotionEvent.ACTION_MOVE: {
            final float x = event.getX();
            final float y = event.getY();
            // Leaving the slop on either axis cancels the tap, and this move returns false without
            // reaching the superclass.
            if( Math.abs(x - mTouchStartPoint.x) > mTouchSlop
                    || Math.abs(y - mTouchStartPoint.y) > mTouchSlop ){
                mTap = false;  // no drag detection
                bRet = false;
                break;
            }
            bRet = super.dispatchTouchEvent(event);
        } break;
        case MotionEvent.ACTION_UP: {
            // Only a gesture that never left the slop selects, and the hit test uses the up
            // position, not the down position.
            if(mTap) {
                mSelectedItem = getItemAt(event.getX(), event.getY());

                // The listener receives the wrapped settings item, not the inner Item.
                if( mSelectedItem != null && mOnClickListener!=null){
                    mOnClickListener.onMenuItemSelected(mSelectedItem.mItem);
                }

                mSelectedItem = null;
                invalidate();
            }
        } break;
        default: {
            bRet = super.dispatchTouchEvent(event);
        } break;
        }
        return bRet;
    }
    
    @Override
    public List<com.melvavik.core.models.configuration.settings.menu.item.Item> getItems()
    {
        // Returns the same list reference given to setItems, or null before setItems is called.
        return mSettedItems;
    }
    
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        final int restoreCount = canvas.save();
        
        // Everything drawn until restoreToCount is shifted by the centering offset, matching the
        // subtraction in getItemAt.
        canvas.translate(mTranslationX, 0);
        
        if(mDebugDraw){
            canvas.drawRect(mDebugRect, mDebugPaint);
            for(int x=0; x< mBounds.right; x += mCellWidth)
                canvas.drawLine(x, 0,  x, mBounds.bottom,  mDebugPaint);
            for(int y=0; y< mBounds.bottom; y += mCellHeight)
                canvas.drawLine(0, y,  mBounds.right, y,  mDebugPaint);
        }
        
        // Picks the first item that has a drawable and sets the text size to mAutoTextSizeFraction
        // of that drawable's bound height, e.g. 0.15 of 68 gives 10.2 pixels; with no drawable
        // anywhere it uses cell height minus spacing instead.
        if(mAutoTextSize && !mTextSizeCalculated && mItems.size()>0){
            Item item = mItems.get(0);
            for(int pos=1; pos<mItems.size() && item.mDrawable==null; pos++)
                item = mItems.get(pos);
            
            if(item.mDrawable != null){
                mTextPaint.setTextSize(mAutoTextSizeFraction * item.mDrawable.getBounds().height());
                // Cached label widths were measured at the old size, so -1 makes Item.draw measure
                // them again.
                for(Item it: mItems){
                    it.mLabelWidth = -1;
                }
            }else{
                mTextPaint.setTextSize(mAutoTextSizeFraction * (mCellHeight - mItemSpacing));
                for(Item it: mItems){
                    it.mLabelWidth = -1;
                }
            }
            mTextSizeCalculated = true;
        }
        
        for(Item it: mItems){
            it.draw(canvas);
        }
        
        canvas.restoreToCount(restoreCount);
    }

    @Override
    public void setItemBackground(int[] states) {
        
    }

    @Override
    public void setTheme(MenuButtonsSettings themeSettings) {

    }

    @Override
    public void setStateTintColor(int[] stateTint) {

    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // first, measure as usual
        final int specMode = MeasureSpec.getMode(widthMeasureSpec);
        // A parent that measures the width with AT_MOST or UNSPECIFIED makes this throw.
        if (specMode != MeasureSpec.EXACTLY)
            throw new IllegalStateException("only exactly measure spec supported");

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int _width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int _height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Label height is the full bottom-minus-top span; bottom alone is the positive distance
        // below the baseline.
        mLabelHeight = - (fontMetrics.top - fontMetrics.bottom);
        mLabelOffsetFromBottom = fontMetrics.bottom;

        // measure cells & items
        mBounds.set(getPaddingLeft(), getPaddingTop(),
                getPaddingLeft()+_width, getPaddingTop()+_height);
        mDebugRect.set(5+getPaddingLeft(), 5+getPaddingTop(),
                getMeasuredWidth() - getPaddingRight() - 5, getMeasuredHeight() - getPaddingBottom() - 5
        );

        // Cells start square from the width; if four such rows overflow the height, the height
        // decides instead.
        mCellWidth = mBounds.width() / mGridColumns;
        mCellHeight = mCellWidth;

        if(mCellHeight * 4 > mBounds.height()){
            mCellHeight = mBounds.height() / 4;
            mCellWidth  = mCellHeight;
        }

        // need to center icons
        if(mCellWidth * mGridColumns < _width)
        {
            // Centers the narrower grid: 300 wide with 75 pixel cells uses 225, so the offset is
            // 150 - 112 = 38 after integer division.
            this.mTranslationX = _width/2 - (mCellWidth * mGridColumns)/2;
        }
        else
            this.mTranslationX = 0;

        // Must follow the cell size computation, since layoutCells reads mCellWidth, mCellHeight
        // and mBounds.
        layoutCells();

        // Forces onDraw to re-derive the text size from the newly laid out icons.
        if(mAutoTextSize)
            mTextSizeCalculated = false;
    }


    /**
     * Kept only to hand back from getItems; what is displayed lives in mItems.
     */
    public List<com.melvavik.core.models.configuration.settings.menu.item.Item> mSettedItems;

    @Override
    public void setAutoTextSize(boolean autoTextSize, float fraction) {
        // The fraction goes into both fraction fields and the flag is cleared so the next onDraw
        // recomputes the size.
        this.mAutoTextSize = autoTextSize;
        this.mLabelHeightFraction = fraction;
        this.mAutoTextSizeFraction = fraction;
        this.mTextSizeCalculated = false;
    }

    @Override
    public void setItemSpacing(int spacing) {
        // Takes effect at the next onMeasure; no layout is requested here.
        mItemSpacing = spacing;
    }

    @Override
    public void setItems(List<com.melvavik.core.models.configuration.settings.menu.item.Item> menuItemList) {
        mItems.clear();
        // Old inner items are dropped, while the passed list is kept by reference.
        mSettedItems = menuItemList;

        for (com.melvavik.core.models.configuration.settings.menu.item.Item wr : menuItemList){
            Item item = new Item();
            item.mItem=wr;
            item.mItemType = wr.getItemType();
            // Each item starts with its default icon, so it has something to draw if the download
            // below never completes.
            item.setDrawable(getResources().getDrawable(wr.getDefaultIcon(getContext())));
            item.mLabel = wr.getTitle();
            mItems.add(item);

            String icon = wr.getIcon();

            if(!TextUtils.isEmpty(icon)){
                // Only URLs starting with "http" (which includes https) are fetched. The item
                // shows its default icon until the bitmap arrives.
                if(icon.startsWith("http")){
                    // The Item itself is the Picasso Target, so onBitmapLoaded swaps in the bitmap
                    // and redraws its cell.
                    Picasso.with(getContext()).load(icon).into(item);
                }
            }
        }


        // requestLayout leads to onMeasure, which lays out the new items and clears
        // mTextSizeCalculated.
        requestLayout();
        invalidate();
    }

    @Override
    public void setOnMenuItemSelectedListener(MenuItemSelectedListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void setTextColor(int color) {
        mTextPaint.setColor(color);
    }
    
    @Override
    public void setTextSize(float textSize)
    {
        mTextPaint.setTextSize(textSize);
    }
    
    @Override
    public void setTextSize(int unit, float textSize)
    {
        // Only logs in auto mode; the size is still applied, and onDraw overrides it the next time
        // mTextSizeCalculated is false.
        if( mAutoTextSize ){
            Log.e(TAG, "setTextSize disabled: auto text size mode!");
        }

        // Converts the unit to pixels, e.g. 20 sp at a scaled density of 2 gives 40 pixels.
        final float value = TypedValue.applyDimension(unit, textSize, getContext().getResources().getDisplayMetrics());
        mTextPaint.setTextSize(value);

        // update measurements
        FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mLabelHeight = - (fontMetrics.top - fontMetrics.bottom);
        mLabelOffsetFromBottom = fontMetrics.bottom;
    };
    
    /**
     * Inner class, so it reads the view's paint, selection and debug flags; also a Picasso Target
     * for its own remote icon.
     */
    public class Item implements Target {
        public com.melvavik.core.models.configuration.settings.menu.item.Item mItem;
        public ItemType mItemType;
        public String mLabel;

        public Drawable mDrawable;
        public Rect mBounds = new Rect();
        
        /**
         * Cached label width; -1 marks it stale so draw measures it again.
         */
        public float mLabelWidth = -1;
        
        public boolean mSelected = false;
        
        public void draw(Canvas canvas){

            if( mDrawable != null){
                // Only a StateListDrawable has its state switched; other drawables look the same
                // selected or not.
                if( mDrawable instanceof StateListDrawable ){
                    if( this == mSelectedItem ){
                        mDrawable.setState(new int[]{android.R.attr.state_selected});
                    }else{
                        mDrawable.setState(StateSet.NOTHING);
                    }
                }
                mDrawable.draw(canvas);
                // The selected icon gets an outline with the debug paint, black while debug
                // drawing and otherwise its red default.
                if( this == mSelectedItem ){
                    if(mDebugDraw)
                        mDebugPaint.setColor(Color.BLACK);
                    canvas.drawRect(mDrawable.getBounds(), mDebugPaint);
                    if(mDebugDraw)
                        mDebugPaint.setColor(Color.RED);
                }
            }
            
            if(mLabelWidth<0)
                mLabelWidth = mTextPaint.measureText(mLabel);
            // The label is centered on the item with its baseline on the bottom edge, so
            // descenders extend below the bounds into the spacing.
            canvas.drawText(mLabel,

                    mBounds.centerX() - mLabelWidth /2f,

                    mBounds.bottom,  // draw to bottom

                    mTextPaint
            );

            // Marks the descent strip below the baseline.
            if(mDebugDraw){
                canvas.drawRect(
                        mBounds.centerX() - mLabelWidth /2f,
                        mBounds.bottom + mLabelOffsetFromBottom,
                        mBounds.centerX() + mLabelWidth /2f,
                        mBounds.bottom,
                        mDebugPaint
                );
            }

        }
        
        /**
         * Re-applying the drawable makes its bounds follow the new cell, and the label width is
         * measured with the current paint.
         */
        public void layout(int left, int top, int right, int bottom){
            mBounds.set(left, top, right, bottom);

            if(mDrawable!=null)
                setDrawable(mDrawable);
            mLabelWidth = mTextPaint.measureText(mLabel);

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Goes through setDrawable so the bitmap takes the item's bounds, then redraws only
            // this item's rectangle.
            setDrawable(new BitmapDrawable(getResources(),bitmap));
            invalidate(mBounds.left, mBounds.top, mBounds.right, mBounds.bottom);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }

        /**
         * With paddings the icon fills mBounds; otherwise it is scaled to the height left above
         * the label and centered. With 68 pixel bounds, label height 14 and a 24 by 24 icon:
         * iconHeight 54, k 2.25, half sizes 27, so the icon spans center ±27.
         */
        public void setDrawable(final Drawable d){
            mDrawable = d;
            if(mDrawable!=null) {
                if (mIconsWithPaddings) {
                    mDrawable.setBounds(mBounds);
                } else {
                    // setup mDrawable.mBounds
                    final int iconHeight = (int) (mBounds.height() - mLabelHeight);
                    final float imageWidth = mDrawable.getIntrinsicWidth();
                    final float imageHeigt = mDrawable.getIntrinsicHeight();
                    final float k = iconHeight / imageHeigt;
                    final float w2 = imageWidth / 2f * k;
                    final float h2 = imageHeigt / 2f * k;
                    mDrawable.setBounds(
                            (int) (mBounds.centerX() - w2),
                            (int) (mBounds.centerY() - h2),
                            (int) (mBounds.centerX() + w2),
                            (int) (mBounds.centerY() + h2)
                    );
                }
            }
        }
    }

    @Override
    public void updateButtonsAttentions() {

    }

    /**
     * Share of the icon height used as label text size when auto sizing; setAutoTextSize
     * overwrites it.
     */
    public float mAutoTextSizeFraction = 0.15f;

    /**
     * Content area inside the padding, set by onMeasure; layoutCells starts from its top-left
     * corner.
     */
    public Rect mBounds = new Rect();

    public Rect mDebugRect = new Rect();
    public Paint mDebugPaint=new Paint();

    {
        
        // Stroke-only red paint shared by the debug outlines and the selected-item outline.
        mDebugPaint.setStrokeWidth(2);
        mDebugPaint.setColor(Color.RED);
        mDebugPaint.setStyle(Style.STROKE);
        
        // Built for every instance; ITEM can read resources through getContext because instance
        // initializers run after the super constructor.
        SAMPLES=new Item[]{
                ITEM(R.drawable.ico_menu,"About US"),
                ITEM(R.drawable.ico_menu,"Give"),
                ITEM(R.drawable.ico_menu,"Real Help"),
                ITEM(R.drawable.ico_menu,"Events"),
                ITEM(R.drawable.ico_menu,"Devotionals"),
                ITEM(R.drawable.ico_menu,"Blogs"),
                ITEM(R.drawable.ico_menu,"Sermons"),
                ITEM(R.drawable.ico_menu,"Bible"),
                ITEM(R.drawable.ico_menu,"Prayers"),
                ITEM(R.drawable.ico_menu,"School"),
                ITEM(R.drawable.ico_menu,"Call"),
                ITEM(R.drawable.ico_menu,"Contact Us"),
        };

    }
    
}
