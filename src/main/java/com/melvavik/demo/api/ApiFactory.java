/*
 * Returns an Api implementation for a given Api type, and accepts a secret key and a device token.
 */
package com.melvavik.demo.api;

public interface ApiFactory {

    void setSecretKey(String secretKey);

    Api getImplementation(Class<? extends Api> entity);

    void setDeviceToken(String deviceToken);

}
