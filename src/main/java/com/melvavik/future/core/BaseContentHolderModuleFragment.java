/*
 * Base fragment for a scrollable content page. While resumed, it registers with an
 * IContentOptionsProvider (its parent fragment, otherwise its activity) and unregisters on pause.
 * setAutoScroll drives getContentScroller() with a CountDownTimer, which pausing stops. When the
 * page becomes visible, it reports its scroll position to the parent pager fragment.
 */
package com.melvavik.future.core;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ScrollView;

import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.news.IContentHolderCallbacks;
import com.melvavik.demo.modules.news.IContentOptionsProvider;

public abstract class BaseContentHolderModuleFragment extends BaseModuleFragment implements IContentHolderCallbacks {

    public static final String TAG = "[B]ContentHolder[MF]";

    public CountDownTimer mCountDownTimer;

    public boolean mIsAutoScrollRunning = false;

    @Override
    public void onFontChanged(String newFont) {
    }

    /**
     * Does nothing, leaving the running flag false, when there is no scroller.
     */
    private void startAutoScroll() {

        if (getContentScroller() == null){

            Log.e(TAG, "no ScrollView");

            return;

        }

        // Runs for at most five minutes (300 000 ms) with a tick every 100 ms, each scrolling 2
        // px, about 6 000 px in all.
        mCountDownTimer = new CountDownTimer(5*60*1000, 100) {
            @Override
            public void onTick(long l) {
                // Ticks can still arrive after the scroller is gone or the fragment is detached,
                // so those ticks are skipped.
                if (getContentScroller() == null || !isAdded())
                    return;

                getContentScroller().smoothScrollBy(0, 2);
            }

            @Override
            public void onFinish() {
                // Clearing the flag lets setAutoScroll start a new timer after the run ends.
                mIsAutoScrollRunning = false;
            }
        };

        mCountDownTimer.start();

        mIsAutoScrollRunning = true;
    }

    /**
     * Expects a timer; callers first check mIsAutoScrollRunning, which is true only once a timer
     * has been created.
     */
    private void stopAutoScroll() {
        mIsAutoScrollRunning = false;
        mCountDownTimer.cancel();
    }

    public float getBaseTextSize() {
        // 6 dp converted to pixels for the current display, so 12 px at density 2.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public int getBaseTextColor() {
        return Color.BLACK;
    }

    public abstract ScrollView getContentScroller();

    public BaseDetailsPagerFragment getPagerFragment() {
        return ((BaseDetailsPagerFragment)getParentFragment());
    }

    @Override
    public void onBecomesInvisible() {
        super.onBecomesInvisible();
    }

    @Override
    public void onBecomesVisible() {
        super.onBecomesVisible();

        // The parent must be a BaseDetailsPagerFragment, or the cast below fails.
        if (!isAdded() || getContentScroller() == null)
            return;

        ((BaseDetailsPagerFragment)getParentFragment()).handleContentScrolled(getContentScroller().getScrollY());
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mCountDownTimer != null && mIsAutoScrollRunning)
            stopAutoScroll();

        if (getParentFragment() != null && getParentFragment() instanceof IContentOptionsProvider) {
            ((IContentOptionsProvider) getParentFragment()).unregisterContentHolder(this);
        } else if (getActivity() instanceof IContentOptionsProvider) {
            ((IContentOptionsProvider) getActivity()).unregisterContentHolder(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The parent fragment takes precedence; the activity is used only when the parent is not a
        // provider.
        if (getParentFragment() != null && getParentFragment() instanceof IContentOptionsProvider) {
            ((IContentOptionsProvider) getParentFragment()).registerContentHolder(this);
        } else if (getActivity() instanceof IContentOptionsProvider) {
            ((IContentOptionsProvider) getActivity()).registerContentHolder(this);
        }
    }

    @Override
    public void setAutoScroll(boolean start) {
        if (start) {

            if (mIsAutoScrollRunning) return;

            startAutoScroll();
        } else {

            if (mIsAutoScrollRunning) {
                stopAutoScroll();
            }
        }
    }
}
