/*
 * Holds the base URL, device token and optional secret key that the API classes read through the
 * getters when they build ApiMethod requests.
 */
package com.melvavik.demo.api.remote;

public abstract class ApiBase {
    public String DEVICE_TOKEN;
    public String URL;
    public String SECRET_KEY;

    /**
     * Stores the URL unchanged, so callers must pass a base that already ends in a slash for path
     * concatenation to work.
     */
    public ApiBase(String url, String deviceToken) {
        this.URL = url;
        this.DEVICE_TOKEN = deviceToken;
    }

    /**
     * Adds a trailing slash when it is missing, so "B" becomes "B/".
     */
    public ApiBase(String url, String deviceToken, String secretKey) {
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        this.URL = url;
        this.DEVICE_TOKEN = deviceToken;
        this.SECRET_KEY = secretKey;
    }

    public String getUrl() {
        return URL;
    }

    public String getDeviceToken() {
        return DEVICE_TOKEN;
    }

    public String getSecretKey() {
        return SECRET_KEY;
    }
}
