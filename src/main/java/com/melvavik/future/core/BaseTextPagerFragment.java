/*
 * Pager for text details whose reader can change font, colors, auto-scroll and auto-night mode.
 * Every setting goes through a FontSettingsHelper created in onViewCreated, and after each color
 * change the navigation bar is recolored from the helper's background and text colors. When the
 * fragment is hidden or detached, the toolbar gets the app theme back. The helper is null before
 * onViewCreated, so the font and color callbacks need the view to be created first.
 */
package com.melvavik.future.core;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.modules.base.ICustomizableFontFragment;
import com.melvavik.demo.modules.news.IContentHolderCallbacks;
import com.melvavik.future.dialogs.FontCustomizationPopup;
import com.melvavik.midrange.utils.FontSettingsHelper;

import su.calvarel.player.IContentRecord;

abstract public class BaseTextPagerFragment<T extends IContentRecord> extends BaseDetailsPagerFragment<T> implements ICustomizableFontFragment {

    /**
     * Background of the navigation bar, captured in onViewCreated before any recoloring.
     */
    public Drawable mNavbarBackgroundColor;
    public float mFontSize = 18.0F;
    /**
     * Local copies of the helper flags, read back in onViewCreated and kept current by the
     * toggles, so the popup shows the present state.
     */
    public boolean mAutoScroll = false;
    public boolean mAutoNight = false;

    public FontSettingsHelper mFontSettingsHelper;

    public FontSettingsHelper getFontSettingsHelper() {
        return mFontSettingsHelper;
    }

    @Override
    public boolean allowChildsActions() {
        return false;
    }

    @Override
    public void notifyColorsChanged(final int aBackgroundColor, final int aBackgroundTextColor) {
        // Each content holder gets the new colors first, then the bar is recolored to match.
        forEach(iContentHolderCallbacks -> iContentHolderCallbacks.setColors(aBackgroundColor, aBackgroundTextColor));
        updateNavigationBar();
    }

    @Override
    public void notifyContentSettingsChanged(IContentHolderCallbacks aContentHolder) {
        // Registers the holder with the helper so it receives later font changes.
        getFontSettingsHelper().registerContentHolder(aContentHolder);
    }

    @Override
    public void onAutonightModeEnabled(boolean aValue) {
        mAutoNight = aValue;
        mFontSettingsHelper.onAutonightModeEnabled(aValue);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDefaultTheme() {
        // Default theme is opaque white background with opaque black text.
        setColors(0xFFffffff, 0xff000000);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The bar was colorised for reading, so detaching restores the app theme.
        ThemeUtils.applyToolbarTheme(getTheme(), getNavigationBar());
    }

    @Override
    public void onFontBigger() {
        mFontSettingsHelper.onFontBigger();
    }

    @Override
    public void onFontChanged(String aFontName) {
        mFontSettingsHelper.onFontChanged(aFontName);
    }

    @Override
    public void onFontSmaller() {
        mFontSettingsHelper.onFontSmaller();
    }

    @Override
    public void onScrollingEnabled(boolean aValue) {
        mAutoScroll = aValue;
        mFontSettingsHelper.onScrollingEnabled(aValue);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured before updateNavigationBar recolors the bar.
        mNavbarBackgroundColor = getNavigationBar().getBackground();
        mFontSettingsHelper = new FontSettingsHelper(this);
        mAutoNight = mFontSettingsHelper.isAutoNightEnabled();
        mAutoScroll = mFontSettingsHelper.isAutoScrollEnabled();
        // The title is restyled in the helper's text color.
        getNavigationBar().setTitle(ThemeUtils.toolbarFont(getContext(), getTheme(), mFontSettingsHelper.getTextColor(), String.valueOf(getNavigationBar().getTitle()), 0));
        updateNavigationBar();
    }

    @Override
    public FontCustomizationPopup prepareFontCustomizationPopup(FontCustomizationPopup aPopup) {
        // Seeds the popup with the current scroll and auto-night flags.
        return aPopup.setInitialValues(mAutoScroll, mAutoNight, "");
    }

    @Override
    public void setColors(final int aBackgroundColor, final int aBackgroundTextColor) {
        // Colors are stored in the helper, which updateNavigationBar then reads.
        mFontSettingsHelper.setColors(aBackgroundColor, aBackgroundTextColor);
        updateNavigationBar();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only hiding restores the app theme; becoming visible does not recolor here.
        if(!isVisibleToUser) {
            ThemeUtils.applyToolbarTheme(getTheme(), getNavigationBar());
        }
    }

    public void updateNavigationBar() {
        ThemeUtils.colouriseToolbar(getTheme(), getNavigationBar(), mFontSettingsHelper.getBackgroundColor(), mFontSettingsHelper.getTextColor());
    }
}
