/*
 * Draws a media player's progress as a disc the user can drag. The disc is a white circle with a
 * buffered arc and a played arc that start at the top and run clockwise, bookmark icons along the
 * rim, a spinning clipped copy of a cover image, a "Remains" label, a time label at the played
 * angle and a sliding snooze badge. Callers push state through the chained setters and start or
 * stop the spin; the setters store values and ask for a redraw, and onDraw turns those values into
 * angles against mDuration. onMeasure must run before the geometry is valid, because it derives
 * mRadius, mCenter, the arc box and the clip paths from the width and rebuilds the cover bitmap.
 * Touch either drags the time marker to seek, reported on release through OnSeekListener, or drags
 * the whole view sideways, reported through ISwipeListener as a fraction and finished by a snap
 * animation.
 */
package com.melvavik.midrange.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A ViewGroup that paints itself rather than relying on children; any child views are only laid
 * out to fill it.
 */
public class VinilProgress extends ViewGroup implements IModuleThemeSupport, IPlayerProgressPresenter {

    public static final String TAG = "VinilProgress";
    /**
     * States for mSnoozeAnimationRequested; they record which snooze animation was started last,
     * so repeated calls do not restart it.
     */
    public static final int SA_NONE = 0;
    public static final int SA_APPEAR = 1;
    public static final int SA_DISAPPEAR = 2;
    public Random mRandom = new Random(System.currentTimeMillis());
    public Drawable mOriginal;
    /**
     * Kept empty; other paths are reset by copying it before new shapes are added.
     */
    public Path mEmptyPath = new Path();
    /**
     * Circle of radius mRadius built in onMeasure; onDraw clips to it so the bookmark icons and
     * the cover stay inside the disc.
     */
    public Path mBookmarksClip = new Path();
    /**
     * Ring-shaped clip used while rendering the cover bitmap in measureDrawable: the inner hole is
     * 0.12 of mRadius and the outer edge is mRadius minus mCoverRadiusDelta.
     */
    public Path mCoverClip = new Path();
    /**
     * Bitmap built by measureDrawable from mOriginal; this, not mOriginal, is what onDraw rotates
     * and draws.
     */
    public Drawable mCover;
    public Drawable mBookmarkDrawable;
    public Drawable mSnoozeIconDrawable;
    public Canvas mSnoozeCanvas;
    /**
     * Disc center in view pixels, set in onMeasure to half the measured width and half the
     * measured height.
     */
    public Point mCenter = new Point();
    public ISwipeListener mSwipeListener = null;
    public Paint mDevPaint = new Paint();
    public Paint mProgressBackgroundPaint = new Paint();
    public Paint mProgressPaint = new Paint();
    public Paint mBufferPaint = new Paint();
    public Paint mShadowPaint = new Paint();
    public TextPaint mTextPaint;
    public TextPaint mSnoozePaint;
    public float mAlpha;
    public float mInfoAlpha;
    public int mShadowXOffset;
    public int mShadowYOffset;
    public int[] mBookmarksPositions;
    /**
     * Position and length must use the same units, because percents divides one by the other; the
     * default length of 100 makes positions read as percents until setDuration is called.
     */
    public int mCurrentPosition;
    public int mDuration;
    /**
     * Spin angle of the cover in whole degrees, advanced by mUpdateListener and wrapped back into
     * the 0 to 360 range.
     */
    public int mCoverAngle;
    public boolean mIsMeasured;
    public float mVinilStrokeWidthFactor;
    /**
     * Disc radius in pixels; the 10 set by the constructors is only a placeholder until onMeasure
     * computes it from the width.
     */
    public float mRadius;
    public float mCoverRadiusDelta;
    public float mProgressRadiusDelta;
    /**
     * Gap between the disc rim and the baseline of the texts drawn above it.
     */
    public float mTextLineDelta;
    /**
     * Height of the sample digits, used to push the played-time label out beyond the rim.
     */
    public float mTextLineHeight;
    /**
     * Square that bounds the progress arcs, centered on mCenter, with a radius of mRadius minus
     * half of mCoverRadiusDelta.
     */
    public RectF mProgressArc;
    public List<BookmarkState> mBookmarks;
    public OnBookmarkListener mOnBookmarkListener;
    /**
     * False means the next onDraw should start appearance animations for any bookmarks that have
     * none yet.
     */
    public boolean mBookmarksAnimated;
    public boolean mSnoozeAnimated;
    public int mProgressPathColor;
    public float mStrokeWidth;
    public Path progress;
    /**
     * While true, the played arc and the time label follow mSeekAngle, in degrees clockwise from
     * the top, instead of mCurrentPosition.
     */
    public boolean seeking;
    public float mSeekAngle;
    /**
     * Point on the rim at the played angle, updated on every draw; a touch down within 40 px of it
     * starts a seek.
     */
    public PointF mSeekZone;
    public Rect mPlayedBounds;
    public ValueAnimator mSnoozeAnimator = null;
    /**
     * Slide state of the snooze badge from 0 to 1: at 0 the badge is hidden, and at 1 its circle
     * sits at the disc center.
     */
    public float mSnoozeAppear = 0;
    public String mSnoozeTimeLeft = "15:00";
    /**
     * Seconds left on the snooze countdown; snoozeTicker lowers it by one each second and formats
     * it into mSnoozeTimeLeft.
     */
    public int mSnoozeTimeLeftSeconds = 0;
    public int mSnoozeTextHeight = -1;
    public int mSnoozeTextColor = Color.parseColor("#EB5757");
    public Bitmap mSnoozeBitmap = null;
    public Paint.FontMetricsInt mSnoozeFontMetrics = new Paint.FontMetricsInt();
    public Rect mSnoozeTextBounds = new Rect();
    public long touchDownMillis = 0;
    public boolean touchDown;
    public float touchAngle;
    /**
     * Set once a drag has moved the view, so that the release runs animateSwipeFinish instead of a
     * click.
     */
    public boolean swipeLeft;
    /**
     * tX holds the raw screen X at touch down, so the drag distance stays correct while the view
     * itself is being translated; tY is the local Y.
     */
    public float tY;
    public float tX;
    /**
     * While true, every touch event is swallowed, so a new drag cannot fight the snap animation.
     */
    public boolean mSwipeAnimationRunning;
    public ValueAnimator mSwipeAnimator;
    /**
     * Translation at the moment the current drag began; animateSwipeFinish compares against it to
     * choose the snap direction.
     */
    public float mSwipeStartTranslationX;
    /**
     * Pixels the view slides left when it is fully swiped; onMeasure sets this to mCenter.x plus
     * half of mRadius.
     */
    public float mSwipeLeftDistance;
    public View.OnClickListener mOnClickListener;
    public OnSeekListener mOnSeekListener;
    public int mBufferProgress;
    public Rect bookmarkBounds;
    public float mRotateSpeed;
    /**
     * Degrees per millisecond, equal to mRotateSpeed divided by 6000.
     */
    public float mRotatePerMs;
    /**
     * Wall-clock time in milliseconds of the last rotation step that was applied.
     */
    public long mSync;

