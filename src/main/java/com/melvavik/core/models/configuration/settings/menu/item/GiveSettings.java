/*
 * Settings for a giving item. On top of the tabbed settings it adds a default payment type,
 * designation, card and check flags, a hash, a statistics setting kept as text, and bottom text
 * and phone. The constructor fills both the inherited sharing, help and tab fields and this
 * class's own fields. The bottom getters turn null into an empty string and store it, so callers
 * never receive null from them.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GiveSettings extends ItemSettingsWithTabs {

    @SerializedName("default_payment_type")
    public String defaultPaymentType;

    @SerializedName("designations")
    public boolean designations;

    @SerializedName("hash")
    public String hash;

    @SerializedName("card_profile")
    public boolean cardProfile;

    @SerializedName("check")
    public boolean check;

    @SerializedName("check_profile")
    public boolean checkProfile;

    @SerializedName("statistic_enabled")
    public String statisticEnabled;

    @SerializedName("bottom_text")
    public String bottomText;

    @SerializedName("bottom_phone")
    public String bottomPhone;

    /**
     * Takes thirteen positional arguments. The three booleans cardProfile, check and checkProfile
     * sit side by side, so swapping two of them still compiles.
     */
    public GiveSettings(String sharingText, String sharingEmail, String helpText, ArrayList<TabsSetting> tabs,
                        String defaultPaymentType, boolean designations, String hash,
                        boolean cardProfile, boolean check, boolean checkProfile, String statisticEnabled, String bottomText, String bottomPhone) {
        super();

        this.sharingText = sharingText;
        this.sharingEmail = sharingEmail;
        this.helpText = helpText;
        this.tabs = tabs;
        this.defaultPaymentType = defaultPaymentType;
        this.designations = designations;
        this.hash = hash;
        this.cardProfile = cardProfile;
        this.check = check;
        this.checkProfile = checkProfile;
        this.statisticEnabled = statisticEnabled;
        this.bottomText = bottomText;
        this.bottomPhone = bottomPhone;
    }

    /**
     * On null this writes "" back into the field, so the first call changes state and later calls
     * return that stored empty string.
     */
    public String getBottomPhone() {
        if (bottomPhone == null)
            bottomPhone = "";
        return bottomPhone;
    }

    /**
     * Same null-to-empty rule as getBottomPhone, stored back into bottomText.
     */
    public String getBottomText() {
        if (bottomText == null)
            bottomText = "";
        return bottomText;
    }

    public String getDefaultPaymentType() {
        return defaultPaymentType;
    }

    public String getHash() {
        return hash;
    }

    /**
     * Returned as the stored text; this class does not turn it into a boolean.
     */
    public String getStatisticEnabled() {
        return statisticEnabled;
    }

    /**
     * Returns the inherited tabs field as it is, which stays null when neither the constructor nor
     * setTabs supplied a list.
     */
    @Override
    public ArrayList<TabsSetting> getTabs() {
        return tabs;
    }

    public boolean isCardProfile() {
        return cardProfile;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isCheckProfile() {
        return checkProfile;
    }

    public boolean isDesignations() {
        return designations;
    }

    public void setBottomPhone(String bottomPhone) {
        this.bottomPhone = bottomPhone;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setCardProfile(boolean cardProfile) {
        this.cardProfile = cardProfile;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCheckProfile(boolean checkProfile) {
        this.checkProfile = checkProfile;
    }

    public void setDefaultPaymentType(String defaultPaymentType) {
        this.defaultPaymentType = defaultPaymentType;
    }

    public void setDesignations(boolean designations) {
        this.designations = designations;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setStatisticEnabled(String statisticEnabled) {
        this.statisticEnabled = statisticEnabled;
    }

    @Override
    public void setTabs(ArrayList<TabsSetting> tabs) {
        this.tabs = tabs;
    }

}
