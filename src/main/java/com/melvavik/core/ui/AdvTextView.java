/*
 * Draws a left compound icon sized to the text line and adds its width to the left padding. On the
 * first measure after text is set, onMeasure passes the left drawable to prepareLeftDrawable. That
 * method sizes it from the font metrics, keeps it in mLeft and puts a
 * GravityCompoundDrawable-wrapped form back into the compound drawables. draw then tints mLeft,
 * shifts it by mTopIconShift, paints it and paints the text over it.
 */
package com.melvavik.core.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AdvTextView extends AppCompatTextView {
    public final static String TAG= "AdvTextView";

    /**
     * When true, draw outlines the icon bounds and draws baseline and ascent-top guide lines
     * across the view.
     */
    public boolean DEBUG_PAINT= false;

    /**
     * The drawable as sized by prepareLeftDrawable; draw paints this one directly, not the wrapped
     * form.
     */
    public Drawable mLeft = null;

    /**
     * Width added by getCompoundPaddingLeft so the text starts after the icon; always the icon
     * width.
     */
    public int mLeftPaddingAdd= 0;
    /**
     * Nonzero only when the icon size differs from the text size; keeps the icon baseline on the
     * text baseline.
     */
    public int mTopIconShift= 0;

    /**
     * Limits left-drawable preparation to once per setText.
     */
    public boolean mMeasureCalled=false;

    public AdvTextView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public AdvTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public AdvTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public AdvTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

        if (isInEditMode() && TextUtils.isEmpty(getText())) {
            setTextColor(Color.RED); // to make it more noticeable
        }
    }


    /**
     * Bounds run from the ascent top to the baseline and are square. With top -30, bottom 8,
     * ascent -26 and descent 7: baseline 31, top 5, add 26, bounds (0,5,26,31).
     */
    private Drawable prepareLeftDrawable(Drawable drawable) {
        Paint.FontMetricsInt fm= new Paint.FontMetricsInt();
        getPaint().getFontMetricsInt(fm);

        int bl= calcBaseline(fm);
        int t= calcTop(fm);

        int add= bl-t;

        // Example: text baseline 31 and icon baseline 20 give mTopIconShift 11, moving the icon
        // down onto the text baseline.
        if(isIconSizeOverriden()) {
            // special case with icon size != text size

            TextPaint tp= new TextPaint(getPaint());
            tp.setTextSize(getIconSize());
            tp.getFontMetricsInt(fm);

            int btl= calcBaseline(fm);
            int btt= calcTop(fm);

            int badd= btl-btt;

            drawable.setBounds(0, btt, badd, btl);

            mTopIconShift= bl-btl;

            mLeftPaddingAdd= badd;
        }
        else {
            drawable.setBounds(0, t, add, bl);

            mTopIconShift= 0;

            mLeftPaddingAdd= add;
        }

        mLeft= drawable;

        // The line height is passed as both sizes, even when the icon itself uses the override
        // size.
        return GravityCompoundDrawable.wrap(drawable, add, add);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(!mMeasureCalled) {

            Drawable[] dd = getCompoundDrawables();
            // Already-wrapped drawables are skipped, so setting the wrapped form back does not
            // start preparation again.
            if (dd[0] != null && !(dd[0] instanceof GravityCompoundDrawable)) {

                dd[0] = prepareLeftDrawable(dd[0]);

                setCompoundDrawablesWithIntrinsicBounds(dd[0], dd[1], dd[2], dd[3]);

                mMeasureCalled= true;

                // The new drawables and padding change the size, so another measure pass is
                // needed.
                requestLayout();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Metrics are measured from a line top at zero: bottom minus top is the line height, and
     * subtracting descent gives the baseline.
     */
    private int calcBaseline(Paint.FontMetricsInt fm) {
        return calcBottom(fm)-fm.descent;
    }

    private int calcTop(Paint.FontMetricsInt fm) {
        return calcBaseline(fm)+fm.ascent;
    }

    private int calcBottom(Paint.FontMetricsInt fm) {
        return fm.bottom-fm.top;
    }

    /**
     * Subclasses return true here and override getIconSize to size the icon apart from the text.
     */
    public boolean isIconSizeOverriden() {
        return false;
    }

    public float getIconSize() {
        return getTextSize();
    }

    public Paint devPaint= new Paint();
    {
        devPaint.setColor(Color.RED);
        devPaint.setStyle(Paint.Style.STROKE);
        devPaint.setStrokeWidth(2f);
    }

    @Override
    public void draw(Canvas canvas) {

        int rstc= canvas.save();

        canvas.getClipBounds().inset(mLeftPaddingAdd,0);

        if(mLeft != null) {

            if(DEBUG_PAINT) {
                Rect bb= mLeft.getBounds();

                devPaint.setColor(Color.MAGENTA);

                canvas.drawRect(bb, devPaint);

                devPaint.setColor(Color.RED);
            }

            if(!(mLeft instanceof StateListDrawable) ) {
                // StateListDrawables keep their own colours; other icons follow the tint list, or
                // the text colour when there is none.
                ColorStateList mCompoundDrawableTintList= getSupportCompoundDrawablesTintList();
                if(mCompoundDrawableTintList != null) {
                    int color= mCompoundDrawableTintList.getColorForState(getDrawableState(), Color.BLACK);
                    mLeft.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                } else {
                    mLeft.setColorFilter(getCurrentTextColor(), PorterDuff.Mode.SRC_ATOP);
                }
            }

            // Saving again keeps the translation to the icon alone.
            int rst= canvas.save();

            canvas.translate(0, mTopIconShift);
            mLeft.draw(canvas);

            canvas.restoreToCount(rst);
        }

        // The text is drawn after the icon, so it lies on top.
        super.draw(canvas);

        canvas.restoreToCount(rstc);

        if(DEBUG_PAINT) {
            Paint.FontMetricsInt fm= new Paint.FontMetricsInt();
            getPaint().getFontMetricsInt(fm);

            devPaint.setColor(Color.GREEN);
            int bl= calcBaseline(fm);
            canvas.drawLine(0,bl,getMeasuredWidth(),bl,devPaint);

            devPaint.setColor(Color.YELLOW);
            int t= calcTop(fm);
            canvas.drawLine(0,t,getMeasuredWidth(),t,devPaint);

            devPaint.setColor(Color.RED);
        }
    }


    @Override
    public int getCompoundPaddingLeft() {
        return super.getCompoundPaddingLeft() + mLeftPaddingAdd;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        mMeasureCalled= false;

        super.setText(text, type);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // mLeft is drawn directly, so it needs the new drawable state forwarded here.
        if(mLeft != null) {
            mLeft.setState(getDrawableState());
        }
    }
}
