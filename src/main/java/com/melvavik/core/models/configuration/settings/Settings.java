/*
 * Holds app-wide appearance and feature settings mapped from configuration keys through Gson
 * annotations: colors as RGB int arrays, texts, flags, menu button settings and service keys. Most
 * getters return the stored value unchanged. A few substitute a fixed array or another color when
 * a value is missing, and getTheme builds a ModuleTheme from this object on first use. A static
 * block sets the default settings order and a fixed header color once, and every instance shares
 * them. Several feature checks return constants instead of reading configuration.
 */
package com.melvavik.core.models.configuration.settings;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;

import java.util.ArrayList;
import java.util.List;

public class Settings {

    /**
     * Returned as is by getOrderedSettingsGroup, so a change made through that return value alters
     * the fallback order for all Settings objects.
     */
    public static List<String> defaultSettingsGroup = new ArrayList<>();
    /**
     * Applied by fixTvColors by reference, so every object it is applied to shares this one array.
     */
    public static int[] fixedHeaderColor;

    @SerializedName("accent_color")
    public int[] accentColor;
    @SerializedName("app_tour_on")
    public boolean appTourEnabled;
    @SerializedName("app_tour_settings")
    public AppTourSettings appTourSettings;
    @SerializedName("background_color")
    public int[] backgroundColor;
    @SerializedName("bg_logo")
    public String bgLogo;
    @SerializedName("bg_logo_small")
    public String bgLogoSmall;
    @SerializedName("church_name")
    public String churchName;
    @SerializedName("church_type")
    public String churchType;
    @SerializedName("facebook_api_secret_key")
    public String facebookApiSecretKey;
    @SerializedName("flurry_api_key")
    public String flurryApiKey;
    @SerializedName("font_color")
    public int[] fontColor;
    @SerializedName("header_color")
    public int[] headerColor;
    @SerializedName("hide_account_help")
    public boolean hideAccountHelpButton;
    @SerializedName("lines_color")
    public int[] linesColor;
    @SerializedName("loading_text")
    public String loadingText;
    /**
     * Loaded from the theme key when present; otherwise getTheme creates one on first call.
     */
    @SerializedName("theme")
    public ModuleTheme mTheme;
    @SerializedName("main_menu_navbar_hidden")
    public String mainMenuNavbarHidden;
    @SerializedName("main_menu_navbar_text")
    public String mainMenuNavbarText;
    @SerializedName("main_menu_type")
    public String mainMenuType;
    @SerializedName("menu_button_bg_color")
    public int[] menuButtonBackgroundColor;
    @SerializedName("menu_button_title_color")
    public int[] menuButtonTitleColor;
    /**
     * No initializer, so it stays null when the key is missing; getMenuButtonSettings returns it
     * without substituting a default.
     */
    @SerializedName("menu_button")
    public MenuButtonsSettings menuButtons;
    @SerializedName("main_menu_background_color")
    public int[] menu_background_color;
    @SerializedName("main_menu_background_url")
    public String menu_backround_url;
    @SerializedName("menu_button_title_offset_y")
    public int menu_button_title_offset_y;
    @SerializedName("navbar_enabled")
    public boolean navbarEnabled;
    @SerializedName("print_enabled")
    public boolean print_enabled;
    @SerializedName("section_header_title_color")
    public int[] sectionHeaderTitleColor;
    @SerializedName("short_church_name")
    public String short_church_name;
    @SerializedName("slider_menu_buttons_text_color")
    public int[] sliderMenuButtonsTextColor;
    @SerializedName("slider_menu_buttons_text_color_active")
    public int[] sliderMenuButtonsTextColorActive;
    @SerializedName("start_animation")
    public String startAnimation;
    @SerializedName("twitter_consumer_key")
    public String twitterConsumerKey;
    @SerializedName("twitter_consumer_secret")
    public String twitterConsumerSecret;
    /**
     * Starts empty. getOrderedSettingsGroup falls back to the defaults when this is null or empty.
     */
    @SerializedName("ordered_settings_group")
    public List<String> orderedSettingsGroup = new ArrayList<>();

    /**
     * Has no serialized name and starts as a new LiveCustomization, so getLiveCustomization
     * returns non-null unless the field is replaced.
     */
    public LiveCustomization liveCustomization = new LiveCustomization();
    /**
     * Fixed RGB arrays returned by getFontColor, getBackgroundColorRgb and getMenuBackgroundColor;
     * they are public and mutable, so writing into a returned array changes later results of those
     * getters.
     */
    public int[] BLACK_COLOR = {0, 0, 0};
    public int[] ERROR_BG_COLOR = {255, 0, 123};
    public int[] ERROR_MENU_BG_COLOR = {23, 255, 123};
    /**
     * Starts at 0 and is read by getTvMenuType; no setter changes it.
     */
    public int tv_menu_type = 0;

