/*
 * Holds a set of service switches grouped as push, live and give, plus a switch for the sermon tag
 * filter. Each field is public, with a matching getter and setter that only read or write it.
 * Nothing here checks combinations, such as give being off while its sub-flags are on. Unset
 * booleans read as false and unset strings as null, so callers must allow for both.
 */
package com.melvavik.demo.models;

@SuppressWarnings("unused")
public class RegistrationServices {

    /**
     * String constants for the two default payment choices; nothing in this class checks
     * giveDefaultPaymentType against them.
     */
    public static final String DEFAULT_PAYMENT_METHOD_TITHE    = "tithe";
    public static final String DEFAULT_PAYMENT_METHOD_OFFERING = "offer";

    /**
     * Marker string; this class never compares integrationType or any other field with it.
     */
    public static final String EXTERNAL = "external";

    // Push.
    public boolean push;
    public String  pushEmail;

    // Live.
    public boolean live;

    // Give.
    public String  integrationType;
    /**
     * Master switch for giving; the give fields below are stored independently of it, so readers
     * decide how it gates them.
     */
    public boolean give;
    public String  giveHash;
    public boolean giveCheck;
    public boolean giveCheckProfile;
    public boolean giveCardProfile;
    public boolean giveDesignations;
    /**
     * Free text that is not limited to the constants above; null when unset.
     */
    public String giveDefaultPaymentType;
    public String  integrationRegUrl;
    public String  integrationResetPassUrl;

    /**
     * Separate switch for filtering sermons by tag, outside the three groups.
     */
    public boolean sermonsTagFilter;

    public String getGiveDefaultPaymentType() {
        return giveDefaultPaymentType;
    }

    public String getGiveHash() {
        return giveHash;
    }

    public String getIntegrationRegUrl() {
        return integrationRegUrl;
    }

    public String getIntegrationResetPassUrl() {
        return integrationResetPassUrl;
    }

    public String getIntegrationType() {
        return integrationType;
    }

    public String getPushEmail() {
        return pushEmail;
    }

    public boolean isGive() {
        return give;

    }

    public boolean isGiveCardProfile() {
        return giveCardProfile;
    }

    public boolean isGiveCheck() {
        return giveCheck;

    }

    public boolean isGiveCheckProfile() {
        return giveCheckProfile;
    }

    public boolean isGiveDesignations() {
        return giveDesignations;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isPush() {
        return push;
    }

    public boolean isSermonsTagFilter() {
        return sermonsTagFilter;
    }

    /**
     * Setters write through with no side effects, so the order of calls does not matter.
     */
    public void setGive(boolean give) {
        this.give = give;
    }

    public void setGiveCardProfile(boolean giveCardProfile) {
        this.giveCardProfile = giveCardProfile;
    }

    public void setGiveCheck(boolean giveCheck) {
        this.giveCheck = giveCheck;
    }

    public void setGiveCheckProfile(boolean giveCheckProfile) {
        this.giveCheckProfile = giveCheckProfile;
    }

    public void setGiveDefaultPaymentType(String giveDefaultPaymentType) {
        this.giveDefaultPaymentType = giveDefaultPaymentType;
    }

    public void setGiveDesignations(boolean giveDesignations) {
        this.giveDesignations = giveDesignations;
    }

    public void setGiveHash(String giveHash) {
        this.giveHash = giveHash;
    }

    public void setIntegrationRegUrl(String integrationRegUrl) {
        this.integrationRegUrl = integrationRegUrl;
    }

    public void setIntegrationResetPassUrl(String integrationResetPassUrl) {
        this.integrationResetPassUrl = integrationResetPassUrl;
    }

    public void setIntegrationType(String integrationType) {
        this.integrationType = integrationType;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public void setPushEmail(String pushEmail) {
        this.pushEmail = pushEmail;
    }

    public void setSermonsTagFilter(boolean sermonsTagFilter) {
        this.sermonsTagFilter = sermonsTagFilter;
    }

}
