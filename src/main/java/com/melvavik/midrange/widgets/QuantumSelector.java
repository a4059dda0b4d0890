/*
 * A FrameLayout-based selector that keeps a list of string values, two int fields for the current
 * and target active value, and an optional ValueListener. setValues copies the caller's strings
 * into the selector's own list and then requests a new layout, since a different set of values can
 * change the view's size. The text-size setter also requests layout, while the color and tint
 * setters only schedule a redraw through postInvalidate, which may be called from any thread.
 * Every constructor forwards its arguments to init.
 */
package com.melvavik.midrange.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import java.util.ArrayList;
import java.util.List;

public class QuantumSelector extends FrameLayout {

    /**
     * Callback type stored by setValueListener; its one method receives a selected value as a
     * string.
     */
    public interface ValueListener {

        public void onQuantumValueSelected(String value);

    }

    public Drawable mProgressBackgroundDrawable;

    public Drawable mProgressDrawable;

    public Drawable mValueDrawable;

    /**
     * This list is owned by the selector: setValues clears it and copies the elements in, so later
     * changes to the caller's list do not reach it.
     */
    public List<String> mValues = new ArrayList<>();

    public int mCurrentActiveValue = 0;

    public int mTargetActiveValue = 0;

    public ValueListener mListener = null;

    public QuantumSelector(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public QuantumSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public QuantumSelector(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, which is why this
     * constructor carries the target-API marker.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public QuantumSelector(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void animateValueChange(int previousActiveValue) {

    }

    private void cancelAnimationIfNeed() {

    }

    /**
     * Colors affect only drawing, not size, so a redraw is scheduled and no layout pass is
     * requested.
     */
    public void setTextColorList(ColorStateList textColorList) {

        postInvalidate();
    }

    /**
     * Text size changes the measured size, so a full measure and layout pass is requested instead
     * of just a redraw.
     */
    public void setTextSize(float textSize) {
        requestLayout();
    }

    public void setTintStateList(ColorStateList backgroundColorList) {

        postInvalidate();
    }

    public void setValueListener(ValueListener listener) {
        mListener = listener;
    }

    public void setValues(List<String> values, int currentValue) {
        mValues.clear();
        mValues.addAll(values);

        requestLayout();
    }

}
