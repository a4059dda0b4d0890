/*
 * Renders one content record as a pager page and lets its host change how the text looks. The
 * record travels in the fragment arguments as a Parcelable under ARG_PAGE_CONTENT. onStart reads
 * it into mData and passes it to the subclass's bind, and the EventBus handler onUpdate binds it
 * again when a record with the same id is posted. While resumed, the page registers with the
 * nearest IContentOptionsProvider, parent fragment first and then activity, so that provider can
 * push auto-scroll, text size, font and colour changes. onPause removes the registration and stops
 * any running auto-scroll timer.
 */
package com.melvavik.future.core;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.widget.ScrollView;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.ui.FontSizeHelper;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.news.IContentOptionsProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import su.calvarel.player.IContentRecord;

/**
 * Base page that renders a single content record passed in its arguments
 */
public abstract class BaseDetailsPage<T extends IContentRecord> extends BaseContentHolderModuleFragment {

    public static final String ARG_PAGE_CONTENT = "page";

    public T mData;

    public CountDownTimer mCountDownTimer;

    public boolean mIsAutoScrollRunning = false;

    public FontSizeHelper mFontSizeHelper = new FontSizeHelper();

    /**
     * Creates the page by reflection through the class's no-arg constructor. It copies moduleArgs
     * into a new bundle and adds the record under ARG_PAGE_CONTENT, so the record must implement
     * Parcelable or the cast throws ClassCastException.
     */
    public static <T extends IContentRecord> BaseDetailsPage<T> newInstance(Class<? extends BaseDetailsPage> cls, T page, Bundle moduleArgs) {
        BaseDetailsPage fragment = null;
        try {
            fragment = (BaseDetailsPage<T>) cls.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Bundle args = new Bundle(moduleArgs);
        args.putParcelable(ARG_PAGE_CONTENT, (Parcelable) page);
        fragment.setArguments(args);

        return fragment;
    }

    public abstract void bind(T data);

    /**
     * Notifies about new record (article or event or some other)
     * @param data record instance
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(T data) {
        // Only a record with the same id as the one on screen is bound again; this expects onStart
        // to have set mData already.
        if(data.getId() == mData.getId()) {
            bind(data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The record is read from the arguments and bound on every start, so each return to the
        // page also logs another open in statistics when a menu item exists.
        if(getArguments()!=null && getArguments().containsKey(ARG_PAGE_CONTENT)) {
            mData = (T) getArguments().getParcelable(ARG_PAGE_CONTENT);
            bind(mData);
            if(getMenuItem()!=null) {
                MidrangeApp.from(getContext()).statistics().open(getMenuItem().getName(), mData.getId());
            }
        }
    }

    public BaseDataSource getDataSource() {
        return null;
    }

    /**
     * Returns current data
     * @return page data
     */
    public T getData() {
        return mData;
    }

    public FontSizeHelper getFontSizeHelper() {
        return mFontSizeHelper;
    }

    @Override
    public int getToolbarTitleColor() {
        // When the pager is a BaseTextPagerFragment, its font settings decide the title colour for
        // every page; otherwise the page's own helper colour is used.
        if(getPagerFragment() instanceof BaseTextPagerFragment) {
            return ((BaseTextPagerFragment) getPagerFragment()).getFontSettingsHelper().getTextColor();
        }
        return mFontSizeHelper.getFontColor();
    }

    @Override
    public void setAutoScroll(boolean enabled) {
        // Enabling while running and disabling while stopped both do nothing, so repeated calls
        // never stack timers.
        if (enabled) {
            if (mIsAutoScrollRunning)
                return;

            startAutoScroll();
        } else if (mIsAutoScrollRunning) {
            stopAutoScroll();
        }
    }

    @Override
    public ScrollView getContentScroller() {
        return null;
    }

    @Override
    public void setTextMultiplier(float multiplier) {
        mFontSizeHelper.setFontSizeMultiplier(multiplier);
    }

    @Override
    public void setPaddingTop(int paddingTop) {
    }

    @Override
    public void setDefaultFontColor() {
        mFontSizeHelper.setFontColor(Color.BLACK);
    }

    @Override
    public void setColors(int backgroundColor, int fontColor) {
        mFontSizeHelper.setFontColor(fontColor);
        getContentScroller().setBackgroundColor(backgroundColor);
    }

    public void notifyItemChanged(int position) {
        BadgesManager.getInstance(getContext()).notifyInvalidated(getData());
    }

    @Override
    public void onFontChanged(String font) {
        mFontSizeHelper.setFontFamily(font);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here keeps the timer from scrolling a page that is no longer in front; onResume
        // does not restart it.
        if (mCountDownTimer != null && mIsAutoScrollRunning) {
            stopAutoScroll();
        }

        if (getParentFragment() != null && getParentFragment() instanceof IContentOptionsProvider) {
            ((IContentOptionsProvider) getParentFragment()).unregisterContentHolder(this);
        } else if (getActivity() instanceof IContentOptionsProvider){
            ((IContentOptionsProvider) getActivity()).unregisterContentHolder(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getParentFragment() != null && getParentFragment() instanceof IContentOptionsProvider) {
            ((IContentOptionsProvider) getParentFragment()).registerContentHolder(this);
        } else if (getActivity() instanceof IContentOptionsProvider) {
            ((IContentOptionsProvider) getActivity()).registerContentHolder(this);
        }
    }

    private void startAutoScroll() {
        // Runs for 300000 ms with a tick every 100 ms, which is about 3000 ticks of 2 px each, or
        // roughly 6000 px over five minutes. onFinish clears the flag so that a later enable
        // starts a fresh timer.
        mCountDownTimer = new CountDownTimer(300000, 100) {
            public void onTick(long millisUntilFinished) {
                // Subclasses that keep the default null scroller get ticks that do nothing.
                if (getContentScroller() == null) {
                    return;
                }
                getContentScroller().scrollBy(0, 2);
            }

            public void onFinish() {
                mIsAutoScrollRunning = false;
            }
        };

        mCountDownTimer.start();
        mIsAutoScrollRunning = true;
    }

    private void stopAutoScroll() {
        mIsAutoScrollRunning = false;
        mCountDownTimer.cancel();
    }

}
