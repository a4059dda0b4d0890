/*
 * Lays out a horizontal row of image buttons, one per drawable passed to setButtonsImages, and
 * reports a click as the button's index to an OnButtonClickListener. init reads the optional icon
 * width and height attributes before anything else, so the sizes are in place when buttons are
 * built, including the two black preview icons shown in the layout editor. A LayoutTransition on
 * the row animates buttons appearing and disappearing, which includes visibility changes.
 * setButtonsVisibility shows or hides buttons by index and makes the row's background transparent
 * when fewer than two buttons remain visible.
 */
package com.melvavik.midrange.widgets;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.R;

import java.util.ArrayList;
import java.util.List;

public class SplittableButton extends LinearLayout implements View.OnClickListener, IModuleThemeSupport {

    public interface OnButtonClickListener {
        public void onButtonClicked(int index);
    }

    public class ButtonState {
        public int visibility;
    }

    public List<ImageButtonIF> mButtons = new ArrayList<>();

    public List<ButtonState> mButtonStates = new ArrayList<>();

    public OnButtonClickListener mListener;

    /**
     * A value of -1 means unset; setButtonsImages then keeps WRAP_CONTENT for that side.
     */
    public float mIconWidth = -1;

    public float mIconHeight = -1;

    public SplittableButton(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SplittableButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SplittableButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SplittableButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(HORIZONTAL);

        LayoutTransition layoutTransition = new LayoutTransition();

        setLayoutTransition(layoutTransition);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SplittableButton, defStyleAttr, 0);

        // getDimension converts to pixels; for example, 24dp on a density-2 screen gives 48.0,
        // which setButtonsImages later truncates to a 48 px button width.
        if (a.hasValue(R.styleable.SplittableButton_sbIconSize)) {
            mIconWidth = a.getDimension(R.styleable.SplittableButton_sbIconSize, -1);
        }

        if (a.hasValue(R.styleable.SplittableButton_sbIconHeight)) {
            mIconHeight = a.getDimension(R.styleable.SplittableButton_sbIconHeight, -1);
        }

        a.recycle();

        if (isInEditMode()) {
            List<Drawable> icons = new ArrayList<>();

            icons.add(getResources().getDrawable(com.melvavik.kcm.R.drawable.btn_bookmark_add));
            icons.add(getResources().getDrawable(com.melvavik.kcm.R.drawable.btn_bookmark_play));

            for (Drawable icon : icons) {
                // The multiply color has zero RGB and nothing is added, so every pixel's color
                // becomes black while its alpha is kept.
                icon.setColorFilter(new LightingColorFilter(0xff000000, 0x000000));
            }

            setButtonsImages(icons);
        }

    }

    @Override
    public void applyTheme(ModuleTheme theme) {
    }

    public int getButtonsSpacing() {
        // One dp in pixels, truncated toward zero: a density of 2.625 gives 2.625, and the method
        // returns 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
    }

    private void immediateFinishAnimations(Runnable callback) {

    }

    private boolean isAnimationRunning() {

        return false;
    }

    @Override
    public void onClick(View v) {

        // The loop index is the button's position in mButtons, which matches the order in which
        // setButtonsImages added them. The scan stops at the first match, and a click that arrives
        // while no listener is set is dropped.
        for (int i = 0; i < mButtons.size(); i++) {
            if (v.equals(mButtons.get(i))) {
                if (mListener != null) {
                    mListener.onButtonClicked(i);
                }

                return;
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        immediateFinishAnimations(null);
    }

    public void setButtonVisibility(int index, int visibility)
    {
        setButtonsVisibility(new int[] { index }, visibility);
    }

    private void startButtonsAnimations(SparseArray<ButtonState> buttonsStates) {

    }

    public void setButtonsImages(List<Drawable> images) {
        // Clears both the child views and mButtons so the list and the child order stay in step
        // for onClick.
        removeAllViews();
        mButtons.clear();

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (mIconWidth > -1) {
            width = (int) mIconWidth;
        }

        if (mIconHeight > -1) {
            height = (int) mIconHeight;
        }

        for (Drawable drawable : images) {
            ImageButtonIF button = new ImageButtonIF(getContext());
            button.setLayoutParams(new LayoutParams(width, height));
            button.setImageDrawable(drawable);
            // Removes the default button background so that only the icon shows over the row's own
            // background.
            button.setBackgroundDrawable(null);
            button.setOnClickListener(this);

            mButtons.add(button);

            addView(button);
        }

    }

    public void setButtonsVisibility(int[] indexes, int visibility) {

        for (int i = 0; i < indexes.length; i++) {
            // Indexes at or past the child count are skipped.
            if (indexes[i] < getChildCount()) {
                getChildAt(indexes[i]).setVisibility(visibility);
            }
        }

        int visibleButtons = 0;

        // Both INVISIBLE and GONE count as not visible; for example, three buttons with two hidden
        // leave one visible, so the background alpha drops to 0.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == View.VISIBLE) {
                visibleButtons++;
            }
        }

        if (visibleButtons < 2) {
            getBackground().setAlpha(0);
        } else {
            getBackground().setAlpha(255);
        }

    }

    public StringBuilder ssb = new StringBuilder();

}
