/*
 * Holds a set of on/off switches and string settings, read and written through plain getters and
 * setters with no logic of their own. Every boolean starts false and every string null until set.
 */
package com.melvavik.core.models;

public class RegistrationServices {

	public static final String EXTERNAL = "external";
	/**
	 * Two candidate values for giveDefaultPaymentType; setGiveDefaultPaymentType accepts any
	 * string, these included.
	 */
	public static final String DEFAULT_PAYMENT_METHOD_TITHE = "tithe";
	public static final String DEFAULT_PAYMENT_METHOD_OFFERING = "offer";

	/**
	 * Boolean switches, one per isX getter; each is false on a fresh object.
	 */
	public boolean give;
	public boolean push;
	public String pushEmail;
	public boolean live;
	/**
	 * The string fields are returned exactly as stored, so any of them may be null.
	 */
	public String giveHash;
	public String giveDefaultPaymentType;
	public boolean sermonsTagFilter;
	public boolean giveCardProfile;
	public boolean giveDesignations;
	public boolean giveCheckProfile;
	public boolean giveCheck;
	/**
	 * The three integration strings are independent of one another; nothing here ties the two URLs
	 * to integrationType.
	 */
	public String integrationRegUrl;
	public String integrationResetPassUrl;
	public String integrationType;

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

	public void setGive(boolean pGive) {
		give = pGive;
	}

	public void setGiveCardProfile(boolean pGive_card_profile) {
		giveCardProfile = pGive_card_profile;
	}

	public void setGiveCheck(boolean pGive_check) {
		giveCheck = pGive_check;
	}

	public void setGiveCheckProfile(boolean pGive_check_profile) {
		giveCheckProfile = pGive_check_profile;
	}

	public void setGiveDefaultPaymentType(String giveDefaultPaymentType) {
		this.giveDefaultPaymentType = giveDefaultPaymentType;
	}

	public void setGiveDesignations(boolean pGive_designations) {
		giveDesignations = pGive_designations;
	}

	public void setGiveHash(String pGiveHash) {
		giveHash = pGiveHash;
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

	public void setPush(boolean pPush) {
		push = pPush;
	}

	/**
	 * Stores the argument in pushEmail as given, null included.
	 */
	public void setPushEmail(String pPusEmail) {
		pushEmail = pPusEmail;
	}

	public void setSermonsTagFilter(boolean sermonsTagFilter) {
		this.sermonsTagFilter = sermonsTagFilter;
	}
}
