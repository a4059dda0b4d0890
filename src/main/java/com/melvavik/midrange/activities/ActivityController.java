/*
 * Drives the launcher screen as named layout states such as "splash", "menu", "section", "apptour"
 * and "finish", animating registered widgets between them. The constructor binds annotated views
 * through ButterKnife. configure() then looks up the remaining containers by id, forwards menu
 * scrolls to applyMenuScrollEvent and styles the splash image. The stateTo and stateFrom helpers
 * all call animateStateChange, which builds one animator per widget that defines the target state,
 * plays them together and records the new state in mState. mWidgets must be set before any
 * transition, because animateStateChange iterates it.
 */
package com.melvavik.midrange.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.base.ITransitionListener;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.LockFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityController implements ITransitionListener {

    /**
     * ButterKnife fills these in the constructor, and the generated binding requires each id to
     * exist in the bound view.
     */
    @BindView(R.id.logo)            public ImageView        mLogo;
    @BindView(R.id.splashImage)     public ImageView        mSplash;
    @BindView(R.id.menu_fragment)   public View             mMenuFragmentContainer;
    @BindView(R.id.main_container)  public View             mSectionFragmentContainer;

    public View                mView;
    public ImageView           mSplashImage;
    public LockFrameLayout     mContentContainer;
    public FrameLayout         mMenuContainer;
    public ImageView           mBackground;
    public ImageView           mLogoView;
    public ImageView           mBadgesView;

    @Deprecated public ImageView    mMenuBackground;
    @Deprecated public ImageView    mSectionBackground;
    public boolean             mLogoAnimationActive = false;
    /**
     * mState stays null until the first transition, so that transition passes null as fromState.
     */
    public String mState;
    public Map<String,Widget> mWidgets;


    /**
     * One widget's view properties in one named state. The SerializedName keys are the JSON names,
     * for example "tX" for translationX and "rotate" for rotation.
     */
    public static class State {
        @SerializedName("alpha")      public float alpha;
        @SerializedName("scale")      public float scale;
        @SerializedName("rotateX")    public float rotationX;
        @SerializedName("rotateY")    public float rotationY;
        @SerializedName("rotate")     public float rotation;
        @SerializedName("visibility") public boolean visibility;
        @SerializedName("focusable")  public boolean focusable;
        @SerializedName("tX")         public int     translationX;
        @SerializedName("tY")         public int     translationY;
    }

    /**
     * Timing for a transition. The JSON "interpolator" key carries only a name in
     * interpolatorName.
     */
    public static class Rule {
        @SerializedName("interpolator") public String interpolatorName;
        @SerializedName("duration")     public int    duration;
        @SerializedName("cancellable")  public boolean cancellable;
        @SerializedName("-")            public Interpolator interpolator;
    }

    public static class Widget {
        public String name;
        public View   view;

        /**
         * states is keyed by state name. rules is keyed by the state being left, because
         * makeAnimation looks rules up by fromState.
         */
        public Map<String,State> states = new HashMap<>();
        public Map<String,Rule>  rules  = new HashMap<>();

        private ValueAnimator.AnimatorUpdateListener makeUpdateListener(final View view, final State state, final Rule rule) {
            return new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    valueAnimator.getAnimatedValue();
                }
            };
        }


        /* From a fromState to a toState */
        public Animator makeAnimation(String fromState, String toState) {
            // The animator yields a fraction from 0 to 1, which the update listener receives on
            // each frame.
            ValueAnimator s = ValueAnimator.ofFloat((float)0.0, (float)1.0);
            s.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }
            });
            // The listener captures the view, the target State and the Rule of the state being
            // left. Either lookup gives null when the name is not in its map.
            s.addUpdateListener(makeUpdateListener(view, states.get(toState), rules.get(fromState)));
            return s;
        }
    }

    public ActivityController(View view) {
        mView = view;
        ButterKnife.bind(this,view);
        mState = null;
    }

    public ActivityController nextFragment(FragmentManager fragmentManager,BaseModuleFragment fragment) {
        return this;
    }

    public void animateStateChange(String fromState, String toState, Animator.AnimatorListener listener) {

        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animations = new ArrayList<>();
        // Widgets that do not define the target state are skipped. If only two of three widgets
        // have "menu", the set plays two animators.
        for (Widget widget : mWidgets.values()) {
            if (widget.states.containsKey(toState))
                animations.add(widget.makeAnimation(fromState,toState));
        }
        animatorSet.playTogether(animations);
        if (listener != null)
            animatorSet.addListener(listener);
        // mState changes before start, so isState reports the target during the animation and the
        // next helper call uses it as fromState.
        mState = toState;
        animatorSet.start();
    }

    public void configure(LauncherActivitySettings settings) {
        // These views are looked up here rather than bound. The casts throw if the layout uses
        // different view types for these ids.
        mBackground        = (ImageView)mView. findViewById(R.id.background);
        mMenuContainer     = (FrameLayout)mView.findViewById(R.id.menu_fragment);
        mContentContainer  = (LockFrameLayout)mView.findViewById(R.id.content_fragment);
        mSplashImage       = (ImageView)mView.findViewById(R.id.splashImage);
        mLogoView          = (ImageView)mView.findViewById(R.id.logo);
        mBadgesView        = (ImageView)mView.findViewById(R.id.badge);

        // The observer fires on scroll changes anywhere in the view tree, and each time it passes
        // the menu container's current offsets.
        mMenuContainer.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollY = mMenuContainer.getScrollY(); //for verticalScrollView
            int scrollX = mMenuContainer.getScrollX(); //for horizontalScrollView

            applyMenuScrollEvent(scrollX,scrollY);
        });

        ThemeUtils.applySplashStyle(mSplashImage);
    }

    public void applyMenuScrollEvent(int scrollX, int scrollY) {
    }


    // For state comparison
    public boolean isState(String state) {
        // TextUtils.equals treats two nulls as equal, so isState(null) is true before the first
        // transition.
        return TextUtils.equals(state,mState);
    }

    public Context getContext() {
        return mView.getContext();
    }

    public void stateToSection(Animator.AnimatorListener listener) {
        animateStateChange(mState,"section",listener);
    }

    public void stateToMenu(Animator.AnimatorListener listener) {
        animateStateChange(mState,"menu",listener);
    }

    public void stateToSplash(Animator.AnimatorListener listener) {
        animateStateChange(mState,"splash",listener);
    }

    /**
     * Leaving the section animates to "menu", the same target as stateToMenu.
     */
    public void stateFromSection(Animator.AnimatorListener listener) {
        animateStateChange(mState,"menu",listener);
    }

    /**
     * Leaving the menu animates to the "finish" state.
     */
    public void stateFromMenu(Animator.AnimatorListener listener) {
        animateStateChange(mState,"finish",listener);
    }

    public void stateToApptour(Animator.AnimatorListener listener) {
        animateStateChange(mState,"apptour",listener);
    }

}