    /**
     * Runs on every frame of mRotateAnimation. It ignores the animated value and turns the
     * wall-clock time since mSync into whole degrees. At the default 0.075 degrees per ms, a 16 ms
     * frame gives 1.2, which is cut to 1. mSync only moves forward when at least one degree is
     * applied, so very short frames add up until they reach a whole degree; the fraction left
     * after the cut is dropped.
     */
    public ValueAnimator.AnimatorUpdateListener mUpdateListener = valueAnimator -> {
        long current = System.currentTimeMillis();
        int deltaDegree = (int) ((current - mSync) * mRotatePerMs);
        if (deltaDegree != 0) {
            mSync = current;
            mCoverAngle += deltaDegree;
            // Wraps the angle back into 0 to 360; an angle of exactly 360 is kept, and rotating
            // the canvas by it looks the same as 0.
            if (mCoverAngle > 360) {
                mCoverAngle -= 360;
            } else if (mCoverAngle < 0) {
                mCoverAngle += 360;
            }
            // postInvalidateOnAnimation needs API 16; on older systems the angle still advances,
            // but no redraw is requested here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            }
        }
    };


    /**
     * Last snooze animation requested, SA_NONE until the first one; startSnoozeAnimation and
     * stopSnoozeAnimation skip their work when it already matches.
     */
    public int mSnoozeAnimationRequested = SA_NONE;
    /**
     * Spin animator; setPlayed checks it so it does not add a redraw request while the spin is
     * already invalidating as the cover turns.
     */
    public ValueAnimator mRotateAnimation = null;

    /**
     * All four constructors set the same defaults line for line before calling init, so a changed
     * default has to be changed in each of them.
     */
    public VinilProgress(Context context) {
        super(context);
        // Blur mask filters give the shadow, the played arc and the buffer arc soft edges.
        mShadowPaint.setMaskFilter(new BlurMaskFilter(24, BlurMaskFilter.Blur.NORMAL));
        mShadowPaint.setColor(Color.GRAY);
        mShadowPaint.setAlpha(140);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new TextPaint();
        mSnoozePaint = new TextPaint();
        mDevPaint.setStyle(Paint.Style.STROKE);
        mDevPaint.setColor(Color.RED);
        mDevPaint.setAntiAlias(true);
        mProgressBackgroundPaint.setStyle(Paint.Style.STROKE);
        mProgressBackgroundPaint.setStrokeWidth(1);
        mProgressBackgroundPaint.setColor(Color.GREEN);

        mProgressPaint.setAlpha(200);
        mProgressBackgroundPaint.setAntiAlias(true);
        mProgressPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
        mProgressPaint.setColor(Color.BLUE);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStrokeWidth(4);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mBufferPaint.setStyle(Paint.Style.STROKE);
        mBufferPaint.setAntiAlias(true);
        mBufferPaint.setStrokeWidth(4);
        mBufferPaint.setColor(Color.GRAY);
        mBufferPaint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

        mTextPaint.setAntiAlias(true);
        mSnoozePaint.setAntiAlias(true);
        mAlpha = 1;
        mInfoAlpha = 1;


        mShadowXOffset = 8;
        mShadowYOffset = 8;

        mBookmarksPositions = new int[0];
        mCurrentPosition = 0;
        mDuration = 100;
        mCoverAngle = 0;
        mIsMeasured = false;
        mVinilStrokeWidthFactor = 0.05f;
        mRadius = 10;
        mCoverRadiusDelta = 21;
        mProgressRadiusDelta = 11;
        mTextLineDelta = 11;
        mTextLineHeight = 11;
        mProgressArc = new RectF();
        mBookmarks = new ArrayList<>();
        mBookmarkDrawable = null;
        mBookmarksAnimated = false;
        mSnoozeAnimated = false;
        mProgressPathColor = Color.parseColor("#F2F2F2");
        mStrokeWidth = (float) 2;
        progress = new Path();
        seeking = false;
        mSeekAngle = 0;
        mSeekZone = new PointF();
        mPlayedBounds = new Rect();
        mSnoozeAnimator = null;
        mSnoozeAppear = 0;
        mSnoozeTimeLeft = "15:00";
        mSnoozeTimeLeftSeconds = 0;
        mSnoozeTextHeight = -1;
        mSnoozeTextColor = Color.parseColor("#EB5757");
        mSnoozeBitmap = null;
        mSnoozeFontMetrics = new Paint.FontMetricsInt();
        mSnoozeTextBounds = new Rect();
        mOriginal = null;
        touchDownMillis = 0;
        touchDown = false;
        touchAngle = 0;
        swipeLeft = false;
        tY = 0;
        tX = 0;
        mSwipeAnimationRunning = false;
        mSwipeAnimator = null;
        mSwipeStartTranslationX = 0;
        mSwipeLeftDistance = 0.7f;
        mBufferProgress = 0;
        mRotateSpeed = 450;
        // 450 / (60 × 100) = 0.075 degrees per millisecond, which is 75 degrees a second.
        mRotatePerMs = mRotateSpeed / (60f * 100f);
        mSync = System.currentTimeMillis();
        mSnoozeAnimationRequested = SA_NONE;
        mRotateAnimation = null;
        mOnClickListener = null;
        mOnSeekListener = null;

        // Passes no attributes; init then loads the icons and, in the layout editor only, the
        // preview values.
        init(context, null, 0, 0);
    }

    public VinilProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mShadowPaint.setMaskFilter(new BlurMaskFilter(24, BlurMaskFilter.Blur.NORMAL));
        mShadowPaint.setColor(Color.GRAY);
        mShadowPaint.setAlpha(140);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new TextPaint();
        mSnoozePaint = new TextPaint();
        mDevPaint.setStyle(Paint.Style.STROKE);
        mDevPaint.setColor(Color.RED);
        mDevPaint.setAntiAlias(true);
        mProgressBackgroundPaint.setStyle(Paint.Style.STROKE);
        mProgressBackgroundPaint.setStrokeWidth(1);
        mProgressBackgroundPaint.setColor(Color.GREEN);

        mProgressPaint.setAlpha(200);
        mProgressBackgroundPaint.setAntiAlias(true);
        mProgressPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
        mProgressPaint.setColor(Color.BLUE);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStrokeWidth(4);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mBufferPaint.setStyle(Paint.Style.STROKE);
        mBufferPaint.setAntiAlias(true);
        mBufferPaint.setStrokeWidth(4);
        mBufferPaint.setColor(Color.GRAY);
        mBufferPaint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

        mTextPaint.setAntiAlias(true);
        mSnoozePaint.setAntiAlias(true);
        mAlpha = 1;
        mInfoAlpha = 1;


        mShadowXOffset = 8;
        mShadowYOffset = 8;

