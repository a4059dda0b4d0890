/*
 * Builds the folding menu's view animations: sideways frame slides, navigation bar slides, a plain
 * rotation, and the fold, unfold and touch ripple of menu items. The frame and navbar methods
 * return an unstarted platform ValueAnimator that the caller must start, while the item, rotation
 * and touch methods start their own animators at once. hideMenuItems and animateShownMenuItems
 * spread calls to hideItem and showItem over time according to the ANIMATION_TYPE_* constants,
 * posting them on a Handler bound to the calling thread. Item and touch animations use the
 * nineoldandroids ObjectAnimator, which drives a property by its name, while the others set
 * translation or rotation directly from update listeners.
 */
package com.melvavik.demo.modules.menu.folding_square_menu;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melvavik.demo.modules.menu.folding_square_menu.view.FoldingMenuItem;
import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.midrange.utils.Interpolators;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;
import java.util.Random;

public class CustomAnimations {
    public static class Valuator extends ValueAnimator {

    }

    /**
     * Values accepted by animateShownMenuItems and hideMenuItems; any other value matches no case,
     * so those methods then animate nothing.
     */
    public static final int ANIMATION_TYPE_SIMPLE = 0, ANIMATION_TYPE_CHAOS = 1, ANIMATION_TYPE_ONE_BY_ONE = 2;
    public static String[] RORATIONS = new String[]{"rotationX", "rotationY"};

    /**
     * Slides the view in from one side to its resting position. Returns the animator unstarted
     * with the platform default duration, so the caller must start it.
     */
    public static ValueAnimator animateFrameIn(final View view, boolean right, final Runnable onAnimationEnds) {
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        // Width is read once here, so the view must already be laid out, or the slide covers 0 px.
        // right=true starts one width to the right (+width); false starts one width to the left
        // (-width). The value runs 1 to 0, so a 400 px view goes from 400 to 0.
        final float width = view.getWidth() * (right ? 1 : -1);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setTranslationX(width * value);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The platform calls onAnimationEnd after a cancel as well, so the callback runs
                // either way. Unlike the navbar callbacks it is not null-checked, so passing null
                // throws here.
                onAnimationEnds.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return anim;
    }

    /**
     * Mirror of animateFrameIn. The value runs 0 to 1, so the view leaves its resting position and
     * ends one width off to the chosen side. It returns unstarted and runs onAnimationEnds when it
     * finishes.
     */
    public static ValueAnimator animateFrameOut(final View view, boolean right, final Runnable onAnimationEnds) {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        final float width = view.getWidth() * (right ? 1 : -1);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setTranslationX(width * value);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationEnds.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return anim;
    }

