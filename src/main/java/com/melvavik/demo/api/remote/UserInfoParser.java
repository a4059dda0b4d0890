/*
 * Uses Gson to read a reply wrapped as an outer object with a "member" key and returns only the
 * inner UserInfo.
 */
package com.melvavik.demo.api.remote;

import com.google.gson.Gson;
import com.melvavik.demo.models.UserInfo;

import org.json.JSONException;

public class UserInfoParser extends BasicResponseParser {

    @Override
    public Object parse(final String response) throws JSONException {

        final MemberInfo memberInfo = new Gson().fromJson(response, MemberInfo.class);
        // Null when the reply has no "member" key.
        return memberInfo.member;
    }

    public class MemberInfo {
        public UserInfo member;
    }
}