        mBookmarksPositions = new int[0];
        mCurrentPosition = 0;
        mDuration = 100;
        mCoverAngle = 0;
        mIsMeasured = false;
        mVinilStrokeWidthFactor = 0.05f;
        mRadius = 10;
        mCoverRadiusDelta = 21;
        mProgressRadiusDelta = 11;
        mTextLineDelta = 11;
        mTextLineHeight = 11;
        mProgressArc = new RectF();
        mBookmarks = new ArrayList<>();
        mBookmarkDrawable = null;
        mBookmarksAnimated = false;
        mSnoozeAnimated = false;
        mProgressPathColor = Color.parseColor("#F2F2F2");
        mStrokeWidth = (float) 2;
        progress = new Path();
        seeking = false;
        mSeekAngle = 0;
        mSeekZone = new PointF();
        mPlayedBounds = new Rect();
        mSnoozeAnimator = null;
        mSnoozeAppear = 0;
        mSnoozeTimeLeft = "15:00";
        mSnoozeTimeLeftSeconds = 0;
        mSnoozeTextHeight = -1;
        mSnoozeTextColor = Color.parseColor("#EB5757");
        mSnoozeBitmap = null;
        mSnoozeFontMetrics = new Paint.FontMetricsInt();
        mSnoozeTextBounds = new Rect();
        mOriginal = null;
        touchDownMillis = 0;
        touchDown = false;
        touchAngle = 0;
        swipeLeft = false;
        tY = 0;
        tX = 0;
        mSwipeAnimationRunning = false;
        mSwipeAnimator = null;
        mSwipeStartTranslationX = 0;
        mSwipeLeftDistance = 0.7f;
        mBufferProgress = 0;
        mRotateSpeed = 450;
        mRotatePerMs = mRotateSpeed / (60f * 100f);
        mSync = System.currentTimeMillis();
        mSnoozeAnimationRequested = SA_NONE;
        mRotateAnimation = null;
        mOnClickListener = null;
        mOnSeekListener = null;

