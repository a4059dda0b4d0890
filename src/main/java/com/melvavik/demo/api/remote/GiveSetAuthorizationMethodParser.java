/*
 * Fills a GiveSetAuthorizationMethodResult whose success flag is true only when "result" equals
 * "success"; both "result" and "message" are required, so if either is missing, JSONException is
 * thrown.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.GiveSetAuthorizationMethodResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveSetAuthorizationMethodParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        JSONObject obj = new JSONObject(response);
        GiveSetAuthorizationMethodResult result = new GiveSetAuthorizationMethodResult();
        result.setSuccess(obj.getString("result").equals("success"));
        result.setMessage(obj.getString("message"));
        return result;
    }

}
