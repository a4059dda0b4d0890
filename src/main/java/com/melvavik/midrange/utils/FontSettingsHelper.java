/*
 * Keeps the reader's display settings for one details pager fragment: background and text colors,
 * a text size multiplier, and the auto-scroll and auto-night flags. The constructor loads these
 * from the default shared preferences. Each change handler updates its field, writes the
 * preference with apply(), and notifies the fragment. registerContentHolder pushes the current
 * values into a newly added content holder. The fragment has to have a context when the helper is
 * built, because every preference access goes through it.
 */
package com.melvavik.midrange.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.modules.news.IContentHolderCallbacks;
import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.future.core.BaseDetailsPagerFragment;

/**
 * Font settings helper
 * Handles font size, colors, and other settings.
 */
public class FontSettingsHelper {
    public static final String PREF_BG_COLOR = "news.bg.color.v2";
    public static final String PREF_TEXT_COLOR = "news.text.color";

    /**
     * Holds a float multiplier applied to the base text size, not a size in pixels.
     */
    public static final String PREF_TEXT_SIZE = "news.text.size.mul.v2";

    // Global settings
    public static final String PREF_AUTO_SCROLL = "news.auto.scroll";
    public static final String PREF_AUTO_NIGHT = "news.auto.night";
    /**
     * Only onFontChanged writes this key; the constructor does not read it back.
     */
    public static final String PREF_FONT_NAME = "news.font.name";

    public BaseDetailsPagerFragment mFragment;

    public int mBackgroundColor = Color.WHITE;
    public int mFontColor = Color.BLACK;

    public float mMultiplier = 1.0f;

    public Drawable mNavbarBackgroundColor;

    public boolean mAutoScroll = false;
    public boolean mAutoNight = false;

    /**
     * Missing keys fall back to white background, black text, multiplier 1.0, and both flags off.
     */
    public FontSettingsHelper(BaseDetailsPagerFragment fragment) {
        mFragment = fragment;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());

        mBackgroundColor = preferences.getInt(PREF_BG_COLOR, Color.WHITE);
        mAutoNight = preferences.getBoolean(PREF_AUTO_NIGHT, false);
        mAutoScroll = preferences.getBoolean(PREF_AUTO_SCROLL, false);
        mMultiplier = preferences.getFloat(PREF_TEXT_SIZE, 1.0f);
        mFontColor = preferences.getInt(PREF_TEXT_COLOR, Color.BLACK);
    }

    public Context getContext() {
        return mFragment.getContext();
    }

    public NavigationBar getNavigationBar() {
        return mFragment.getNavigationBar();
    }

    /**
     * Return the current background color.
     * @return color int value.
     */
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * Return the current global font color.
     * @return color int value.
     */
    public int getTextColor() {
        return mFontColor;
    }

    /**
     * Return the current font size multiplier.
     */
    public float getTextMultiplier() {
        return mMultiplier;
    }

    /**
     * Is the auto scroll enabled?
     */
    public boolean isAutoScrollEnabled() {
        return mAutoScroll;
    }

    public boolean isAutoNightEnabled() {
        return mAutoNight;
    }

    /**
     * changed is taken before mAutoNight is overwritten, because afterwards the comparison would
     * always be false.
     */
    public void onAutonightModeEnabled(boolean checked) {
        boolean changed = checked != mAutoNight;
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .putBoolean(PREF_AUTO_NIGHT, checked)
                .apply();

        mAutoNight = checked;

        boolean nightMode = mFragment.isNightMode();

        // Enabling in night mode gives black background and white text. Enabling in day mode
        // resets to white and black. Turning the flag off resets the colors only if it was on
        // before, so repeated "off" calls keep any custom colors.
        if (mAutoNight) {
            if (nightMode) {
                setColors(Color.BLACK, Color.WHITE);
            } else {
                onContentColorsReset();
            }
        } else {
            if (changed) {
                onContentColorsReset();
            }
        }
    }

    /**
     * Resets the content colors to white background and black text.
     */
    public void onContentColorsReset() {
        setColors(Color.WHITE, Color.BLACK);
    }

    /**
     * Increases the font size multiplier and stores it.
     */
    public void onFontBigger() {
        // The bound is tested before stepping, so the value can end one increment past the limit;
        // for example, 1.95 becomes 2.05.
        if (mMultiplier < getFontSizeMultiplierMax())
            mMultiplier += getFontSizeMultiplierIncrement();
        // The fragment is notified and the value is stored even when the limit blocked the step.
        mFragment.notifyTextSizeMultiplier(mMultiplier);
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .putFloat(PREF_TEXT_SIZE, mMultiplier).apply();
    }

    /**
     * Applies the given font and stores its name.
     */
    public void onFontChanged(String fontName) {
        mFragment.notifyFontChanged(fontName);
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .putString(PREF_FONT_NAME, fontName).apply();
    }

    /**
     * Decreases the font size multiplier and stores it.
     */
    public void onFontSmaller() {
        // Same rule at the lower end: 0.15 becomes 0.05, and any value at or below 0.1 stays
        // unchanged.
        if (mMultiplier > getFontSizeMultiplierMin())
            mMultiplier -= getFontSizeMultiplierIncrement();
        mFragment.notifyTextSizeMultiplier(mMultiplier);
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .putFloat(PREF_TEXT_SIZE, mMultiplier).apply();
    }

    /**
     * Callback whenever the scrolling option changed.
     *
     * @param enabled should scrolling is enabled or not.
     */
    public void onScrollingEnabled(boolean enabled) {
        mFragment.notifyAutoScroll(enabled);
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .putBoolean(PREF_AUTO_SCROLL, enabled).apply();
    }

    /**
     * Sends the current colors, multiplier and auto-scroll flag so the new holder matches the
     * other pages; the font name is not passed here.
     */
    public void registerContentHolder(IContentHolderCallbacks holder) {
        holder.setColors(mBackgroundColor, mFontColor);
        holder.setTextMultiplier(mMultiplier);
        holder.setAutoScroll(mAutoScroll);
    }

    /**
     * Both the auto-night switch and onContentColorsReset route through here, so the two keys, the
     * fields and the fragment always get the same pair.
     */
    public void setColors(int backgroundColor, int textColor) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        preferences.edit()
                .putInt(PREF_BG_COLOR, backgroundColor)
                .putInt(PREF_TEXT_COLOR, textColor)
                .apply();

        mBackgroundColor = backgroundColor;
        mFontColor = textColor;

        mFragment.notifyColorsChanged(backgroundColor, textColor);
    }

    /**
     * The fragment's theme is reapplied to the navigation bar only when the page becomes hidden;
     * becoming visible does nothing.
     */
    public void setUserVisibleHint(boolean visible) {
        if (!visible) {
            ThemeUtils.applyToolbarTheme(mFragment.getTheme(), getNavigationBar());
        }
    }

    /**
     * The step and the bounds are methods rather than constants, so a subclass can override them;
     * the step equals the minimum.
     */
    public float getFontSizeMultiplierIncrement() {
        return 0.1f;
    }

    public float getFontSizeMultiplierMax() {
        return 2.0f;
    }

    public float getFontSizeMultiplierMin() {
        return 0.1f;
    }
}
