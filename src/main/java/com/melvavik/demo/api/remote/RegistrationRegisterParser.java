/*
 * Turns a register or profile-update reply into a RegisterResult. It succeeds when result equals
 * success; otherwise it carries the server's per-field errors and message when present.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.auth.RegisterResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationRegisterParser extends BasicResponseParser {

    @Override
    public Object parse(final String responseJSON) throws JSONException {
        final RegisterResult result = new RegisterResult();
        final JSONObject jsonObject = new JSONObject(responseJSON);
        // A missing result key throws JSONException. Any other string, including success in a
        // different case, counts as failure.
        result.setSuccess(jsonObject.getString("result").equals("success"));
        if (!result.isSuccess()) {
            // On success, errors and message are left unset. On failure, each is filled only if
            // the reply has it, and optJSONObject also gives null when errors is not an object.
            if (jsonObject.optJSONObject("errors") != null) {
                final Map<String, String> errors = new HashMap<String, String>();
                final JSONObject errorsJsonObject = jsonObject.optJSONObject("errors");
                final Iterator<String> iter = errorsJsonObject.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    errors.put(key, errorsJsonObject.getString(key));
                }
                result.setErrors(errors);
            }
            if (jsonObject.has("message")) {
                result.setMessage(jsonObject.getString("message"));
            }
        }
        return result;
    }
}
