/*
 * Wraps requests for authentication, registration and profiles. Each method gets RegistrationApi
 * or AuthorizationApi from the app's factory through getApiImplementation, asks it for the request
 * object and passes that on with the callbacks. A static field holds a shared instance, but any
 * new construction replaces it.
 */
package com.melvavik.demo.datasource;

import app.network.api.helper.ApiInvokeHelper;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.AuthorizationApi;
import com.melvavik.demo.api.RegistrationApi;
import com.melvavik.demo.models.auth.RegistrationInfo;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

import java.util.Map;

/**
 * Each call builds an ApiMethod and hands it with both callbacks to ApiInvokeHelper.execute,
 * which reports the outcome.
 */
public class AuthDataSource extends DataSource {

  /**
   * Holds the most recently constructed instance, whether getInstance built it or it was built
   * directly.
   */
  public static AuthDataSource mInstance;

  public AuthDataSource () {
    mInstance = this;
  }

  /**
   * Creates an instance only when none exists; otherwise returns the one constructed last.
   */
  public static  AuthDataSource getInstance() {
    if (mInstance == null) {
      mInstance = new AuthDataSource();
    }
    return mInstance;
  }

  /**
   * The Facebook and Twitter logins take the provider's access token and go through
   * RegistrationApi.
   */
  public void getFacebookLogin(String accessToken, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(RegistrationApi.class).getFacebookLogin(accessToken);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getFacebookLogout(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(RegistrationApi.class).getFacebookLogout();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * Sign-in with username and password uses AuthorizationApi, as does resetPassword; the other
   * requests here use RegistrationApi.
   */
  public void getLogin(String username, String password, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(AuthorizationApi.class).getLoginMethod(username, password);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getLogout(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(AuthorizationApi.class).getLogoutMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getProfile(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(RegistrationApi.class).getGetProfileMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * Despite its name, this fetches the registration fields for the given id and submits nothing.
   */
  public void getRegister(int id, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(RegistrationApi.class).getGetFieldsMethod(id);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getTwitterLogin(String accessToken, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(RegistrationApi.class).getTwitterLogin(accessToken);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getTwitterLogout(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(RegistrationApi.class).getTwitterLogout();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getUserInfo(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(RegistrationApi.class).getUserInfoMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * Sends the postData map to be validated against step id.
   */
  public void getValidStepField(int id, Map<String, Object> postData, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(RegistrationApi.class).getValidateStepFieldsMethod(id, postData);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void resetPassword(String email, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(AuthorizationApi.class).getResetPasswordMethod(email);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * isUpdate selects the profile-update request, and false selects a new registration; both send
   * the same data.
   */
  public void sendRegister(boolean isUpdate, RegistrationInfo data, OnSuccess onSuccess, OnFailure onFailure) {
    RegistrationApi api = getApiImplementation(RegistrationApi.class);
    ApiMethod apiMethod = isUpdate ? api.getUpdateProfileMethod(data) : api.getRegisterMethod(data);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  /**
   * Only this method gives its success callback a type, OnSuccess<String>.
   */
  public void uploadPhoto(String data, OnSuccess<String> onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(RegistrationApi.class).getSetPhotoUrl(data);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

}
