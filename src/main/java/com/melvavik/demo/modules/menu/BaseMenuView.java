/*
 * An abstract ViewGroup that paints its menu as cells on its own canvas instead of as child views,
 * and turns touch gestures into per-cell tap callbacks for subclasses. onMeasure requires an exact
 * width and then calls prepareLayout, which fixes the content bounds and may take a height
 * supplied earlier through setBottomY. onDraw paints the background cells, then the z-sorted cells
 * through Cell.drawInternal, which can apply a Camera transform that each cell sets up in apply.
 * onTouchEvent feeds a GestureDetector whose callbacks share mPreTapNotified so that
 * performCellPreTap, performCellTap and performCellUntap fire in that order, or notifyTapCancelled
 * fires instead. getChildCount and getChildAt report the entries of mMenuItems, and getChildAt
 * returns one shared Button whose click selects the item at the last index asked for.
 */
package com.melvavik.demo.modules.menu;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.R;
import com.melvavik.demo.utils.BatchImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public abstract class BaseMenuView extends ViewGroup implements AbstractMenuView, GestureDetector.OnGestureListener,
        BatchImageLoader.BatchOperationListener {

    public static final String TAG = "BaseMenuView";
    /**
     * When true, onDown, onFling, onScroll and onSingleTapUp log, and drawInternal outlines each
     * cell's currentBounds with mDebugPaint.
     */
    public boolean DEBUG = false;
    /**
     * Set through setOnMenuItemSelectedListener; notifyItemSelectedListener skips the call while
     * it is null.
     */
    public MenuItemSelectedListener mOnClickListener;
    public Paint mDebugPaint;
    /**
     * When true, the next getZOrderedCellsList re-sorts mCells by z; invalidateZOrder sets it and
     * the sort clears it.
     */
    public boolean mZOrderInvalidated;
    /**
     * Set by prepareLayout when the height spec is not exact and no height has been given yet;
     * setBottomY clears it.
     */
    public boolean mHeightMeasureRequired;
    /**
     * Content height given by setBottomY; -1 means none yet, and prepareLayout then keeps the
     * measured height.
     */
    public int mMeasuredHeight;
    /**
     * True from the pre-tap in onShowPress until the press ends; it lets onSingleTapUp skip a
     * second pre-tap and lets onScroll or an ACTION_MOVE cancel the pending tap.
     */
    public boolean mPreTapNotified;
    public boolean mTapBlocked;
    /**
     * Sorts by ascending z, so cells with higher z come later in the list and are drawn on top.
     */
    public Comparator<? super Cell> mZOrderComparator;
    /**
     * One Camera for all cells; drawInternal and shadowInternal save and restore it around each
     * cell's apply so no cell's setup leaks into the next.
     */
    public Camera mCamera;
    public ValueAnimator mValueAnimator;
    public GestureDetector mGestureDetector;
    public TextPaint mTextPaint;
    /**
     * Full text line height from the font metrics, set in prepareLayout and -1 before it;
     * setIconBounds subtracts it when icons are not padded.
     */
    public float mLabelHeight;
    /**
     * Content area inside the padding and reserved space, recomputed in prepareLayout.
     */
    public Rect mBounds;
    public Rect mDebugRect;
    /**
     * Cells used for hit testing and foreground drawing; getZOrderedCellsList sorts this list in
     * place, so after a draw getCellAt scans it in ascending z.
     */
    public List<? extends Cell> mCells;
    /**
     * Phase handed to each Cell.apply through getAnimationPhase; 1 unless changed.
     */
    public float mAnimationPhase;
    /**
     * Refreshed from isUseTransformations at the start of every onDraw.
     */
    public boolean mUseTransformations;
    /**
     * When false, onTouchEvent consumes events without passing them to the gesture detector.
     */
    public boolean mEnableTouchEvents;
    /**
     * Together with mCanvasTranslationY, subtracted from touch coordinates before hit testing, to
     * map view coordinates into cell coordinates.
     */
    public float mCanvasTranslationX;
    public float mCanvasTranslationY;
    public Drawable mDefaultCellBackground;
    /**
     * Menu items keyed by id; its size is the reported child count, and positions map to keys
     * through keyAt.
     */
    public SparseArray<Item> mMenuItems;
    /**
     * Chooses between the two icon sizing rules in setIconBounds.
     */
    public boolean mIconsWithPaddings;
    /**
     * Parses the dates given to checkLoadingDate; this constructor uses the default locale and
     * time zone.
     */
    public SimpleDateFormat format;
    /**
     * Position recorded by the last getChildAt call, -1 before any; the button click acts only
     * when it lies in 0..getChildCount()-1.
     */
    public int mFakeRequest;
    public View.OnClickListener mFakeButtonClickListener;
    public Button mFakeButton;

    /**
     * Each of the four constructors repeats the same field setup, so a changed default has to be
     * made in all four.
     */
    public BaseMenuView(Context context) {
        super(context);
        mDebugPaint = new Paint();
        mDebugPaint.setColor(0xffff0000);// debug
        mDebugPaint.setStyle(Paint.Style.STROKE);
        mTextPaint = new TextPaint();
        mLabelHeight = -1;
        mBounds = new Rect();
        mDebugRect = new Rect();
        mCells = new ArrayList<Cell>();
        mAnimationPhase = 1f;
        mUseTransformations = false;
        mEnableTouchEvents = true;
        mCanvasTranslationX = 0;
        mCanvasTranslationY = 0;
        mDefaultCellBackground = null;
        mMenuItems = new SparseArray<Item>();
        mIconsWithPaddings = true;

        mZOrderInvalidated = true;
        mHeightMeasureRequired = false;
        mMeasuredHeight = -1;
        mPreTapNotified = false;
        mTapBlocked = false;
        mZOrderComparator = new Comparator<Cell>() {
            @Override
            public int compare(Cell lhs, Cell rhs) {
                return Float.compare(lhs.z, rhs.z);
            }

        };
        mCamera = new Camera();
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            }

        });
        mValueAnimator.addListener(new ValueAnimator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

        });
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        init(context,null,0,0);

        // Stand-in child returned by getChildAt; clicking it selects the requested menu item
        mFakeRequest = -1;
        mFakeButtonClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // keyAt turns the position into a key: with keys 10, 20, 30 and mFakeRequest 1,
                // the item under key 20 is selected.
                if(mFakeRequest > -1 && mFakeRequest < getChildCount()){
                    Item item = mMenuItems.get(mMenuItems.keyAt(mFakeRequest));
                    mOnClickListener.onMenuItemSelected(item);
                }
            }
        };
        mFakeButton = new Button(context);
        mFakeButton.setOnClickListener(mFakeButtonClickListener);
        // The button is attached as a real child; getChildAt hands out this same instance for
        // every index.
        addView(mFakeButton);
        mFakeButton.setAlpha(1f);
    }

    /**
     * Same setup as the context-only constructor, with the text style read from attrs.
     */
    public BaseMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDebugPaint = new Paint();
        mDebugPaint.setColor(0xffff0000);// debug
        mDebugPaint.setStyle(Paint.Style.STROKE);
        mTextPaint = new TextPaint();
        mLabelHeight = -1;
        mBounds = new Rect();
        mDebugRect = new Rect();
        mCells = new ArrayList<Cell>();
        mAnimationPhase = 1f;
        mUseTransformations = false;
        mEnableTouchEvents = true;
        mCanvasTranslationX = 0;
        mCanvasTranslationY = 0;
        mDefaultCellBackground = null;
        mMenuItems = new SparseArray<Item>();
        mIconsWithPaddings = true;

        mZOrderInvalidated = true;
        mHeightMeasureRequired = false;
        mMeasuredHeight = -1;
        mPreTapNotified = false;
        mTapBlocked = false;
        mZOrderComparator = new Comparator<Cell>() {
            @Override
            public int compare(Cell lhs, Cell rhs) {
                return Float.compare(lhs.z, rhs.z);
            }

        };
        mCamera = new Camera();
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            }

        });
        mValueAnimator.addListener(new ValueAnimator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

        });
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        mFakeRequest = -1;
        mFakeButtonClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFakeRequest > -1 && mFakeRequest < getChildCount()){
                    Item item = mMenuItems.get(mMenuItems.keyAt(mFakeRequest));
                    mOnClickListener.onMenuItemSelected(item);
                }
            }
        };

        init(context, attrs, 0, 0);

        mFakeButton = new Button(context);
        mFakeButton.setOnClickListener(mFakeButtonClickListener);
        addView(mFakeButton);
        mFakeButton.setAlpha(1f);
    }

    /**
     * defStyle is passed on to init as the default style attribute.
     */
    public BaseMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDebugPaint = new Paint();
        mDebugPaint.setColor(0xffff0000);// debug
        mDebugPaint.setStyle(Paint.Style.STROKE);
        mTextPaint = new TextPaint();
        mLabelHeight = -1;
        mBounds = new Rect();
        mDebugRect = new Rect();
        mCells = new ArrayList<Cell>();
        mAnimationPhase = 1f;
        mUseTransformations = false;
        mEnableTouchEvents = true;
        mCanvasTranslationX = 0;
        mCanvasTranslationY = 0;
        mDefaultCellBackground = null;
        mMenuItems = new SparseArray<Item>();
        mIconsWithPaddings = true;

        mZOrderInvalidated = true;
        mHeightMeasureRequired = false;
        mMeasuredHeight = -1;
        mPreTapNotified = false;
        mTapBlocked = false;
        mZOrderComparator = new Comparator<Cell>() {
            @Override
            public int compare(Cell lhs, Cell rhs) {
                return Float.compare(lhs.z, rhs.z);
            }

        };
        mCamera = new Camera();
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            }

        });
        mValueAnimator.addListener(new ValueAnimator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

        });
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        mFakeRequest = -1;
        mFakeButtonClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFakeRequest > -1 && mFakeRequest < getChildCount()){
                    Item item = mMenuItems.get(mMenuItems.keyAt(mFakeRequest));
                    mOnClickListener.onMenuItemSelected(item);
                }
            }
        };

        init(context, attrs, defStyle, 0);

        mFakeButton = new Button(context);
        mFakeButton.setOnClickListener(mFakeButtonClickListener);
        addView(mFakeButton);
        mFakeButton.setAlpha(1f);
    }

    /**
     * The four-argument ViewGroup constructor exists from API 21 on.
     */
    @TargetApi(21)
    public BaseMenuView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        mDebugPaint = new Paint();
        mDebugPaint.setColor(0xffff0000);// debug
        mDebugPaint.setStyle(Paint.Style.STROKE);
        mTextPaint = new TextPaint();
        mLabelHeight = -1;
        mBounds = new Rect();
        mDebugRect = new Rect();
        mCells = new ArrayList<Cell>();
        mAnimationPhase = 1f;
        mUseTransformations = false;
        mEnableTouchEvents = true;
        mCanvasTranslationX = 0;
        mCanvasTranslationY = 0;
        mDefaultCellBackground = null;
        mMenuItems = new SparseArray<Item>();
        mIconsWithPaddings = true;

        mZOrderInvalidated = true;
        mHeightMeasureRequired = false;
        mMeasuredHeight = -1;
        mPreTapNotified = false;
        mTapBlocked = false;
        mZOrderComparator = new Comparator<Cell>() {
            @Override
            public int compare(Cell lhs, Cell rhs) {
                return Float.compare(lhs.z, rhs.z);
            }

        };
        mCamera = new Camera();
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            }

        });
        mValueAnimator.addListener(new ValueAnimator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

        });
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        mFakeRequest = -1;
        mFakeButtonClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFakeRequest > -1 && mFakeRequest < getChildCount()){
                    Item item = mMenuItems.get(mMenuItems.keyAt(mFakeRequest));
                    mOnClickListener.onMenuItemSelected(item);
                }
            }
        };

        init(context, attrs, defStyle, defStyleRes);

        mFakeButton = new Button(context);
        mFakeButton.setOnClickListener(mFakeButtonClickListener);
        addView(mFakeButton);
        mFakeButton.setAlpha(1f);
    }

    /**
     * While locked, onTouchEvent drops events unless a pre-tap is pending, because that branch
     * runs before the lock check.
     */
    private void lockTouches() {
        mEnableTouchEvents = false;
    }

    private void unlockTouches() {
        mEnableTouchEvents = true;
    }

    /**
     * Returns true for an empty or unparsable string; otherwise true only when the parsed moment
     * lies after Build.TIME, the build time of the system image. A value in the format yyyy-MM-dd
     * HH:mm:ss later than that time gives true, an earlier one false.
     */
    public boolean checkLoadingDate(String activeFromDate) {
        if (TextUtils.isEmpty(activeFromDate))
            return true;
        try {
            Date date = format.parse(activeFromDate);
            Date currentDate = new Date();
            // Overwrites the current time that new Date() holds with Build.TIME before the
            // comparison.
            currentDate.setTime(Build.TIME);
            return date.after(currentDate);
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * Calls each cell's draw directly, so background cells get no canvas save, Camera transform or
     * debug outline.
     */
    public void drawBackgroundCells(Canvas canvas, List<? extends Cell> cells) {
        for (Cell c : cells) {
            c.draw(canvas);
        }
    }

    /**
     * All shadows are drawn before any cell, so no shadow lands on top of a cell. Each cell gets i
     * + 1, the index just past its own in z order; with three cells, the first gets 1 and the last
     * gets 3, the list size.
     */
    public void drawForegroundCells(Canvas canvas, List<? extends Cell> cells) {
        if (drawShadows()) {
            for (int i = 0, count = cells.size(); i < count; ++i) {
                Cell cell = cells.get(i);
                cell.shadowInternal(canvas, cells, i + 1);
            }
        }
        for (int i = 0, count = cells.size(); i < count; ++i) {
            Cell cell = cells.get(i);
            cell.drawInternal(canvas);
        }
    }

    public float getAnimationPhase() {
        return mAnimationPhase;
    }

    /**
     * Same formula as prepareLayout's height; meaningful only after measurement.
     */
    public int getAvailableHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - getReservedSpaceHeight();
    }

    public int getAvailableWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - getReservedSpaceWidth();
    }

    /**
     * Empty by default; subclasses return the cells to paint under the z-ordered ones.
     */
    public List<? extends Cell> getBackgroundCellsList() {
        return Collections.emptyList();
    }

    public Rect getBounds() {
        return mBounds;
    }

    /**
     * Tests baseBounds, the untransformed layout rect, so a transformed cell is still hit where it
     * was laid out. Returns the first containing cell in the list's current order, or null.
     */
    public Cell getCellAt(int x, int y) {
        for (int i = 0; i < mCells.size(); i++) {
            Cell cell = mCells.get(i);
            if (cell.baseBounds.contains(x, y)) {
                return cell;
            }
        }
        return null;
    }

    public List<? extends Cell> getCells() {
        return mCells;
    }

    /**
     * Records the index and returns the one shared button for any index; a click on it selects the
     * item at whichever index was asked for last.
     */
    @Override
    public View getChildAt(int index) {
        mFakeRequest = index;
        return mFakeButton;
    }

    /**
     * Counts menu items, not attached views.
     */
    @Override
    public int getChildCount() {
        return mMenuItems.size();
    }

    public Drawable getDefaultCellBackground() {
        return mDefaultCellBackground;
    }

    /**
     * The sort is in place and runs only when flagged, so after changing any cell's z,
     * invalidateZOrder must be called or the draw order stays as it was. Collections.sort is
     * stable, so cells with equal z keep their relative order.
     */
    public List<? extends Cell> getZOrderedCellsList() {
        if (mZOrderInvalidated) {
            Collections.sort(mCells, mZOrderComparator);
            mZOrderInvalidated = false;
        }
        return mCells;
    }

    /**
     * ViewGroups skip onDraw unless setWillNotDraw(false) is called, so this call is what makes
     * the cells paint; the gesture detector reports back to this view.
     */
    public void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        setWillNotDraw(false);
        mGestureDetector = new GestureDetector(context, this);

        // Defaults are 14dp text and white. The TypedArray must be recycled after reading.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseMenuView, defStyle, defStyleRes);

        // The fallback converts 14dp to pixels with the display density; at density 2.0 that gives
        // 28px.
        float textSize = a.getDimension(R.styleable.BaseMenuView_bmvTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));

        mTextPaint.setTextSize(textSize);
        int itemTextColor = a.getColor(R.styleable.BaseMenuView_bmvTextColor, Color.WHITE);
        mTextPaint.setColor(itemTextColor);

        a.recycle();
    }

    /**
     * Implementations position the cells; Cell.layout sets their bounds and sizes their icon,
     * background and label.
     */
    public abstract void layoutCells();

    /**
     * Call after changing any cell's z.
     */
    public void invalidateZOrder() {
        mZOrderInvalidated = true;
    }

    public boolean isHeightMeasureRequired() {
        return mHeightMeasureRequired;
    }

    /**
     * Both scroll checks return false here, so onScroll moves nothing unless a subclass overrides
     * them.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    /**
     * For a completed tap the hooks run as performCellPreTap, performCellTap, performCellUntap;
     * notifyTapCancelled replaces the last two when a press turns into a scroll, a move or a long
     * press.
     */
    public abstract void performCellPreTap(Cell cell);

    public abstract void performCellTap(Cell cell);

    public abstract void performCellUntap(Cell cell);

    public abstract void notifyTapCancelled();

    public void notifyItemSelectedListener(Item item) {
        if (mOnClickListener != null) mOnClickListener.onMenuItemSelected(item);
    }

    /**
     * Returning true makes the detector's onTouchEvent claim ACTION_DOWN; without that the view
     * would not get the rest of the gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if (DEBUG)
            Log.d(TAG, "onDown:" + e.getX() + ":" + e.getY());
        return true;
    }

    /**
     * The transform flag is read before drawing so every drawInternal in this frame sees the same
     * value; foreground cells come second and therefore paint over the background cells.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mUseTransformations = isUseTransformations();
        drawBackgroundCells(canvas, getBackgroundCellsList());
        drawForegroundCells(canvas, getZOrderedCellsList());
    }

    /**
     * Flings are consumed and do nothing.
     */
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        if (DEBUG)
            Log.d(TAG, "onFling:" + velocityY + " ");
        return true;
    }

    /**
     * Reports a cancel when the long press came without a pre-tap, for example with no cell under
     * the finger; with a pre-tap pending, the release is left to onTouchEvent.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        Log.d(TAG, "CELL:onLongPress");
        if (!mPreTapNotified) {
            Log.d(TAG, "CELL:--but not mPreTabNotified");
            notifyTapCancelled();
        }
    }

    /**
     * An AT_MOST or UNSPECIFIED width throws. super.onMeasure runs first because prepareLayout
     * reads the measured size it sets.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);
        if (modeWidth != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("only exactly measure spec supported");
        }
        // prepareLayout may replace the measured height with the one from setBottomY.
        prepareLayout(heightMeasureSpec);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (DEBUG)
            Log.d(TAG, "onScroll:" + distanceY + " ");

        // Any scroll ends a pending pre-tap, so a drag never becomes a tap.
        if (mPreTapNotified) {
            notifyTapCancelled();
            mPreTapNotified = false;
        }

        float moveX = 0;
        float moveY = 0;
        boolean canScroll = false;
        // The sign of the distance is the direction argument: distanceY 12.7 gives 1, and scrollBy
        // later moves by 12 after the int cast.
        if (canScrollVertically((int) Math.signum(distanceY))) {
            moveY += distanceY;
            canScroll = true;
        }
        if (canScrollHorizontally((int) Math.signum(distanceX))) {
            moveX += distanceX;
            canScroll = true;
        }

        if (canScroll) {
            scrollBy((int) moveX, (int) moveY);
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Maps the touch into cell coordinates and sends the pre-tap at most once per press; the flag
     * then routes the release through onTouchEvent's pending branch.
     */
    @Override
    public void onShowPress(MotionEvent e) {
        Log.e(TAG, "CELL:onShowPress:" + e);
        Cell c = getCellAt((int) (e.getX() - mCanvasTranslationX), (int) (e.getY() - mCanvasTranslationY));
        if (c != null) {
            if (!mPreTapNotified) {
                performCellPreTap(c);
                mPreTapNotified = true;
            } else {
                Log.d(TAG, "CELL:onShowPress::preTapNotified");
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (DEBUG)
            Log.d(TAG, "onSingleTapUp");

        Log.d(TAG, "\ttransX:" + mCanvasTranslationX + ", transY:" + mCanvasTranslationY);

        // Cells are laid out in coordinates without the canvas translation, so the translation is
        // removed first; with mCanvasTranslationX 30, a touch at x 130 tests x 100.
        Cell c = getCellAt((int) (e.getX() - mCanvasTranslationX), (int) (e.getY() - mCanvasTranslationY));

        if (c == null) {
            if (DEBUG)
                Log.d(TAG, "no tile at");
            return false;
        }

        // A quick tap gets the full sequence; after onShowPress already sent the pre-tap, only tap
        // and untap follow.
        if (!mPreTapNotified) {
            performCellPreTap(c);
            performCellTap(c);
            performCellUntap(c);
        } else {
            mPreTapNotified = false;
            performCellTap(c);
            performCellUntap(c);
        }

        return true;
    }


    /**
     * While a pre-tap is pending, events skip the gesture detector: ACTION_UP taps the cell under
     * the lift point, which can differ from the one pre-tapped, ACTION_MOVE cancels, and the event
     * is consumed either way.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPreTapNotified) {
            Log.d(TAG, "CELL:onTouchEvent::preTabNotified");
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Cell c = getCellAt((int) (event.getX() - mCanvasTranslationX), (int) (event.getY() - mCanvasTranslationY));
                mPreTapNotified = false;
                if (c != null) {
                    performCellTap(c);
                    performCellUntap(c);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                notifyTapCancelled();
            }
            // Cleared for every action, so only the first event after a pre-tap is handled here
            // and later ones reach the detector.
            mPreTapNotified = false;
            return true;
        }
        Log.d(TAG, "CELL:onTouchEvent()");
        if (!mEnableTouchEvents)
            return true;
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * When the height spec is not exact and setBottomY has given a height, the measured height is
     * rewritten; with mMeasuredHeight 400, top and bottom padding 10 and no reserved space, it
     * becomes 420. Without a given height, mHeightMeasureRequired is raised so the owner can
     * supply one through setBottomY.
     */
    public void prepareLayout(int heightSpec) {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - getReservedSpaceWidth();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - getReservedSpaceHeight();
        int modeHeight = View.MeasureSpec.getMode(heightSpec);
        if (modeHeight != MeasureSpec.EXACTLY) {
            if (mMeasuredHeight > -1) {
                height = mMeasuredHeight;
                setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom()
                        + getReservedSpaceHeight());
            } else {
                mHeightMeasureRequired = true;
            }
        }

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Font metrics put top above the baseline as a negative value and bottom below it as
        // positive, so negating top - bottom gives the full line height: top -20 and bottom 5 give
        // 25.
        mLabelHeight = -(fontMetrics.top - fontMetrics.bottom);

        // Uses the height chosen above, which may be the one from setBottomY.
        mBounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        // Outline for debugging, 5px inside the padding.
        mDebugRect.set(getPaddingLeft() + 5, getPaddingTop() + 5, getMeasuredWidth() - getPaddingRight() - 5,
                getMeasuredHeight() - getPaddingBottom() - 5);
    }

    /**
     * Stores bottom plus bottom padding as the content height, then requests layout so the next
     * measure pass uses it; it matters only when the height spec is not exact.
     */
    public void setBottomY(int bottom) {
        mMeasuredHeight = bottom + getPaddingBottom();
        mHeightMeasureRequired = false;
        requestLayout();
    }

    /**
     * Keeps the given list itself, which later draws may sort in place, so it must be modifiable.
     * The z order is not flagged here, so the new list is sorted only if invalidateZOrder was
     * called or no sort has run yet.
     */
    public void setCells(List<? extends Cell> cells) {
        mCells = cells;
    }

    @Override
    public void setOnMenuItemSelectedListener(MenuItemSelectedListener itemSelectedListener) {
        mOnClickListener = itemSelectedListener;
    }

    public boolean isInAnimation() {
        return false;
    }

    /**
     * Subclasses return true to draw each foreground cell through its Camera transform.
     */
    public boolean isUseTransformations() {
        return false;
    }

    /**
     * When true, drawForegroundCells runs a shadow pass before drawing the cells.
     */
    public boolean drawShadows() {
        return false;
    }

    /**
     * Reserved space is subtracted from the available area on top of the padding.
     */
    public int getReservedSpaceHeight() {
        return 0;
    }

    public int getReservedSpaceWidth() {
        return 0;
    }

    /**
     * The batch loading callbacks do nothing here.
     */
    @Override
    public void onStartBulkLoading() {
    }

    @Override
    public void onFinishBulkLoading() {
    }

    /**
     * An inner class, so each cell uses its view's camera, text paint, debug flag and icon mode.
     * As a Picasso Target it receives the image requested by loadIcon through callbacks that
     * subclasses implement. layout sets all four rects to the same area.
     */
    public abstract class Cell implements Target {
        public Rect baseBounds; // contains layout information (no
        // transformations)
        public Rect sourceBounds;
        public Rect targetBounds;
        public Rect currentBounds; // current, possibly transformed, bounds
        public Matrix matrix;
        /**
         * Sort key for draw order; call invalidateZOrder after changing it.
         */
        public float z;
        public float delay;
        public Drawable mIcon;
        public Drawable mBackground;
        public String mLabel;
        public boolean isVisible;
        public boolean isAnimated;
        public boolean isActivated;

        /**
         * -1 means the label has not been measured.
         */
        public float mLabelWidth;
        /**
         * Set by layout; until then setIcon and setBackground store their drawable without sizing
         * it.
         */
        public boolean mIsLayouted;

        public Cell() {
            baseBounds = new Rect();
            sourceBounds = new Rect();
            targetBounds = new Rect();
            currentBounds = new Rect();
            matrix = new Matrix();
            z = 0;
            isVisible = false;
            isAnimated = false;
            isActivated = false;
            mLabelWidth = -1;
            mIsLayouted = false;
        }

        /**
         * Returns true when it has set up the camera; only then is the camera matrix copied into
         * matrix, otherwise the previous matrix, identity at first, is used again.
         */
        public abstract boolean apply(Camera camera, float phase);

        public abstract void draw(Canvas canvas);

        /**
         * canvas.setMatrix replaces the whole canvas matrix instead of adding to it, and
         * restoreToCount undoes both the matrix and anything draw changed.
         */
        public void drawInternal(Canvas canvas) {
            int restoreCount = canvas.save();
            if (mUseTransformations) {
                mCamera.save();
                if (apply(mCamera, getAnimationPhase())) {
                    mCamera.getMatrix(matrix);
                }
                mCamera.restore();
                canvas.setMatrix(matrix);
            }
            if (DEBUG) {
                canvas.drawRect(currentBounds, mDebugPaint);
            }
            draw(canvas);
            canvas.restoreToCount(restoreCount);
        }

        public Drawable getBackground() {
            return mBackground;
        }

        public String getLabel() {
            return mLabel;
        }

        public float getLabelWidth() {
            return mLabelWidth;
        }

        /**
         * Redraws only the area of currentBounds.
         */
        public void invalidate() {
            BaseMenuView.this.invalidate(currentBounds);
        }

        public void invalidateLabelWidth() {
            mLabelWidth = -1;
        }

        /**
         * Resets all four rects to the given area: layout(0, 0, 100, 120) leaves each at 0, 0,
         * 100, 120. It then sizes the icon and background that are present and measures a
         * non-empty label.
         */
        public void layout(int left, int top, int right, int bottom) {
            baseBounds.set(left, top, right, bottom);
            sourceBounds.set(baseBounds);
            targetBounds.set(baseBounds);
            currentBounds.set(baseBounds);
            mIsLayouted = true;

            if (mIcon != null) {
                setIconBounds();
            }
            if (mBackground != null) {
                setBackgroundBounds();
            }
            if (!TextUtils.isEmpty(mLabel)) {
                mLabelWidth = mTextPaint.measureText(mLabel);
            }
        }

        public void layout(Rect bounds) {
            layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }

        /**
         * The loaded image arrives through the Target callbacks, not as a return value.
         */
        public void loadIcon(String iconUrl) {
            Picasso.with(getContext()).load(iconUrl).into(this);
        }

        /**
         * Recomputes mLabelWidth from the current label with the view's text paint.
         */
        public void measureLabel() {
            mLabelWidth = mTextPaint.measureText(getLabel());
        }

        public void setAnimationStartDelay(float delay) {
            this.delay = delay;
        }

        /**
         * If layout has already run, the new background is sized at once; otherwise layout sizes
         * it later.
         */
        public void setBackground(Drawable background) {
            mBackground = background;
            if (mIsLayouted && mBackground != null) {
                setBackgroundBounds();
            }
        }

        public void setBackgroundBounds() {
            mBackground.setBounds(baseBounds);
        }

        /**
         * Same rule as setBackground: sized now only when already laid out.
         */
        public void setIcon(Drawable icon) {
            mIcon = icon;
            if (mIsLayouted && mIcon != null) {
                setIconBounds();
            }
        }

        /**
         * Padded mode fits the icon's larger side to the cell's smaller side, keeps the aspect
         * ratio and centers it. A 100x80 cell and a 40x20 icon give a scale of 80 / 40 = 2, so the
         * icon is drawn 80x40 around the cell's center.
         */
        public void setIconBounds() {
            if (mIconsWithPaddings) {
                float scale = (float) Math.min(baseBounds.width(), baseBounds.height())
                        / Math.max(mIcon.getIntrinsicWidth(), mIcon.getIntrinsicHeight());

                mIcon.setBounds((int) (baseBounds.centerX() - mIcon.getIntrinsicWidth() / 2 * scale),
                        (int) (baseBounds.centerY() - mIcon.getIntrinsicHeight() / 2 * scale),
                        (int) (baseBounds.centerX() + mIcon.getIntrinsicWidth() / 2 * scale),
                        (int) (baseBounds.centerY() + mIcon.getIntrinsicHeight() / 2 * scale));
            } else {
                // Unpadded mode scales the icon so its height fills the cell height minus the
                // label line: a 120-high cell, a label height of 20 and a 50x25 icon give a scale
                // of 4 and a 200x100 icon, centered and possibly wider than the cell.
                float imageHeight = (int) (baseBounds.height() - mLabelHeight);
                float imageWidth = mIcon.getIntrinsicWidth();
                float intrinsicHeight = mIcon.getIntrinsicHeight();
                float myscale = imageHeight / intrinsicHeight;

                float dw = imageWidth / 2.0f * myscale;
                float dh = intrinsicHeight / 2.0f * myscale;

                mIcon.setBounds((int) (baseBounds.centerX() - dw), (int) (baseBounds.centerY() - dh),
                        (int) (baseBounds.centerX() + dw), (int) (baseBounds.centerY() + dh));

            }
        }

        /**
         * Sets up the same transform as drawInternal before drawing the shadow.
         */
        public void shadowInternal(Canvas canvas, List<? extends Cell> cells, int zOrderIndex) {
            int restoreCount = canvas.save();
            if (mUseTransformations) {
                mCamera.save();
                if (apply(mCamera, getAnimationPhase())) {
                    mCamera.getMatrix(matrix);
                }
                mCamera.restore();
                canvas.setMatrix(matrix);
            }
            shadow(canvas, cells, zOrderIndex);
            canvas.restoreToCount(restoreCount);
        }

        /**
         * Does nothing by default; zOrderIndex is the index of the first cell drawn after this
         * one.
         */
        public void shadow(Canvas canvas, List<? extends Cell> cells, int zOrderIndex) {

        }
    }
}
