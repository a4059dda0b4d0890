/*
 * Draws a grid menu of icon-and-label cells and animates it through appearing, tapping, untapping,
 * attention and disappearing phases. setTheme supplies the settings and tap painter, setItems
 * turns items into Cell objects, and layoutCells places the cells once and builds the shared
 * background drawable and icon colour filters from those settings. Each animation is a
 * ValueAnimator whose update listener writes a phase into cell fields (opacity and bounds, tap
 * phase, attention phase), and Cell.draw reads those fields after the next invalidate. The shared
 * mSTATE field drives a tap state machine: performCellPreTap must set the tapped cell before
 * animateTap runs, and a release or cancel that arrives while tapping is deferred through flags
 * until the tap animation ends.
 */
package com.melvavik.demo.modules.menu.cdm;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.StateSet;

import com.melvavik.core.models.configuration.settings.MenuButtonsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.modules.menu.BaseMenuView;
import com.melvavik.demo.modules.menu.GridMenuView;
import com.melvavik.demo.modules.menu.hexmenu.view.SpringInterpolator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CdmMenuView extends GridMenuView {
    public static final String TAG = "CdmMenuView";
    /*================================APPEARING, DISAPPERING ANIMATION=============================================*/
    /**
     * interface which should paint everything what belongs to tapping crunch.
     * drawn back view should present full state. Every intermediate state should be interpolated
     */
    public interface TapStatePainter {
        void draw (Canvas canvas, int w, int h, float tapPhase);
    }

    /**
     * Gives empty cancel, repeat and start callbacks, so the anonymous subclasses below only
     * supply onAnimationEnd. The private constructor means only code inside CdmMenuView can create
     * them.
     */
    public abstract class EndAnimationListener implements Animator.AnimatorListener {
        private EndAnimationListener() {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    }

    public void prepareAppearingAnimation() {
    }

    public void prepareDisappearingAnimation() {
    }

    public class AppearingDisappearingListener implements ValueAnimator.AnimatorUpdateListener {
        private AppearingDisappearingListener() {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Runs from 1 to 0 while appearing and from 0 to 1 while disappearing, and is
            // forwarded unchanged to every cell.
            float animatedValue = (float) animation.getAnimatedValue();
            int cellPosX = 0, cellPosY = 0;
            // The double cast views the base cell list as this class's Cell type, which holds
            // because setItems only creates Cell objects. Row and column come from list order:
            // with 4 columns, the fifth cell gets column 0 of row 1.
            for (Cell cell : (List<Cell>) (List) getCells()) {
                if (cellPosX > getGridColumnsCount() - 1) {
                    cellPosX = 0;
                    ++cellPosY;
                }

                // The row index goes in as the second argument, which setAppearingState uses to
                // stagger each cell's timing.
                cell.setAppearingState(animatedValue, cellPosY, cellPosX);
                ++cellPosX;
            }
            invalidate();
        }
    }

    /**
     * Length in milliseconds of the whole appearing or disappearing sweep across all cells.
     */
    public static final long mAppearingDisappearingDuration = 1000;
    /**
     * Length in milliseconds of a single tap or untap animation.
     */
    public static final long mTapUntapDuration = 300;
    /**
     * Holds the current appearing or disappearing animator so that startAnimation can cancel it
     * before starting another.
     */
    public ValueAnimator mValueAnimator;
    public Runnable mOnDisappearRunnable = null;

    /*================================MAIN STUFF=============================================*/
    public enum STATE {CREATED, DESTROYED, NONE, APPEARING, DISAPPEARING, TAPPING, UNTAPPING}

    /**
     * Shared by the grid animations and the tap state machine. CREATED is turned into APPEARING by
     * the first onDraw, and NONE is the idle state between taps.
     */
    public STATE mSTATE = STATE.CREATED;
    public Paint mAttentionPaint;
    /**
     * Becomes true only after layoutCells has positioned a non-empty cell list. It also stops icon
     * callbacks that arrive early from sizing icons before the cells have bounds.
     */
    public boolean mCellsLayouted = false;
    /**
     * Keeps every item passed to setItems, including the ones that were skipped because they have
     * no item type.
     */
    public List<Item> mSettedItems;
    /**
     * One drawable shared by every cell. Its bounds are in cell-local coordinates and its state is
     * reset by each cell before drawing.
     */
    public StateListDrawable mItemBackgroundDrawable;
    public ColorStateList mIconTintList;
    public ColorStateList mLabelTintList;
    /**
     * Stays null until setTheme runs. Cell.draw uses it whenever a cell's tap phase is above zero.
     */
    public TapStatePainter mTapPainter = null;
    public Paint mWhitePaint;
    /**
     * Set when a release arrives while the tap animation is still running. The tap's end listener
     * then starts the untap.
     */
    public boolean mUntapImmediately;
    /**
     * Stops the next completed untap from notifying the selection listener. The untap end listener
     * clears it.
     */
    public boolean mBlockItemSelecton;
    /**
     * Both filters start as placeholders. layoutCells replaces them with lighting filters built
     * from the theme's icon colours.
     */
    public ColorFilter mNormalCF;
    public ColorFilter mTappedCF;
    public int mNormalColor;
    public int mTappedColor;
    /**
     * Stays null until setTheme. layoutCells and setIconBounds read it, so the theme has to be set
     * before layout.
     */
    public MenuButtonsSettings mMenuButtonsSettings;
    /**
     * Used only while appearing, to remap each cell's linear phase into a spring-shaped movement.
     */
    public SpringInterpolator mSpring;

    /**
     * The cell that is currently tapped or being untapped. getZOrderedCellsList moves it to the
     * end of the z-order, and an untap that completes only notifies the listener if its cell is
     * still this one.
     */
    public BaseMenuView.Cell mTappedCell=null;

    public class TappingUntappingListener implements ValueAnimator.AnimatorUpdateListener {
        public Cell cell;
        /**
         * Clearing the attention flags makes Cell.draw skip the attention ring while this tap or
         * untap runs.
         */
        public TappingUntappingListener(Cell cell){
           this.cell=cell;
           this.cell.mAttention=false;
           this.cell.mAttentionPhase=0;
        }
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            this.cell.mTapPhase = (float) animation.getAnimatedValue();
            // The midpoint switches the cell into the activated look: selected background, icon
            // state and label colour.
            if (cell.mTapPhase > 0.5f) {
                cell.isActivated = true;
            } else {
                cell.isActivated = false;
            }
            this.cell.invalidate();
        }
    }

    /**
     * Paints a white overlay over the whole cell that grows more opaque and more rounded as the
     * tap goes on.
     */
    public class CdmTapPainter implements TapStatePainter {
        public Paint mTapPaint;
        public RectF mTapRect;

        public CdmTapPainter(){
            mTapPaint = new Paint();
            mTapPaint.setColor(Color.WHITE);
            mTapPaint.setAlpha(0);
            mTapPaint.setStyle(Paint.Style.FILL);
            mTapRect = new RectF();

        }
        @Override
        public void draw(Canvas canvas, int w, int h, float tapPhase) {
            // Example: at tapPhase 0.5 the alpha is 50 out of 255 and the corner radius is 90
            // pixels. At phase 1 the values are 100 and 180.
            mTapPaint.setAlpha((int)(100*tapPhase));
            float cornerRadii =180*tapPhase;
            mTapRect.set(0, 0, w, h);
            canvas.drawRoundRect(mTapRect, cornerRadii, cornerRadii, mTapPaint);
        }
    }

    /**
     * A single grid button. It keeps its item, a base position and a current position that
     * animations can move, plus the tap, opacity and attention phases that draw reads.
     */
    public class Cell extends BaseMenuView.Cell {
        public Item item = null;
        public float mTapPhase = 0.f;
        public float mOpacity = 1.0f;
        public boolean mAttention = false;
        public float mAttentionPhase=0;
        public ValueAnimator mAttentionAnimator=null;
        public Cell(Item item) {
            // With a null item the cell keeps item as null and has no icon. getLabel and
            // updateAttention dereference item, so callers must pass a real item.
            if (item == null) return;
            this.item = item;

            // A remote icon is loaded only when the item has an icon address and checkLoadingDate
            // accepts its hash. Otherwise the item's built-in default icon is used straight away.
            if(!TextUtils.isEmpty(item.getIcon()) && checkLoadingDate(item.getIconHash())){
                loadIcon(item.getIcon());
            }
            else{
                mIcon = getContext().getResources().getDrawable(item.getDefaultIcon(getContext()));

                setIconBounds();
                // The icon colour depends on its state: the normal colour by default and the
                // tapped colour when focused or selected.
                mIcon.setTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(mNormalColor, mTappedColor));
            }


        }

        public void startAttentionAnimation(){
            this.mAttention=true;
            // Any earlier animator is cancelled first, so a cell never runs more than one
            // attention loop.
            if (mAttentionAnimator != null) mAttentionAnimator.cancel();
            mAttentionAnimator =prepareAttentionAnimaor(this);
            mAttentionAnimator.start();
        }
        public void stopAttentionAnimation(){
            this.mAttention=false;
            mAttentionAnimator.cancel();
        }
        public void updateAttention(){
            // Brings the running animation in line with the item's flag. Nothing happens when the
            // two already agree, so repeated calls are harmless.
            if(item.getAttention()&&!mAttention){
                startAttentionAnimation();
            }
            else if(!item.getAttention()&&mAttention){
                stopAttentionAnimation();
            }
        }

        @Override
        public void draw(Canvas canvas) {
            int save = canvas.save();

            // After this translation every drawable works in cell-local coordinates. This is why
            // setIconBounds subtracts baseBounds.left and top.
            canvas.translate(currentBounds.left, currentBounds.top);

            // draw background
            if (itemsHasBackground()) {
                // The background drawable is shared by every cell, so its state must be set again
                // before each cell draws it. Opacity is applied through a layer so the theme's own
                // background alpha is kept.
                if (isActivated) mItemBackgroundDrawable.setState(new int[]{android.R.attr.state_selected});
                else mItemBackgroundDrawable.setState(StateSet.NOTHING);
                // The alpha layer covers only the background's bounds, so opacity fades just that
                // area.
                Rect bgBounds = mItemBackgroundDrawable.getBounds();
                int layer = canvas.saveLayerAlpha(bgBounds.left, bgBounds.top, bgBounds.right, bgBounds.bottom, (int) (mOpacity * 255));

                mItemBackgroundDrawable.draw(canvas);
                canvas.restoreToCount(layer);
            }

            // draw tapping crunch
            if (mTapPhase > 0) mTapPainter.draw(canvas, currentBounds.width(), currentBounds.height(), mTapPhase);

            // draw icon
            if (mIcon != null) {
                // State-list icons show the tapped look through their selected state. Plain
                // drawables get a colour filter instead, chosen by whether any tap phase remains,
                // not by the activated flag.
                if (mIcon instanceof StateListDrawable) { // need to update state
                    if (isActivated) mIcon.setState(new int[]{android.R.attr.state_selected});
                    else mIcon.setState(StateSet.NOTHING);
                } else { // don't support state
                    if (mTapPhase > 0) mIcon.setColorFilter(mTappedCF);
                    else mIcon.setColorFilter(mNormalCF);
                }
                mIcon.setAlpha((int) (mOpacity * 255));

                mIcon.draw(canvas);
            }

            // draw text
            if (getLabelWidth() < 1.f) measureLabel();
            mTextPaint.setAlpha((int) (mOpacity * 255));
            // The selected colour is used once the tap phase passes 0.5. Color.RED is only the
            // fallback when the list has no matching entry.
            int colorForState = mLabelTintList.getColorForState(isActivated ? new int[]{android.R.attr.state_selected} : StateSet.WILD_CARD, Color.RED);
            mTextPaint.setColor(colorForState);
            // The label is centred horizontally, with its baseline one ninth of the cell height
            // above the bottom edge.
            canvas.drawText(getLabel(),
                    currentBounds.width() / 2 - getLabelWidth() / 2f,
                    currentBounds.height() - currentBounds.height() / 9, mTextPaint);

            // draw attention highlight
            if (mAttention&&mTapPhase < 0.1f) {
                // Example with a 200-pixel-wide cell at attention phase 0.5: alpha 127, stroke 10,
                // radius 200/2*0.5 + 20 = 70. The ring grows outward and fades as the phase goes
                // from 0 to 1.
                mAttentionPaint.setAlpha((int)(255f - 255f * mAttentionPhase));
                mAttentionPaint.setStrokeWidth(4f + 12f * mAttentionPhase);
                float x=currentBounds.width() / 2;
                float y=currentBounds.height() / 2;

                float r_inner=currentBounds.width()/10;
                float r_outer=currentBounds.width()/2*mAttentionPhase+r_inner;
                canvas.drawCircle(x,y,r_outer,mAttentionPaint);

            }

            canvas.restoreToCount(save);
        }

        @Override
        public boolean apply(Camera camera, float angle) {
            return false;
        }

        @Override
        public String getLabel() {
            return item.getTitle();
        }

        /**
         * Moves the cell up and fades it according to phase, staggered by the row index passed in
         * the second argument.
         */
        public void setAppearingState(float phase, int cellPosX, int cellPosY) {
            float indexEffectGridSizeFraction = 0.3f;
            float sizeT = getGridRowsCount() * indexEffectGridSizeFraction; // this is for the time of appearing/disappearing animation
            // Lower rows start later in the sweep. Example with 3 rows: sizeT is 0.9, and at phase
            // 1 row 0 gets start 1.9 while row 2 gets start 1.3.
            float start = ((getGridRowsCount() - cellPosX) * indexEffectGridSizeFraction) * phase + phase; // whole animation is divided to start-end parts

            // Dividing by sizeT + 1 brings row 0 to exactly 1 at phase 1 (1.9 / 1.9). Row 2
            // reaches about 0.68, giving opacity of about 0.32. At phase 0 every cell has opacity
            // 1 and no offset.
            phase = start * (1.f / (sizeT + 1.f)); // scale to avoid close to zero time of disappearing
            mOpacity = 1.0f - phase;
            if (mSTATE == STATE.APPEARING)
                phase = 1f - mSpring.getInterpolation(mOpacity); // for the second part of animation we use interpolation;
            // At phase 1 the cell is lifted by the whole view height, which moves it out of the
            // visible grid.
            float offsetY = getMeasuredHeight() * phase; // we going to move part up, it is about grid size
            currentBounds.set(baseBounds.left, (int) (baseBounds.top - offsetY), // define travectory of current movement
                    baseBounds.right, (int) (baseBounds.bottom - offsetY));
        }

        @Override
        public void setIconBounds() {
            // icon size is a percentage of the cell height, 0 means the default fraction
            float iconSizeFraction = mMenuButtonsSettings.getIconSize() / 100F;
            if (mMenuButtonsSettings.getIconSize() == 0) iconSizeFraction = 0.36f;
            // Example: a 200-pixel cell with the default fraction gives bh = 72. A 48x48 intrinsic
            // icon is scaled by 1.5 into a 72x72 box centred horizontally and raised by 72*0.36/2,
            // about 13 pixels.
            int bh = (int) ((float) baseBounds.height() * iconSizeFraction);
            int realw = mIcon.getIntrinsicWidth();
            int realh = mIcon.getIntrinsicHeight();
            float icf = (float) bh / (float) realh;
            float iconw = ((float) realw / 2F) * icf;
            float iconh = ((float) realh / 2F) * icf;
            float iconxc = baseBounds.centerX();
            float iconyc = baseBounds.centerY() - ((float) bh * iconSizeFraction) / 2f;
            mIcon.setBounds((int) (iconxc - iconw) - baseBounds.left, (int) (iconyc - iconh) - baseBounds.top, (int) (iconxc + iconw ) - baseBounds.left, (int) (iconyc + iconh ) - baseBounds.top);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The colour filter on mWhitePaint multiplies every channel by white and then adds
            // white. This saturates RGB to 255 and keeps alpha, so the icon becomes a white
            // silhouette that the tint list colours.
            Bitmap blackAndWhiteBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(blackAndWhiteBitmap);

            c.drawBitmap(bitmap, 0, 0, mWhitePaint);

            mIcon = new BitmapDrawable(getResources(), blackAndWhiteBitmap);
            mIcon.setTintList(
                    ThemeUtils.makeFocusableAndSelectableColorStateList(mNormalColor, mTappedColor));
            // Icons can arrive before layout, when baseBounds is not yet set. In that case only
            // the drawable is stored.
            if (!mCellsLayouted) return;
            setIconBounds();
            postInvalidate();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // Falls back to the item's default icon. Unlike the other icon paths, no tint list is
            // set here.
            mIcon = getResources().getDrawable(item.getDefaultIcon(getContext()));
            if (!mCellsLayouted) return;
            setIconBounds();
            postInvalidate();
        }

        @Override
        public void layout(int l, int t, int r, int b) {
            super.layout(l, t, r, b);
        }
    }

    public CdmMenuView(Context context) {
        super(context);
        // All four constructors set up the same paints, flags and spring, then call init. The
        // colours and filters are placeholders until layoutCells replaces them.
        mAttentionPaint=new Paint();
        mAttentionPaint.setColor(Color.WHITE);
        mAttentionPaint.setAlpha(255);
        mAttentionPaint.setStyle(Paint.Style.STROKE);

        mWhitePaint = new Paint();
        mWhitePaint.setColor(Color.WHITE);
        // A white multiply combined with a white add turns any bitmap drawn through this paint
        // into a white shape with its original alpha.
        mWhitePaint.setColorFilter(new LightingColorFilter(Color.WHITE, Color.WHITE));
        mUntapImmediately = false;
        mBlockItemSelecton = false;
        mNormalCF = new ColorFilter();
        mTappedCF = new ColorFilter();
        mNormalColor = Color.RED;
        mTappedColor = Color.BLUE;
        mMenuButtonsSettings = null;
        mSpring = new SpringInterpolator(0.2f, 32f);
        init(context, null, 0, 0);
    }

    public CdmMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttentionPaint=new Paint();
        mAttentionPaint.setColor(Color.WHITE);
        mAttentionPaint.setAlpha(255);
        mAttentionPaint.setStyle(Paint.Style.STROKE);
        mWhitePaint = new Paint();
        mWhitePaint.setColor(Color.WHITE);
        mWhitePaint.setColorFilter(new LightingColorFilter(Color.WHITE, Color.WHITE));
        mUntapImmediately = false;
        mBlockItemSelecton = false;
        mNormalCF = new ColorFilter();
        mTappedCF = new ColorFilter();
        mNormalColor = Color.RED;
        mTappedColor = Color.BLUE;
        mMenuButtonsSettings = null;
        mSpring = new SpringInterpolator(0.2f, 32f);
        init(context, attrs, 0, 0);

    }

    public CdmMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAttentionPaint=new Paint();
        mAttentionPaint.setColor(Color.WHITE);
        mAttentionPaint.setAlpha(255);
        mAttentionPaint.setStyle(Paint.Style.STROKE);
        mWhitePaint = new Paint();
        mWhitePaint.setColor(Color.WHITE);
        mWhitePaint.setColorFilter(new LightingColorFilter(Color.WHITE, Color.WHITE));
        mUntapImmediately = false;
        mBlockItemSelecton = false;
        mNormalCF = new ColorFilter();
        mTappedCF = new ColorFilter();
        mNormalColor = Color.RED;
        mTappedColor = Color.BLUE;
        mMenuButtonsSettings = null;
        mSpring = new SpringInterpolator(0.2f, 32f);
        init(context, attrs, defStyle, 0);
    }

    public CdmMenuView(Context context, AttributeSet attrs, int defStyle, int res) {
        super(context, attrs, defStyle, res);
        mAttentionPaint=new Paint();
        mAttentionPaint.setColor(Color.WHITE);
        mAttentionPaint.setAlpha(255);
        mAttentionPaint.setStyle(Paint.Style.STROKE);
        mWhitePaint = new Paint();
        mWhitePaint.setColor(Color.WHITE);
        mWhitePaint.setColorFilter(new LightingColorFilter(Color.WHITE, Color.WHITE));
        mUntapImmediately = false;
        mBlockItemSelecton = false;
        mNormalCF = new ColorFilter();
        mTappedCF = new ColorFilter();
        mNormalColor = Color.RED;
        mTappedColor = Color.BLUE;
        mMenuButtonsSettings = null;
        mSpring = new SpringInterpolator(0.2f, 32f);
        init(context, attrs, defStyle, res);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle, int res) {
        super.init(context, attrs, defStyle, res);
        // This starting size is replaced by the cell height divided by 7 when layoutCells runs.
        mTextPaint.setTextSize(24f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // the first draw starts the appearing animation
        if (mSTATE == STATE.CREATED) {
            mSTATE = STATE.APPEARING;
            startAnimation();
        }
        super.onDraw(canvas);
    }

    @Override
    public List<? extends BaseMenuView.Cell> getZOrderedCellsList() {
        // Works on a copy, so reordering here never changes the view's own cell list. The tapped
        // cell is moved to the end so it comes last in the z-order.
        List<BaseMenuView.Cell> list = new ArrayList<>(getCells());
        if(mTappedCell!=null){
            list.remove(mTappedCell);
            list.add(mTappedCell);
        }
        return  list;
    }

    @Override
    public int getReservedSpaceHeight() {
        return 50;
    }

    @Override
    public boolean canScrollVertically(int offset) {
            return super.canScrollVertically(offset);
    }

    /*================================DOM IN THIS CLASS=============================================*/

    @Override
    public void setStateTintColor(int[] color) {

    }

    @Override
    public void setItemBackground(int[] color) {

    }
    @Override
    public void updateButtonsAttentions(){
        // Relies on every cell being this class's Cell, as setItems creates them.
        for (Cell c : (List<Cell>) (List) getCells()) {
            c.updateAttention();
        }
    }

    private boolean itemsHasBackground(){
        return mItemBackgroundDrawable!=null;
    }

    @Override
    public void layoutCells() {
        // Runs only once. After the first successful layout, later calls return immediately.
        if (mCellsLayouted) return;
        setCellSize(getCellWidth(), getCellWidth());

        MenuButtonsSettings themeSettings = mMenuButtonsSettings;
        // A theme with a background colour gets a built-in state drawable. Otherwise the theme's
        // own drawable is shared as it is.
        if(themeSettings.hasBackgroundColor()){
            int width = themeSettings.getBackgroundWidth();
            int height = themeSettings.getTapBackgroundWidth();

            //Active
            float r = (getCellWidth()) / 2f;
            int i = getCellHeight();
            // The corner radius setting is a percentage of half the cell width. Example: a
            // 200-pixel cell with a setting of 20 gives a 20-pixel radius.
            float roundCornerBackground = r / 100 * themeSettings.getCornerRadius();
            int roundCornerTapBackground = themeSettings.getTapCornerRadius();
            mItemBackgroundDrawable = new StateListDrawable();
            GradientDrawable normalBackgroundDrawable = new GradientDrawable();
            normalBackgroundDrawable.setColor(themeSettings.getBackgroundColor());
            normalBackgroundDrawable.setStroke(themeSettings.getBorderSize(),themeSettings.getBorderColor());
            normalBackgroundDrawable.setAlpha((int) themeSettings.getBackgroundAlpha());
            normalBackgroundDrawable.setCornerRadius(roundCornerBackground);
            GradientDrawable tappedBackgroundDrawable = new GradientDrawable();
            tappedBackgroundDrawable.setColor(themeSettings.getBackgroundColorTap());
            tappedBackgroundDrawable.setStroke(themeSettings.getBorderSizeTap(),themeSettings.getBorderColorTap());
            tappedBackgroundDrawable.setAlpha((int) themeSettings.getBackgroundAlphaTap());
            // for state active
            mItemBackgroundDrawable.addState(new int[]{android.R.attr.state_selected}, tappedBackgroundDrawable);
            // for state pressed
            mItemBackgroundDrawable.addState(new int[]{android.R.attr.state_pressed}, tappedBackgroundDrawable);
            // any other state uses the normal background
            mItemBackgroundDrawable.addState(StateSet.WILD_CARD, normalBackgroundDrawable);
        }
        else {
            mItemBackgroundDrawable = themeSettings.getBackgroundDrawable();
        }

        mIconTintList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        StateSet.WILD_CARD
                },
                new int[]{
                        themeSettings.getIconColorTap(),
                        themeSettings.getIconColor()
                }
        );
        mLabelTintList=themeSettings.getTitleColor();
        mNormalColor=themeSettings.getIconColor();
        mTappedColor=themeSettings.getIconColorTap();
        // A lighting filter with a zero add multiplies each channel by the colour, which turns a
        // white icon into exactly that colour.
        mNormalCF= new LightingColorFilter(themeSettings.getIconColor(), 0);
        mTappedCF= new LightingColorFilter(themeSettings.getIconColorTap(), 0);






        List<BaseMenuView.Cell> cells = (List<BaseMenuView.Cell>) (List) getCells();
        // An empty list returns before mCellsLayouted is set, so the next call tries the layout
        // again.
        if (cells == null || cells.size() < 1) {
            Log.e(TAG,"empty cells array");
            return;
        }

        // Example: a 210-pixel cell height gives a 30-pixel label size.
        mTextPaint.setTextSize(getCellHeight()/7);

        int cellPosY = 0, x = getBounds().left, y = getBounds().top;
        int gridWidth = getGridColumnsCount();
        int spacing = getItemSpacing() / 2;
        int w = getCellHeight();
        int h = getCellWidth();
        int initialTop = getBounds().top;
        for (int i = 0; i < cells.size(); ++i) {
            // cellPosY counts columns in the current row. When it reaches the column count, the
            // next cell starts a new row.
            if (cellPosY == gridWidth) {
                cellPosY = 0;
                // From the second row on, cells start at spacing instead of the bounds' left edge.
                // Example: with 200-pixel square cells, a spacing setting of 20 and 3 columns, the
                // first row sits at x 0, 210 and 420, and the fourth cell at x 10, y 210.
                x = spacing;
                y = spacing + y + w;
            }

            BaseMenuView.Cell cell = cells.get(i);
            cell.layout(x, y, x + h, y + w);
            // A negative label width makes Cell.draw measure the label again at the new text size.
            cell.mLabelWidth = -1f;
            x = x + h + spacing;
            ++cellPosY;
        }

        // in case we have all items in a view - we don't need to handle scrolling
        int bottom = spacing + y + w;
        if (initialTop < bottom && !mCellsLayouted) setBottomY(bottom);

        mCellsLayouted = true;
        if(mItemBackgroundDrawable!=null) {
            // The shared background is placed in cell-local coordinates, as a square 0.64 of the
            // cell size, centred and raised by 0.08 of the cell. Example: for a 200-pixel cell the
            // bounds are (36, 20, 164, 148).
            Rect bounds = new Rect(0, 0, h, h);

            float modifyIconHeight = 0.64f;
            float topOffset = 0.16f;

            float iconTop = bounds.centerY() - topOffset * h / 2;

            float halfIconSize = h*modifyIconHeight / 2;

            int left = (int) (bounds.centerX() - halfIconSize);
            int top = (int) (iconTop - halfIconSize);
            int right = (int) (bounds.centerX() + halfIconSize);

            int bottom1 = (int) (iconTop + halfIconSize);

            mItemBackgroundDrawable.setBounds(left, top, right,
                    bottom1);
        }
    }

    /* render textures in the next order
    * 1. cell background
    *      Notes: depending on cell background - we know it is a StateListDrawable or standard Drawable
    *
    * 2. cell tapping highlight
    * 3. cell icon
    * 4. cell label
    * */

    /*================================ANIMATION PROCESSING=============================================*/

    @Override
    public List<Item> getItems() {
        return mSettedItems;
    }

    @Override
    public void setItems(List<Item> items) {
        // The stored list keeps every item, but items with no item type get no cell and are not
        // shown.
        mSettedItems = items;
        List<BaseMenuView.Cell> cells = new ArrayList<>();
        for (Item item : items) {
            if (item.getItemType() != null){
                cells.add(new Cell(item));

            }
        }
        setCells(cells);
    }

    @Override
    public void setTheme(MenuButtonsSettings theme) {
        // Has to be called before layoutCells and before any tap, since both read what is set
        // here.
        mTapPainter = new CdmTapPainter();
        mMenuButtonsSettings=theme;
    }

    /*================================TOP LEVEL OPERATION HANDLING=============================================*/

    @Override
    public void handleDoesNotFit(List<BaseMenuView.Cell> outsiders) {
        Log.e(TAG, "handleDoesNotFit() - NOT IMPLEMENTED");
    }

    public ValueAnimator prepareAttentionAnimaor(Cell item){
        return  createAttentionPhaseAnimation(item,0f,1f,null,null);
    }
    public ValueAnimator createAttentionPhaseAnimation(final Cell item, float endVal, float exitVal,
                                                           final Runnable end, final Runnable cancel
    ) {
        // Counts from 0 to 1 every 2000 ms with no end. Because it repeats forever, its end
        // callbacks only run after cancel().
        final ValueAnimator animator = ValueAnimator.ofFloat(endVal, exitVal);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float val = (float) animator.getAnimatedValue();
                item.mAttentionPhase = val;
                item.invalidate();
            }
        });


        animator.addListener(new EndAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both end and cancel reset the phase, so a stopped ring is gone at the next
                // redraw.
                item.mAttentionPhase = 0;
                if (end != null) end.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                item.mAttentionPhase = 0;
                if (cancel != null) cancel.run();
            }
        });
        return animator;
    }

    private  void animateUntap(final BaseMenuView.Cell cell, final boolean cancelTap) {
        // Only the current tapped cell can be untapped. Any other cell is logged and ignored.
        if (mTappedCell != null && mTappedCell.equals(cell)){

        mUntapImmediately = false;
        mSTATE = STATE.UNTAPPING;
        // Plays the tap in reverse, from phase 1 to 0. The activated look turns off as it passes
        // 0.5.
        ValueAnimator va = ValueAnimator.ofFloat(1f, 0.f);
        long untappedAnimationDuration = mTapUntapDuration;
        va.setDuration(untappedAnimationDuration);
        va.addUpdateListener(new TappingUntappingListener((Cell) cell));
        va.addListener(new EndAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSTATE = STATE.NONE;
                // The selection is reported only when it was not cancelled and the cell is still
                // the tapped one. After a pre-tap on cell B replaces cell A, A's untap ends with B
                // as the tapped cell, so A is not reported.
                if ((!mBlockItemSelecton)&&mTappedCell != null && mTappedCell.equals(cell)) {
                    notifyItemSelectedListener(((Cell) cell).item);
                    // A cancelling untap leaves mTappedCell alone, because by then it already
                    // refers to the newly pre-tapped cell.
                    if(!cancelTap)
                        mTappedCell=null;
                }
                // Clears the block after each finished untap, so one cancel suppresses only one
                // selection.
                mBlockItemSelecton = false;
            }
        });
        va.start();
    }
        else {
            Log.w(TAG,"untappedAnimation Called with wrong cell");
        }
    }

    private  void animateTap( final BaseMenuView.Cell cell) {
        Log.d(TAG,"animateTap");
        // A second tap request during an active tap is dropped. performCellTap depends on this
        // when it repeats a tap that is still running.
        if (mSTATE == STATE.TAPPING)
        {
            Log.e(TAG,"state already 'STATE.TAPPING");
            return;
        }
        // Precondition: performCellPreTap has already made this cell the tapped cell.
        if(mTappedCell==null||!mTappedCell.equals(cell)){
            Log.e(TAG,"mTappedCell must be sets with performPreTap()");
          throw new RuntimeException("mTappedCell must be sets with performPreTap()");
        }
        mSTATE = STATE.TAPPING;
        ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1f);
        long tappedAnimationDuration = mTapUntapDuration;
        va.setDuration(tappedAnimationDuration);
        va.addUpdateListener(new TappingUntappingListener((Cell)cell));
        va.addListener(new EndAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSTATE = STATE.NONE;
                // A release that arrived during the tap is handled here, so the untap starts only
                // once the tap has fully played.
                if (mUntapImmediately) {
                    mUntapImmediately = false;
                    animateUntap(cell,false);
                }
            }
        });
        va.start();
    }
    @Override
    public void performCellPreTap(BaseMenuView.Cell item) {
        Log.d(TAG,"CELL:preTap");
        /*if cell tapped, Pressed before.As must be only one selected cell,
        * we need to cancel it*/
        if (mSTATE == STATE.TAPPING) {
            Log.d(TAG,"untap animation for previousle selected button");
            animateUntap(mTappedCell,true);
        }
        else
        {
            mSTATE = STATE.NONE;
        }
        // Has to be set before animateTap, which throws if the cell does not match.
        mTappedCell=item;
        animateTap(item);
    }

    @Override
    public void performCellTap(BaseMenuView.Cell item) {
        Log.d(TAG,"CELL::Tap");
      if(mTappedCell!=null&&mTappedCell.equals(item)){
          animateTap(item);
      }
      else {
          Log.e(TAG,"wrong cell given with performCellTap");
      }
    }
    @Override
    public void performCellUntap(BaseMenuView.Cell item) {
        Log.d(TAG,"CELL:unTap");
    if (mSTATE == STATE.TAPPING) {//waith for tapping finishing
        Log.d(TAG,"set untap immediately flag");
        mUntapImmediately = true;
    }
    else {
        Log.d(TAG,"run animation untap, cause STATE==NONE");
        // With a tap phase of zero there is nothing to reverse, so no untap runs and no selection
        // is reported.
        if(((Cell)item).mTapPhase>0)
       animateUntap(item,false);
       }
    }
    @Override
    public void notifyTapCancelled(){
        Log.d(TAG,"CELL:cancelTap");

        // While tapping, the untap is deferred and selection is blocked. While untapping, only the
        // pending selection is blocked. When idle, a tapped cell is reverted straight away without
        // being reported.
        if (mSTATE == STATE.TAPPING) {
            mUntapImmediately = true;
            mBlockItemSelecton = true;
        }
        else if ( mSTATE == STATE.UNTAPPING) {
            mBlockItemSelecton = true;

        }
        else {
           if(mTappedCell!=null) {
            mBlockItemSelecton = true;
            this.animateUntap(mTappedCell,false);
           }
        }
    }
    public void startAnimation() {
        // Cancelling a running ValueAnimator also runs its end listener, which would overwrite
        // mSTATE with NONE or DESTROYED. The requested state is saved first and restored
        // afterwards for that reason.
        STATE requestedState = mSTATE;
        if (mValueAnimator != null && mValueAnimator.isRunning()) mValueAnimator.cancel();
        mSTATE = requestedState;

        // Callers choose the animation by setting mSTATE first. Tap states throw, and CREATED,
        // NONE or DESTROYED return without starting anything.
        switch (mSTATE) {
            case APPEARING:
                mValueAnimator = ValueAnimator.ofFloat(1f, 0.0f);
                mValueAnimator.setDuration(mAppearingDisappearingDuration);
                mValueAnimator.addUpdateListener(new AppearingDisappearingListener());
                mValueAnimator.addListener(new EndAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mSTATE = STATE.NONE;
                        // Setting NONE before this reset lets setAppearingState skip the spring
                        // step, so every cell ends at full opacity on its base bounds.
                        for (Cell cell : (List<Cell>) (List) getCells()) cell.setAppearingState(0, 0, 0);
                        invalidate();

                    }
                });

                prepareAppearingAnimation();
                break;

            case DISAPPEARING:
                mValueAnimator = ValueAnimator.ofFloat(0.0f, 1f);
                mValueAnimator.setDuration(mAppearingDisappearingDuration);
                mValueAnimator.addUpdateListener(new AppearingDisappearingListener());
                mValueAnimator.addListener(new EndAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After disappearing the view stays DESTROYED. The optional runnable lets
                        // the owner act once the grid has gone.
                        mSTATE = STATE.DESTROYED;
                        if (mOnDisappearRunnable != null) mOnDisappearRunnable.run();
                    }
                });

                prepareDisappearingAnimation();
                break;

            case TAPPING:
                throw new RuntimeException("invalid state for startAnimation()");

            case UNTAPPING:
                throw new RuntimeException("invalid state for startAnimation()");

            default:
                return;
        }
        mValueAnimator.start();
    }


}
