/*
 * Returns Boolean true only when "result" exists and equals "success"; a missing key yields false
 * instead of JSONException.
 */
package com.melvavik.demo.api.remote;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveLoginParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        JSONObject resObj = new JSONObject(response);
        return resObj.has("result") && resObj.getString("result").equals("success");
    }

}
