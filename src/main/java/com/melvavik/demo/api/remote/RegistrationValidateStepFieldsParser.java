/*
 * Turns a step-validation reply into a FieldsValidationResult. The result is valid when result
 * equals success; otherwise it carries one error message per field key.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.core.models.auth.FieldsValidationResult;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationValidateStepFieldsParser extends BasicResponseParser {

    @Override
    public Object parse(final String responseJSON) throws JSONException {
        final FieldsValidationResult result = new FieldsValidationResult();
        final JSONObject jsonObject = new JSONObject(responseJSON);

        result.setValid(jsonObject.getString("result").equals("success"));
        // The errors map is created before the check, so a valid result still has an empty,
        // non-null map.
        result.setErrors(new HashMap<String, String>());

        if (!result.isValid()) {
            // On failure the errors object is required; getJSONObject throws JSONException without
            // it.
            final JSONObject errorsJson = jsonObject.getJSONObject("errors");
            final Iterator<String> keysIterator = errorsJson.keys();
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();
                result.getErrors().put(key, errorsJson.getString(key));
            }
        }

        return result;
    }
}
