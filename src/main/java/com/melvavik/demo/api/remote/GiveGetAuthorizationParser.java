/*
 * Extracts the "method" string from the authorization reply, throwing JSONException when the key
 * is absent.
 */
package com.melvavik.demo.api.remote;

import org.json.JSONException;
import org.json.JSONObject;

/** Parser Give Get Authorization Method response. */
public class GiveGetAuthorizationParser extends BasicResponseParser {
    @Override
    public Object parse(String response) throws JSONException {
        return new JSONObject(response).getString("method");
    }
}
