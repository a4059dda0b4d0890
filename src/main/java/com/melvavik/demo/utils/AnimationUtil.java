/*
 * Runs paired view transitions: a cross-fade between two RelativeLayouts, and a slide in which one
 * view leaves while another enters from the opposite edge. The constructor loads every animation
 * resource once, and later calls reuse those same Animation objects, so a start offset set by one
 * call stays in place until another call sets it. The slide-out animations share one hide
 * listener. That listener reads the secondLayout field when a slide-out ends, hides that view, and
 * forwards start and finish events to the registered OnAnimationStateChangedListener. The slide-in
 * animations share a listener whose callbacks are all empty.
 */
package com.melvavik.demo.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.interfaces.OnAnimationStateChangedListener;

public class AnimationUtil {

    public Context context;
    public Animation alphaAnimationHide;
    public Animation alphaAnimationShow;
    /**
     * The constructor attaches each of these listener instances to four animations, so one object
     * serves every direction.
     */
    public TranslateShowAnimationListener translateShowAnimationListener;
    public TranslateHideAnimationListener translateHideAnimationListener;
    public Animation translateAnimationFromTopToNormal;
    public Animation translateAnimationFromBottomToNormal;
    public Animation translateAnimationFromLeftToNormal;
    public Animation translateAnimationFromRightToNormal;
    public Animation translateAnimationFromNormalToTop;
    public Animation translateAnimationFromNormalToBottom;
    public Animation translateAnimationFromNormalToLeft;
    public Animation translateAnimationFromNormalToRight;

    /**
     * Optional; when null the hide listener skips notification. It hears only about slide-out
     * animations, never about fades or slide-ins.
     */
    public OnAnimationStateChangedListener mAnimationListener;

    /**
     * firstLayout is the view sliding in and secondLayout the view sliding out. Both outlive
     * startTranslateAnimation so the hide listener can still reach secondLayout when the slide-out
     * ends.
     */
    public View    firstLayout;
    public View    secondLayout;
    public long    offset;
    public int direction;

    /**
     * Direction codes for startTranslateAnimation, named by the way the views travel.
     * TOP_TO_BOTTOM pushes the old view down and brings the new one in from the top.
     */
    public  static final int    TOP_TO_BOTTOM   = 1;
    public  static final int    BOTTOM_TO_TOP   = 2;
    public  static final int    LEFT_TO_RIGHT   = 3;
    public  static final int    RIGHT_TO_LEFT   = 4;


    public AnimationUtil(Context context) {
        super();

        this.context = context;

        alphaAnimationHide = AnimationUtils.loadAnimation(this.context, R.anim.alpha_hide);
        alphaAnimationShow = AnimationUtils.loadAnimation(this.context, R.anim.alpha_show);

        translateShowAnimationListener = new TranslateShowAnimationListener();
        translateHideAnimationListener = new TranslateHideAnimationListener();

        translateAnimationFromTopToNormal   = AnimationUtils.loadAnimation(this.context, R.anim.translate_from_top_to_normal);
        translateAnimationFromBottomToNormal   = AnimationUtils.loadAnimation(this.context, R.anim.translate_from_bottom_to_normal);
        translateAnimationFromLeftToNormal   = AnimationUtils.loadAnimation(this.context, R.anim.translate_from_left_to_normal);
        translateAnimationFromRightToNormal   = AnimationUtils.loadAnimation(this.context, R.anim.translate_from_right_to_normal);

        // Reaching the normal position changes no visibility and sends no external event, because
        // the show listener does nothing.
        translateAnimationFromTopToNormal.setAnimationListener(translateShowAnimationListener);
        translateAnimationFromBottomToNormal.setAnimationListener(translateShowAnimationListener);
        translateAnimationFromLeftToNormal.setAnimationListener(translateShowAnimationListener);
        translateAnimationFromRightToNormal.setAnimationListener(translateShowAnimationListener);

        translateAnimationFromNormalToTop   = AnimationUtils.loadAnimation(this.context, R.anim.translate_from_normal_to_top);
        translateAnimationFromNormalToBottom= AnimationUtils.loadAnimation(this.context, R.anim.translate_from_normal_to_bottom);
        translateAnimationFromNormalToLeft  = AnimationUtils.loadAnimation(this.context, R.anim.translate_from_normal_to_left);
        translateAnimationFromNormalToRight = AnimationUtils.loadAnimation(this.context, R.anim.translate_from_normal_to_right);

        // A call with a null secondLay starts no slide-out, so it produces neither
        // onAnimationStarted nor onAnimationFinished.
        translateAnimationFromNormalToTop.setAnimationListener(translateHideAnimationListener);
        translateAnimationFromNormalToBottom.setAnimationListener(translateHideAnimationListener);
        translateAnimationFromNormalToLeft.setAnimationListener(translateHideAnimationListener);
        translateAnimationFromNormalToRight.setAnimationListener(translateHideAnimationListener);

    }

    public void setAnimationStateChangedListener(OnAnimationStateChangedListener listener) {
        mAnimationListener = listener;
    }

