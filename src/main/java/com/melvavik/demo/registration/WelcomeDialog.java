/*
 * A non-cancelable dialog that spreads thirteen buttons outward with a zoom, or pulls them back
 * in, and then closes itself. The constructor turns off clicks on every button and then picks a
 * build method based on its boolean. Each build method stores one shared scale and twelve
 * directional translations in the fields, then calls startAnimation. startAnimation pairs the
 * scale with at most one translation per button. When the south translation ends the dialog
 * dismisses, and in the reverse case it also finishes the owning activity with no transition, so a
 * build method must run before startAnimation reads the fields.
 */
package com.melvavik.demo.registration;

import android.app.Activity;
import android.app.Dialog;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.melvavik.demo.R;

/**
 * Holds the animation objects as fields because a build method writes them and startAnimation
 * reads them afterward; each call to a build method replaces every one of them.
 */
public class WelcomeDialog extends Dialog {

    /**
     * Given to the scale and to each translation when they are built; 1000 ms is one second.
     */
    public static final int ANIMATION_DURATION_1 = 1000;

    /**
     * Given to each AnimationSet in startAnimation; with both values at 1000, the sets and their
     * parts run for the same second.
     */
    public static final int ANIMATION_DURATION_2 = 1000;

    /**
     * Kept so the reverse path can finish this activity and suppress its exit transition once the
     * buttons are back in place.
     */
    public Activity mContext;

    public Animation mAlphaAnimation;

    /**
     * A single instance that startAnimation adds to all thirteen button sets, so every button
     * zooms with the same timing.
     */
    public Animation mScaleAnimation;

    /**
     * Each directional translation moves its button by multiples of the button's own width and
     * height (RELATIVE_TO_SELF); negative x is left and negative y is up.
     */
    public Animation mNorthAnimation;

    public Animation mNorthEastAnimation;

    public Animation mNorthWestAnimation;

    public Animation mEastAnimation;

    public Animation mEastNorthAnimation;

    public Animation mEastSouthAnimation;

    public Animation mSouthAnimation;

    public Animation mSouthEastAnimation;

    public Animation mSouthWestAnimation;

    public Animation mWestAnimation;

    public Animation mWestNorthAnimation;

    public Animation mWestSouthAnimation;

    /**
     * The thirteen buttons that startAnimation moves, each paired with one translation, except the
     * sermons button, which only scales.
     */
    public Button mEventsButton;

    public Button mNewsButton;

    public Button mGiveButton;

    public Button mSermonsButton;

    public Button mGetConnectedButton;

    public Button mPrayersButton;

    public Button mMinistriesButton;

    public Button mAccountButton;

    public Button mCommunityButton;

    public Button mSpiritualButton;

    public Button mServiceButton;

    public Button mLiveButton;

    public Button mAboutUsButton;

    /**
     * Sets up a non-cancelable dialog with the DialogWindow style and runs the forward animation
     * when enterAnimation is true, or the reverse one when it is false.
     */
    public WelcomeDialog(Activity context, boolean enterAnimation) {

        super(context, R.style.DialogWindow);
        // With cancel turned off, the back key does not close the dialog; in the shown code it is
        // dismissed only from the south translation's end callback.
        setCancelable(false);

        mContext = context;

        // Clicks are turned off on all thirteen buttons before either animation is built, so the
        // moving buttons do not respond to taps.
        mAboutUsButton.setClickable(false);
        mAccountButton.setClickable(false);
        mCommunityButton.setClickable(false);
        mEventsButton.setClickable(false);
        mGetConnectedButton.setClickable(false);
        mGiveButton.setClickable(false);
        mLiveButton.setClickable(false);
        mMinistriesButton.setClickable(false);
        mNewsButton.setClickable(false);
        mPrayersButton.setClickable(false);
        mSermonsButton.setClickable(false);
        mServiceButton.setClickable(false);
        mSpiritualButton.setClickable(false);

        // Both branches end in startAnimation, so the branch only decides which endpoints the
        // shared fields receive.
        if (enterAnimation) {
            doAnimation();
        } else {
            undoAnimation();
        }

    }

    /**
     * Builds the outward animations, with each translation going from the button's own position
     * (0) to an offset. It then links dismissal to the south translation and starts everything.
     */
    private void doAnimation() {

        mAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);

