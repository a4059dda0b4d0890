/*
 * Draws a menu as a honeycomb of hexagonal tiles on its own canvas; the only real child view is
 * one Button. setItems wraps each Item in a HexMenuItem, fills positional gaps with a dummy cell
 * and clears the measure cache. onMeasure then derives the tile size from the width and column
 * count, builds the hexagon path and shadow bitmap, lays out a grid framed by shared stub cells
 * through addRow, and gives every cell a HexState with rest bounds. The animator in mValueAnimator
 * writes the shared mAnimationPhase. Each onDraw turns that phase, per HexState and per
 * mAnimationState, into a perspective-projected rectangle, sorts the cells by depth and paints
 * shadows and tiles. A tap runs startPressAnimation, then after mUnpressAnimationDelay
 * startUnpressAnimation, and the listener is told only when that ends; touches stay locked while
 * these animations run.
 */
package com.melvavik.demo.modules.menu.hexmenu.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.melvavik.core.models.configuration.settings.MenuButtonsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.menu.AbstractMenuView;
import com.melvavik.demo.modules.menu.MenuItemSelectedListener;
import com.melvavik.demo.utils.BatchImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Hexagonal grid menu.
 * Fully manual drawing. Animated selection behavior.
 */
public class HexMenu extends ViewGroup implements AbstractMenuView, SensorEventListener, GestureDetector.OnGestureListener, HexMenuItem.OnClickListener {

    public static final String TAG = "HexMenu";
    public static boolean DEBUG;

    public boolean mDebugDraw = false;

    /**
     * Specs from the last full measure. When onMeasure sees the same pair again it reuses
     * mMeasuredWidth and mMeasuredHeight and skips the rebuild, which is why setItems sets both to
     * -1 to force the grid to be rebuilt.
     */
    public int oldMeasureWidthSpec;
    public int oldMeasureHeightSpec;
    /**
     * Size stored by setMeasuredDimensionInternal; HexState.calcPhased uses half of each as the
     * centre that the perspective projection scales around.
     */
    public int mMeasuredWidth;
    public int mMeasuredHeight;

    /**
     * onDraw logs and returns until this is true, and only startImplodeAnimation sets it, so
     * nothing is painted before the first implode begins.
     */
    public boolean mDrawingEnabled = false;
    /**
     * Items keyed by their id, used to turn a tapped HexMenuItem's id back into the Item handed to
     * the listener; a later item with a duplicate id replaces the earlier one.
     */
    public SparseArray<Item> mMenuItems = new SparseArray<Item>();

    public float mItemSpacing = 10;
    public float mShadowOffsetX = -4;
    public float mShadowOffsetY = 0;
    public int mImplodeDuration = 1500;
    /**
     * The list passed to setItems, returned unchanged by getItems.
     */
    public List<Item> mSettedItems;

