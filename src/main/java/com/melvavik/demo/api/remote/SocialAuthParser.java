/*
 * Maps a JSON reply straight onto SocialAuthResponse with Gson, matching field names to JSON keys.
 */
package com.melvavik.demo.api.remote;

import com.google.gson.GsonBuilder;

import org.json.JSONException;

public class SocialAuthParser implements ResponseParser {

    @Override
    public Object parse(final String response) throws JSONException {

        return new GsonBuilder().create().fromJson(response, SocialAuthResponse.class);
    }

}
