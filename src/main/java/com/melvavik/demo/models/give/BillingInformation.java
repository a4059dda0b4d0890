/*
 * Pairs a default payment method with separate maps of card fields and check fields. The maps are
 * stored by reference, with no copying and no checks.
 */
package com.melvavik.demo.models.give;

import java.util.Map;

public class BillingInformation {

    /**
     * These int codes sit alongside the Payment.Method enum used by defaultMethod, and nothing
     * here converts between the two.
     */
    public static final int METHOD_CARD = 1;
    public static final int METHOD_CHECK = 2;

    public Payment.Method defaultMethod;
    public Map<String, Object> cardFields;
    public Map<String, Object> checkFields;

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
