/*
 * Wraps requests for giving and payments, most of them through GiveApi, and sends each with its
 * callbacks to ApiInvokeHelper.execute. setReceiptSettings is the exception: it runs its request
 * through AsyncMethodInvoker with no callbacks, so its caller gets no result. A static field holds
 * the shared instance; getInstance fills it lazily and each constructor call overwrites it. Static
 * field lists sit alongside and are visible to every user of the class.
 */
package com.melvavik.demo.datasource;

import app.network.api.helper.ApiInvokeHelper;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.AsyncMethodInvoker;
import com.melvavik.demo.api.GiveApi;
import com.melvavik.demo.api.RegistrationApi;
import com.melvavik.demo.models.give.Field;
import com.melvavik.demo.models.give.Payment;
import com.melvavik.demo.models.give.ReceiptSettings;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

import java.util.List;

public class GiveDataSource extends DataSource {
  /**
   * These are static and never assigned in this class, so they stay null until other code sets
   * them; every instance sees the same lists.
   */
  public static List<Field> billingInformationCheckFields;
  public static List<Field> billingInformationCardFields;
  /**
   * Uses the auth Field model, unlike the two lists above.
   */
  public static List<com.melvavik.core.models.auth.Field> billingInformationDetailsFields;

  /**
   * The most recently constructed instance, not an Android Context.
   */
  public static GiveDataSource mContext;

  public GiveDataSource() {
    mContext = this;
  }

  /**
   * Creates the shared instance only when none exists; a later direct construction replaces what
   * this returns.
   */
  public static GiveDataSource getInstance() {
    if (mContext == null) {
      mContext = new GiveDataSource();
    }
    return mContext;
  }

  /**
   * Each call below builds an ApiMethod from GiveApi (getUserInfo from RegistrationApi) and hands
   * it with both callbacks to ApiInvokeHelper.execute.
   */
  public void getAuthorization(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getGetAuthorizationMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getBillingInformation(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getGetBillingInformationMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getCardFields(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getGetCardFieldsMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getCheckFields(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getGetCheckFieldsMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * card goes straight to getGetDesigntationsMethod, and this method does not check it.
   */
  public void getDesignations(int card, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getGetDesigntationsMethod(card);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getDetailsFields(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getGetDetailsFieldsMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * type must be exactly password or pin, and the match is case-sensitive. Any other value, null
   * included, throws a RuntimeException with no message before any request method is built.
   * Example: getLogin("pin", code, ...) uses getPinCodeLoginMethod(code).
   */
  public void getLogin(String type, String data, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod;
    GiveApi api = getApiImplementation(GiveApi.class);
    if ("password".equals(type)) {
      apiMethod = api.getPasswordLoginMethod(data);
    } else if ("pin".equals(type)) {
      apiMethod = api.getPinCodeLoginMethod(data);
    } else {
      throw new RuntimeException();
    }
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getOfferingDetailedStatistics(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getGetOfferingDetailedStatisticsMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getOfferingStatistics(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getGetOfferingStatisticsMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * Same request as getLogin with type password, without the type check.
   */
  public void getPasswordLogin(String data, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getPasswordLoginMethod(data);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * Same request as getLogin with type pin, without the type check.
   */
  public void getPinCodeLogin(String data, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getPinCodeLoginMethod(data);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getReceiptSettings(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getReceiptSettingsMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getTitheStatistics(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getGetTitheStatisticsMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getUserInfo(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(RegistrationApi.class).getUserInfoMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * Submits data as a payment for the given card through getPayMethod.
   */
  public void payMethod(Payment data, int card, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getPayMethod(data, card);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void resetAuthorizationMethod(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getResetAuthorizationMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * Takes only a boolean flag and no billing details; updateBillingInformation is the call that
   * sends a Payment.
   */
  public void saveBillingInformation(boolean data, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getSaveBillingInformationMethod(data);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * The four strings go to getSetAuthorizationMethodMethod in the order host, itemId, method,
   * data, so swapping arguments changes the request.
   */
  public void setAuthorization(String host, String itemId, String method, String data,
                               OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getSetAuthorizationMethodMethod(host, itemId, method, data);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * Runs through AsyncMethodInvoker with no callbacks, so neither success nor failure is reported
   * back to the caller.
   */
  public void setReceiptSettings(ReceiptSettings data) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).setReceiptSettingsMethod(data);
    new AsyncMethodInvoker(apiMethod).invoke();
  }

  public void updateBillingInformation(Payment data, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getUpdateBillingInfoMethod(data);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * Only data.getDetails() is sent; a null data throws NullPointerException before any request is
   * made.
   */
  public void validateDetailsFields(Payment data, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(GiveApi.class).getValidateDetailsFieldsMethod(data.getDetails());
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

}
