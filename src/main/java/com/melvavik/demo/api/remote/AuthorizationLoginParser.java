/*
 * Maps a login or logout response object to a LoginResponse that succeeds unless result equals
 * "error", and copies message only on failure.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.auth.LoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationLoginParser extends BasicResponseParser {
    @Override
    public Object parse(String content) throws JSONException {
        JSONObject obj = new JSONObject(content);

        LoginResponse result = new LoginResponse();
        // For example, {} and {"result":"ok"} succeed, while {"result":"error","message":"m"}
        // fails with message m.
        result.setSuccess(!obj.has("result") || !obj.getString("result").equals("error"));
        if (!result.isSuccess())
            result.setMessage(obj.getString("message"));

        return result;
    }
}
