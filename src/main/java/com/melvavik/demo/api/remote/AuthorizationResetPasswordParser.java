/*
 * Turns a reset-password response into the server's error message when result is "error", or into
 * null otherwise.
 */
package com.melvavik.demo.api.remote;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationResetPasswordParser extends BasicResponseParser {
    @Override
    public Object parse(String content) throws JSONException {
        JSONObject obj = new JSONObject(content);

        // A missing result key throws JSONException, which invoke reports through onFailure.
        if (obj.getString("result").equals("error"))
            return obj.getString("message");

        return null;
    }
}
