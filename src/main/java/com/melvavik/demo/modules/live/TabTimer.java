/*
 * Builds a countdown display from eight TabDigit views, plus separator views, dot text views and
 * unit labels inflated from one layout. There is a tens digit and a units digit each for days,
 * hours, minutes and seconds. Every constructor goes through init, which inflates, binds the
 * views, reads the TabTimer styled attributes into the m fields and pushes them onto the digits,
 * dots and separators. setTime turns a Date or millisecond count into eight digits for
 * setCounters, which compares them with the digits stored in od0 to os1 and calls setChar and
 * start only on views whose value differs.
 */
package com.melvavik.demo.modules.live;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.melvavik.demo.R;
import com.melvavik.midrange.widgets.TabDigit;

import java.util.Date;
import java.util.List;

public class TabTimer extends FrameLayout {

    @BindView(R.id.days0)
    public TabDigit mDays0;
    @BindView(R.id.days1)
    public TabDigit mDays1;
    @BindView(R.id.hours0)
    public TabDigit mHours0;
    @BindView(R.id.hours1)
    public TabDigit mHours1;
    @BindView(R.id.minutes0)
    public TabDigit mMinutes0;
    @BindView(R.id.minutes1)
    public TabDigit mMinutes1;
    @BindView(R.id.secs0)
    public TabDigit mSecs0;
    @BindView(R.id.secs1)
    public TabDigit mSecs1;

    @BindViews({R.id.sep0, R.id.sep1, R.id.sep2, R.id.sep3})
    public List<View> mSeps;
    @BindViews({R.id.dots0, R.id.dots1, R.id.dots2})
    public List<TextView> mDots;

    @BindViews({R.id.label_days, R.id.label_hours, R.id.label_minutes, R.id.label_secs})
    public List<TextView> mLabels;

    /**
     * Last digit handed to each view, in the same tens-then-units order as the TabDigit fields;
     * they start at 0, so a first setCounters call skips every digit whose new value is 0.
     */
    public int od0, od1, oh0, oh1, om0, om1, os0, os1;
    /**
     * The starting values 4 and 2 are always replaced in init, which falls back to 0 pixels when a
     * padding attribute is absent.
     */
    public int mHorizPadding = 4;
    public int mVertPadding = 2;
    public int mBackgroundColor = Color.GRAY;
    public boolean mEraseDigits = false;
    public int mCornerSize = 0;
    /**
     * Replaced in init by the tdTextColor attribute, or white when it is absent.
     */
    public int mTextColor = 0;
    /**
     * Stays 10 unless tdTextSize is set, since init reads that attribute only when present.
     */
    public float mTextSize = 10;
    public int mSeprataroColor = 0;
    /**
     * Not read from attributes; it goes to each digit and is also the pixel width given to every
     * separator view.
     */
    public int mSeparatorStrokeWidth=2;
    public TabTimer(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public TabTimer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public TabTimer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public TabTimer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Inflation must come first, because bind looks the digit, separator, dot and label views
        // up among the inflated children.
        inflate(context, R.layout.tabs_timer, this);
        ButterKnife.bind(this);
        // Both style arguments are passed as 0, so a defStyle or defStyleRes given to the
        // constructor never feeds these values.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TabTimer, 0, 0);
        if (t.hasValue(R.styleable.TabTimer_tdTextSize)) {
            mTextSize = t.getDimension(R.styleable.TabTimer_tdTextSize, -1);

        }
        mHorizPadding = t.getDimensionPixelSize(R.styleable.TabTimer_tdPaddingHorizontal, 0);
        mVertPadding = t.getDimensionPixelSize(R.styleable.TabTimer_tdPaddingVertical, 0);

        mBackgroundColor = t.getColor(R.styleable.TabTimer_tdBackgroundColor, Color.GRAY);
        mTextColor = t.getColor(R.styleable.TabTimer_tdTextColor, Color.WHITE);
        mCornerSize = t.getDimensionPixelSize(R.styleable.TabTimer_tdCornerSize, 0);
        // Recycled only after every read; no TypedArray access may follow.
        t.recycle();
        // Digits are styled first, then the no-argument overload styles the dots and separators;
        // both need the views bound above.
        applyTheme(mDays0, mDays1, mHours0, mHours1, mMinutes0, mMinutes1, mSecs0, mSecs1);
        applyTheme();
    }

