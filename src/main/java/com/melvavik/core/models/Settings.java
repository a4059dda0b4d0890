/*
 * Holds the app's appearance and service settings as read from a JSON document, where each
 * SerializedName annotation binds a JSON key to one field. Values arrive either through that key
 * mapping or through the all-arguments constructor. They are read back through plain getters and
 * replaced through plain setters, with no validation, copying or conversion in between. Colors are
 * kept as int arrays and several yes/no options as strings, exactly as the source supplies them,
 * so any interpretation of that text is left to the code that reads it.
 */
package com.melvavik.core.models;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is public, so callers can read and write them directly; the getters and setters add
 * nothing beyond field access.
 */
public class Settings {
    /**
     * Read from navbar_enabled; an object built without this value holds false, the Java default
     * for a boolean field.
     */
    @SerializedName("navbar_enabled")
    public boolean navbarEnabled;
    @SerializedName("start_animation")
    public String startAnimation;
    @SerializedName("loading_text")
    public String loadingText;
    /**
     * Each color is an int array stored by reference, so changing an array obtained from a getter
     * changes these settings too. No array length or element range is checked anywhere in this
     * class.
     */
    @SerializedName("header_color")
    public int[] headerColor;
    @SerializedName("background_color")
    public int[] backgroundColor;
    @SerializedName("font_color")
    public int[] fontColor;
    @SerializedName("lines_color")
    public int[] linesColor;
    /**
     * Logo references are kept as plain strings, one for the normal size and one for the small
     * size, and are never checked or resolved here.
     */
    @SerializedName("bg_logo")
    public String bgLogo;

    @SerializedName("bg_logo_small")
    public String bgLogoSmall;
    /**
     * Two forms of the name are kept, the full name and the short name, each from its own JSON
     * key.
     */
    @SerializedName("church_name")
    public String churchName;
    @SerializedName("short_church_name")
    public String short_church_name;
    /**
     * The menu type is free text, and the two navbar settings that follow are strings as well, so
     * code that reads them must interpret the text itself.
     */
    @SerializedName("main_menu_type")
    public String mainMenuType;
    @SerializedName("main_menu_navbar_text")
    public String mainMenuNavbarText;
    /**
     * Although it reads like a yes/no option, this value is a string rather than a boolean.
     */
    @SerializedName("main_menu_navbar_hidden")
    public String mainMenuNavbarHidden;
    @SerializedName("menu_button_title_color")
    public int[] menuButtonTitleColor;

    /**
     * Returns the vertical offset from menu_button_title_offset_y; an object built without that
     * value yields 0.
     */
    public int getMenu_button_title_offset_y() {
        return menu_button_title_offset_y;
    }

    @SerializedName("menu_button_title_offset_y")
    public int menu_button_title_offset_y;
    /**
     * The slider buttons have two text colors, one for the normal state and one for the active
     * state, each kept as its own array.
     */
    @SerializedName("slider_menu_buttons_text_color")
    public int[] sliderMenuButtonsTextColor;
    @SerializedName("slider_menu_buttons_text_color_active")
    public int[] sliderMenuButtonsTextColorActive;
    @SerializedName("section_header_title_color")
    public int[] sectionHeaderTitleColor;

    /**
     * Service keys and secrets arrive as plain strings from the same document and are returned
     * unchanged by their getters.
     */
    @SerializedName("twitter_consumer_key")
    public String twitterConsumerKey;

    @SerializedName("twitter_consumer_secret")
    public String twitterConsumerSecret;

    @SerializedName("facebook_api_secret_key")
    public String facebookApiSecretKey;

    @SerializedName("flurry_api_key")
    public String flurryApiKey;

    /**
     * Filled from main_menu_background_url. This field and menu_background_color have no getter,
     * setter or constructor parameter, so only direct field access or the JSON mapping sets them.
     */
    @SerializedName("main_menu_background_url")
    public String menu_backround_url;
    /**
     * This background color is a single int, unlike the other colors, which are int arrays.
     */
    @SerializedName("main_menu_background_color")
    public int menu_background_color;

    /**
     * Read through isPrintEnabled and written through setPrintEnabled, despite the field name
     * using underscores.
     */
    @SerializedName("print_enabled")
    public boolean print_enabled;