        // The four-argument ScaleAnimation scales around the view's top-left corner, so the button
        // doubles in size toward the right and downward.
        mScaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f);
        mScaleAnimation.setDuration(ANIMATION_DURATION_1);

        // Ends one width left and three heights up: x goes 0 to -1 and y goes 0 to -3.
        mNorthAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -3.0f);
        mNorthAnimation.setDuration(ANIMATION_DURATION_1);
        // Fill-after keeps each button at its end offset once the animation stops, rather than
        // snapping back to its layout position.
        mNorthAnimation.setFillAfter(true);

        mNorthEastAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -3.0f);
        mNorthEastAnimation.setDuration(ANIMATION_DURATION_1);
        mNorthEastAnimation.setFillAfter(true);

        mNorthWestAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -3.0f);
        mNorthWestAnimation.setDuration(ANIMATION_DURATION_1);
        mNorthWestAnimation.setFillAfter(true);

        // Moves three widths right with no vertical change.
        mEastAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mEastAnimation.setDuration(ANIMATION_DURATION_1);
        mEastAnimation.setFillAfter(true);

        mEastNorthAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -2.0f);
        mEastNorthAnimation.setDuration(ANIMATION_DURATION_1);
        mEastNorthAnimation.setFillAfter(true);

        mEastSouthAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 3.0f);
        mEastSouthAnimation.setDuration(ANIMATION_DURATION_1);
        mEastSouthAnimation.setFillAfter(true);

        // Moves two heights down with no horizontal change. This is the one translation given a
        // listener, and it is used only by the live button.
        mSouthAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f);
        mSouthAnimation.setDuration(ANIMATION_DURATION_1);
        mSouthAnimation.setFillAfter(true);

        mSouthEastAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f);
        mSouthEastAnimation.setDuration(ANIMATION_DURATION_1);
        mSouthEastAnimation.setFillAfter(true);

        mSouthWestAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f);
        mSouthWestAnimation.setDuration(ANIMATION_DURATION_1);
        mSouthWestAnimation.setFillAfter(true);

        // The largest shift: five widths left, the same x distance used by the two west diagonals
        // below.
        mWestAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -5.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mWestAnimation.setDuration(ANIMATION_DURATION_1);
        mWestAnimation.setFillAfter(true);

        mWestNorthAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -5.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -3.0f);
        mWestNorthAnimation.setDuration(ANIMATION_DURATION_1);
        mWestNorthAnimation.setFillAfter(true);

        mWestSouthAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -5.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 3.0f);
        mWestSouthAnimation.setDuration(ANIMATION_DURATION_1);
        mWestSouthAnimation.setFillAfter(true);

        // Only onAnimationEnd has a body, so dismissal is tied to the end of the south
        // translation. Since every part runs for the same second, that is also when the other
        // buttons finish.
        mSouthAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                WelcomeDialog.this.dismiss();
            }
        });

        startAnimation();
    }

    /**
     * Gives each button its own AnimationSet containing the shared scale plus that button's
     * translation. It starts the sets one after another, with no delay between them.
     */
    private void startAnimation() {

        AnimationSet anim = new AnimationSet(true);
        anim.addAnimation(mAlphaAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);

        // The true argument makes the set's parts share its interpolator. Fill-after is set on the
        // set so the combined scale and offset both stay in place after the end.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(mScaleAnimation);
        set.addAnimation(mNorthWestAnimation);
        set.setDuration(ANIMATION_DURATION_2);
        set.setFillAfter(true);
        mEventsButton.startAnimation(set);

        anim = new AnimationSet(true);
        anim.addAnimation(mScaleAnimation);
        anim.addAnimation(mNorthAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);
        mNewsButton.startAnimation(anim);

        anim = new AnimationSet(true);
        anim.addAnimation(mScaleAnimation);
        anim.addAnimation(mNorthEastAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);
        mGiveButton.startAnimation(anim);

        // The sermons button gets the scale and no translation, so it grows in place from its
        // top-left corner while the others move away.
        anim = new AnimationSet(true);
        anim.addAnimation(mScaleAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);
        mSermonsButton.startAnimation(anim);

        anim = new AnimationSet(true);
        anim.addAnimation(mScaleAnimation);
        anim.addAnimation(mEastNorthAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);
        mGetConnectedButton.startAnimation(anim);

        anim = new AnimationSet(true);
        anim.addAnimation(mScaleAnimation);
        anim.addAnimation(mEastAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);
        mPrayersButton.startAnimation(anim);

        anim = new AnimationSet(true);
        anim.addAnimation(mScaleAnimation);
        anim.addAnimation(mWestAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);
        mMinistriesButton.startAnimation(anim);

        anim = new AnimationSet(true);
        anim.addAnimation(mScaleAnimation);
        anim.addAnimation(mWestNorthAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);
        mAccountButton.startAnimation(anim);

        anim = new AnimationSet(true);
        anim.addAnimation(mScaleAnimation);
        anim.addAnimation(mEastSouthAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);
        mCommunityButton.startAnimation(anim);

        anim = new AnimationSet(true);
        anim.addAnimation(mScaleAnimation);
        anim.addAnimation(mWestSouthAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);
        mSpiritualButton.startAnimation(anim);

        anim = new AnimationSet(true);
        anim.addAnimation(mScaleAnimation);
        anim.addAnimation(mSouthWestAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);
        mServiceButton.startAnimation(anim);

        // The live button carries mSouthAnimation, the translation with the end listener, so this
        // set drives the dialog's dismissal.
        anim = new AnimationSet(true);
        anim.addAnimation(mScaleAnimation);
        anim.addAnimation(mSouthAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);
        mLiveButton.startAnimation(anim);

        anim = new AnimationSet(true);
        anim.addAnimation(mScaleAnimation);
        anim.addAnimation(mSouthEastAnimation);
        anim.setDuration(ANIMATION_DURATION_2);
        anim.setFillAfter(true);
        mAboutUsButton.startAnimation(anim);
    }

    /**
     * Builds the inward versions by swapping each animation's from and to values, so every button
     * starts at its outward offset and returns to 0. For example, west now goes from x -5 to 0.
     * Dismissal and activity finish are linked to the south translation, and then everything
     * starts.
     */
    private void undoAnimation() {

        mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        // Shrinks from double size back to normal around the top-left corner, reversing the
        // forward zoom.
        mScaleAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f);
        mScaleAnimation.setDuration(ANIMATION_DURATION_1);

        // Starts one width left and three heights up, and ends at the layout position: x goes -1
        // to 0 and y goes -3 to 0.
        mNorthAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mNorthAnimation.setDuration(ANIMATION_DURATION_1);
        mNorthAnimation.setFillAfter(true);

        mNorthEastAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mNorthEastAnimation.setDuration(ANIMATION_DURATION_1);
        mNorthEastAnimation.setFillAfter(true);

        mNorthWestAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mNorthWestAnimation.setDuration(ANIMATION_DURATION_1);
        mNorthWestAnimation.setFillAfter(true);

        mEastAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mEastAnimation.setDuration(ANIMATION_DURATION_1);
        mEastAnimation.setFillAfter(true);

        mEastNorthAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mEastNorthAnimation.setDuration(ANIMATION_DURATION_1);
        mEastNorthAnimation.setFillAfter(true);

        mEastSouthAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mEastSouthAnimation.setDuration(ANIMATION_DURATION_1);
        mEastSouthAnimation.setFillAfter(true);

        // Starts two heights below the layout position and rises back to it; its listener below
        // ends the whole sequence.
        mSouthAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mSouthAnimation.setDuration(ANIMATION_DURATION_1);
        mSouthAnimation.setFillAfter(true);

        mSouthEastAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mSouthEastAnimation.setDuration(ANIMATION_DURATION_1);
        mSouthEastAnimation.setFillAfter(true);

        mSouthWestAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mSouthWestAnimation.setDuration(ANIMATION_DURATION_1);
        mSouthWestAnimation.setFillAfter(true);

        mWestAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -5.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mWestAnimation.setDuration(ANIMATION_DURATION_1);
        mWestAnimation.setFillAfter(true);

        mWestNorthAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -5.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mWestNorthAnimation.setDuration(ANIMATION_DURATION_1);
        mWestNorthAnimation.setFillAfter(true);

        mWestSouthAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -5.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mWestSouthAnimation.setDuration(ANIMATION_DURATION_1);
        mWestSouthAnimation.setFillAfter(true);

        // In this direction, the end of the south translation closes both the dialog and the
        // activity that owns it.
        mSouthAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                WelcomeDialog.this.dismiss();
                // Finishing mContext closes the activity passed to the constructor. The dialog has
                // already been dismissed on the line before.
                mContext.finish();
                // Passing 0 for both resources turns off the activity's exit transition, so no
                // window animation follows the button motion.
                mContext.overridePendingTransition(0, 0);
            }
        });

        startAnimation();
    }

}