    // Settings groups used when the configuration gives no order
    static {
        defaultSettingsGroup.add("about");
        defaultSettingsGroup.add("share");
        defaultSettingsGroup.add("rate");
        defaultSettingsGroup.add("start");
        defaultSettingsGroup.add("register");
        defaultSettingsGroup.add("give");
        defaultSettingsGroup.add("remind");
        defaultSettingsGroup.add("push");
        fixedHeaderColor = new int[]{42, 42, 42};
    }

    /**
     * Overwrites headerColor with the shared fixed color, so later getHeaderColor and
     * getHeaderColorRgb calls return that array.
     */
    public void fixTvColors() {
        this.headerColor = fixedHeaderColor;
    }

    /**
     * Uses accentColor when set, otherwise linesColor. The chosen array must hold at least three
     * entries, and linesColor must be non-null when accentColor is null, or the indexing throws.
     * For example, accentColor null and linesColor {10, 20, 30} give Color.rgb(10, 20, 30).
     */
    public int getAccentColor() {
        if (this.accentColor != null) {
            return Color.rgb(this.accentColor[0], this.accentColor[1], this.accentColor[2]);
        }
        return Color.rgb(this.linesColor[0], this.linesColor[1], this.linesColor[2]);
    }

    public int[] getAccentColorRgb() {
        return accentColor;
    }

    public AppTourSettings getAppTourSettings() {
        return appTourSettings;
    }

    /**
     * Returns the raw array, possibly null or short; getBackgroundColorRgb is the variant that
     * substitutes ERROR_BG_COLOR.
     */
    public int[] getBackgroundColor() {
        return backgroundColor;
    }

    public int[] getBackgroundColorRgb() {
        if (this.backgroundColor == null || this.backgroundColor.length < 3) {
            return ERROR_BG_COLOR;
        }
        return this.backgroundColor;
    }

    public String getBgLogo() {
        return bgLogo;
    }

    public String getBgLogoSmall() {
        return bgLogoSmall;
    }

    public String getChurchName() {
        return churchName;
    }

    public String getChurchType() {
        return churchType;
    }

    public String getFacebookApiSecretKey() {
        return facebookApiSecretKey;
    }

    public String getFlurryApiKey() {
        return flurryApiKey;
    }

    /**
     * Returns the BLACK_COLOR array; the fontColor field is not read here.
     */
    public int[] getFontColor() {
        return BLACK_COLOR;
    }

    public int[] getHeaderColor() {
        return headerColor;
    }

    /**
     * Same array as getHeaderColor, with no fallback when it is null.
     */
    public int[] getHeaderColorRgb() {
        return headerColor;
    }

    public int[] getLinesColor() {
        return linesColor;
    }

