/*
 * Reads the first-run reply as a JSON object and returns its device_token string, throwing
 * JSONException if that key is missing.
 */
package com.melvavik.demo.api.remote;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationFirstRunParser extends BasicResponseParser {
    @Override
    public Object parse(final String responseJSON) throws JSONException {
        JSONObject jsonData = new JSONObject(responseJSON);
        return jsonData.getString("device_token");
    }
}
