/*
 * Declares calls for login with credentials, password reset by email or phone, and logout.
 */
package com.melvavik.demo.api;

public interface AuthorizationApi extends Api {

    ApiMethod getLoginMethod(String login, String password);

    ApiMethod getResetPasswordMethod(String emailOrPhone);

    ApiMethod getLogoutMethod();
}
