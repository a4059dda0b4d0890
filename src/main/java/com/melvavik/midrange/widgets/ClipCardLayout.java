/*
 * Draws a card from its children, hands an EraseMaskDrawable the anchor's image and bounds, and
 * paints a soft gray shadow beneath everything. While measuring, it finds the child that holds the
 * anchor id and the first other child. It renders the anchor into a mask bitmap and, only once,
 * replaces the other child's background with an EraseMaskDrawable wrapping the original. On draws
 * before that drawable is ready, the anchor's bounds become its target rect, moved into the
 * background child's coordinates and grown, and the anchor's center becomes this layout's pivot.
 * Each draw then paints a cached copy of the children through the shadow paint and draws the
 * children again, offset up and left.
 */
package com.melvavik.midrange.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.EraseMaskDrawable;

public class ClipCardLayout extends FrameLayout {

    public final static String TAG = "ClipCardLayout";
    public EraseMaskDrawable mBackground;
    public int mOrientation = 1;

    public View mAnchor = null;
    /**
     * The id searched for in each child, including the child itself, to find the anchor; the
     * cclAnchor attribute replaces it.
     */
    public int mAnchorId = R.id.anchor;
    public View mAnchorContainer = null;
    public View mBackgroundChild = null;
    /**
     * Extra width and height added to the anchor rect, half on each side.
     */
    public int mMaskPadding = 48;
    public boolean mIsCircleErase = false;
    public int mMaskTranslationY = 0;

    /**
     * The children are drawn this many pixels up and left of the cached silhouette, so the shadow
     * shows below and to the right.
     */
    public int mShadowX = 4;
    public int mShadowY = 4;
    /**
     * A bitmap of all children, built on the first draw and reused after that.
     */
    public Bitmap mShadow = null;
    public Paint mShadowPaint = new Paint();
    {
        // The lighting filter multiplies each color channel by zero and adds 0x88, turning every
        // drawn pixel the same gray while keeping its alpha. The outer blur draws only the halo
        // outside each shape.
        mShadowPaint.setAntiAlias(true);
        mShadowPaint.setColorFilter(new LightingColorFilter(0x00000000, 0xFF888888));
        mShadowPaint.setMaskFilter(new BlurMaskFilter(5,BlurMaskFilter.Blur.OUTER));
        mShadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /**
     * Each constructor passes its arguments to init, which reads the ClipCardLayout attributes.
     */
    public ClipCardLayout(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    /**
     * Backgrounds set on this layout itself are ignored, so what shows behind the children comes
     * from the background child.
     */
    @Override
    public void setBackground(Drawable background) {

    }

    /**
     * Grows the given rect around its center by the mask padding, in place
     */
    private Rect growRect(Rect rect) {

        int cx = rect.centerX();
        int cy = rect.centerY();

        // Half of the grown size: a 60x40 rect with padding 10 gives halves of 35 and 25, so a
        // 70x50 rect around the same center. An odd total loses a pixel to integer division.
        int width = (rect.width() + mMaskPadding) / 2;
        int height = (rect.height() + mMaskPadding) / 2;
        // TODO and when mask padding exceeds the rect...?
        rect.set(cx-width, cy-height, cx+width, cy+height);

        return rect;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        // A software layer lets the shadow paint's BlurMaskFilter take effect; older
        // hardware-accelerated rendering does not support it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // attrs is null when the one-argument constructor is used, and the defaults below then
        // apply.
        TypedArray a = context.obtainStyledAttributes(attrs, com.melvavik.demo.R.styleable.ClipCardLayout, defStyleAttr, 0);

        if (a.hasValue(com.melvavik.demo.R.styleable.ClipCardLayout_cclAnchor))
        mAnchorId = a.getResourceId(com.melvavik.demo.R.styleable.ClipCardLayout_cclAnchor, R.id.anchor);

        if (a.hasValue(com.melvavik.demo.R.styleable.ClipCardLayout_cclCircleErase))
        mIsCircleErase = a.getBoolean(com.melvavik.demo.R.styleable.ClipCardLayout_cclCircleErase, false);

        // Without the attributes, padding falls back to 10dp and translation to -5dp, converted to
        // pixels for this display, so by default the rect moves up.
        mMaskPadding = a.getDimensionPixelSize(com.melvavik.demo.R.styleable.ClipCardLayout_cclMaskPadding,
                (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics())));
        mMaskTranslationY = a.getDimensionPixelSize(com.melvavik.demo.R.styleable.ClipCardLayout_cclMaskTranslationY,
                (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -5, getContext().getResources().getDisplayMetrics())));

        a.recycle();
    }

