/*
 * Builds a signed HTTPS POST that submits a message of a given type, with optional name and email,
 * to the ideas endpoint, and attaches IdeasParser to read the reply.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.utils.HashUtils;

public class IdeasApi extends ApiBase implements com.melvavik.demo.api.IdeasApi {

    public static final String GET_ALL_METHOD = "church/ideas";

    public IdeasApi(String url, String deviceToken) {
        super(url, deviceToken);
    }

    @Override
    public ApiMethod sendMethod(String type, String message, String name, String email) {
        String url = getUrl() + GET_ALL_METHOD;
        ApiMethod method = new ApiMethod("POST", url, getDeviceToken());

        MidrangeApp app = MidrangeApp.getInstance();
        final String apiKey = getDeviceToken(), secretKey = app.getSecretKey();
        final long ct = System.currentTimeMillis();
        // The hashed input is the device token, the app's secret key and the current time in
        // milliseconds, joined in that order; the same timestamp is sent as "t", so both must come
        // from this one ct value.
        String signature = HashUtils.sha1(String.format("%s%s%d", apiKey, secretKey, ct));

        method.setResponseParser(new IdeasParser());
        method.setHttpsEnabled(true);
        method.addParameter("type", type);
        method.addParameter("text", message);
        if (name != null) method.addParameter("name", name);
        if (email != null) method.addParameter("email", email);
        method.addParameter("signature", signature);
        method.addParameter("t", String.valueOf(ct));

        return method;
    }

}
