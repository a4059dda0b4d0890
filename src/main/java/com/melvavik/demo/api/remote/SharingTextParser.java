/*
 * Reads a JSON object reply and returns its "text" field as a String.
 */
package com.melvavik.demo.api.remote;

import org.json.JSONException;
import org.json.JSONObject;

public class SharingTextParser extends BasicResponseParser {

    @Override
    public Object parse(final String response) throws JSONException {

        final JSONObject json = new JSONObject(response);

        // optString gives an empty string when "text" is absent, so a missing key does not throw.
        return json.optString("text");
    }

}