    /**
     * Moves the given rect and grows it, in place
     */
    private Rect moveAndGrowRect(int x, int y, Rect rect) {
        return growRect(moveRect(x, y, rect));
    }

    private Rect moveRect(int x, int y, Rect rect) {
        rect.left += x;
        rect.top += y;
        rect.right += x;
        rect.bottom += y;

        return rect;
    }

    /**
     * placeEraseMaskDrawable measures the position of the anchor view relative to the
     * background child, moves and grows the anchor rect by that offset and hands it to
     * the erase mask of the child's background.
     */
    private void placeEraseMaskDrawable() {
        if (mBackgroundChild == null || mBackground == null) {
            Log.d(TAG, "could not place mask");
        } else {
            int cl = mBackgroundChild.getLeft();
            int ct = mBackgroundChild.getTop();

            Rect re = new Rect();
            mAnchor.getDrawingRect(re);
            // The anchor's rect in this layout's coordinates, through the container it is nested in.
            offsetDescendantRectToMyCoords(mAnchor, re);

            // mMaskTranslationY should compensate margins
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) (mBackgroundChild.getLayoutParams());
            // Example: an anchor at 100,40 sized 60x60, a child at 20,30, a translation of -5 and
            // a padding of 10 give the rect 75,0 to 145,70.
            re = moveAndGrowRect(-cl, -ct + mMaskTranslationY, re);

            // give geometry information to EraseMask
            mBackground.setTargetRect(re);
        }