    /**
     * Reports one child per menu item although only mFakeButton is attached. Together with
     * getChildAt, code that walks children by index receives the fake button, whose click then
     * selects the item at the index last asked for.
     */
    @Override
    public int getChildCount() {
        return mMenuItems.size();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Hexes are drawn in onDraw; there are no child views to place.
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    @Override
    public void setOnMenuItemSelectedListener(MenuItemSelectedListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Base for this view's animator listeners. The start phase is written to mAnimationPhase when
     * the animation starts and the end phase when it is cancelled, so a cancelled animation leaves
     * cells at their final pose. Subclasses supply onAnimationEnd.
     */
    public abstract class AnimatorListener implements Animator.AnimatorListener {
        private AnimatorListener(float startPhase, float endPhase) {
            mStartPhase = startPhase;
            mEndPhase = endPhase;
        }

        public float mStartPhase = 0;
        public float mEndPhase = 1;

        @Override
        public void onAnimationStart(Animator animation) {
            mAnimationPhase = mStartPhase;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mAnimationPhase = mEndPhase;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }


    /**
     * One shared placeholder fills every empty grid cell. Its id of -1 makes drawTile,
     * drawTileShadows, onSingleTapUp and layout's bottom tracking treat the cell as empty, and it
     * ignores bitmap callbacks.
     */
    public HexMenuItem mStubHexMenuItem = new HexMenuItem() {

        @Override
        public void render(Canvas canvas, int width, int height, int z) {
            super.render(canvas, width, height, z);
        }

        @Override
        public int getId() {
            return -1;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            //ignore
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            //ignore;
        }
    };

    /**
     * Half the hexagon radius, set by calculateHexagonPath. Each row moves up by this much so its
     * pointed tops fit into the notches of the row above, and the label is lifted by it to clear
     * the bottom point.
     */
    public int rowShift = 0;
    /**
     * Flat, row-major list of mGridColumnsCount cells per row, stubs included. mHexStates holds
     * the matching HexState at the same index, and mZorderedState is a copy of those states that
     * onDraw re-sorts by depth each frame.
     */
    public List<HexMenuItem> mGrid;
    public List<HexState> mHexStates;
    /**
     * Menu items in display order with gap dummies inserted by setItems; onMeasure distributes
     * them into rows.
     */
    public List<HexMenuItem> mItems;
    public List<HexState> mZorderedState;
    public MenuItemSelectedListener mOnClickListener;
    /**
     * While false, onTouchEvent consumes every event without passing it to the gesture detector,
     * so no new tap can start during an animation.
     */
    public boolean mEnableTouchEvents = true;
    public GestureDetectorCompat mGestureDetector;
    public BatchImageLoader<HexMenuItem> mLoader;
    public Path hexagonPath;
    public Map<Integer, ColorFilter> mLabelColorFiltersMap = new HashMap<Integer, ColorFilter>();
    /**
     * Animator currently driving mAnimationPhase. startImplodeAnimation refuses to start while it
     * is non-null, and onMeasure cancels and clears it before rebuilding the grid.
     */
    public ValueAnimator mValueAnimator = null;
    /**
     * Shared progress from 0 to 2, written by LinearAnimation. Each HexState subtracts its own
     * shift and clamps the result to 0..1, so the extra range lets delayed cells finish too: a
     * cell with shift 0.4 stays at 0 until the shared phase passes 0.4 and reaches 1 at 1.4.
     */
    public float mAnimationPhase = 2f;
    public int mPressAnimationDuration = 250;
    public int mUnpressAnimationDelay = 250;

    /**
     * Resting height of every tile. calcPhased adds it back into the depth, while drawShadow and
     * calculatePressedTranslations divide by it.
     */
    public float mItemElevation = 2f;

    public enum MenuAnimationState {NONE, IMPLODING, EXPLODING, SELECTED}

    /**
     * Chooses how HexState.calcAnimationPhase maps the shared phase to a cell phase and alpha; it
     * stays SELECTED from a press until the unpress ends.
     */
    public MenuAnimationState mAnimationState = MenuAnimationState.IMPLODING;

    public Sensor mAccelerometer;
    /**
     * Passed to registerListener as the sampling rate; 1 equals SensorManager.SENSOR_DELAY_GAME.
     */
    public int mAccelerometerPollingDelay = 1;
    public Paint mPaint = new Paint();
    public Paint mShadowPaint = new Paint();
    /**
     * Initial tile size only. onMeasure recomputes the width from the column count, and
     * calculateHexagonPath recomputes the height from that width.
     */
    public float mTileWidth = 64 * 3.0625f;
    public float mTileHeight = 64 * 3.0625f;
    /**
     * Columns per row for each orientation. onMeasure divides the scaled width by the value for
     * the current orientation, so a positive value must be set with setColumnsCount before the
     * first measure; zero would throw in that integer division.
     */
    public int mPortraitColumnsCount = -1;
    public int mLandscapeColumnsCount = -1;
    /**
     * Depth added per distance ring to tiles around a pressed one, in pixels, before division by
     * mItemElevation.
     */
    public float mPressHeightStep = 24;
    public float mRelativeHorizontalPaddings = 0;
    public float mRelativeVerticalPaddings = 0;
    /**
     * Visible columns plus mEmptyColsToLeftCount stub columns on each side; set in onMeasure.
     */
    public int mGridColumnsCount = 0;
    public float mShadowBlurRadius = 15;
    public int mShadowColor = Color.argb(238, 0, 0, 0);
    public int mTintIconColor = Color.argb(255, 0xEC, 0xED, 0xF1);
    public ColorStateList mIconTintList = null;
    public ColorStateList mLabelTintList = null;
    public Paint mEmptyHexPaint = new Paint();
    public Drawable mEmptyHexDrawable = null;
    public boolean mDrawEmptyHexShadows = false;
    public boolean mEmptyHexImplodeAnimation = false;
    public boolean mEmptyHexShiftAnimation = true;
    /**
     * Number of stub columns on each side and stub rows on top that frame the grid. layout()
     * shifts the origin so the first stub column and row lie largely outside the view.
     */
    public int mEmptyColsToLeftCount = 1;
    public int mEmptyRowsOnTopCount = 1;
    /**
     * Largest sideways push given to tiles around a pressed one. It is set to 24 dp in initDrawing
     * and divided per ring in calculatePressedTranslations.
     */
    public float mPressShift = 0;
    public float mShiftFraction = 0.5f;
    /**
     * Row parity offset: rows where row plus this value is even are indented by half a tile.
     * onMeasure resets it to 0 before building the grid.
     */
    public int mEvenShift = 0;

    public boolean mEmptyShadows = true;
    public float mCornerRadius = 0;

    public int mIconOffsetY = 0;
    public float mIconScale = 0.5f;
    public float mIconShiftY = 0;

    public TextPaint mTextPaint = new TextPaint();
    public float mTextSizeSp = 12;

    public int mCalculatedHorizontalPadding = 0;
    public int mCalculatedVerticalPadding = 0;
    /**
     * Only this fraction of the specified width is divided among the columns.
     */
    public float mHexScaleFactor = 0.9f;

    /**
     * Tension of each HexState's OvershootInterpolator. It is read when a state is created, so a
     * change affects only states built by a later measure.
     */
    public float mShiftOvershootFactor = 3.5f;
    public SpringInterpolator mSpringInterpolator = new SpringInterpolator();
    public StateListDrawable mItemBackgroundDrawable;
    public StateListDrawable mDefaultBackgroundDrawable;
    /**
     * When this is IMPLODING, the next onMeasure that has items starts the implode animation and
     * sets it to NONE. setItems and startImplodeAnimation set it back when a run must happen
     * later.
     */
    public MenuAnimationState mPendingState = MenuAnimationState.IMPLODING;
    /**
     * Lowest bottom edge of any real item's rest bounds, recomputed on each full measure;
     * onMeasure uses it as the height when the specified height is below 1.
     */
    public float mMenuBottom = 0;
    /**
     * Rightmost edge of any cell's rest bounds, stub cells included.
     */
    public float mMenuRight = 0;
    public boolean mDrawEmptyCells = false;

    public Button mFakeButton;

    /**
     * Each frame copies the animated value into mAnimationPhase and schedules a redraw; all
     * per-cell motion is then derived from it in onDraw.
     */
    public class LinearAnimation implements ValueAnimator.AnimatorUpdateListener {
        private LinearAnimation() {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float f = (Float) valueAnimator.getAnimatedValue();
            mAnimationPhase = f;
            postInvalidateOnAnimation();
        }
    }

    /**
     * Per-cell geometry and animation state. bounds is the rest rectangle from layout(); phased is
     * the projected rectangle, recalculated from the translations, shift and shared phase on every
     * calcPhased. item is the cell's index into mGrid.
     */
    public class HexState {
        public Rect phased = new Rect();
        /**
         * Depth offset, scaled by the cell's phase; prepareImplode sets it to -mDeep and
         * calculatePressedTranslations sets small values.
         */
        public float translationZ = 800f;
        public float translationX;
        public float translationY;
        public int alpha = 255;
        /**
         * Delay, in shared-phase units, before this cell starts to move; randomised for each
         * animation.
         */
        public float shift = 0f;
        public float phase = 0;
        public float phaseZ = 0;
        public Rect bounds;
        public int row;
        public int column;
        public int item;
        public boolean visible = true;
        /**
         * Label rendered once in white, then tinted through a colour filter each time it is drawn.
         */
        public Bitmap mRenderedText = null;
        public StateSet state;
        public OvershootInterpolator mOvershootInterpolator = new OvershootInterpolator(mShiftOvershootFactor);
        public Rect mShadowRect = new Rect();

        public HexState(int row, int column, int item) {
            super();
            this.row = row;
            this.column = column;
            this.item = item;
        }

        /**
         * Turns the shared phase into this cell's own phase and alpha. Example: mAnimationPhase
         * 0.7 with shift 0.2 gives 0.5; with shift 0.9 it clamps to 0.
         */
        private void calcAnimationPhase() {
            phase = mAnimationPhase - shift;
            if (phase < 0) {
                phase = 0;
            } else if (phase > 1) {
                phase = 1;
            }
            if (mAnimationState == MenuAnimationState.IMPLODING) {
                float Fr = mDeep / mItemElevation;
                double lfr = 0.3;
                // The expression reduces to 1 minus the spring interpolation, so while imploding
                // the cell's phase runs opposite to the interpolation and a rising curve brings
                // the cell back toward rest at phase 0.
                float f = 1 - phase + (phase - mSpringInterpolator.getInterpolation(phase));
                phase = f;
                // Opacity rises as the phase falls: phase 1 gives (int)(0.3 * 255) = 76, and any
                // phase at or below 0.3 gives the full 255.
                alpha = (int) Math.min(255, (1 - phase + lfr) * 255);
            } else if (mAnimationState == MenuAnimationState.NONE) {
                // At rest every cell sits exactly on its bounds, whatever shift it still carries.
                phase = 0;
                alpha = 255;
            } else if (mAnimationState == MenuAnimationState.EXPLODING) {
                float Fr = mDeep / mItemElevation;
                double lfr = 0.3;
                // Exploding keeps the linear phase, so the same formula fades the cell toward 76
                // as it moves out.
                alpha = (int) Math.min(255, (1 - phase + lfr) * 255);
            } else if (mAnimationState == MenuAnimationState.SELECTED) {
                // In SELECTED the phase stays linear and opacity stays full.
                alpha = 255;
            } else {
                alpha = 255;
            }
        }

        /**
         * Projects the rest rectangle with a simple perspective. The depth is phaseZ =
         * translationZ * p + mDeep, and each edge, moved by the translation, is scaled about the
         * view centre by (mDeep - mItemElevation) / phaseZ. With mDeep 800 and elevation 2 the
         * factor at rest is 798/800. While imploding with translationZ -800, phase 0.5 gives
         * phaseZ 400 and a tile about twice its size, and phase 1 gives phaseZ 0.
         */
        public boolean calcPhased() {
            calcAnimationPhase();
            float Fz = mDeep - mItemElevation;
            // SELECTED uses the unclamped shared phase (0 to 2) for depth, so pressed and pushed
            // tiles reach twice their translationZ at the peak; other states use the cell's
            // clamped phase.
            phaseZ = (translationZ *
                    ((mAnimationState == MenuAnimationState.SELECTED) ? mAnimationPhase : phase) +
                    Fz) + mItemElevation;
            float w = mMeasuredWidth / 2;
            float h = mMeasuredHeight / 2;
            float tX = translationX * phase;
            float tY = translationY * phase;
            if (mAnimationState == MenuAnimationState.SELECTED) {
                // During a press the sideways push follows an overshoot curve, so neighbours swing
                // past their target and settle back onto it at phase 1.
                float fraction = mOvershootInterpolator.getInterpolation(phase);
                tX = (translationX * fraction);
                tY = (translationY * fraction);
            }
            // A zero depth would divide by zero. Such a cell is marked invisible and skipped by
            // draw and drawShadow until its depth changes.
            if (phaseZ > 0 || phaseZ < 0) {
                phased.left = (int) (((bounds.left + +tX - w) * Fz / phaseZ) + w);
                phased.top = (int) (((bounds.top + tY - h) * Fz / phaseZ) + h);
                phased.right = (int) (((bounds.right + tX - w) * Fz / phaseZ) + w);
                phased.bottom = (int) (((bounds.bottom + tY - h) * Fz / phaseZ) + h);
                visible = true;
                return true;
            }
            visible = false;
            return false;
        }

        public boolean calcShadow() {
            return false;
        }

        /**
         * Paints one tile into phased by translating to its corner and scaling by phased width
         * over rest width. Everything below therefore draws in unscaled tile coordinates, such as
         * hexagonPath and the background bounds set in onMeasure.
         */
        public void draw(Canvas canvas, HexMenuItem hexMenuItem) {
            if (!visible) return;
            int state[] = hexMenuItem.getState();
            int save = canvas.save();
            //draw foreground
            int calcedWidth = phased.width();
            int calcedHeight = phased.height();
            canvas.translate(phased.left, phased.top);
            float scaleFactor = (float) calcedWidth / bounds.width();
            canvas.scale(scaleFactor, scaleFactor);
            mPaint.setColorFilter(null);
            // Items that render themselves get the projected size and depth; other real items use
            // the background drawable picked for their current state.
            if (hexMenuItem.hasForeground()) {
                hexMenuItem.render(canvas, calcedWidth, calcedHeight, (int) phaseZ);
            } else if (hexMenuItem.getId() > -1 && mItemBackgroundDrawable != null) {
                mItemBackgroundDrawable.setState(state);
                Drawable itemDrawable = mItemBackgroundDrawable.getCurrent();
                // Colour drawables are filled through the hexagon path, clipped to it, so the tile
                // keeps its hexagonal shape and animated alpha; other drawables draw with their
                // own bounds and shape.
                if (itemDrawable instanceof ColorDrawable) {
                    canvas.clipPath(hexagonPath, Region.Op.INTERSECT);
                    int color = ((ColorDrawable) itemDrawable).getColor();
                    mPaint.setColor(color);
                    mPaint.setAlpha(alpha);
                    canvas.drawPath(hexagonPath, mPaint);

                } else {
                    itemDrawable.setAlpha(alpha);
                    itemDrawable.draw(canvas);
                }
                Drawable drawable = hexMenuItem
                        .getIcon();
                if (drawable != null) {
                    int s = canvas.save();
                    boolean isPressed = isPressed();
                    // The icon colour comes from mIconTintList for the item's state, falling back
                    // to the text colour. The list is created by setTextColor or setTheme, one of
                    // which must run before a real item with an icon is drawn.
                    int foregroundColor = mIconTintList.getColorForState(state, mTextPaint.getColor());
                    // SRC_ATOP replaces the icon's colours while keeping its transparency.
                    drawable.setColorFilter(foregroundColor
                            , PorterDuff.Mode.SRC_ATOP);
                    int tY = 0;
                    canvas.translate(0, tY);
                    drawable.setAlpha(alpha);
                    drawable.draw(canvas);
                    canvas.restoreToCount(s);
                }
                // Measures the title with the current text paint and renders it once into a bitmap
                // just wide enough, with the baseline at fontHeight minus descent so descenders
                // fit. White text lets the lighting filter below produce exactly the tint colour.
                if (mRenderedText == null && !TextUtils.isEmpty(hexMenuItem.getTitle())) {
                    float textWidth = mTextPaint.measureText(hexMenuItem.getTitle());
                    Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
                    int fontHeight = fontMetrics.bottom - fontMetrics.top;
                    mRenderedText = Bitmap.createBitmap((int) textWidth, fontHeight, Bitmap.Config.ARGB_4444);
                    Canvas myCanvas = new Canvas(mRenderedText);
                    mTextPaint.setColor(Color.WHITE);
                    mTextPaint.setAlpha(255);
                    int base = fontHeight - fontMetrics.descent;
                    myCanvas.drawText(hexMenuItem.getTitle(), 0, base, mTextPaint);
                }
                // The LightingColorFilter multiplies each pixel by the tint, so white label pixels
                // take the tint colour and transparent ones stay transparent.
                ColorFilter filter = getLabelColorFilter(state);

                mPaint.setColorFilter(filter);
                //draw text
                if (mRenderedText != null) {
                    // Centres the label horizontally and puts its bottom at mTileHeight -
                    // rowShift, the height where the hexagon's lower edges start to slope inward.
                    canvas.drawBitmap(mRenderedText, ((int) mTileWidth >> 1) - (mRenderedText.getWidth() >> 1), mTileHeight - rowShift - mRenderedText.getHeight(), mPaint);
                }
            } else {
                // Reached for cells that neither render themselves nor qualify for the item
                // background. Draws the empty-cell drawable if one is set, otherwise the hexagon
                // with mEmptyHexPaint.
                if (mEmptyHexDrawable != null) {
                    mEmptyHexDrawable.draw(canvas);
                } else
                    canvas.drawPath(hexagonPath, mEmptyHexPaint);
            }

            canvas.restoreToCount(save);
        }

        /**
         * The shadow offset grows with the tile's lift. The factor is translationZ * phase /
         * (mItemElevation + translationZ), or 0 when that denominator is 0, as it is for a pressed
         * tile. Example: translationZ 24, elevation 2 and phase 1 give 24/26, about 0.92, so the
         * offset almost doubles.
         */
        public void drawShadow(Canvas canvas) {
            if (!visible) {
                return;
            }
            int save = canvas.save();
            float shiftDenominator = mItemElevation + translationZ;
            float shiftFactor = shiftDenominator != 0 ? (translationZ * phase) / shiftDenominator : 0;
            // On hardware canvases the blurred hexagon bitmap from renderShadowMipmaps is
            // stretched into phased. On software canvases the path is drawn with the blurring
            // paint at phased's corner, without scaling.
            if (canvas.isHardwareAccelerated()) {
                mShadowRect.set(0, 0, mShadowDrawables[0].getWidth(), mShadowDrawables[0].getHeight());
                canvas.translate(mShadowOffsetX * (1 + shiftFactor), mShadowOffsetY * (1 + shiftFactor));
                canvas.drawBitmap(mShadowDrawables[0], mShadowRect, phased, null);
            } else {
                canvas.translate(phased.left + mShadowOffsetX * (1 + shiftFactor), phased.top + mShadowOffsetY * (1 + shiftFactor));
                canvas.drawPath(hexagonPath, mShadowPaint);
            }
            canvas.restoreToCount(save);
        }

        /**
         * Computes rest bounds from row and column. Rows are spaced by tile height plus spacing
         * minus rowShift, and rows where row + mEvenShift is even move right by half a tile plus
         * half the spacing. Example with a 100 by 115.47 tile, spacing 8 and rowShift 28: the
         * pitch is 95.47 and yPadding 87.47, so row 0 starts at -87 and row 1 at 8.
         */
        public void layout() {
            float logicalWidth = mTileWidth * (mEmptyColsToLeftCount - 1);
            int emptyRightOffset = 0;
            // With one stub column this is the tile width less twice the spacing, which pulls the
            // stub column left until, in unindented rows, only twice the spacing of it stays
            // inside the view.
            float xPadding = (logicalWidth + mTileWidth - mItemSpacing * 2 - emptyRightOffset);
            float yShift = mTileHeight + mItemSpacing;
            float debugHeight = (yShift * mEmptyRowsOnTopCount) - rowShift - mItemSpacing;
            float debugWidthSpacing = (mTileWidth + mItemSpacing);
            float yPadding = debugHeight;
            bounds = new Rect();
            bounds.left = (int) (debugWidthSpacing * column + ((row + mEvenShift & 0x1) == 0 ? (int) ((mTileWidth / 2) + (mItemSpacing / 2)) : 0) - xPadding);
            bounds.top = (int) (((mTileHeight + mItemSpacing) - rowShift) * row - yPadding);
            bounds.right = (int) (bounds.left + mTileWidth);
            bounds.bottom = (int) (bounds.top + mTileHeight);
            // Only real items extend the menu's height; stub cells do not.
            if (mGrid.get(item).getId() > -1 && bounds.bottom > mMenuBottom) {
                mMenuBottom = bounds.bottom;
            }
            if (bounds.right > mMenuRight) {
                mMenuRight = bounds.right;

            }

        }

        /**
         * Scans the grid item's current state array for state_pressed.
         */
        public boolean isPressed() {
            return isState(android.R.attr.state_pressed);
        }

        public boolean isState(int state) {
            int[] state1 = mGrid.get(item).getState();
            for (int i = 0; i < state1.length; i++) {
                if (state1[i] == state) {
                    return true;
                }

            }
            return false;
        }

        /**
         * Pressed sets only state_pressed. Unpressed sets only state_enabled, which state lists
         * resolve through their enabled or wildcard entries.
         */
        public boolean setPressed(boolean pressed) {
            if (pressed) {
                return setState(new int[]{android.R.attr.state_pressed});
            } else {
                return setState(new int[]{android.R.attr.state_enabled});
            }
        }

        /**
         * The state array set here drives the background, icon tint and label colour chosen in
         * draw.
         */
        public boolean setState(int[] state) {
            HexItem hexItem = mGrid.get(item);
            if (hexItem instanceof HexMenuItem) {
                ((HexMenuItem) hexItem).setState(state);
                return true;
            }
            return false;
        }
    }


    /**
     * Shrinks the text one sp at a time until 1.1 times the width of the longest title fits in a
     * tile, then marks the size adjusted so onDraw runs this once per setItems. Example: a 200 px
     * title in a 210 px tile needs 220 px, so the size keeps falling until the title measures at
     * most about 190 px. An empty longest title measures 0 and leaves the size unchanged.
     */
    private void adjustTextSize() {
        float textWidth;
        for (textWidth = mTextPaint.measureText(mLongestString); (1.1) * textWidth > mTileWidth; textWidth = mTextPaint.measureText(mLongestString)) {
            mTextSizeSp -= 1;
            float mTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp, getResources().getDisplayMetrics());
            mTextPaint.setTextSize(mTextSizePixels);
        }
        mTextSizeAdjusted = true;
    }

    /**
     * Pre-rendered shadow bitmaps; renderShadowMipmaps fills only index 0, which is the one
     * drawShadow reads.
     */
    public Bitmap mShadowDrawables[] = new Bitmap[3];

    /**
     * Hit test against rest bounds, not projected ones. Rectangles of neighbouring rows overlap
     * vertically when rowShift exceeds the spacing, and the first matching index, the upper row,
     * wins. Returns -1 outside all cells.
     */
    private int getHexAt(float x, float y) {

        for (int i = 0; i < mHexStates.size(); i++) {
            if (mHexStates.get(i).bounds.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    public Drawable mPressedBackgroundDrawableDBG = null;

    /**
     * Runs the press half of a tap. Neighbours get push and depth targets, the shared phase
     * animates from 0 to 2 in SELECTED state, the tile is marked pressed when the animation
     * starts, and on end the unpress is posted after mUnpressAnimationDelay. Touches are locked
     * first, so no second tap can start until the unpress ends.
     */
    private void startPressAnimation(final int tile) {
        mValueAnimator = ValueAnimator.ofFloat((float) 0, (float) 2);
        calculatePressedTranslations(tile);
        mValueAnimator.setDuration(mPressAnimationDuration);
        mValueAnimator.addUpdateListener(new HexMenu.LinearAnimation());
        mAnimationState = MenuAnimationState.SELECTED;
        // If cancelled, the phase jumps to 2, the peak of the press.
        mValueAnimator.addListener(new HexMenu.AnimatorListener(0, 2) {
            @Override
            public void onAnimationEnd(Animator animation) {
                HexMenu.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "start unpress animation");
                        startUnpressAnimation(tile);
                    }
                }, mUnpressAnimationDelay);

                invalidate();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mHexStates.get(tile).setPressed(true);
            }
        });
        lockTouches();
        mValueAnimator.start();
    }

    /**
     * Sets press targets. The pressed tile sinks below rest with translationZ = -mItemElevation.
     * Every other cell gets a random start delay up to 0.3 and is grouped into rings by its
     * distance from the pressed tile's corner. The distance unit deltaRadius is the distance
     * between the corners of cell 0 and cell mGridColumnsCount + 1, one diagonal neighbour step.
     */
    private void calculatePressedTranslations(final int tile) {
        HexState hexState = mHexStates.get(tile);

        hexState.translationZ = -mItemElevation;
        hexState.translationX = 0;
        hexState.translationY = 0;
        Rect tileBounds = hexState.bounds;
        float x = (float) tileBounds.left;
        float y = (float) tileBounds.top;
        HexState hexState3 = mHexStates.get(0);
        HexState hexState4 = mHexStates.get(mGridColumnsCount + 1);
        int right = hexState4.bounds.left;
        int top = hexState4.bounds.top;
        float lr = (right - hexState3.bounds.left) * (right - hexState3.bounds.left) + (top - hexState3.bounds.top) * (top - hexState3.bounds.top);
        float deltaRadius = (float) Math.sqrt(lr);
        SparseArray<List<HexState>> translated = new SparseArray<List<HexState>>();
        for (int i = 0; i < mHexStates.size(); i++) {
            if (i == tile) continue;
            HexState item = mHexStates.get(i);
            item.translationZ = 0;
            item.translationX = 0;
            item.translationY = 0;
            item.shift = mRandom.nextFloat() * 0.3f;
            int left = item.bounds.left;
            int topDbg = item.bounds.top;
            float dy = y - topDbg;
            float dx = x - left;
            float radius = (float) Math.sqrt(dx * dx + dy * dy);
            // Cells closer than one unit get index -1 and are skipped, so direct neighbours keep
            // zero translation; a cell 2.3 units away gets index 1.
            int radiusIndex = (int) (Math.floor(radius / deltaRadius) - 1);
            if (radiusIndex < 0) continue;
            List<HexState> states = translated.get(radiusIndex);
            if (states == null) {
                states = new ArrayList<HexState>();
                translated.put(radiusIndex, states);
            }
            states.add(item);
        }
        for (int i = 0; i < translated.size(); i++) {
            int key = translated.keyAt(i);
            List<HexState> hexStateList = translated.get(key);
            if (hexStateList == null) continue;
            key++;
            // Each cell in a ring is pushed away from the pressed tile along the signs of its x
            // and y offsets, by mPressShift / (key + 1) after key was incremented. Rings with key
            // below 4 also rise by key * mPressHeightStep / mItemElevation. Example: the cell 2.3
            // units away has key 2, moves a third of mPressShift and, with step 24 and elevation
            // 2, gets translationZ 24.
            for (HexState state : hexStateList) {
                float signX = Math.signum(state.bounds.left - hexState.bounds.left);
                float signY = Math.signum(state.bounds.top - hexState.bounds.top);
                float step = (float) 1 / (key + 1);
                state.translationX = signX * step * mPressShift;
                state.translationY = signY * step * mPressShift;
                if (key < 0x04) {
                    state.translationZ = (key * mPressHeightStep) / mItemElevation;
                }
            }
        }
        Log.d(TAG, "calc finished");
    }

    /**
     * Turns the grid index back into the Item through its id; without a listener the tap only
     * animates.
     */
    private void callOnItemClicked(final int tile) {
        HexMenuItem itemFull = mGrid.get(tile);
        Item item = mMenuItems.get(itemFull.getId());
        if (mOnClickListener != null) {
            mOnClickListener.onMenuItemSelected(item);
        }
    }

    /**
     * Source of the random start delays, seeded from the thread's CPU time.
     */
    public Random mRandom = new Random(android.os.SystemClock.currentThreadTimeMillis());

    /**
     * A StateListDrawable is used as given; any other drawable is wrapped as the entry for states
     * that contain state_enabled.
     */
    public HexMenu setItemBackground(Drawable drawable) {
        if (drawable instanceof StateListDrawable) {
            mItemBackgroundDrawable = (StateListDrawable) drawable;
            mItemBackgroundDrawable.setState(new int[]{android.R.attr.state_pressed});
            mPressedBackgroundDrawableDBG = mItemBackgroundDrawable.getCurrent();
        } else {
            mItemBackgroundDrawable = new StateListDrawable();
            mItemBackgroundDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable);
        }
        return this;
    }

