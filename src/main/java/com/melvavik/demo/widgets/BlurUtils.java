/*
 * Sets up BlurView instances with a RenderScript blur of radius 15 and fades that blur in or out.
 * animateBlur changes blur radius and alpha together over one animator, then on completion either
 * fixes the radius at 15 or disables the blur and hides the view.
 */
package com.melvavik.demo.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class BlurUtils {

    /**
     * Uses the defaults of auto update off and blur off.
     */
    public static void setup(BlurView blurView, ViewGroup rootView) {
        setup(blurView, rootView, false, false);
    }

    public static void setup(BlurView blurView, ViewGroup rootView, boolean autoUpdate, boolean enabled) {
        blurView.setupWith(rootView)
                .blurAlgorithm(new RenderScriptBlur(rootView.getContext()))
                .blurRadius(15)
                .setHasFixedTransformationMatrix(false)
                .setBlurAutoUpdate(autoUpdate)
                .setBlurEnabled(enabled);

    }

    public static void animateBlur(final BlurView blurView, final boolean enable, int duration) {
        if (enable) {
            if (blurView.getVisibility() != View.VISIBLE) blurView.setVisibility(View.VISIBLE);
            // Starts from a near-zero radius so the blur grows from almost nothing.
            blurView.blurRadius(0.01f);
            blurView.setBlurEnabled(true).setBlurAutoUpdate(true);
            blurView.setClickable(true);
        } else {
            blurView.setClickable(false);
        }

        ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.addUpdateListener(animation -> {
            float newVal = (Float) animation.getAnimatedValue();
            if (enable) {
                // The radius is capped at 1 during the fade-in: at an animated value of 0.5 it is
                // min(7.51, 1) = 1, while alpha rises from 0 to 1.
                blurView.blurRadius(Math.min(0.01f + newVal * 15, 1f));
                blurView.setAlpha(newVal);
            } else {
                // The radius falls from (1 + 0.01) × 15 = 15.15 at the start to 0.15 at the end,
                // never below 0.01, while alpha drops from 1 to 0.
                blurView.blurRadius(Math.max((1 - newVal + 0.01f) * 15, 0.01f));
                blurView.setAlpha(1 - newVal);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A fade-out ends with the blur off and the view invisible; a fade-in ends by
                // setting the full radius of 15.
                if (!enable) {
                    blurView.setBlurEnabled(false).setBlurAutoUpdate(false);
                    blurView.setVisibility(View.INVISIBLE);
                } else {
                    blurView.blurRadius(15);
                }
            }
        });
        va.setDuration(duration);
        va.start();
    }

}
