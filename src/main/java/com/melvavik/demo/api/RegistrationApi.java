/*
 * Declares registration and profile calls that return ApiMethods: first run and services for a
 * device, user info and the profile, fields and their validation by step, registration, the photo
 * URL, and login, registration and logout through Facebook or Twitter with a code.
 */
package com.melvavik.demo.api;

import com.melvavik.demo.models.DeviceInfo;
import com.melvavik.demo.models.auth.RegistrationInfo;

import java.util.Map;

/**
 * Api which can be used to get data for "Registration" screen.
 */

public interface RegistrationApi extends Api {

    ApiMethod getFirstRunMethod(DeviceInfo deviceInfo);

    ApiMethod getUserInfoMethod();

    ApiMethod getGetProfileMethod();

    ApiMethod getUpdateProfileMethod(RegistrationInfo registrationInfo);

    ApiMethod getGetFieldsMethod(int step);

    ApiMethod getSetPhotoUrl(String url);

    ApiMethod getValidateStepFieldsMethod(int step, Map<String, Object> data);

    ApiMethod getRegisterMethod(RegistrationInfo data);

    ApiMethod getServicesMethod(DeviceInfo deviceInfo);

    ApiMethod getFacebookLogin(String code);

    ApiMethod getFacebookRegister(String code);

    ApiMethod getFacebookLogout();

    ApiMethod getTwitterLogin(String code);

    ApiMethod getTwitterRegister(String code);

    ApiMethod getTwitterLogout();
}
