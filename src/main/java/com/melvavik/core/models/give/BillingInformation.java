/*
 * Holds saved billing data for the two payment methods: a map of card fields, a map of check
 * fields, and which Payment.Method is the default.
 */
package com.melvavik.core.models.give;

import java.util.Map;

public class BillingInformation {
	
	/**
	 * Integer codes for the two methods, alongside the Payment.Method enum that defaultMethod
	 * uses.
	 */
	public static final int METHOD_CARD  = 1;
	public static final int METHOD_CHECK = 2;
	
	public Map<String, Object> cardFields;
	public Map<String, Object> checkFields;
	
	public Payment.Method defaultMethod;
	
	public BillingInformation() {}
	
	public Map<String, Object> getCardFields() {
		return cardFields;
	}

	public Map<String, Object> getCheckFields() {
		return checkFields;
	}

	public Payment.Method getDefaultMethod() {
		return defaultMethod;
	}

	public void setCardFields(Map<String, Object> cardFields) {
		this.cardFields = cardFields;
	}

	public void setCheckFields(Map<String, Object> checkFields) {
		this.checkFields = checkFields;
	}

	public void setDefaultMethod(Payment.Method defaultMethod) {
		this.defaultMethod = defaultMethod;
	}
	
}
