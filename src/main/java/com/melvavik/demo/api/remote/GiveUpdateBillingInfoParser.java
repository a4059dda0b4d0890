/*
 * Returns the server's "message" string when "result" is "error" and null for any other result
 * value; "result" itself must be present.
 */
package com.melvavik.demo.api.remote;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveUpdateBillingInfoParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        JSONObject obj = new JSONObject(response);
        if (obj.getString("result").equals("error")) {
            return obj.getString("message");
        }
        return null;
    }

}
