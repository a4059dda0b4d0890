/*
 * Copies the member object of a profile reply into the field map of a new RegistrationInfo, one
 * entry per JSON key.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.auth.RegistrationInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationGetProfileParser extends BasicResponseParser {

    @Override
    public Object parse(final String responseJson) throws JSONException {
        // getJSONObject throws JSONException when the reply has no member object.
        final JSONObject jsonObject = new JSONObject(responseJson).getJSONObject("member");
        final Map<String, Object> fields = new HashMap<String, Object>();

        final Iterator<String> keyIterator = jsonObject.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            // Keys holding JSON null are skipped, so they are absent from the map instead of
            // holding JSONObject.NULL, which addParam would reject when the map is sent back.
            if (!jsonObject.isNull(key)) {
                fields.put(key, jsonObject.get(key));
            }
        }
        final RegistrationInfo registrationInfo = new RegistrationInfo();
        registrationInfo.setFields(fields);
        return registrationInfo;
    }
}
