/*
 * Declares the giving calls, each returning an ApiMethod to invoke later: designations, tithe and
 * offering statistics, detail, card and check fields, login by password or PIN, setting or
 * resetting the authorization method, paying, billing information and receipt settings.
 */
package com.melvavik.demo.api;

import com.melvavik.demo.models.give.Payment;
import com.melvavik.demo.models.give.ReceiptSettings;

import java.util.Map;

/**
 * Give info api
 */
public interface GiveApi extends Api {

    /**
     * The three authorization method values, matching the password and PIN login calls below.
     */
    public static final String AUTHORIZATION_METHOD_PASSWORD = "password";
    public static final String AUTHORIZATION_METHOD_PIN_CODE = "pin";
    public static final String AUTHORIZATION_METHOD_NONE = "none";

    ApiMethod getGetDesigntationsMethod(int i);

    ApiMethod getGetAuthorizationMethod();

    ApiMethod getPasswordLoginMethod(String password);

    ApiMethod getPinCodeLoginMethod(String pinCode);

    /**
     * Takes the method, both credentials and a password hint; the overload below takes only a
     * method and a PIN code.
     */
    ApiMethod getSetAuthorizationMethodMethod(String method, String password, String pinCode, String passwordHint);

    ApiMethod getSetAuthorizationMethodMethod(String method, String pinCode);

    ApiMethod getResetAuthorizationMethod();

    ApiMethod getPayMethod(Payment payment, int residual);

    ApiMethod getGetTitheStatisticsMethod();

    ApiMethod getGetOfferingStatisticsMethod();

    ApiMethod getGetOfferingDetailedStatisticsMethod();

    ApiMethod getValidateDetailsFieldsMethod(Map<String, Object> data);

    ApiMethod getGetDetailsFieldsMethod();

    ApiMethod getGetCardFieldsMethod();

    ApiMethod getGetCheckFieldsMethod();

    ApiMethod getGetBillingInformationMethod();

    ApiMethod getSaveBillingInformationMethod(boolean isSave);

    ApiMethod getUpdateBillingInfoMethod(Payment payment);

    ApiMethod setReceiptSettingsMethod(ReceiptSettings settings);

    ApiMethod getReceiptSettingsMethod();
}