    /**
     * Slides the navigation bar, or the toolbar block that holds it, up by its own height. The
     * value runs 0 to 1, so translationY goes from 0 to -height. Returns unstarted.
     */
    public static ValueAnimator animateNavbarHide(final NavigationBar view, final Runnable callback) {
        View _view = view;
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        // Inside a CollapsingToolbarLayout the whole AppBarLayout grandparent moves if there is
        // one, and otherwise the collapsing layout itself moves. In any other parent only the bar
        // moves.
        if(view.getParent() instanceof CollapsingToolbarLayout) {
            if(view.getParent().getParent() instanceof AppBarLayout) {
                _view = (View) view.getParent().getParent();
            } else {
                _view = (View) view.getParent();
            }
        }

        // Height is read once from whichever view was chosen, so it must be laid out before this
        // call.
        final float height = _view.getHeight();
        final View animated = _view;
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                animated.setTranslationY(-height * value);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The callback is posted on the main looper 150 ms after the start, not at the
                // end, so it runs while the slide is still in progress. A null callback is simply
                // skipped.
                if (callback != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(callback, 150);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return anim;
    }

    /**
     * Reverse of animateNavbarHide: the value runs 1 to 0, so the chosen view moves from -height
     * back to translationY 0. The same parent selection and 150 ms callback apply.
     */
    public static ValueAnimator animateNavbarShow(final NavigationBar view, final Runnable callback) {
        View _view = view;
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        // Because the value runs from 1 down to 0, the ease-in curve shapes the return from hidden
        // to shown.
        anim.setInterpolator(Interpolators.easeIn());

        if(view.getParent() instanceof CollapsingToolbarLayout) {
            if(view.getParent().getParent() instanceof AppBarLayout) {
                _view = (View) view.getParent().getParent();
            } else {
                _view = (View) view.getParent();
            }
        }

        final float height = _view.getHeight();
        final View animated = _view;
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                animated.setTranslationY(-height * value);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(callback, 150);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return anim;
    }

    /**
     * Rotates the view from one angle to another in degrees, with the platform default duration,
     * and starts at once.
     */
    public static void animateRotation(final View view, final int from, final int to) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        final int delta = to-from;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Linear blend of the two angles. For example, from=0 and to=90 at value 0.5 gives
                // 0 + 90*0.5 = 45 degrees. A negative delta turns the other way.
                view.setRotation(from + (delta*value));
            }
        });
        animator.start();
    }

    /**
     * Unfolds each item with showItem according to animationType. With SIMPLE they all start
     * together. With CHAOS each starts after its own random delay. With ONE_BY_ONE they start 30
     * ms apart in list order.
     */
    public static void animateShownMenuItems(List<FoldingMenuItem> menuItemViews, int animationType) {
        Random random = new Random();
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, in practice the main thread.
        Handler handler = new Handler();
        int index = 0;
        for (final FoldingMenuItem view : menuItemViews) {
            switch (animationType) {
                case ANIMATION_TYPE_SIMPLE:
                    showItem(view);
                    break;
                case ANIMATION_TYPE_CHAOS:
                    // Each item gets an independent delay of 0 to 999 ms, so the order differs
                    // from call to call.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showItem(view);
                        }
                    }, random.nextInt(1000));
                    break;
                case ANIMATION_TYPE_ONE_BY_ONE:
                    // The delay grows before each post, so the first item starts at 30 ms, the
                    // second at 60 and the tenth at 300.
                    index += 30;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showItem(view);
                        }
                    }, index);
                    break;
            }
        }
    }

    /**
     * Plays a ripple over a tapped item by scaling up its click shadow over 800 ms. The shadow is
     * shown when the animation starts and hidden when it ends.
     */
    public static void animateTouch(final FoldingMenuItem view) {
        final View touch = view.getClickShadow();
        // The end factors are pixel sizes of the item: scaleX goes from 1 to the item's height and
        // scaleY from 1 to its width. For a 200 by 200 px item the shadow grows 200-fold.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(touch, "scaleX", 1, view.getHeight());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(touch, "scaleY", 1, view.getWidth());
        scaleX.setDuration(800);
        scaleY.setDuration(800);
        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet s = new AnimatorSet();
        s.play(scaleX).with(scaleY);
        // The parent is invalidated on every frame so it redraws the shadow as it grows. Only
        // scaleX carries this listener, because both animators run together in the set.
        scaleX.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
                ((View) touch.getParent()).invalidate();
            }
        });
        scaleX.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
                touch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
                touch.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
                touch.setVisibility(View.VISIBLE);
            }
        });
        s.start();
    }

    public static void colorEvaluator() {

        com.nineoldandroids.animation.ValueAnimator colorAnimator = new com.nineoldandroids.animation.ValueAnimator();
        colorAnimator.setIntValues(0xffffffff, 0xffffffff);
        colorAnimator.setRepeatCount(1);
        colorAnimator.setRepeatMode(com.nineoldandroids.animation.ValueAnimator.REVERSE);
        colorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.setDuration(300);

        colorAnimator.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
            }
        });

        colorAnimator.start();
    }

    /**
     * Folds an item from 0 to 90 degrees on the property named by getRotationOrientation over 400
     * ms. The visibility is left as it is.
     */
    public static void hideItem(final FoldingMenuItem view) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, view.getRotationOrientation(), 0, 90);
        rotation.setDuration(400);
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotation.start();
    }

    /**
     * Mirror of animateShownMenuItems that folds items with hideItem. It uses the same SIMPLE,
     * CHAOS and ONE_BY_ONE timing and the same calling-thread Handler.
     */
    public static void hideMenuItems(List<FoldingMenuItem> menuItemViews1, int animationType) {
        Random random = new Random();
        Handler handler = new Handler();
        int index = 0;
        for (final FoldingMenuItem view : menuItemViews1) {
            switch (animationType) {
                case ANIMATION_TYPE_SIMPLE:
                    hideItem(view);
                    break;
                case ANIMATION_TYPE_CHAOS:
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideItem(view);
                        }
                    }, random.nextInt(1000));
                    break;
                case ANIMATION_TYPE_ONE_BY_ONE:
                    index += 30;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideItem(view);
                        }
                    }, index);
                    break;
            }

        }
    }

    /**
     * Unfolds an item from 90 to 0 degrees on the property named by getRotationOrientation over
     * 400 ms.
     */
    public static void showItem(final FoldingMenuItem view) {
        // Visibility is set first so that a view hidden by other code shows up during the unfold.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, view.getRotationOrientation(), 90, 0);
        rotation.setDuration(400);
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotation.start();
    }
}
