/*
 * Inflates an option panel with a trigger and four option icons, hides the panel, and routes every
 * click through onClick to one IOptionClickCallbacks. The trigger slides the panel in while
 * triggering is enabled. The other icons ask the callback for smaller or bigger text, or flip the
 * auto-scroll and night-mode flags and report the new value. isShow records whether the panel
 * should be visible, and the show and hide methods check it, so repeated calls start no extra
 * animation.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.melvavik.demo.R;
import com.nineoldandroids.animation.Animator;

public class OptionBar extends RelativeLayout implements View.OnClickListener {

    public Context context;

    public IOptionClickCallbacks optionClickCallback;


    public Handler handler;

    public LinearLayout optionBar;

    public boolean isNightMode = false;

    public boolean isScroll = false;

    public boolean isShow = false;
    public boolean mIsTriggerEnabled = true;

    public OptionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public OptionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OptionBar(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children join this view and the findViewById calls
        // below find them.
        inflater.inflate(R.layout.option_bar_layout, this, true);
        this.context = context;
        findViewById(R.id.ivBlogsASmall).setOnClickListener(this);
        findViewById(R.id.ivBlogsABig).setOnClickListener(this);
        findViewById(R.id.ivBlogsAutoScroll).setOnClickListener(this);
        findViewById(R.id.ivBlogsNight).setOnClickListener(this);
        findViewById(R.id.option_bar_trigger).setOnClickListener(this);
        optionBar = (LinearLayout) findViewById(R.id.option_bar);
        // The panel starts hidden, matching isShow's initial false.
        optionBar.setVisibility(GONE);
        handler = new Handler();
    }

    public void addOnClickCallback(IOptionClickCallbacks optionClickCallback) {
        // Only one callback is kept; a later call replaces the earlier one.
        this.optionClickCallback = optionClickCallback;
    }

    public void hideOptionBar() {
        if (isShow) {
            YoYo.with(Techniques.SlideOutDown).duration(500).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // isShow is cleared as soon as the 500 ms slide-out starts. Checking it again
                    // here means that if showOptionBar runs during the slide-out, the panel stays
                    // visible instead of being hidden.
                    if (!isShow) {
                        optionBar.setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).playOn(optionBar);
            isShow = false;
        }

    }

    public boolean isShowOptionBar() {
        return isShow;
    }


    @Override
    public void onClick(View view) {
        // With no callback set, every click is ignored, including the trigger.
        if (optionClickCallback != null) {
            switch (view.getId()) {
                case R.id.option_bar_trigger:
                    // The trigger only opens the panel; a disabled trigger ignores the click.
                    if (mIsTriggerEnabled)
                        showOptionBar();
                    break;

                case R.id.ivBlogsASmall:
                    optionClickCallback.onTextSmaller();
                    break;
                case R.id.ivBlogsABig:
                    optionClickCallback.onTextBigger();
                    break;
                case R.id.ivBlogsAutoScroll:
                    // The flag flips before it is reported, so the first tap sends true and the
                    // second sends false.
                    if (isScroll) {
                        isScroll = false;
                    } else {
                        isScroll = true;
                    }
                    optionClickCallback.onAutoScroll(isScroll);
                    break;
                case R.id.ivBlogsNight:
                    if (isNightMode) {
                        isNightMode = false;
                    } else {
                        isNightMode = true;
                    }
                    optionClickCallback.onNightMode(isNightMode);
                    break;
            }
        }
    }

    public void setTriggerEnabled(boolean value) {
        mIsTriggerEnabled = value;
    }

    public void showOptionBar() {
        if (!isShow) {
            // The panel is made visible before the slide-in starts, so the animation can be seen.
            optionBar.setVisibility(VISIBLE);
            YoYo.with(Techniques.SlideInUp).duration(500).playOn(optionBar);
            isShow = true;
        }

    }
}
