/*
 * Scales and recolours a set of TextViews while remembering each one's original size and colour.
 * Views are keys in weak maps, so views that are collected drop out. Sizes are always computed
 * from the stored originals times mMultiplier, so changes do not compound.
 */
package com.melvavik.core.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class FontSizeHelper {

    /**
     * Sizes are stored in pixels, as getTextSize returns them, and applied with COMPLEX_UNIT_PX,
     * so density is not applied twice.
     */
    public Map<TextView, Float> mSizes= new WeakHashMap<TextView, Float>();
    public Map<TextView, Integer> mColors= new WeakHashMap<TextView, Integer>();

    /**
     * Non-TextViews and views already registered are skipped; new ones get the current multiplier
     * at once, but not the last font colour.
     */
    public void register(View... views) {
        if(views != null)
            for( View view: views) {
                if(view instanceof TextView) {
                    TextView tv = (TextView) view;
                    if(tv != null && !mSizes.containsKey(tv)) {
                        mSizes.put(tv, tv.getTextSize());
                        mColors.put(tv, tv.getCurrentTextColor());

                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSizes.get(tv) * mMultiplier);
                    }
                }
            }
    }

    /**
     * Changed in steps of 0.1 and not clamped, so repeated decreases keep lowering it. A 40 px
     * view at 1.2 becomes 48 px.
     */
    public float mMultiplier= 1;

    public int mLastFontColoer=Color.BLACK;

    public FontSizeHelper() {
    }

    public FontSizeHelper(Map<TextView, Float> sizeRefs, Map<TextView, Integer> colorRefs) {
        mSizes = sizeRefs;
        mColors = colorRefs;
    }

    private void applyMultiplier() {
        for(TextView tv: mSizes.keySet()) {
            if(tv != null) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSizes.get(tv) * mMultiplier);
            }
        }
    }

    /**
     * Captures sizes and colours without resizing; the multiplier starts at 1.
     */
    public static FontSizeHelper newWithTextViews(TextView ... views) {
        Map<TextView, Float> szRefs=new WeakHashMap<TextView, Float>();
        Map<TextView, Integer> clRefs=new WeakHashMap<TextView, Integer>();

        if(views != null)
            for(TextView tv: views) {
                if(tv != null) {
                    szRefs.put(tv, tv.getTextSize());
                    clRefs.put(tv, tv.getCurrentTextColor());
                }
            }
        return new FontSizeHelper(szRefs, clRefs);
    }

    public void decreaseFontSize() {
        mMultiplier-= 0.1f;
        applyMultiplier();
    }

    public void increaseFontSize() {
        mMultiplier+= 0.1f;
        applyMultiplier();
    }

    public int getFontColor() {
        return mLastFontColoer;
    }

    /**
     * The colour is remembered for getFontColor, and the stored originals are left untouched, so
     * resetFontColor can restore them.
     */
    public void setFontColor(int color) {
        mLastFontColoer= color;

        for(TextView tv: mColors.keySet() ) {
            if(tv != null) {
                tv.setTextColor(color);
            }
        }
    }

    public void resetFontColor() {
        for(TextView tv: mColors.keySet() ) {
            if(tv != null) {
                tv.setTextColor(mColors.get(tv));
            }
        }
    }

    /**
     * Removing the view from the colour map makes setFontColor and resetFontColor leave its colour
     * alone; its size still scales.
     */
    public void keepColor(View view) {
        if(mColors.containsKey(view)) {
            mColors.remove(view);
        }
    }

    public void setFontSizeMultiplier(float multiplier) {
        // Exact float comparison, so only an identical value skips re-applying.
        if(multiplier == mMultiplier) return;

        mMultiplier= multiplier;

        applyMultiplier();
    }

    public void setFontFamily(String id) {
    }

    public void resetFontSize() {
        mMultiplier= 1;
        applyMultiplier();
    }
}
