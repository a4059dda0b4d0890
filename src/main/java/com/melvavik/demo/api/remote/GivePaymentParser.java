/*
 * Maps a payment response onto a PaymentResult and picks between two shapes by whether a "result"
 * key is present. With "result", the message becomes the title, and either the validation errors
 * are collected (status 100) or the message also becomes the status description and the error
 * collections are left empty (status 2). Without it, the server's own status and
 * status_description are copied.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.give.PaymentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GivePaymentParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        PaymentResult result;
        JSONObject objRes = new JSONObject(response);
        if (objRes.has("result")) {
            result = new PaymentResult();
            result.setStatus(100);
            result.setTitle(objRes.getString("message"));
            // Validators need both "other" (a list of general messages) and "fields" (objects
            // pairing a field name with its error); if either array is missing, JSONException is
            // thrown.
            if (objRes.has("validators")) {
                JSONObject objValidators = objRes.getJSONObject("validators");
                JSONArray arr = objValidators.getJSONArray("other");
                int length = arr.length();
                List<String> errors = new ArrayList<String>(length);
                for (int i = 0; i < length; i++) {
                    errors.add(arr.getString(i));
                }
                result.setErrors(errors);

                arr = objValidators.getJSONArray("fields");
                Map<String, String> fieldErrors = new HashMap<String, String>();
                int asize = arr.length();
                for (int i = 0; i < asize; i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    // A repeated field name keeps only its last error, since HashMap.put
                    // overwrites.
                    fieldErrors.put(obj.getString("field"), obj.getString("error"));
                }
                result.setFieldErrors(fieldErrors);
            } else {
                result.setStatus(2);
                result.setStatusDescription(objRes.getString("message"));
                result.setErrors(new ArrayList<String>(0));
                result.setFieldErrors(new HashMap<String, String>());
            }
        } else {
            result = new PaymentResult();
            result.setStatus(objRes.getInt("status"));
            result.setStatusDescription(objRes.getString("status_description"));
        }
        return result;
    }

}