        // set pivot to anchor location
        Point anchorPivot = getAnchorPivot();
        setPivotX(anchorPivot.x);
        setPivotY(anchorPivot.y);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child that contains the anchor is accepted while at most two children are present; any
        // other child is accepted only while at most one is.
        if (getChildCount() > 2) {
            throw new IllegalStateException("ClipCardLayout can holds only one child");
        }
        // try to detect if this is a container child with anchor
        if (child.findViewById(mAnchorId) != null) {
            mAnchorContainer = child;
            setAnchor(child.findViewById(mAnchorId));
            super.addView(child, index, params);
        } else {
            if (getChildCount() > 1) {
                throw new IllegalStateException("at least one child view must contains child with anchor id:" + mAnchorId);
            } else {
                super.addView(child, index, params);
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // The target rect is placed only after onMeasure has wrapped the background, because the
        // positions read here come from layout. It is placed on each draw until the mask reports
        // that it is ready.
        if (mBackground != null && !mBackground.isReady()) {
            placeEraseMaskDrawable();
        } else if (mBackground == null || mBackgroundChild == null) {
           Log.e(TAG, "background are null!");
        }

        // This relies on the background child found in onMeasure. The silhouette takes that
        // child's measured size and is built only once here, so later changes to the children do
        // not reach it.
        if (mShadow == null) {
            Bitmap b = Bitmap.createBitmap(mBackgroundChild.getMeasuredWidth(),
                    mBackgroundChild.getMeasuredHeight(),
                    Bitmap.Config.ARGB_4444);

            b.eraseColor(0x00000000);
            Canvas c = new Canvas(b);
            // The bitmap covers the background child, so the children are drawn from its corner.
            c.translate(-mBackgroundChild.getLeft(), -mBackgroundChild.getTop());

            super.dispatchDraw(c);
            mShadow = b;
        }
        // Drawn through the shadow paint, the silhouette becomes a blurred gray halo at the
        // background child's position.
        canvas.drawBitmap(mShadow, mBackgroundChild.getLeft(), mBackgroundChild.getTop(), mShadowPaint);

        // shift canvas shadow effect
        int count = canvas.save();
        canvas.translate(-mShadowX, -mShadowY);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }

    public Point getAnchorPivot() {
        Point pivot = new Point();
        // Center in this layout's coordinates, through the container the anchor is nested in:
        // left 20 and width 60 give x 50.
        Rect re = new Rect();
        mAnchor.getDrawingRect(re);
        offsetDescendantRectToMyCoords(mAnchor, re);
        pivot.set(re.centerX(), re.centerY());

        return pivot;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If the anchor was not found in addView, it and its container are looked up among the
        // children here.
        for (int i = 0; mAnchor == null && i < getChildCount(); i++) {
            mAnchor = getChildAt(i).findViewById(mAnchorId);
            if (mAnchor != null) mAnchorContainer = getChildAt(i);
        }

        if (mAnchor != null) {

            // The drawing cache is null unless caching was enabled. In that case the anchor is
            // drawn into a bitmap of its measured size.
            Bitmap mask = mAnchor.getDrawingCache();
            Drawable d = null;
            if (mask == null) {
                mask = Bitmap.createBitmap(mAnchor.getMeasuredWidth(),
                        mAnchor.getMeasuredHeight(),
                        Bitmap.Config.ARGB_4444);
                Canvas c = new Canvas(mask);
                // The anchor is laid out at the origin so that it draws into the bitmap from its
                // corner; requestLayout then asks for a pass that puts it back in its real place.
                mAnchor.layout(0, 0, mAnchor.getMeasuredWidth(), mAnchor.getMeasuredHeight());
                mAnchor.draw(c);
                mAnchor.requestLayout();
            }

            // The background child is the first child that neither has the anchor id nor is the
            // anchor's container.
            mBackgroundChild = null;
            for (int i = 0 ; i < getChildCount(); i++) {
                View currentChild = getChildAt(i);
                if (currentChild.getId() != mAnchorId
                    && currentChild != mAnchorContainer) {
                    d = currentChild.getBackground();
                    mBackgroundChild = currentChild;
                    break;
                }
            }

            // A layout with no such child, or whose child has no background, throws on every
            // measure.
            if (d == null || mBackgroundChild == null) {
                throw new RuntimeException("no background on child view :(");
            } else if (mBackground != null) {
                // already wrapped on an earlier pass; for simplicity reason we dont handle rebinding
                // TODO - support rebinding
                // TODO - how do we support state bindings?
                Log.d(TAG, "could not apply erasemask");
                return;
            }

            // The child's original background goes into the wrapper, and the anchor bitmap becomes
            // the wrapper's mask.
            mBackground = new EraseMaskDrawable(d, mIsCircleErase);
            mBackgroundChild.setBackgroundDrawable(mBackground);
            mBackground.setMask(mask);
        } else {
            Log.d(TAG, "anchor is null");
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }

    }

    /**
     * Reports a fixed rectangle starting at the view's top-left corner, sized by the width and
     * height given at construction rather than by the view itself.
     */
    @TargetApi(21)
    public class CustomOutline extends ViewOutlineProvider {

        public int height;
        public int width;

        public CustomOutline(int width, int height) {
            this.height = height;
            this.width = width;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRect(0, 0, width, height);
        }
    }

    /**
     * addView sets this when a child holding the anchor is added; onMeasure searches the children
     * only while it is still null.
     */
    public void setAnchor(View anchorView) {
        mAnchor = anchorView;
    }

    public ClipCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ClipCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public ClipCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }
}
