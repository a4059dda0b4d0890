/*
 * Returns only the "message" string from the response object; a missing key throws JSONException.
 */
package com.melvavik.demo.api.remote;

import org.json.JSONException;
import org.json.JSONObject;

public class IdeasParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        String message = object.getString("message");
        return message;
    }

}