    public HexMenu setEmptyCellsDrawable(Drawable drawable) {
        mEmptyHexDrawable = drawable;
        return this;
    }

    /**
     * Duration in milliseconds of both the press and the unpress animation.
     */
    public HexMenu setPressAnimationDuration(int pressAnimationDuration) {
        mPressAnimationDuration = pressAnimationDuration;
        return this;
    }

    /**
     * Pause in milliseconds between the end of the press and the start of the unpress.
     */
    public HexMenu setUnpressAnimationDelay(int unpressAnimationDelay) {
        mUnpressAnimationDelay = unpressAnimationDelay;
        return this;
    }

    public HexMenu setEmptyCellsShadowsEnabled(boolean enabled) {
        mDrawEmptyHexShadows = enabled;
        return this;
    }

    public HexMenu setEmptyCellsImplodeAnimationEnabled(boolean enabled) {
        mEmptyHexImplodeAnimation = enabled;
        return this;
    }

    public Paint mDebugPaint = new Paint();

    {
        // Default item background: black normally, a fixed opaque colour when pressed; initDrawing
        // falls back to it when no background was set.
        mDebugPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mDefaultBackgroundDrawable = new StateListDrawable();
        mDefaultBackgroundDrawable.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(0xFF35AFD4));
        mDefaultBackgroundDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(Color.BLACK));
    }

    private void lockTouches() {
        mEnableTouchEvents = false;
    }

    public HexMenu setColumnsCount(int portraitColumnsCount, int landscapeColumnsCount) {
        mPortraitColumnsCount = portraitColumnsCount;
        mLandscapeColumnsCount = landscapeColumnsCount;
        return this;
    }
    /**
     * Frame timing counters kept by notifyFrameRenderingDelay.
     */
    public long lastRenderTime = 0;
    public long framesCount = 0;
    public long timesSum = 0;
    public long frameRate = 0;

    /**
     * Averages render time over a burst of frames. frameRate is frames times 1000 over the summed
     * render milliseconds, the rate that render time alone would allow; 10 frames taking 40 ms in
     * total give 250. A gap of over 100 ms since the previous frame logs the old figures and
     * starts a new burst. While every frame takes 0 ms the sum stays 0 and the rate is left as it
     * was.
     */
    private void notifyFrameRenderingDelay(long frameRenderDelay) {
        long currentTime = SystemClock.uptimeMillis();
        if ((currentTime - lastRenderTime) > 100) { //more than 100ms delay
            Log.d(TAG, "FPS:" + frameRate + " last frame render time:" + frameRenderDelay);
            framesCount = 0;
            timesSum = 0;
        }
        timesSum += frameRenderDelay;
        framesCount++;
        if (timesSum != 0) {
            frameRate = (framesCount * 1000) / (timesSum);
        }
        lastRenderTime = currentTime;
    }

    /**
     * Longest title from setItems; adjustTextSize fits the text size to it.
     */
    public String mLongestString = "";
    public boolean mTextSizeAdjusted = false;

    public TextPaint getTextPaint() {
        return mTextPaint;
    }

    /**
     * Each frame projects every state with calcPhased, sorts the states by depth and paints
     * shadows and tiles, then records how long rendering took.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mDrawingEnabled) {
            Log.e(TAG, "drawing disabled");
            return;
        }
        long startRenderTimeMillis = SystemClock.uptimeMillis();
        if (!mTextSizeAdjusted) {
            adjustTextSize();
        }
        for (int i = 0; i < mHexStates.size(); i++) {
            HexState hexState = mHexStates.get(i);
            hexState.calcPhased();

        }
        // Sorted farthest first, largest translationZ first, so nearer tiles paint over farther
        // ones.
        orderByZ();
        int save = canvas.save();
        if (mDebugDraw) {
            mDebugPaint.setColor(Color.RED);
            mDebugPaint.setStrokeWidth(5);
            Rect clipBounds = canvas.getClipBounds();
            canvas.drawRect(clipBounds.left + 10, clipBounds.top + 10, clipBounds.right - 10, clipBounds.bottom - 10, mDebugPaint);
            mDebugPaint.setColor(Color.BLUE);
        }
        int width = getMeasuredWidth();
        int itemsWidth = (int) ((mTileWidth + mItemSpacing) * mGridColumnsCount - mItemSpacing) + mCalculatedHorizontalPadding;
        int xOffset = (itemsWidth) / 2;
        int halfWidth = width / 2;

        if (mZorderedState != null && mZorderedState.size() > 0) {
            // At rest every shadow is drawn before any tile, so no shadow falls across a
            // neighbouring tile. While animating, each shadow is drawn just before its own tile,
            // so moving tiles cast shadows onto the tiles behind them.
            if (mAnimationState == MenuAnimationState.NONE) {
                for (int i = 0; i < mZorderedState.size(); i++) {
                    drawTileShadows(canvas, i);
                }
                for (int i = 0; i < mZorderedState.size(); i++) {
                    drawTile(canvas, i);
                }
            } else {
                for (int i = 0; i < mZorderedState.size(); i++) {
                    drawTileShadows(canvas, i);
                    drawTile(canvas, i);
                }
            }
        }
        canvas.restoreToCount(save);
        long endRenderTimeMillis = SystemClock.uptimeMillis();
        notifyFrameRenderingDelay(endRenderTimeMillis - startRenderTimeMillis);
    }

    /**
     * Stub cells, with an id below 0, draw nothing.
     */
    private void drawTile(Canvas canvas, int i) {
        HexState hexState = mZorderedState.get(i);
        HexMenuItem hexMenuItem = mGrid.get(hexState.item);
        if (hexMenuItem.getId() < 0) {
            return;
        }
        hexState.draw(canvas, hexMenuItem);
    }

    private void drawTileShadows(Canvas canvas, int i) {
        HexState hexState = mZorderedState.get(i);
        HexMenuItem hexMenuItem = mGrid.get(hexState.item);
        if (hexMenuItem.getId() < 0) {
            return;
        }
        if (!mEmptyShadows && hexMenuItem.getId() < 0) return;
        hexState.drawShadow(canvas);

    }

    /**
     * Depth of the view plane in the projection. prepareImplode starts cells at minus this value,
     * where phaseZ reaches 0 at phase 1.
     */
    public float mDeep = 800;

    /**
     * Descending translationZ.
     */
    private void orderByZ() {
        Collections.sort(mZorderedState, new Comparator<HexState>() {
            @Override
            public int compare(HexState hexState, HexState hexState2) {
                return Float.compare(hexState2.translationZ, hexState.translationZ);
            }
        });
    }

    @Override
    public void updateButtonsAttentions() {
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Index last asked for through getChildAt. The fake button's click selects the item at that
     * index, in mMenuItems key order, when the index is in range.
     */
    public int mFakeRequest = -1;
    public View.OnClickListener mFakeButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mFakeRequest > -1 && mFakeRequest < getChildCount()) {
                Item item = mMenuItems.get(mMenuItems.keyAt(mFakeRequest));
                mOnClickListener.onMenuItemSelected(item);
            }
        }
    };

    /**
     * Always returns the single fake button and remembers the index asked for.
     */
    @Override
    public View getChildAt(int i) {
        mFakeRequest = i;
        return mFakeButton;
    }

    private void unlockTouches() {
        mEnableTouchEvents = true;
    }

    /**
     * Registers for accelerometer updates when both the service and the sensor exist. An
     * UnsupportedOperationException from getSystemService is treated as having no sensor manager.
     * Touches are unlocked on every attach and detach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager sensorManager = null;
        try {
            sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        } catch (UnsupportedOperationException e) {
            // ignore
        }

        if (sensorManager != null) {
            mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometer != null) {
                sensorManager.registerListener(this, mAccelerometer,
                        mAccelerometerPollingDelay);
            }
        }
        unlockTouches();
    }

    /**
     * Unregisters this listener only if a sensor was registered, then clears it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAccelerometer != null) {
            ((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE))
                    .unregisterListener(this);
            mAccelerometer = null;
        }
        unlockTouches();
    }

    /**
     * Every constructor passes -1 to init for a missing default style attribute or resource.
     */
    @TargetApi(21)
    public HexMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public HexMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, -1);
    }

    public HexMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public HexMenu(Context context) {
        super(context);
        init(context, null, -1, -1);
    }

    public HexMenu setRelativeHorizontailPaddings(float paddings) {
        mRelativeHorizontalPaddings = paddings;
        return this;
    }

    public HexMenu setRelativeVerticalPaddings(float paddings) {
        mRelativeVerticalPaddings = paddings;
        return this;
    }

    /**
     * Sets the resting height used by the projection, shadow and press depth calculations.
     */
    public HexMenu setItemElevation(float translationZ) {
        this.mItemElevation = translationZ;
        return this;
    }

    /**
     * A positive radius rounds the hexagon's corners in both the tile paint and the shadow paint
     * through a CornerPathEffect; zero or less removes the rounding. The shadow bitmap is rendered
     * on measure with the shadow paint as it is at that time.
     */
    public HexMenu setHexCornerRadius(float radius) {
        this.mCornerRadius = radius;
        if (mCornerRadius > 0) {
            mShadowPaint.setAntiAlias(true);
            mShadowPaint.setPathEffect(new CornerPathEffect(mCornerRadius));
            mPaint.setPathEffect(new CornerPathEffect(mCornerRadius));
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            mShadowPaint.setPathEffect(null);
            mPaint.setPathEffect(null);
            mPaint.setStrokeJoin(Paint.Join.BEVEL);
            mPaint.setStrokeCap(Paint.Cap.SQUARE);
        }
        return this;
    }

    /**
     * Converts dp to pixels for the tile width only; a full onMeasure recomputes the width from
     * the column count.
     */
    public HexMenu setHexSize(float tileSizeDP) {
        mTileWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tileSizeDP, getResources().getDisplayMetrics());
        return this;
    }

    public HexMenu setEmptyCellsShiftAnimationEnabled(boolean mEmptyHexShiftAnimation) {
        this.mEmptyHexShiftAnimation = mEmptyHexShiftAnimation;
        return this;
    }

    /**
     * Overwritten with 0 by every full onMeasure.
     */
    public HexMenu setEvenShift(int even) {
        mEvenShift = even;
        return this;
    }

    public Paint getEmptyHexPaint() {
        return mEmptyHexPaint;
    }

    /**
     * Sets defaults that depend on display density: 8 dp spacing, a blurred shadow at alpha 90
     * offset 4 dp right and 8 dp down, a 24 dp press push, and the text size from mTextSizeSp. In
     * the layout editor it also sets sample paddings and column counts and an outlined empty-cell
     * paint.
     */
    private void initDrawing(Context context) {
        //initialize undefined attributes
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mItemSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);
        mShadowPaint.setAlpha(90);
        mShadowPaint.setMaskFilter(new BlurMaskFilter(mShadowBlurRadius, BlurMaskFilter.Blur.NORMAL));
        setHexCornerRadius(mCornerRadius);
        mPaint.setAntiAlias(true);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp, displayMetrics));
        mTextPaint.setAntiAlias(true);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowOffsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics);
        mShadowOffsetY = mShadowOffsetX * 2;
        // Falls back to the default black/pressed background when none has been given.
        if (mItemBackgroundDrawable == null) {
            mItemBackgroundDrawable = mDefaultBackgroundDrawable;
        }
        if (isInEditMode()) {
            setRelativeHorizontailPaddings(0.1f);
            setRelativeVerticalPaddings(0.1f);
            setColumnsCount(3, 4);
            mEmptyHexPaint.setAlpha(100);
            mEmptyHexPaint.setColor(Color.WHITE);
            mEmptyHexPaint.setStyle(Paint.Style.STROKE);
            mEmptyHexPaint.setStrokeWidth(mShadowOffsetX / 2);

        }
        mPressShift = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, displayMetrics);
    }

    @Override
    public void setItemSpacing(int itemSpacing) {
        mItemSpacing = itemSpacing;
    }

    /**
     * Expects at least three entries: red, green and blue. The pressed colour is the text colour
     * at the time of this call, so setTextColor must come first for the two to match. The new list
     * also becomes the default background.
     */
    @Override
    public void setItemBackground(int[] rgb) {
        mItemBackgroundDrawable = new StateListDrawable();
        mItemBackgroundDrawable.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(getTextPaint().getColor())
        );
        mItemBackgroundDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(Color.rgb(rgb[0], rgb[1], rgb[2])));
        mDefaultBackgroundDrawable = mItemBackgroundDrawable;

    }

    @Override
    public void setTextColor(int rgb) {
        mTextPaint.setColor(rgb);
        // Icon and label tints are created only on the first call; later calls change the text color only.
        if (mLabelTintList == null) {
            mLabelTintList = ColorStateList.valueOf(rgb);
        }
        // Icons take this colour when pressed and red otherwise.
        if (mIconTintList == null) {
            mIconTintList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            StateSet.WILD_CARD},
                    new int[]{rgb, Color.RED}
            );
        }
    }


    @Override
    public void setStateTintColor(int[] rgb) {
        mTintIconColor = Color.rgb(rgb[0], rgb[1], rgb[2]);
    }


    @Override
    public void setAutoTextSize(boolean enabled, float minTextSize) {
    }

    /**
     * Builds the tile outline as a pointy-top hexagon. Called with r < 0, s is the flat-to-flat
     * width, the height becomes 2s/√3 and the side offset s/2. With s = 100 the height is 115.47
     * and r is 57.74, and the vertices run from the bottom point (50, 115.47) through (0, 86.6),
     * (0, 28.87), (50, 0), (100, 28.87) and (100, 86.6). With s < 0 the width is derived from r
     * instead. rowShift becomes r/2, the height of the sloped top edges.
     */
    private void calculateHexagonPath(float r, int s) {
        hexagonPath = new Path();
        float offset = 0;
        if (r < 0) {
            // derive the radius from the tile width
            mTileHeight = (float) ((2 * s) / Math.sqrt(3));
            r = mTileHeight / 2;
            offset = (float) (Math.sqrt(3) * r / 2);
        } else if (s < 0) {
            // derive the tile width from the radius
            offset = (float) (Math.sqrt(3) * r / 2);
            s = (int) (Math.sqrt(3) * (2 * r) / 2);
            mTileWidth = s;
        }
        float center = s / 2;
        hexagonPath.moveTo(center, r + r);
        hexagonPath.lineTo(center - offset, r + r / 2);
        hexagonPath.lineTo(center - offset, r - r / 2);
        hexagonPath.lineTo(center, r - r);
        hexagonPath.lineTo(center + offset, r - r / 2);
        hexagonPath.lineTo(center + offset, r + r / 2);
        hexagonPath.lineTo(center, r + r);
        hexagonPath.lineTo(center - offset, r + r / 2);
        rowShift = (int) (r / 2);
    }

    /**
     * Renders the blurred hexagon once at tile size into mShadowDrawables[0] for drawShadow's
     * hardware path. It must run after calculateHexagonPath, because it draws hexagonPath at the
     * current tile size.
     */
    private void renderShadowMipmaps() {
        float shadowFactor = 1;
        for (int i = 0; i < 1; i++) {
            Bitmap shadowBitmap = Bitmap.createBitmap((int) (mTileWidth * shadowFactor), (int) (mTileHeight * shadowFactor), Bitmap.Config.ARGB_8888);
            Canvas shadowCanvas = new Canvas(shadowBitmap);
            shadowCanvas.drawPath(hexagonPath, mShadowPaint);
            mShadowDrawables[i] = shadowBitmap;
            shadowFactor *= 2;
        }
    }

    /**
     * Keeps the size in fields, so a repeated measure with the same specs can answer without
     * rebuilding, and calcPhased has a centre to project around.
     */
    private void setMeasuredDimensionInternal(int width, int height) {
        mMeasuredWidth = width;
        mMeasuredHeight = height;
        setMeasuredDimension(width, height);
    }


    /**
     * Rebuilds the whole grid when the specs change: tile size, hexagon path, shadow bitmap, rows
     * of items and stubs, and one HexState per cell; a pending implode is then started. Any
     * running animation is cancelled first because the states it animates are replaced.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecified = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecified = MeasureSpec.getSize(heightMeasureSpec);

        // Same specs as last time: reuse the stored size and keep the current grid and animation.
        if (oldMeasureWidthSpec != widthMeasureSpec || oldMeasureHeightSpec != heightMeasureSpec) {
            oldMeasureWidthSpec = widthMeasureSpec;
            oldMeasureHeightSpec = heightMeasureSpec;
        } else {
            setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
            return;
        }
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        mEvenShift = 0;
        int scaledWidth = (int) (widthSpecified * mHexScaleFactor);

        Configuration configuration = getContext().getResources().getConfiguration();
        int columnsCount = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? mPortraitColumnsCount : mLandscapeColumnsCount;
        mGridColumnsCount = columnsCount + mEmptyColsToLeftCount * 2;
        // Example: 1080 px specified, factor 0.9 and 3 columns give 972 / 3 = 324; minus an 8 dp
        // spacing of 24 px at density 3 this gives 300 px tiles. The height equals the width only
        // until calculateHexagonPath sets it to 2s/√3.
        mTileWidth = scaledWidth / columnsCount - mItemSpacing;
        mTileHeight = mTileWidth;
        mIconOffsetY = (int) (mTileHeight * mIconShiftY);
        calculateHexagonPath(-1, (int) mTileWidth);
        renderShadowMipmaps();

        if (mItemBackgroundDrawable != null)
            mItemBackgroundDrawable.setBounds(0, 0, (int) mTileWidth, (int) mTileHeight);
        mGrid = new ArrayList<HexMenuItem>();
        // Grid order: stub rows on top, item rows until every item is placed, then one stub row
        // below. addRow returns the next unplaced item index.
        for (int emptyRow = 0; emptyRow < mEmptyRowsOnTopCount; emptyRow++) {
            addRow(mGrid, emptyRow, mGridColumnsCount, null, 0);
        }
        // rowId only sets each row's indent parity in addRow, so it must agree with the row index
        // layout() uses; with one stub row on top, the first item row is row 1 in both.
        int pos = addRow(mGrid, 1, mGridColumnsCount, mItems, 0);
        int rows = 1;
        while (mItems != null && pos < mItems.size()) {
            rows++;
            pos = addRow(mGrid, rows, mGridColumnsCount, mItems, pos);
        }
        addRow(mGrid, rows, mGridColumnsCount, null, 0);
        mMenuBottom = 0;
        mMenuRight = 0;
        mHexStates = new ArrayList<HexState>();
        int i;
        // Index i gives row i / mGridColumnsCount and column i % mGridColumnsCount. layout() must
        // run before calcPhased, which projects the bounds that layout sets.
        for (i = 0; i < mGrid.size(); i++) {
            int row = i / mGridColumnsCount;
            int column = i % mGridColumnsCount;
            HexState state = new HexState(row, column, i);
            HexItem hexMenuItem = mGrid.get(i);
            if (hexMenuItem instanceof HexMenuItem) {
                applyIconBounds(((HexMenuItem) hexMenuItem).getIcon());
            }
            state.layout();
            state.calcPhased();
            mHexStates.add(state);
        }
        // An unspecified or zero height makes the view exactly as tall as the lowest real item.
        if (heightSpecified < 1) {
            setMeasuredDimensionInternal(widthSpecified, (int) mMenuBottom);
        } else {
            setMeasuredDimensionInternal(widthSpecified, heightSpecified);
        }
        addRow(mGrid, i, mGridColumnsCount, null, 0);
        mZorderedState = new ArrayList<HexState>(mHexStates);
        // The implode starts only here, when items exist and a run is pending; mPendingState is
        // consumed so later measures do not repeat it.
        if (mItems != null && mItems.size() > 0) {
            if (mPendingState == MenuAnimationState.IMPLODING) {
                mPendingState = MenuAnimationState.NONE;
                startImplodeAnimation(null);
            }
        }
    }

    /**
     * Sizes an icon to mIconScale of its intrinsic width, no wider than a tile, keeping its aspect
     * ratio, and centres it in the tile, moved down by mIconOffsetY. Example: a 96 by 48 icon at
     * scale 1 in a tile 300 px wide and 346 px tall gets x 102 to 198 and y 149 to 197 before the
     * offset. Drawables with no positive intrinsic height keep their bounds.
     */
    private void applyIconBounds(Drawable drawable) {
        if (drawable == null) return;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicHeight < 1) return;
        float ratio = (float) intrinsicWidth / intrinsicHeight;
        float iconWidth = intrinsicWidth * mIconScale;
        if (iconWidth > mTileWidth) {
            iconWidth = mTileWidth;
        }
        float iconHeight = iconWidth / ratio;
        drawable.setBounds((int) (mTileWidth / 2 - iconWidth / 2), (int) (mTileHeight / 2 - (int) (iconHeight / 2 + mIconShiftY)) + mIconOffsetY, (int) (mTileWidth / 2 + (int) (iconWidth / 2)), (int) (mTileHeight / 2 + (int) (iconHeight / 2 + mIconShiftY)) + mIconOffsetY);
    }

    /**
     * Replaces the menu content. It records the longest title, computes gap positions, wraps each
     * Item in a HexMenuItem with its default icon and fills the gaps with one shared dummy cell;
     * if the view is attached it then requests a rebuild that ends in an implode animation.
     */
    @Override
    public void setItems(List<Item> items) {
        this.mSettedItems = items;
        oldMeasureHeightSpec = -1;
        oldMeasureWidthSpec = -1;

        mLongestString = "";
        mTextSizeAdjusted = false;
        int current = -1;

        // Positions skipped between consecutive items: positions 0, 1 and 4 give gaps 2 and 3.
        // Items are expected in ascending position order; a lower position only resets the
        // counter.
        List<Integer> gapsIndexes = new ArrayList<Integer>();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().length() > mLongestString.length()) {
                mLongestString = item.getTitle();
            }
            current++;
            if (current < item.getPosition()) {
                for (int p = current; p < item.getPosition(); p++) {
                    gapsIndexes.add(p);
                }
            }
            current = item.getPosition();
        }
        // Bitmaps finished by the batch loader are passed to their item, followed by a redraw that
        // re-applies the icon bounds.
        mLoader = new BatchImageLoader<HexMenuItem>(items.size(), new BatchImageLoader.BatchOperationListener() {

            @Override
            public void onFinishBulkLoading() {
                Log.d("HexMenuActivity", "all icons loaded");
            }

            @Override
            public void onStartBulkLoading() {
                Log.d("HeMenuActivity", "start load icons");
            }
        }) {
            @Override
            public void onBitmapReady(HexMenuItem callback, Bitmap bitmap) {
                Log.d("HexMenuActivity", "loaded icon for :" + callback.getTitle());
                callback.onBitmapLoaded(bitmap);
                HexMenu.this.invalidate(callback);
            }
        };
        mMenuItems.clear();
        List<HexMenuItem> itemList = new ArrayList<HexMenuItem>();
        for (Item item : items) {
            Drawable drawable = getResources().getDrawable(item.getDefaultIcon(getContext()));
            HexMenuItem menuItem = new HexMenuItem(item.getId(), drawable, item.getTitle(), this) {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    setIcon(bitmap, HexMenu.this.getResources());
                    HexMenu.this.invalidate(this);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Log.d(HexMenu.TAG, "error loading");
                }
            };
            if (!TextUtils.isEmpty(item.getIcon())) {
                if (checkLoadingDate(item.getIconHash())) {
                    mLoader.add(getContext(), item.getIcon(), menuItem);
                }
            }
            itemList.add(menuItem);
            // A duplicate id overwrites the earlier Item here.
            mMenuItems.put(item.getId(), item);
        }
        if (gapsIndexes.size() > 0) {
            HexMenuItem dummyMenuItem = new HexMenuItem() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    //stub
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    //stub
                }

                @Override
                public int getId() {
                    return -1;
                }

                @Override
                public boolean hasForeground() {
                    return false;
                }
            };
            // Inserting in ascending order shifts later items right, so each lands at its own
            // position: [A, B, C] at positions 0, 1 and 4 becomes [A, B, d, C] and then [A, B, d,
            // d, C].
            for (Integer gap : gapsIndexes) {
                itemList.add(gap, dummyMenuItem);
            }
        }
        mItems = itemList;
        // When detached, only the cached specs are reset, so the grid is rebuilt on the next
        // measure.
        if (ViewCompat.isAttachedToWindow(HexMenu.this)) {
            mPendingState = MenuAnimationState.IMPLODING;
            requestLayout();
        }
    }

    public boolean checkLoadingDate(String iconHash) {
        return false;
    }

    /**
     * Appends one row to target and returns the next source index. A stub row (source null) is
     * rowItemsCount stubs and returns startAt. An item row starts with mEmptyColsToLeftCount
     * stubs; indented rows (rowId + mEvenShift even) then take up to rowItemsCount - 3 items and
     * one extra trailing stub, and other rows take up to rowItemsCount - 2. With one stub column
     * per side a full row therefore holds rowItemsCount cells; with 3 visible columns, indented
     * rows hold 2 items and the others 3.
     */
    private int addRow(List<HexMenuItem> target, int rowId, int rowItemsCount, List<HexMenuItem> source, int startAt) {
        int ci = 0;
        int oldpos = startAt;
        boolean hasShift = ((rowId + mEvenShift) & 0x01) == 0;
        if (source == null) {
            for (int i = 0; i < rowItemsCount; i++) {
                target.add(stubHexMenuItem());
                if (ci++ > 100) throw new RuntimeException("infinite loop");
            }
        } else {
            int pos = startAt;
            int workColsCount;
            for (int i = 0; i < mEmptyColsToLeftCount; i++) {
                target.add(stubHexMenuItem());
            }
            if (hasShift) {
                workColsCount = rowItemsCount - 2;
                for (int i = 1; pos < source.size() && i < workColsCount; i++, pos++) {
                    target.add(source.get(pos));
                    if (ci++ > 100) throw new RuntimeException("infinite loop");
                }
                for (int i = 0; i < mEmptyColsToLeftCount + 1; i++) {
                    target.add(stubHexMenuItem());
                }
            } else {
                workColsCount = rowItemsCount - 1;
                for (int i = 1; pos < source.size() && i < workColsCount; i++, pos++) {
                    target.add(source.get(pos));
                    if (ci++ > 100) throw new RuntimeException("infinite loop");
                }
                for (int i = 0; i < mEmptyColsToLeftCount; i++) {
                    target.add(stubHexMenuItem());
                }
            }
            // Throws when an item row placed nothing although items remain, since onMeasure's row
            // loop would otherwise never end.
            if (pos == oldpos && pos < source.size()) {
                throw new RuntimeException("oldpos==pos");
            }
            oldpos = pos;

        }
        return oldpos;
    }

    private HexMenuItem stubHexMenuItem() {
        return mStubHexMenuItem;
    }

    /**
     * Starts the fly-in: cells begin at depth -mDeep and settle row by row. Before a grid exists,
     * or while detached, it only records the request for the next measure. While another animation
     * runs it returns at once and never calls onAnimationFinished. When the animation ends the
     * state is NONE, touches are unlocked and the callback runs.
     */
    public void startImplodeAnimation(final Runnable onAnimationFinished) {
        mAnimationState = MenuAnimationState.IMPLODING;
        if (mHexStates == null || !ViewCompat.isAttachedToWindow(this)) {
            mPendingState = MenuAnimationState.IMPLODING;
            mAnimationPhase = 0;
            return;
        }
        if (mValueAnimator != null) {
            if (DEBUG) {
                Log.e(TAG, "animation already started");
            }
            return;
        }
        mValueAnimator = ValueAnimator.ofFloat(0f, 2f);
        mValueAnimator.setDuration(mImplodeDuration);
        prepareImplode(false);
        mValueAnimator.addUpdateListener(new LinearAnimation());
        mValueAnimator.addListener(new HexMenu.AnimatorListener(0, 2) {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimationState = MenuAnimationState.NONE;
                unlockTouches();

                if (onAnimationFinished != null) onAnimationFinished.run();
                mValueAnimator = null;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                lockTouches();
            }
        });
        lockTouches();
        mDrawingEnabled = true;
        mValueAnimator.start();
    }

    /**
     * Puts every cell at depth -mDeep with no sideways offset and a row-staggered delay: step is
     * one over the cells per row, and each shift is half of row * step plus a random fraction of
     * step. With 25 cells in 5 columns, row 0 starts within 0.1 and row 4 between 0.4 and 0.5. In
     * explode mode rows are counted from the end, so the bottom rows move first.
     */
    private void prepareImplode(boolean explodeMode) {
        mAnimationPhase = explodeMode ? 0f + 2 : 0f;
        int rows = mHexStates.size() / mGridColumnsCount;
        float step = (float) 1 / (mHexStates.size() / rows);
        for (int it = 0; it < mHexStates.size(); it++) {
            int row = (explodeMode ? mHexStates.size() - it : it) / mGridColumnsCount;
            HexState hexState = mHexStates.get(it);
            hexState.translationZ = -mDeep;
            hexState.translationX = 0;
            hexState.translationY = 0;
            hexState.shift = ((row * step + mRandom.nextFloat() * step)) * 0.5f;
        }
    }

    /**
     * Flies cells out toward the viewer. The phase runs linearly, tiles grow and fade toward alpha
     * 76, and at phase 1 the depth reaches 0 and the cell is hidden. It starts without checking
     * attachment or a running animator, leaves the state EXPLODING and keeps touches locked after
     * it ends.
     */
    public void startExplodeAnimation(final Runnable onAnimationFinished) {
        mValueAnimator = ValueAnimator.ofFloat((float) 0, (float) 2);
        mValueAnimator.setDuration(mImplodeDuration);
        prepareImplode(true);
        mAnimationState = MenuAnimationState.EXPLODING;
        mValueAnimator.addUpdateListener(new HexMenu.LinearAnimation());
        mValueAnimator.addListener(new HexMenu.AnimatorListener(0, 2) {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimationState = MenuAnimationState.EXPLODING;
                mValueAnimator = null;
                if (onAnimationFinished != null) onAnimationFinished.run();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                lockTouches();
            }
        });
        mValueAnimator.start();
    }

    public HexMenu setImplodeDuration(int implodeDuration) {
        this.mImplodeDuration = implodeDuration;
        return this;
    }

    /**
     * A tap on a real item starts the press. A tap on no cell is consumed; a tap on a stub is not.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (DEBUG) {
            Log.d(TAG, "onSingleTapUp");
        }
        int hexAt = getHexAt(e.getX(), e.getY());
        if (hexAt < 0) {
            if (DEBUG) {
                Log.d(TAG, "no tile at");
            }
            return true;
        }
        HexMenuItem hexMenuItem = mGrid.get(hexAt);
        if (hexMenuItem.getId() > -1) {
            startPressAnimation(hexAt);
            return true;
        }

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * Returning true keeps the gesture detector tracking the gesture, because onTouchEvent returns
     * its result; with false the later events of the gesture would not reach this view and no tap
     * would be recognised.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if (DEBUG) {
            Log.d(TAG, "onDown:" + e.getX() + ":" + e.getY());
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (DEBUG) {
            Log.d(TAG, "onFling:" + velocityY + " ");
        }
        return true;
    }

    /**
     * While touches are locked every event is consumed, so the press and unpress sequence cannot
     * restart in the middle.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnableTouchEvents) return true;
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Called for HexMenuItem clicks; it reaches the listener at once, without the press animation.
     */
    @Override
    public void onClick(HexMenuItem hexMenuItem) {
        mOnClickListener.onMenuItemSelected(mMenuItems.get(hexMenuItem.getId()));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Runs the phase back from 2 to 0 while still in SELECTED, returning pushed tiles to rest. On
     * end it resets to NONE, clears the pressed state, unlocks touches and only then reports the
     * selection.
     */
    private void startUnpressAnimation(final int tile) {
        mValueAnimator = ValueAnimator.ofFloat((float) 2, (float) 0);
        mValueAnimator.setDuration(mPressAnimationDuration);
        mValueAnimator.addUpdateListener(new HexMenu.LinearAnimation());
        mValueAnimator.addListener(new AnimatorListener(2, 0) {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimationState = MenuAnimationState.NONE;
                mHexStates.get(tile).setPressed(false);
                unlockTouches();
                mValueAnimator = null;
                callOnItemClicked(tile);
                invalidate();
            }
        });
        mValueAnimator.start();
    }

    /**
     * Replaces the background, the icon tint (tap colour when pressed, normal colour otherwise)
     * and the label tint with values from the configuration.
     */
    @Override
    public void setTheme(MenuButtonsSettings config){
        Log.e(TAG, "not implemented");

        mItemBackgroundDrawable = config.getBackgroundDrawable();
        mIconTintList =  new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_pressed},
                                StateSet.WILD_CARD},
                        new int[]{ config.getIconColorTap(), config.getIconColor()}
                );
        mLabelTintList = config.getTitleColor();

    }

    /**
     * Converts the size to pixels and stores it back in sp through scaledDensity, so
     * adjustTextSize shrinks from this size: 14 sp at scaled density 3 becomes 42 px, and 14 sp
     * again.
     */
    @Override
    public void setTextSize(int unitType, float size) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mTextPaint.setTextSize(TypedValue.applyDimension(unitType, size, displayMetrics));
        mTextSizeSp = mTextPaint.getTextSize() / displayMetrics.scaledDensity;
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public HexMenu setItemsSpacing(float spacing) {
        this.mItemSpacing = spacing;
        return this;
    }

    /**
     * Keyed by the array's hashCode, which for int[] is the identity hash, so a cached filter is
     * reused only for the same array instance.
     */
    private ColorFilter getLabelColorFilter(int[] state) {
        int hashCode = state.hashCode();
        if (mLabelColorFiltersMap.containsKey(hashCode)) {
            return mLabelColorFiltersMap.get(hashCode);
        }
        ColorFilter colorFilter = new LightingColorFilter(mLabelTintList.getColorForState(state, mTextPaint.getColor()), 0);
        mLabelColorFiltersMap.put(hashCode, colorFilter);
        return colorFilter;
    }

    @Override
    public List<Item> getItems() {
        return mSettedItems;
    }

    /**
     * Re-applies the icon bounds because a loaded bitmap can change the icon's intrinsic size,
     * then posts a redraw, which may be requested from any thread.
     */
    public void invalidate(HexMenuItem hexMenuItem) {
        if (hexMenuItem != null) {
            Drawable icon = hexMenuItem.getIcon();
            if (icon != null) {
                applyIconBounds(icon);
            }
        }
        postInvalidate();
    }

    /**
     * setWillNotDraw(false) is required because a ViewGroup skips onDraw by default. The fake
     * button is the only real child. Reads hexIconShiftY (default 0) and hexIconScale (default 1),
     * and in the layout editor fills mItems with 30 sample items.
     */
    private void init(final Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        setWillNotDraw(false);
        setDrawingCacheEnabled(false);
        mFakeButton = new Button(context);
        addView(mFakeButton);
        mFakeButton.setAlpha(1);
        mFakeButton.setOnClickListener(mFakeButtonClickListener);

        TypedArray attributes = context.obtainStyledAttributes(set, R.styleable.HexMenu, defStyleAttr, defStyleRes);

        mIconShiftY = attributes.getFloat(R.styleable.HexMenu_hexIconShiftY, 0);
        mIconScale = attributes.getFloat(R.styleable.HexMenu_hexIconScale, 1f);
        attributes.recycle();
        //initialize internal fields
        mGestureDetector = new GestureDetectorCompat(context, this);
        initDrawing(context);
        if (isInEditMode()) {

            List<HexMenuItem> items = new ArrayList<HexMenuItem>();
            for (int i = 0; i < 30; i++) {
                final int finalI = i;
                items.add(new HexMenuItem(context, i, android.R.drawable.ic_menu_camera, R.string.sample_menu_title, new HexMenuItem.OnClickListener() {
                    @Override
                    public void onClick(HexMenuItem item) {
                        Toast.makeText(context, "clicked item " + String.valueOf(finalI), Toast.LENGTH_SHORT);
                        HexMenu.this.onClick(item);
                    }
                }) {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        setIcon(bitmap, HexMenu.this.getResources());
                        HexMenu.this.invalidate(this);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        //ignore
                    }

                });
            }
            mItems = items;
        }
    }
}