    /**
     * A true/false option kept as text. The constructor always replaces the "false" initial value
     * with its multicampus argument, so passing null there leaves null.
     */
    @SerializedName("multi_campus")
    public String multiCampus = "false";
    @SerializedName("campus_title")
    public String campusString;



    /**
     * Copies every argument into its matching field, storing arrays by reference. The last three
     * parameters come in the order multicampus, campusString, print_enabled, which differs from
     * the field layout, so positional callers must follow the parameter list rather than the field
     * order.
     */
    public Settings(boolean navbarEnabled, String startAnimation, String loadingText,
                    int[] headerColor, int[] backgroundColor, int[] fontColor, int[] linesColor,
                    String bgLogo, String bgLogoSmall,
                    String churchName, String short_church_name, String mainMenuType,
                    String mainMenuNavbarText, String mainMenuNavbarHidden,
                    int[] menuButtonTitleColor, int menu_button_title_offset_y,
                    int[] sliderMenuButtonsTextColor,
                    int[] sliderMenuButtonsTextColorActive,
                    int[] sectionHeaderTitleColor,
                    String twitterConsumerKey, String twitterConsumerSecret,
                    String facebookApiSecretKey, String flurryApiKey,
                    String multicampus, String campusString, boolean print_enabled) {
        this.navbarEnabled = navbarEnabled;
        this.print_enabled = print_enabled;
        this.startAnimation = startAnimation;
        this.loadingText = loadingText;
        this.headerColor = headerColor;
        this.backgroundColor = backgroundColor;
        this.fontColor = fontColor;
        this.linesColor = linesColor;
        this.bgLogo = bgLogo;
        this.bgLogoSmall = bgLogoSmall;
        this.churchName = churchName;
        this.short_church_name = short_church_name;
        this.mainMenuType = mainMenuType;
        this.mainMenuNavbarText = mainMenuNavbarText;
        this.mainMenuNavbarHidden = mainMenuNavbarHidden;
        this.menuButtonTitleColor = menuButtonTitleColor;
        this.menu_button_title_offset_y = menu_button_title_offset_y;
        this.sliderMenuButtonsTextColor = sliderMenuButtonsTextColor;
        this.sliderMenuButtonsTextColorActive =sliderMenuButtonsTextColorActive;
        this.sectionHeaderTitleColor = sectionHeaderTitleColor;
        this.twitterConsumerKey = twitterConsumerKey;
        this.twitterConsumerSecret = twitterConsumerSecret;
        this.facebookApiSecretKey = facebookApiSecretKey;
        this.flurryApiKey = flurryApiKey;
        // Overwrites the "false" initial value whenever this constructor runs.
        this.multiCampus = multicampus;
        this.campusString = campusString;
    }

    public int[] getBackgroundColor() {
        return backgroundColor;
    }

    public String getBgLogo() {
        return bgLogo;
    }

    public String getBgLogoSmall() {
        return bgLogoSmall;
    }

    public String getCampusString() {
        return campusString;
    }

    public String getChurchName() {
        return churchName;
    }

    public String getFacebookApiSecretKey() {
        return facebookApiSecretKey;
    }

    public String getFlurryApiKey() {
        return flurryApiKey;
    }

    public int[] getFontColor() {
        return fontColor;
    }

    public int[] getHeaderColor() {
        return headerColor;
    }

    public int[] getLinesColor() {
        return linesColor;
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

    public int[] getMenuButtonTitleColor() {
        return menuButtonTitleColor;
    }

    /**
     * Returns the stored text unchanged, with no conversion to a boolean, and may be null.
     */
    public String getMultiCampus() {
        return multiCampus;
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

    public String getTwitterConsumerKey() {
        return twitterConsumerKey;
    }

    public String getTwitterConsumerSecret() {
        return twitterConsumerSecret;
    }

    public boolean isNavbarEnabled() {
        return navbarEnabled;
    }

    public boolean isPrintEnabled() {
        return print_enabled;
    }

    /**
     * Setters store the given reference unchanged, with no null check, so a null color replaces an
     * existing one.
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

    public void setCampusString(String campusString) {
        this.campusString = campusString;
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

    public void setMultiCampus(String multiCampus) {
        this.multiCampus = multiCampus;
    }

    /**
     * Sets the primitive navbar flag, which can never be null.
     */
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
}