    public LiveCustomization getLiveCustomization() {
        return liveCustomization;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public String getMainMenuNavbarHidden() {
        return mainMenuNavbarHidden;
    }

    public String getMainMenuNavbarText() {
        return mainMenuNavbarText;
    }

    public String getMainMenuType() {
        return mainMenuType;
    }

    /**
     * Falls back to ERROR_MENU_BG_COLOR when the configured menu background is null or has fewer
     * than three entries.
     */
    public int[] getMenuBackgroundColor() {
        if (this.menu_background_color == null || this.menu_background_color.length < 3) {
            return ERROR_MENU_BG_COLOR;
        }
        return this.menu_background_color;
    }

    public String getMenuBackgroundUrl() {
        return menu_backround_url;
    }

    /**
     * Only null triggers the fallback to linesColor, which may itself be null; a short array is
     * returned unchanged.
     */
    public int[] getMenuButtonBackgroundColor() {
        if (this.menuButtonBackgroundColor == null) {
            return this.linesColor;
        }
        return this.menuButtonBackgroundColor;
    }

    public MenuButtonsSettings getMenuButtonSettings() {
        return menuButtons;
    }

    public int[] getMenuButtonTitleColorRgb() {
        return menuButtonTitleColor;
    }

    public int getMenu_button_title_offset_y() {
        return menu_button_title_offset_y;
    }

    /**
     * Any non-empty configured list is used as given, even one naming fewer groups than the
     * defaults. An empty list, for example from an empty JSON array, falls back to the eight
     * default groups.
     */
    public List<String> getOrderedSettingsGroup() {
        if (this.orderedSettingsGroup == null || this.orderedSettingsGroup.isEmpty()) {
            return defaultSettingsGroup;
        }
        return this.orderedSettingsGroup;
    }

    public int[] getSectionHeaderTitleColor() {
        return sectionHeaderTitleColor;
    }

    public String getShort_church_name() {
        return short_church_name;
    }

    public int[] getSliderMenuButtonsTextColor() {
        return sliderMenuButtonsTextColor;
    }

    public int[] getSliderMenuButtonsTextColorActive() {
        return sliderMenuButtonsTextColorActive;
    }

    public String getStartAnimation() {
        return startAnimation;
    }

    /**
     * Creates a ModuleTheme from this Settings on first call and caches it in mTheme, so later
     * calls return the same object, and a theme loaded from configuration is never replaced.
     */
    public ModuleTheme getTheme() {
        if (mTheme == null) {
            mTheme = new ModuleTheme(this);
        }
        return mTheme;
    }

    public int getTvMenuType() {
        return tv_menu_type;
    }

    public String getTwitterConsumerKey() {
        return twitterConsumerKey;
    }

    public String getTwitterConsumerSecret() {
        return twitterConsumerSecret;
    }

    /**
     * Inverts hideAccountHelpButton, so a missing key, which leaves it false, means the help
     * button is enabled.
     */
    public boolean isAccountHelpEnabled() {
        return !hideAccountHelpButton;
    }

    public boolean isAppTourEnabled() {
        return appTourEnabled;
    }

    public boolean isNavbarEnabled() {
        return navbarEnabled;
    }

    public boolean isPrintEnabled() {
        return print_enabled;
    }

    /**
     * Setters store the given reference without copying or checks.
     */
    public void setBackgroundColor(int[] backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBgLogo(String bgLogo) {
        this.bgLogo = bgLogo;
    }

    public void setBgLogoSmall(String bgLogoSmall) {
        this.bgLogoSmall = bgLogoSmall;
    }

    public void setChurchName(String churchName) {
        this.churchName = churchName;
    }

    public void setFacebookApiSecretKey(String facebookApiSecretKey) {
        this.facebookApiSecretKey = facebookApiSecretKey;
    }

    public void setFlurryApiKey(String flurryApiKey) {
        this.flurryApiKey = flurryApiKey;
    }

    public void setFontColor(int[] fontColor) {
        this.fontColor = fontColor;
    }

    public void setHeaderColor(int[] headerColor) {
        this.headerColor = headerColor;
    }

    public void setLinesColor(int[] linesColor) {
        this.linesColor = linesColor;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    public void setMainMenuNavbarHidden(String mainMenuNavbarHidden) {
        this.mainMenuNavbarHidden = mainMenuNavbarHidden;
    }

    public void setMainMenuNavbarText(String mainMenuNavbarText) {
        this.mainMenuNavbarText = mainMenuNavbarText;
    }

    public void setMainMenuType(String mainMenuType) {
        this.mainMenuType = mainMenuType;
    }

    public void setMenuButtonTitleColor(int[] menuButtonTitleColor) {
        this.menuButtonTitleColor = menuButtonTitleColor;
    }

    public void setMenu_button_title_offset_y(int menu_button_title_offset_y) {
        this.menu_button_title_offset_y = menu_button_title_offset_y;
    }

    public void setNavbarEnabled(boolean navbarEnabled) {
        this.navbarEnabled = navbarEnabled;
    }

    public void setPrintEnabled(boolean print_enabled) {
        this.print_enabled = print_enabled;
    }

    public void setSectionHeaderTitleColor(int[] sectionHeaderTitleColor) {
        this.sectionHeaderTitleColor = sectionHeaderTitleColor;
    }

    public void setShort_church_name(String short_church_name) {
        this.short_church_name = short_church_name;
    }

    public void setSliderMenuButtonsTextColor(int[] sliderMenuButtonsTextColor) {
        this.sliderMenuButtonsTextColor = sliderMenuButtonsTextColor;
    }

    public void setSliderMenuButtonsTextColorActive(int[] sliderMenuButtonsTextColorActive) {
        this.sliderMenuButtonsTextColorActive = sliderMenuButtonsTextColorActive;
    }

    public void setStartAnimation(String startAnimation) {
        this.startAnimation = startAnimation;
    }

    public void setTwitterConsumerKey(String twitterConsumerKey) {
        this.twitterConsumerKey = twitterConsumerKey;
    }

    public void setTwitterConsumerSecret(String twitterConsumerSecret) {
        this.twitterConsumerSecret = twitterConsumerSecret;
    }

    /**
     * Returns a fixed font file name; no configuration value affects it.
     */
    public String getFontName() {
        return "MuseoSans-300.otf";
    }

    /**
     * This and the next three feature checks always return false, whatever the configuration says.
     */
    public boolean isAuthEnabled() {
        return false;
    }

    public boolean isDesignMode() {
        return false;
    }

    public boolean isInboxEnabled() {
        return false;
    }

    public boolean isTicketsEnabled() {
        return false;
    }

}
