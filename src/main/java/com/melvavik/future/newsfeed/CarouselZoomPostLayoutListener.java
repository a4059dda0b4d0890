/*
 * Scales and shifts each carousel item by its distance from the centre: items shrink as they move
 * away and slide towards the centre along the carousel's axis, by a share of their size that
 * depends on the parent's width.
 */
package com.melvavik.future.newsfeed;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import com.melvavik.midrange.utils.CarouselLayoutManager;
import com.melvavik.midrange.utils.Interpolators;
import com.melvavik.midrange.utils.ItemTransformation;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {
    public static final String TAG = "Carousel[Z]";
    public Interpolator ease = Interpolators.ease(),
                easeIn = Interpolators.cubicBezier(1f, 0.5f, 1f, 1f);
    @Override
    public ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation) {
        float absD = Math.abs(itemPositionToCenterDiff);
        // zoom falls from 1 at the centre towards 0 far away: absD 0 gives (1 - 0.5) * 2 = 1, and
        // absD 1 gives about (1 - 0.705) * 2 = 0.59.
        float zoom = (float) ((-(float) StrictMath.atan(1.0 + absD) * 2 / Math.PI + 1) * 2);
        float scale = ease.getInterpolation(zoom);
        float translate_val = easeIn.getInterpolation(zoom);
        // Parents narrower than 800 pixels divide the shift by 2 instead of 3, so items move
        // further relative to their size on small screens.
        boolean isNarrow = 800 >((View) child.getParent()).getWidth();
        float d = isNarrow ? 2f : 3f;
        float tx = 0f;
        float ty;

        // 1 is the vertical orientation
        if(1 == orientation){
            ty = Math.signum(itemPositionToCenterDiff) * (1 - translate_val) * child.getMeasuredHeight() / d;
        } else {
            // The sign of the distance sends items on either side of the centre in opposite
            // directions; the shift grows as translate_val drops below 1.
            tx = Math.signum(itemPositionToCenterDiff) * (1 - translate_val) * child.getMeasuredWidth() / d;
            ty = 0f;
        }
        return new ItemTransformation(scale, scale, tx, ty);
    }
}