    /**
     * Copies the current m fields onto each given digit, so changing a field later has no effect
     * until this runs again. A call with no arguments picks the other overload, not this one.
     */
    public void applyTheme(TabDigit... digits) {
        for (TabDigit d : digits) {
            d.setTextColor(mTextColor);
            d.setCornerSize(mCornerSize);
            d.setTextSize(mTextSize);
            d.setPadding(mHorizPadding, mVertPadding);
            d.setBackgroundColor(mBackgroundColor);
            d.setSeparatorStrokeWidth(mSeparatorStrokeWidth);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int h = mDays0.getMeasuredHeight();
        int eh = mDots.get(0).getMeasuredHeight();

    }

    /**
     * Returns true for any input, so the day digits follow the same changed-value rule as the
     * other digits.
     */
    private boolean runToIfNeed(TabDigit digit, int i) {
        return true;
    }

    /**
     * Each argument is compared with the stored digit at the same position, and the store is
     * updated either way, so passing the same eight values twice starts nothing the second time.
     */
    public void setCounters(int newod0, int newod1, int newoh0, int newoh1, int newom0, int newom1, int news0, int news1) {
        if (newod0 != od0 && runToIfNeed(mDays0, od0)) {
            mDays0.setChar(newod0).start();
        }
        od0 = newod0;

        if (newod1 != od1 && runToIfNeed(mDays1, od1)) {
            mDays1.setChar(newod1).start();
        }
        od1 = newod1;
        if (newoh0 != oh0) {
            mHours0.setChar(newoh0).start();
        }
        oh0 = newoh0;
        if (newoh1 != oh1) {
            mHours1.setChar(newoh1).start();
        }
        oh1 = newoh1;

        if (newom0 != om0) {
            mMinutes0.setChar(newom0).start();
        }
        om0 = newom0;
        if (newom1 != om1) {
            mMinutes1.setChar(newom1).start();
        }
        om1 = newom1;
        if (news0 != os0) {
            mSecs0.setChar(news0).start();
        }
        os0 = news0;
        if (news1 != os1) {
            mSecs1.setChar(news1).start();
        }
        os1 = news1;

    }

    /**
     * Covers the three dots and four labels; applyTheme sets the dots back to mTextColor, so a
     * later theming call overrides this for them.
     */
    public void setSecondaryTextColor(int color) {
        for (TextView tv : mDots) {
            tv.setTextColor(color);
        }
        for (TextView tv : mLabels) {
            tv.setTextColor(color);
        }
    }

    public void setTime(Date d) {
        // Treats the Date's millisecond count as a duration, exactly as the long overload does.
        setTime(d.getTime());
    }

    public void setTime(long time) {
        // For example 90061000 gives 90061 seconds: 1 second, 1501 minutes wrapping to 1, 25 hours
        // wrapping to 1, and 1 day, so setCounters gets 0,1,0,1,0,1,0,1. Days never wrap, so 100
        // or more days give a tens value above 9, and a negative time gives negative digits.
        int secs = (int) (time / 1000);
        int s = secs % 60;
        int mins = (secs / 60) % 60;
        int hours = (secs / (60 * 60)) % 24;
        int days = secs / (60 * 60 * 24);
        // tens digit first, then units digit
        setCounters(days / 10, days % 10, hours / 10, hours % 10, mins / 10, mins % 10, s / 10, s % 10);

    }

    /**
     * The separator params are changed in place, so the new width shows at the next layout pass.
     */
    public void applyTheme() {

        for (TextView t : mDots)
            t.setTextColor(mTextColor);
        for (View t : mSeps) {
            ViewGroup.LayoutParams ls = t.getLayoutParams();
            ls.width = mSeparatorStrokeWidth;
        }


    }

    public void setTime(int d, int h, int m, int s) {
        setCounters(d / 10 - 1, d % 10 - 1, h / 10 - 1, h % 10 - 1,
                m / 10 - 1, m % 10 - 1, s / 10 - 1, s % 10 - 1);
    }

    /**
     * Ignores the drawable, so no background reaches the container through this call.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {

    }

    /**
     * Ignores the drawable as well, matching the override above.
     */
    @Override
    public void setBackground(Drawable background) {

    }

}