        init(context, attrs, 0, 0);
    }

    public VinilProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShadowPaint.setMaskFilter(new BlurMaskFilter(24, BlurMaskFilter.Blur.NORMAL));
        mShadowPaint.setColor(Color.GRAY);
        mShadowPaint.setAlpha(140);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new TextPaint();
        mSnoozePaint = new TextPaint();
        mDevPaint.setStyle(Paint.Style.STROKE);
        mDevPaint.setColor(Color.RED);
        mDevPaint.setAntiAlias(true);
        mProgressBackgroundPaint.setStyle(Paint.Style.STROKE);
        mProgressBackgroundPaint.setStrokeWidth(1);
        mProgressBackgroundPaint.setColor(Color.GREEN);

        mProgressPaint.setAlpha(200);
        mProgressBackgroundPaint.setAntiAlias(true);
        mProgressPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
        mProgressPaint.setColor(Color.BLUE);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStrokeWidth(4);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mBufferPaint.setStyle(Paint.Style.STROKE);
        mBufferPaint.setAntiAlias(true);
        mBufferPaint.setStrokeWidth(4);
        mBufferPaint.setColor(Color.GRAY);
        mBufferPaint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

        mTextPaint.setAntiAlias(true);
        mSnoozePaint.setAntiAlias(true);
        mAlpha = 1;
        mInfoAlpha = 1;


        mShadowXOffset = 8;
        mShadowYOffset = 8;

        mBookmarksPositions = new int[0];
        mCurrentPosition = 0;
        mDuration = 100;
        mCoverAngle = 0;
        mIsMeasured = false;
        mVinilStrokeWidthFactor = 0.05f;
        mRadius = 10;
        mCoverRadiusDelta = 21;
        mProgressRadiusDelta = 11;
        mTextLineDelta = 11;
        mTextLineHeight = 11;
        mProgressArc = new RectF();
        mBookmarks = new ArrayList<>();
        mBookmarkDrawable = null;
        mBookmarksAnimated = false;
        mSnoozeAnimated = false;
        mProgressPathColor = Color.parseColor("#F2F2F2");
        mStrokeWidth = (float) 2;
        progress = new Path();
        seeking = false;
        mSeekAngle = 0;
        mSeekZone = new PointF();
        mPlayedBounds = new Rect();
        mSnoozeAnimator = null;
        mSnoozeAppear = 0;
        mSnoozeTimeLeft = "15:00";
        mSnoozeTimeLeftSeconds = 0;
        mSnoozeTextHeight = -1;
        mSnoozeTextColor = Color.parseColor("#EB5757");
        mSnoozeBitmap = null;
        mSnoozeFontMetrics = new Paint.FontMetricsInt();
        mSnoozeTextBounds = new Rect();
        mOriginal = null;
        touchDownMillis = 0;
        touchDown = false;
        touchAngle = 0;
        swipeLeft = false;
        tY = 0;
        tX = 0;
        mSwipeAnimationRunning = false;
        mSwipeAnimator = null;
        mSwipeStartTranslationX = 0;
        mSwipeLeftDistance = 0.7f;
        mBufferProgress = 0;
        mRotateSpeed = 450;
        mRotatePerMs = mRotateSpeed / (60f * 100f);
        mSync = System.currentTimeMillis();
        mSnoozeAnimationRequested = SA_NONE;
        mRotateAnimation = null;
        mOnClickListener = null;
        mOnSeekListener = null;

        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument ViewGroup constructor exists only from API 21 onward, hence the
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VinilProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mShadowPaint.setMaskFilter(new BlurMaskFilter(24, BlurMaskFilter.Blur.NORMAL));
        mShadowPaint.setColor(Color.GRAY);
        mShadowPaint.setAlpha(140);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new TextPaint();
        mSnoozePaint = new TextPaint();
        mDevPaint.setStyle(Paint.Style.STROKE);
        mDevPaint.setColor(Color.RED);
        mDevPaint.setAntiAlias(true);
        mProgressBackgroundPaint.setStyle(Paint.Style.STROKE);
        mProgressBackgroundPaint.setStrokeWidth(1);
        mProgressBackgroundPaint.setColor(Color.GREEN);

        mProgressPaint.setAlpha(200);
        mProgressBackgroundPaint.setAntiAlias(true);
        mProgressPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
        mProgressPaint.setColor(Color.BLUE);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStrokeWidth(4);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mBufferPaint.setStyle(Paint.Style.STROKE);
        mBufferPaint.setAntiAlias(true);
        mBufferPaint.setStrokeWidth(4);
        mBufferPaint.setColor(Color.GRAY);
        mBufferPaint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

        mTextPaint.setAntiAlias(true);
        mSnoozePaint.setAntiAlias(true);
        mAlpha = 1;
        mInfoAlpha = 1;


        mShadowXOffset = 8;
        mShadowYOffset = 8;

        mBookmarksPositions = new int[0];
        mCurrentPosition = 0;
        mDuration = 100;
        mCoverAngle = 0;
        mIsMeasured = false;
        mVinilStrokeWidthFactor = 0.05f;
        mRadius = 10;
        mCoverRadiusDelta = 21;
        mProgressRadiusDelta = 11;
        mTextLineDelta = 11;
        mTextLineHeight = 11;
        mProgressArc = new RectF();
        mBookmarks = new ArrayList<>();
        mBookmarkDrawable = null;
        mBookmarksAnimated = false;
        mSnoozeAnimated = false;
        mProgressPathColor = Color.parseColor("#F2F2F2");
        mStrokeWidth = (float) 2;
        progress = new Path();
        seeking = false;
        mSeekAngle = 0;
        mSeekZone = new PointF();
        mPlayedBounds = new Rect();
        mSnoozeAnimator = null;
        mSnoozeAppear = 0;
        mSnoozeTimeLeft = "15:00";
        mSnoozeTimeLeftSeconds = 0;
        mSnoozeTextHeight = -1;
        mSnoozeTextColor = Color.parseColor("#EB5757");
        mSnoozeBitmap = null;
        mSnoozeFontMetrics = new Paint.FontMetricsInt();
        mSnoozeTextBounds = new Rect();
        mOriginal = null;
        touchDownMillis = 0;
        touchDown = false;
        touchAngle = 0;
        swipeLeft = false;
        tY = 0;
        tX = 0;
        mSwipeAnimationRunning = false;
        mSwipeAnimator = null;
        mSwipeStartTranslationX = 0;
        mSwipeLeftDistance = 0.7f;
        mBufferProgress = 0;
        mRotateSpeed = 450;
        mRotatePerMs = mRotateSpeed / (60f * 100f);
        mSync = System.currentTimeMillis();
        mSnoozeAnimationRequested = SA_NONE;
        mRotateAnimation = null;
        mOnClickListener = null;
        mOnSeekListener = null;

        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Loads the bookmark and snooze icons. It must run before onMeasure and onDraw, because both
     * use these drawables without null checks.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Layout editor preview only: fills in played and buffered values so the preview disc is
        // not empty.
        if (isInEditMode()) {
            setBackgroundColor(Color.GRAY);
            setPlayed(Utils.random(100));
            setPlayedColor(Color.GREEN);
            setBuffering(Utils.random(100));
            setBufferingColor(Color.YELLOW);
        }

        // A ViewGroup skips onDraw by default; clearing this flag is what makes the disc appear.
        setWillNotDraw(false);
        mBookmarkDrawable = context.getResources().getDrawable(R.drawable.ico_bookmark_16);
        mSnoozeIconDrawable = context.getResources().getDrawable(R.drawable.ico_snooze_16);
        float iconSize = context.getResources().getDimensionPixelSize(R.dimen.bookmark_icon_size);
        // The bookmark icon is 70% as wide as it is tall; for example, a size of 20 px gives
        // bounds of 14 × 20 px.
        mBookmarkDrawable.setBounds(0, 0, (int) (0.7 * iconSize), (int) iconSize);

    }

    @Override
    public void applyTheme(ModuleTheme theme) {
        mDevPaint.setColor(theme.getFontColor());
        mDevPaint.setAlpha(190);
        mProgressPaint.setColor(theme.getAccentColor());
        mProgressBackgroundPaint.setColor(theme.getMainColor());
        mProgressBackgroundPaint.setAlpha(40);
        mProgressBackgroundPaint.setStrokeWidth(1);
        mTextPaint.setColor(Color.argb(128, 0, 0, 0));
    }

    /**
     * Stores the source image and renders the clipped cover bitmap right away. If this is called
     * before measuring, mRadius is still the placeholder, and onMeasure renders the cover again at
     * the real size.
     */
    public VinilProgress setCoverImage(Drawable cover) {
        mOriginal = cover;
        measureDrawable();
        postInvalidate();
        return this;
    }

    @Override
    public VinilProgress setColor(int color) {
        return this;
    }

    public VinilProgress setCoverOverlay(Drawable coverOverlay) {
        return this;
    }

    @Override
    public VinilProgress setBookmarkImage(Drawable image) {
        mBookmarkDrawable = image;
        int bookmarkSize = getResources().getDimensionPixelSize(R.dimen.small2_icon_size);
        mBookmarkDrawable.setBounds(0, 0, bookmarkSize, bookmarkSize);
        mBookmarksAnimated = false;
        postInvalidate();
        return this;
    }

    @Override
    public VinilProgress setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    @Override
    public VinilProgress setBuffering(int progress) {
        mBufferProgress = progress;
        return this;
    }

    @Override
    public VinilProgress setBufferingColor(int color) {
        return this;
    }

    @Override
    public VinilProgress setPlayed(int position) {
        mCurrentPosition = position;
        if (mRotateAnimation == null || !mRotateAnimation.isRunning()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            }
        }
        return this;
    }

    @Override
    public VinilProgress setPlayedColor(int color) {
        return this;
    }

    @Override
    public VinilProgress setBookmarks(long[] seeks) {
        if (mDuration == 0) {
            Log.e(TAG, "invalid duration");
            return this;
        }
        // Cancels the running appearances and resets appear on the old states before the list is
        // cleared.
        stopBookmarksAnimations();
        mBookmarks.clear();
        for (int i = 0; i < seeks.length; ++i) {
            BookmarkState state = new BookmarkState();
            state.seek = seeks[i];
            state.angle = ((float) seeks[i] / (float) mDuration) * 360f;
            state.appear = 0;
            mBookmarks.add(state);
        }
        // New states start with appear 0 and no animator, so the next onDraw starts their
        // staggered slide-in.
        mBookmarksAnimated = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation();
        }
        return this;
    }

    /**
     * Starts the cover spin; it keeps running until stop is called or the view is detached from
     * the window.
     */
    public VinilProgress start() {
        startRotateAnimation();
        return this;
    }

    public VinilProgress stop() {
        stopRotateAnimation();
        return this;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int minHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightSpecMode) {

            case MeasureSpec.UNSPECIFIED:
                minHeight = minWidth;
                break;

            case MeasureSpec.AT_MOST:
                minHeight = Math.min(minHeight, minWidth);
                break;
        }

        setMeasuredDimension(minWidth, minHeight);

        // Both clips are reset before the new circle is added; otherwise repeated measure passes
        // would stack circles in the path.
        mBookmarksClip.set(mEmptyPath);
        mCoverClip = new Path(mEmptyPath);

        // The text gap and the text size are both 12 dp; the line height comes from the bounds of
        // the first four characters of the sample string.
        mTextLineDelta = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mTextPaint.measureText("MM00 : 00MM");
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        Rect zoneBounds = new Rect();
        mTextPaint.getTextBounds("MM00:00MM", 0, 4, zoneBounds);
        mTextLineHeight = zoneBounds.height();

        mCoverRadiusDelta = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        mProgressRadiusDelta = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18 * 2, getResources().getDisplayMetrics());
        // Worked example at density 1 with no padding: a width of 400 and a text height of 9 px
        // give (400 − 36 − 36) / 2 = 164. So mRadius = 164 − 36 = 128, the arc radius is 128 − 9 =
        // 119, and mSwipeLeftDistance is 200 + 64 = 264.
        float mViewRadius = getMeasuredWidth() - mTextLineHeight * 4 - getPaddingTop() - getPaddingBottom() - mCoverRadiusDelta * 2;
        mViewRadius /= 2;

        mCenter.x = minWidth / 2;
        mCenter.y = minHeight / 2;

        mRadius = mViewRadius - mProgressRadiusDelta;
        mSwipeLeftDistance = mCenter.x + mRadius / 2;

        // The snooze icon is square, with a side of 0.24 of the radius; for example, a radius of
        // 128 gives 30 px.
        mSnoozeIconDrawable.setBounds(0, 0, (int) (mRadius * 2 * 0.12f), (int) (mRadius * 2 * 0.12f));
        mSnoozePaint.setTextSize(mRadius * 12);
        mSnoozePaint.getTextBounds("00:00", 0, 5, mSnoozeTextBounds);
        mSnoozeTextHeight = zoneBounds.height();
        mBookmarksClip.addCircle(mCenter.x, mCenter.y, mRadius, Path.Direction.CCW);

        float mProgressArcRadius = mRadius - mCoverRadiusDelta / 2;
        mProgressArc.set(mCenter.x - mProgressArcRadius, mCenter.y - mProgressArcRadius, mCenter.x + mProgressArcRadius, mCenter.y + mProgressArcRadius);

        // Rebuilds the cover for the new radius if an image was already set.
        if (mOriginal != null) measureDrawable();
        mIsMeasured = true;
    }

    /**
     * Scales the image so its shorter side equals the disc diameter, centers it in a square bitmap
     * four radii wide, and paints it through the ring clip so the center hole and the outer band
     * stay transparent. For example, with mRadius 128 and a 300 × 200 image, the scale is 256 /
     * 200 = 1.28, so the image becomes 384 × 256 and is centered at (256, 256) in a 512 × 512
     * bitmap.
     */
    private void measureDrawable() {
        float minDrawableSize = Math.min(mOriginal.getIntrinsicWidth(), mOriginal.getIntrinsicHeight());
        // A zero side would divide by zero in the scale, so the method returns and any previous
        // cover stays.
        if (minDrawableSize == 0) return;
        float drawableScaler = mRadius * 2 / minDrawableSize;
        float scaleWidth = mOriginal.getIntrinsicWidth() * drawableScaler;
        float scaleHeight = mOriginal.getIntrinsicHeight() * drawableScaler;
        float widthBias = scaleWidth / 2;
        float heightBias = scaleHeight / 2;

        float scaleWidthHalf = mRadius * 2;
        float scaleHeightHalf = mRadius * 2;

        // ARGB_4444 keeps an alpha channel, which the transparent hole and edge of the ring clip
        // need, at half the memory of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap((int) (scaleWidthHalf) * 2, (int) (scaleHeightHalf) * 2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        mCoverClip.set(new Path());
        // The outer circle runs counter-clockwise and the inner one clockwise; with the path's
        // default winding fill, the opposite directions make the inner circle a hole.
        mCoverClip.addCircle((int) scaleWidthHalf, (int) scaleHeightHalf, mRadius - mCoverRadiusDelta, Path.Direction.CCW);
        mCoverClip.addCircle((int) scaleWidthHalf, (int) scaleHeightHalf, mRadius * 0.12f, Path.Direction.CW);
        canvas.clipPath(mCoverClip);

        int left = (int) ((int) scaleWidthHalf - widthBias);
        int top = (int) ((int) scaleWidthHalf - heightBias);
        int right = (int) ((int) scaleWidthHalf + widthBias);
        int bottom = (int) ((int) scaleHeightHalf + heightBias);

        mOriginal.setBounds(left, top, right, bottom);
        mOriginal.draw(canvas);

        // The bitmap is drawn at 1:1, since its bounds are a square four radii wide centered on
        // the middle of the view.
        mCover = new BitmapDrawable(bitmap);

        int halfWidth = getMeasuredWidth() / 2;
        int halfHeight = getMeasuredHeight() / 2;
        mCover.setBounds((int) (halfWidth - scaleWidthHalf), (int) (halfHeight - scaleHeightHalf), (int) (halfWidth + scaleWidthHalf), (int) (halfHeight + scaleHeightHalf));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both starters guard themselves, so calling them on every frame only starts animations
        // that are missing.
        if (!mBookmarksAnimated) {
            startBookmarksAnimation();
        }
        if (!mSnoozeAnimated) {
            startSnoozeAnimation();
        }
        // Read on every frame because setBookmarkImage can swap the icon and its bounds.
        bookmarkBounds = mBookmarkDrawable.getBounds();
        int layer = canvas.save();

        mDevPaint.setStrokeWidth(mStrokeWidth);
        mDevPaint.setStyle(Paint.Style.FILL);
        mDevPaint.setAlpha(255);

        mDevPaint.setColor(Color.WHITE);

        canvas.drawCircle(mCenter.x, mCenter.y, mRadius, mDevPaint);

        mDevPaint.setColor(getResources().getColor(R.color.color_gray_BDBDBD));
        mDevPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(mCenter.x, mCenter.y, mRadius, mDevPaint);

        // For example, a duration of 200,000 and a position of 50,000 give 25 percent, so the
        // played arc sweeps 90 degrees; while seeking, the dragged angle is shown instead.
        float playedAngle = seeking ? mSeekAngle : 360f * percents(mCurrentPosition) / 100f;
        float bufferedAngle = 360f * percents(mBufferProgress) / 100f;
        mDevPaint.setStrokeWidth(1);

        // A thin full ring under the arcs marks the track.
        canvas.drawArc(mProgressArc, 0f, 360f, false, mDevPaint);

        // A start angle of −90 is the top in Canvas terms, where 0 is the right side; the sweeps
        // run clockwise.
        canvas.drawArc(mProgressArc, -90f, bufferedAngle, false, mBufferPaint);
        canvas.drawArc(mProgressArc, -90f, playedAngle, false, mProgressPaint);

        progress.set(mEmptyPath);

        // From here until the canvas is restored, all drawing is clipped to the disc.
        canvas.clipPath(mBookmarksClip);

        for (BookmarkState t : mBookmarks) {
            float bookmarkAngle = t.angle;
            int bookmarkLayer = canvas.save();
            // Rotating by the bookmark angle minus 180 turns the point below the center into the
            // point at that angle clockwise from the top. The translate then moves to the rim,
            // pulled inward by up to a third of the icon height as appear grows from 0 to 1.
            canvas.rotate(bookmarkAngle + -180f, mCenter.x, mCenter.y);
            canvas.translate(mCenter.x, mCenter.y + mRadius - t.appear * (bookmarkBounds.height() / 3f));
            // Turning back by 180 leaves the icon rotated by exactly the bookmark angle, with its
            // top pointing outward, and the next translate centers it on the anchor. At appear 0
            // its outer half is clipped away by the disc.
            canvas.rotate(180);
            canvas.translate(-bookmarkBounds.width() / 2, -bookmarkBounds.height() / 2);
            mBookmarkDrawable.draw(canvas);
            canvas.restoreToCount(bookmarkLayer);
        }

        if (mCover != null) {
            float coverRotation = mCoverAngle;
            // This rotation is not undone before the hub rings are drawn; they are circles around
            // the same center, so it does not change how they look.
            canvas.rotate(coverRotation, mCenter.x, mCenter.y);
            mCover.draw(canvas);
        }


        mDevPaint.setAlpha(220);
        mDevPaint.setStyle(Paint.Style.STROKE);
        mDevPaint.setStrokeWidth(mStrokeWidth);
        mDevPaint.setColor(Color.argb(180, 255, 255, 255));
        if (isInEditMode()) {
            mDevPaint.setColor(Color.RED);
        }
        // Hub rings around the center hole, with the default stroke width of 2: a thin ring at
        // 0.12 of the radius, a 20 px band at that radius plus 18, and a thin ring at that radius
        // plus 36.
        float rC = mRadius * 0.12f;
        canvas.drawCircle(mCenter.x, mCenter.y, rC, mDevPaint);
        mDevPaint.setStrokeWidth(mStrokeWidth + 18);
        canvas.drawCircle(mCenter.x, mCenter.y, rC + mStrokeWidth + 16, mDevPaint);
        mDevPaint.setStrokeWidth(mStrokeWidth);
        canvas.drawCircle(mCenter.x, mCenter.y, rC + mStrokeWidth + 16 + 16 + 2, mDevPaint);
        mDevPaint.setAlpha(255);
        // Removes the clip and the cover rotation so the labels outside the disc are not cut off.
        canvas.restoreToCount(layer);

        // The remaining time is the length minus the position, formatted by DomainDateUtils. The
        // text is centered over the disc with its baseline mTextLineDelta above the rim.
        String duration = DomainDateUtils.formatDuration(mDuration - mCurrentPosition);
        String line = "Remains " + duration;
        float txWidth = mTextPaint.measureText(line);
        float tx = mCenter.x - txWidth / 2;
        float ty = mCenter.y - mRadius - mTextLineDelta;
        canvas.drawText(line, tx, ty, mTextPaint);

        // Short tick from just below the text baseline down to the top of the rim, where the arcs
        // start.
        canvas.drawLine(mCenter.x, mCenter.y + 2 - mRadius - mTextLineDelta, mCenter.x, mCenter.y - mRadius, mDevPaint);
        drawSnooze(canvas);
        // The played angle is cut to whole degrees for the marker.
        drawZone(canvas, (int) playedAngle, txWidth);
    }

    private void drawZones(int[] positions) {

    }

    private void drawRemains(long positionSeek) {

    }

    /**
     * Places the draggable marker. It records the rim point at the angle as the touch target,
     * draws a radial tick outward by mTextLineDelta, and writes the time for that angle just
     * beyond the tick. For example, an angle of 90 puts the rim point at (mCenter.x + mRadius,
     * mCenter.y), to the right of the disc.
     */
    private void drawZone(Canvas canvas, int angle, float textWidth) {

        // point on the disc edge at the played angle, measured clockwise from the top
        double tx = mRadius * Math.sin(Math.PI * angle / 180);
        double ty = -mRadius * Math.cos(Math.PI * angle / 180);
        mSeekZone.set((float) (mCenter.x + tx), (float) (mCenter.y + ty));

        float longLineDelta = mRadius + mTextLineDelta;
        double lineEndX = longLineDelta * Math.sin(Math.PI * angle / 180);
        double lineEndY = -longLineDelta * Math.cos(Math.PI * angle / 180);
        canvas.drawLine(mCenter.x + (float) tx, mCenter.y + (float) ty, mCenter.x + (float) lineEndX, mCenter.y + (float) lineEndY, mDevPaint);


        float lineDelta = mRadius + mTextLineDelta + mTextLineHeight / 2;
        tx = lineDelta * Math.sin(Math.PI * angle / 180);
        ty = -lineDelta * Math.cos(Math.PI * angle / 180);

        // While seeking, the time is what the angle maps to; for example, a duration of 240,000 at
        // 90 degrees gives 60,000. Otherwise it is the current position.
        String comment = DomainDateUtils.formatDuration(seeking ? (int) (mDuration / 360f * angle) : mCurrentPosition);

        mTextPaint.getTextBounds(comment, 0, comment.length(), mPlayedBounds);

        // above the disc the label must not overlap the "Remains" text
        if (mCenter.y + ty < mCenter.y - mRadius) {
            // On the left half, the label's right edge must stay left of the text's left edge; on
            // the right half, its left edge must stay right of the text's right edge. If not, the
            // label is skipped for this frame.
            if (tx < 0) {
                if (mCenter.x + tx + mPlayedBounds.width() / 2 > mCenter.x - textWidth / 2) return;
            } else {
                if (mCenter.x + tx - mPlayedBounds.width() / 2 < mCenter.x + textWidth / 2) return;
            }

        }

        // The label is centered on its anchor point using its measured bounds.
        canvas.drawText(comment, mCenter.x + (float) tx - mPlayedBounds.width() / 2, mCenter.y + (float) ty + mPlayedBounds.height() / 2, mTextPaint);
    }


    /**
     * Returns the progress as a percent of mDuration; for example, 30 out of 120 gives 25. With a
     * zero or negative duration the value is returned as is, so it is treated as a percent
     * already.
     */
    private float percents(int progress) {
        if (mDuration > 0) {
            return (100f * progress) / mDuration;
        }
        return progress;
    }

    /**
     * Gives the angle of a point around mCenter from 0 up to 360 degrees, measured from the right
     * and turning clockwise because screen Y grows downward: right is 0, bottom is 90 and top is
     * 270. Callers subtract 270 and wrap to get the clockwise-from-top angle used for drawing, so
     * top becomes 0 and right becomes 90.
     */
    private float calculateAngle(PointF p) {
        float angle = (float) Math.toDegrees(Math.atan2(p.y - mCenter.y, p.x - mCenter.x));

        if (angle < 0) {
            angle += 360f;
        }

        return angle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSwipeAnimationRunning) return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownMillis = System.currentTimeMillis();
            tY = event.getY();
            // Raw screen X, so the drag distance is not skewed as the view moves under the finger.
            tX = event.getRawX();
            double dX = mSeekZone.x - event.getX();
            double dY = mSeekZone.y - event.getY();
            float distanceToSeekZone = (float) Math.sqrt(Math.pow(dX, 2) + Math.pow(dY, 2));
            // The threshold is in raw pixels, so the touch target does not scale with screen
            // density.
            if (distanceToSeekZone < 40) {
                seeking = true;
                // Seeding the angle from the marker itself keeps the played arc where it was until
                // the finger moves.
                mSeekAngle = calculateAngle(mSeekZone) - 270f;
                if (mSeekAngle < 0) {
                    mSeekAngle += 360f;
                }
            } else {
                touchDown = true;
                PointF test = new PointF(event.getRawX(), event.getRawY());
                touchAngle = calculateAngle(test);
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (seeking) {
                PointF test = new PointF(event.getX(), event.getY());
                touchAngle = calculateAngle(test);
                touchAngle -= 270f;
                if (touchAngle < 0) {
                    touchAngle += 360f;
                }
                Log.e(TAG, "seek angle up:" + touchAngle);
                // Turns the angle into a whole percent and then into a position: 90 degrees gives
                // 25, and handleSeek reports 25 × mDuration / 100.
                handleSeek((int) (100 * touchAngle / 360f));
                seeking = false;
            } else {
                // A drag that moved the view snaps to one of its ends; a release without such a
                // drag counts as a click.
                if (swipeLeft) {
                    animateSwipeFinish();
                } else if (mOnClickListener != null) {
                    mOnClickListener.onClick(this);
                }

                swipeLeft = false;
                touchDown = false;
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (seeking) {
                PointF test = new PointF(event.getX(), event.getY());
                touchAngle = calculateAngle(test);
                touchAngle -= 270f;
                if (touchAngle < 0) {
                    touchAngle += 360f;
                }
                mSeekAngle = touchAngle;
                Log.e(TAG, "seek angle move:" + touchAngle);
            } else if (touchDown) {
                // Negative while the finger is left of where it touched down.
                float tdt = event.getRawX() - tX;

                // A drag to the right is held at the resting place and reported as 1. A drag left
                // by more than half the view width is held at the full swipe distance and reported
                // as 0.
                if (tdt > 0) {
                    setTranslationX(0);
                    if (mSwipeListener != null)
                        mSwipeListener.onSwipe(1);
                    return true;
                } else if (tdt + mCenter.x < 0) {
                    setTranslationX(-mSwipeLeftDistance);
                    if (mSwipeListener != null)
                        mSwipeListener.onSwipe(0);
                    return true;
                }
                // Records the translation at the start of this drag, only once, for
                // animateSwipeFinish.
                if (!swipeLeft) {
                    swipeLeft = true;
                    mSwipeStartTranslationX = getTranslationX();
                }
                // Otherwise the view follows the finger, and the listener gets the share of the
                // swipe distance covered; for example, a 132 px drag left with a distance of 264
                // gives 0.5.
                setTranslationX(event.getRawX() - tX);
                if (mSwipeListener != null)
                    mSwipeListener.onSwipe(-(event.getRawX() - tX) / mSwipeLeftDistance);
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancel finishes a started swipe the way a release does, but never counts as a
            // click or a seek.
            if (swipeLeft) {
                animateSwipeFinish();
            }
            seeking = false;
            swipeLeft = false;
            touchDown = false;
            return true;
        }

        // Any other action falls through to the default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * Starts one delayed appearance for each bookmark that is still at 0 and has no animator,
     * spaced 200 ms apart in list order; three bookmarks start at 0, 200 and 400 ms.
     */
    private void startBookmarksAnimation() {
        for (int i = 0; i < mBookmarks.size(); ++i) {
            BookmarkState state = mBookmarks.get(i);
            if (state.appear == 0) {
                if (state.animator == null) {
                    state.animator = makeBookmarksAnimation(state, i * 200);
                    state.animator.start();
                }
            }
        }
    }

    /**
     * Cancels running appearances and resets every bookmark to hidden; the animators stay
     * attached, so startBookmarksAnimation does not create new ones for these states.
     */
    private void stopBookmarksAnimations() {
        for (int i = 0; i < mBookmarks.size(); ++i) {
            BookmarkState state = mBookmarks.get(i);
            if (state.animator != null) {
                if (state.animator.isRunning()) {
                    state.animator.cancel();
                }
            }
            state.appear = 0;
        }
    }

    /**
     * Builds a 0 to 1 animator with the default ValueAnimator duration, stores it on the state and
     * delays it by pause milliseconds; it does not start it.
     */
    private ValueAnimator makeBookmarksAnimation(BookmarkState state, long pause) {
        state.animator = ValueAnimator.ofFloat(0, 1f);
        ValueAnimator.AnimatorUpdateListener listener = makeBookmarkAppearAnimation(state);

        state.animator.addUpdateListener(listener);

        state.animator.setStartDelay(pause);
        return state.animator;
    }

    /**
     * Copies the animation fraction into state.appear and asks for a frame, which is what moves
     * the bookmark inward.
     */
    private ValueAnimator.AnimatorUpdateListener makeBookmarkAppearAnimation(BookmarkState state) {
        ValueAnimator.AnimatorUpdateListener localLister = animation -> {
            state.appear = animation.getAnimatedFraction();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            }
        };
        return localLister;
    }

    /**
     * Slides the snooze badge in over 300 ms from its current position. This happens only when
     * seconds remain and an appearance is not already the last request. It also starts the
     * once-a-second countdown.
     */
    private void startSnoozeAnimation() {
        if (mSnoozeTimeLeftSeconds > 0) {
            if (mSnoozeAnimationRequested != SA_APPEAR) {
                mSnoozeAnimationRequested = SA_APPEAR;
                if (mSnoozeAnimator != null) {
                    if (mSnoozeAnimator.isRunning()) {
                        mSnoozeAnimator.cancel();
                    }
                }
                // Starting from mSnoozeAppear rather than 0 keeps the badge from jumping when an
                // unfinished slide-out is replaced.
                mSnoozeAnimator = ValueAnimator.ofFloat(mSnoozeAppear, 1f).setDuration(300);
                mSnoozeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mSnoozeAppear = (float) animation.getAnimatedValue();
                        postInvalidateOnAnimation();
                    }
                });
                // snoozeTicker runs once right away, so the first value shown is already one
                // second lower than the value passed to setSnooze.
                snoozeTicker();
                mSnoozeAnimator.start();
            }
        }

    }

    /**
     * Cancels any running snooze slide. Unless a slide-out is already the last request, it then
     * slides the badge from where it is down to 0 over 100 ms.
     */
    private void stopSnoozeAnimation() {
        if (mSnoozeAnimator != null) {
            if (mSnoozeAnimator.isRunning()) {
                mSnoozeAnimator.cancel();
            }
        }
        if (mSnoozeAnimationRequested != SA_DISAPPEAR) {
            mSnoozeAnimationRequested = SA_DISAPPEAR;
            mSnoozeAnimator = ValueAnimator.ofFloat(mSnoozeAppear, 0).setDuration(100);
            mSnoozeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mSnoozeAppear = (float) animation.getAnimatedValue();
                    postInvalidateOnAnimation();
                }
            });
            mSnoozeAnimator.start();
        }
    }


    @Override
    public IPlayerProgressPresenter setSnooze(long seconds) {
        mSnoozeTimeLeftSeconds = (int) seconds;
        if (seconds > 0) {
            if (mSnoozeAppear == 0) {
                startSnoozeAnimation();
            }
        } else if (seconds < 1) {
            stopSnoozeAnimation();
            return this;
        }
        return this;
    }

    /**
     * Lowers the count first and then formats it as minutes and seconds, so 90 becomes 89 and
     * shows "01:29". It reposts itself every 1000 ms while the count stays above zero; at zero it
     * shows "00:00" and stops.
     */
    private void snoozeTicker() {
        mSnoozeTimeLeftSeconds -= 1;
        mSnoozeTimeLeft = "00:00";
        if (mSnoozeTimeLeftSeconds > 0) {
            int minutes = mSnoozeTimeLeftSeconds / 60;
            int seconds = mSnoozeTimeLeftSeconds % 60;
            mSnoozeTimeLeft = String.format("%02d:%02d", minutes, seconds);
            postInvalidateOnAnimation();
            postDelayed(() -> snoozeTicker(), 1000);
        }
    }

    /**
     * Draws the badge only while mSnoozeAppear is above 0. It is a white circle of radius 0.16
     * mRadius whose center slides from the right rim at appear 0 to the disc center at appear 1,
     * joined by a bar reaching to mCoverRadiusDelta inside the rim. The icon is centered in the
     * circle and the countdown text sits to its right. For example, with mRadius 128 at appear
     * 0.5, the circle center is at mCenter.x + 64 and its radius is 20.48.
     */
    private void drawSnooze(Canvas canvas) {

        if (mSnoozeAppear > 0f) {
            if (mSnoozeBitmap == null) {
                mSnoozeBitmap = Bitmap.createBitmap((int) (mRadius + 0.12f * mRadius), (int) (2 * mRadius * 0.12f), Bitmap.Config.ALPHA_8);
                mSnoozeCanvas = new Canvas(mSnoozeBitmap);
            }
            int savedCanvas = canvas.save();
            int circleCenterX = (int) (mCenter.x + mRadius - mRadius * mSnoozeAppear);
            mDevPaint.setColor(Color.WHITE);
            mDevPaint.setStyle(Paint.Style.FILL);
            float cHalf = mRadius * 0.16f;

            canvas.drawCircle(circleCenterX, mCenter.y, cHalf, mDevPaint);
            canvas.drawRect(circleCenterX, mCenter.y - cHalf, mCenter.x + mRadius - mCoverRadiusDelta, mCenter.y + cHalf, mDevPaint);
            if (isInEditMode()) {
                mDevPaint.setColor(Color.RED);
                int iconBounds = (mSnoozeIconDrawable.getBounds().height() / 2);
                canvas.drawLine(0, mCenter.y - cHalf, getWidth(), mCenter.y - cHalf, mDevPaint);
                canvas.drawLine(0, mCenter.y - iconBounds, getWidth(), mCenter.y - iconBounds, mDevPaint);

                canvas.drawLine(0, mCenter.y + cHalf, getWidth(), mCenter.y + cHalf, mDevPaint);
                canvas.drawLine(0, mCenter.y + iconBounds, getWidth(), mCenter.y + iconBounds, mDevPaint);
                mDevPaint.setColor(Color.WHITE);
            }


            int count = canvas.save();
            canvas.translate(circleCenterX - mSnoozeIconDrawable.getBounds().width() / 2, mCenter.y - mSnoozeIconDrawable.getBounds().height() / 2);
            mSnoozeIconDrawable.draw(canvas);


            canvas.restoreToCount(count);


            mSnoozePaint.setColor(mSnoozeTextColor);
            // The text size follows the circle radius, so the countdown scales with the disc.
            mSnoozePaint.setTextSize(cHalf);

            mSnoozePaint.getFontMetricsInt(mSnoozeFontMetrics);
            mSnoozePaint.getTextBounds(mSnoozeTimeLeft, 0, mSnoozeTimeLeft.length(), mSnoozeTextBounds);
            float textTop = mSnoozePaint.ascent();
            float textBottom = mSnoozePaint.descent();
            // The midpoint of the ascent (negative) and the descent (positive) is the text's
            // vertical center relative to the baseline; subtracting it from mCenter.y centers the
            // digits on the bar.
            int textCenterY = (int) ((textTop + textBottom) / 2);

            canvas.drawText(mSnoozeTimeLeft, mSnoozeIconDrawable.getBounds().width() / 2 + circleCenterX, mCenter.y - textCenterY, mSnoozePaint);
            canvas.clipPath(mEmptyPath);

            canvas.restoreToCount(savedCanvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every child fills this view's own bounds.
        for (int i = 0; i < getChildCount(); ++i) {
            View v = getChildAt(i);
            v.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRotateAnimation();
    }

    /**
     * Degrees per millisecond are the speed divided by 6000, so the default 450 gives 0.075. The
     * change takes effect on the next frame, since the listener reads mRotatePerMs each time.
     */
    public VinilProgress setRotateSpeed(float rotateSpeed) {
        mRotateSpeed = rotateSpeed;
        mRotatePerMs = mRotateSpeed / (60f * 100f);
        return this;
    }

    public float getRotateSpeed() {
        return 45;
    }

    /**
     * Any earlier spin is cancelled first so two animators never advance the angle together. mSync
     * is reset so time spent stopped is not added as one big jump. The animator's 0 to 10000
     * values are never read; it repeats forever only to deliver frames to mUpdateListener.
     */
    private void startRotateAnimation() {
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
        }
        mSync = System.currentTimeMillis();
        mRotateAnimation = ValueAnimator.ofInt(0, 10000);
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        mRotateAnimation.addUpdateListener(mUpdateListener);
        mRotateAnimation.start();
    }

    private void stopRotateAnimation() {
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
        }
    }

    /**
     * Snaps a released drag to one of two ends over 300 ms. It goes to fully swiped at
     * −mSwipeLeftDistance if the view ended left of where the drag began, and otherwise back to 0.
     * It animates the swipe fraction, the translation divided by −mSwipeLeftDistance, so the
     * listener sees the same scale as during the drag. For example, a distance of 264, a
     * translation of −66 and a drag that began at 0 animate from 0.25 up to 1.
     */
    private void animateSwipeFinish() {
        // This local tX is the current translation, and it hides the touch-start field of the same
        // name.
        final float tX = getTranslationX();
        float fromStart = -tX / mSwipeLeftDistance;
        float fromFin = tX / -mSwipeLeftDistance;
        float start = tX < mSwipeStartTranslationX ? fromFin : fromStart;

        float targetX = 0;
        float finish = 0;
        if (tX < mSwipeStartTranslationX) {
            targetX = -mSwipeLeftDistance;
            finish = 1f;
        }
        final float finalTargetX = targetX;
        mSwipeAnimator = ValueAnimator.ofFloat(start, finish);
        mSwipeAnimator.addUpdateListener(valueAnimator -> {
            float swipeFraction = -mSwipeLeftDistance * (float) valueAnimator.getAnimatedValue();
            setTranslationX(swipeFraction);
            if (mSwipeListener != null)
                mSwipeListener.onSwipe(-swipeFraction / mSwipeLeftDistance);
        });

        // End and cancel both pin the final translation and clear the flag, so touch handling
        // resumes either way.
        mSwipeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setTranslationX(finalTargetX);
                mSwipeAnimationRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setTranslationX(finalTargetX);
                mSwipeAnimationRunning = false;
            }
        });
        // Set before start so that onTouchEvent ignores touches for the whole animation.
        mSwipeAnimationRunning = true;
        mSwipeAnimator.setDuration(300);
        mSwipeAnimator.start();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        mOnClickListener = l;
    }

    public int getSnoozeLeft() {
        return mSnoozeTimeLeftSeconds;
    }

    public void setOnSeekListener(@Nullable OnSeekListener l) {
        mOnSeekListener = l;
    }

    public int getAngle() {
        return mCoverAngle;
    }

    /**
     * Sets the cover angle directly, without any wrapping.
     */
    public void setAngle(int a) {
        mCoverAngle = a;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Reports the first bookmark whose angle is less than 5 degrees from the given one, using the
     * same clockwise-from-top degrees as BookmarkState.angle: a bookmark at 90 matches 93 but not
     * 95. The difference is not wrapped, so 358 and 2 do not match. With no match, the click
     * listener gets the event.
     */
    public void handleOnClick(float angle) {
        for (BookmarkState s : mBookmarks) {
            if (Math.abs(s.angle - angle) < 5) {
                if (mOnBookmarkListener != null) {
                    mOnBookmarkListener.onBookmark(s.seek);
                }
                return;
            }
        }

        if (mOnClickListener != null) {
            mOnClickListener.onClick(this);
        }
    }

    /**
     * Maps a whole percent back to a position, multiplying before dividing in int arithmetic; for
     * example, 25 percent of 200,000 gives 50,000.
     */
    public void handleSeek(int percent) {
        if (mOnSeekListener != null) {
            mOnSeekListener.seekTo(percent * mDuration / 100);
        }
    }

    public void setSwipeListener(ISwipeListener listener) {
        mSwipeListener = listener;
    }

    public interface OnBookmarkListener {
        void onBookmark(long seek);
    }

    public interface OnSeekListener {
        void seekTo(long position);
    }

    /**
     * fraction is the share of the swipe distance covered during a drag or a snap; drags that are
     * held at either end report 0 or 1.
     */
    public static interface ISwipeListener {
        void onSwipe(float fraction);
    }

    /**
     * Drawing state for one bookmark: seek is in mDuration units, angle is clockwise from the top,
     * appear runs from 0 (on the rim, half clipped) to 1 (a third of the icon height inside), and
     * animator drives appear.
     */
    public class BookmarkState {
        public long seek;
        public float angle;
        public float appear;
        public ValueAnimator animator;
    }
}
