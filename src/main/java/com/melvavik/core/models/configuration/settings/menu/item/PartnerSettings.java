/*
 * Holds connection settings mapped from JSON: an environment name, a basic authentication login
 * and password, and login, API, token and user URLs. Getters and setters only read and write the
 * fields; nothing validates, trims or defaults them, so a key missing from the JSON leaves its
 * field null.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.annotations.SerializedName;

public class PartnerSettings extends ItemSettings {
    @SerializedName("env")
    public String env;

    /**
     * The login and password are kept as plain strings and travel with this object wherever it is
     * passed.
     */
    @SerializedName("basic_auth_login")
    public String basicAuthLogin;

    @SerializedName("basic_auth_password")
    public String basicAuthPassword;

    /**
     * URLs are stored exactly as given, so callers must handle null or malformed values
     * themselves.
     */
    @SerializedName("login_url")
    public String loginUrl;

    @SerializedName("api_url")
    public String apiUrl;

    @SerializedName("api_token_url")
    public String apiTokenUrl;

    @SerializedName("api_user_url")
    public String apiUserUrl;

    public String getApiTokenUrl() {
        return apiTokenUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getApiUserUrl() {
        return apiUserUrl;
    }

    public String getBasicAuthLogin() {
        return basicAuthLogin;
    }

    public String getBasicAuthPassword() {
        return basicAuthPassword;
    }

    public String getEnv() {
        return env;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setApiTokenUrl(String apiTokenUrl) {
        this.apiTokenUrl = apiTokenUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setApiUserUrl(String apiUserUrl) {
        this.apiUserUrl = apiUserUrl;
    }

    public void setBasicAuthLogin(String basicAuthLogin) {
        this.basicAuthLogin = basicAuthLogin;
    }

    public void setBasicAuthPassword(String basicAuthPassword) {
        this.basicAuthPassword = basicAuthPassword;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }
}
