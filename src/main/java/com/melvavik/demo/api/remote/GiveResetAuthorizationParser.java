/*
 * Returns the response's "message" string as is; a missing key throws JSONException.
 */
package com.melvavik.demo.api.remote;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveResetAuthorizationParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        return (new JSONObject(response)).getString("message");
    }

}
