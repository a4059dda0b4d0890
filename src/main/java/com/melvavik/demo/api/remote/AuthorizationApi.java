/*
 * Builds POST requests for login, logout and password reset under the auth/ path, each forced to
 * HTTPS at invoke time. Login and reset add the username and are signed through setSecretKey,
 * which adds signature and t parameters; logout sends only the device token. Login and logout
 * share AuthorizationLoginParser, while reset uses AuthorizationResetPasswordParser.
 */
package com.melvavik.demo.api.remote;

public class AuthorizationApi extends ApiBase implements com.melvavik.demo.api.AuthorizationApi {
    public static final String LOGIN_METHOD = "auth/login";
    public static final String LOGOUT_METHOD = "auth/logout";
    public static final String RESET_PASSWORD_METHOD = "auth/reset";

    /**
     * Uses the three-argument ApiBase constructor, which appends a missing trailing slash to the
     * URL.
     */
    public AuthorizationApi(String url, String deviceToken, String secretKey) {
        super(url, deviceToken, secretKey);
    }

    @Override
    public ApiMethod getLoginMethod(String username, String password) {
        String fullUrl = this.getUrl() + LOGIN_METHOD;

        ApiMethod result = new ApiMethod(ApiMethod.METHOD_POST, fullUrl, this.getDeviceToken());
        result.addParameter("username", username);
        result.addParameter("password", password);
        result.setResponseParser(new AuthorizationLoginParser());
        result.setHttpsEnabled(true);
        // The signature covers token, key and time only, not the username and password added
        // above. A null secret key adds no signature.
        result.setSecretKey(this.getSecretKey());

        return result;
    }

    @Override
    public ApiMethod getLogoutMethod() {
        String fullUrl = this.getUrl() + LOGOUT_METHOD;

        ApiMethod result = new ApiMethod(ApiMethod.METHOD_POST, fullUrl, this.getDeviceToken());
        result.setHttpsEnabled(true);
        result.setResponseParser(new AuthorizationLoginParser());

        return result;
    }

    @Override
    public ApiMethod getResetPasswordMethod(String username) {
        String fullUrl = this.getUrl() + RESET_PASSWORD_METHOD;

        ApiMethod result = new ApiMethod(ApiMethod.METHOD_POST, fullUrl, this.getDeviceToken());
        result.addParameter("username", username);
        result.setHttpsEnabled(true);
        result.setSecretKey(this.getSecretKey());
        result.setResponseParser(new AuthorizationResetPasswordParser());

        return result;
    }
}