    /**
     * Fades hideLayout out and showLayout in, each after its own start offset in milliseconds.
     * showLayout is made VISIBLE before its fade so the fade-in is drawn from the first frame.
     * hideLayout turns GONE only in the end callback, so it stays laid out while it fades. A null
     * layout skips its half, but the shared animation's offset is still changed.
     */
    public void startAlphaAnimation(final RelativeLayout hideLayout, long hideOffset, final RelativeLayout showLayout, long showOffset) {
        if(showLayout != null) {
            showLayout.setVisibility(View.VISIBLE);
        }

        alphaAnimationHide.setStartOffset(hideOffset);
        if(hideLayout != null) {
            hideLayout.startAnimation(alphaAnimationHide);
        }
        // The listener is replaced on every call that has a hide layout. The end callback uses the
        // layouts captured by the latest such call.
        if(hideLayout != null)
        alphaAnimationHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        alphaAnimationShow.setStartOffset(showOffset);
        if(showLayout != null) {
            showLayout.startAnimation(alphaAnimationShow);
        }
        if(showLayout != null)
        alphaAnimationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Slides secondLay out and firstLay in at the same time, both delayed by offset milliseconds;
     * the outgoing view is the first parameter. firstLay is made VISIBLE before it starts so it is
     * seen entering from the edge. For RIGHT_TO_LEFT, secondLay moves from normal to the left edge
     * while firstLay enters from the right.
     */
    public void startTranslateAnimation(View secondLay, View firstLay, long offset, int direction) {
        // Either way the field takes the argument, null included. A null view skips only its half
        // of the transition.
        if (firstLay != null) {
            firstLayout = firstLay;
        } else {
            firstLayout = null;
        }

        if (secondLay != null) {
            secondLayout = secondLay;
        } else {
            secondLayout = null;
        }

        this.offset = offset;
        this.direction = direction;

        // A value matching no case stores the views but moves nothing and changes no visibility.
        switch (direction) {
            case TOP_TO_BOTTOM:
                if (firstLayout != null)
                    firstLayout.setVisibility(View.VISIBLE);
                translateAnimationFromNormalToBottom.setStartOffset(offset);
                if (secondLayout != null)
                    secondLayout.startAnimation(translateAnimationFromNormalToBottom);

                translateAnimationFromTopToNormal.setStartOffset(offset);
                if (firstLayout != null)
                    firstLayout.startAnimation(translateAnimationFromTopToNormal);
                break;


            case BOTTOM_TO_TOP:
                if (firstLayout != null)
                    firstLayout.setVisibility(View.VISIBLE);
                translateAnimationFromNormalToTop.setStartOffset(offset);
                if (secondLayout != null)
                    secondLayout.startAnimation(translateAnimationFromNormalToTop);

                translateAnimationFromBottomToNormal.setStartOffset(offset);
                if (firstLayout != null)
                    firstLayout.startAnimation(translateAnimationFromBottomToNormal);
                break;

            case LEFT_TO_RIGHT:
                if (firstLayout != null)
                    firstLayout.setVisibility(View.VISIBLE);
                translateAnimationFromNormalToRight.setStartOffset(offset);
                if (secondLayout != null)
                    secondLayout.startAnimation(translateAnimationFromNormalToRight);

                translateAnimationFromLeftToNormal.setStartOffset(offset);
                if (firstLayout != null)
                    firstLayout.startAnimation(translateAnimationFromLeftToNormal);
                break;

            case RIGHT_TO_LEFT:
                if (firstLayout != null)
                    firstLayout.setVisibility(View.VISIBLE);
                translateAnimationFromNormalToLeft.setStartOffset(offset);
                if (secondLayout != null)
                    secondLayout.startAnimation(translateAnimationFromNormalToLeft);

                translateAnimationFromRightToNormal.setStartOffset(offset);
                if (firstLayout != null)
                    firstLayout.startAnimation(translateAnimationFromRightToNormal);
                break;
        }
    }

    public class TranslateShowAnimationListener implements Animation.AnimationListener {
        /**
         * With a private constructor only AnimationUtil creates these. Being an inner class, each
         * one reads the fields of the AnimationUtil that made it.
         */
        private TranslateShowAnimationListener() {
        }
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The view it hides is whatever the latest startTranslateAnimation call stored in
     * secondLayout, read when the animation ends, not the view given when it started.
     */
    public class TranslateHideAnimationListener implements Animation.AnimationListener {
        private TranslateHideAnimationListener() {
        }
        @Override
        public void onAnimationStart(Animation animation) {
            if (mAnimationListener != null)
                mAnimationListener.onAnimationStarted();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Marking the outgoing view GONE removes it from layout, so after the slide it takes
            // no space and gets no touches.
            if (secondLayout != null)
                secondLayout.setVisibility(View.GONE);

            // Finished is reported after the view is hidden, so the listener sees the final
            // visibility.
            if (mAnimationListener != null)
                mAnimationListener.onAnimationFinished();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
 }
