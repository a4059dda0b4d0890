/*
 * Turns the billing-details reply into a BillingInformation holding a default payment method and
 * maps of card and check fields. A null or missing default_method yields CARD with two empty maps.
 * Otherwise the numeric code is mapped, and any card or check object is flattened into a map.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.give.BillingInformation;
import com.melvavik.demo.models.give.Payment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Parses Give Get Billing Information method response. */
public class GiveGetBillingInformationParser extends BasicResponseParser {
    public static final int METHOD_CARD = 1;
    public static final int METHOD_CHECK = 2;

    /**
     * Copies every key of the object into a HashMap. JSON nulls become "" so readers never meet
     * JSONObject.NULL, while other values keep the type that get returns.
     */
    private Map<String, Object> parseFields(JSONObject object) throws JSONException {
        Map<String, Object> fields = new HashMap<String, Object>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (object.isNull(key)) {
                fields.put(key, "");
            } else {
                fields.put(key, object.get(key));
            }
        }
        return fields;
    }

    /**
     * Code 1 maps to CARD and 2 to CHECK; any other code, such as 3, throws RuntimeException
     * rather than JSONException.
     */
    private Payment.Method parseMethod(JSONObject data) throws JSONException {
        int methodCode = data.getInt("default_method");
        switch (methodCode) {
        case METHOD_CARD:
            return Payment.Method.CARD;
        case METHOD_CHECK:
            return Payment.Method.CHECK;
        default:
            throw new RuntimeException("Unsupported payment method " + methodCode);
        }
    }

    @Override
    public Object parse(String response) throws JSONException {
        final JSONObject data = new JSONObject(response);

        BillingInformation billingInfo = new BillingInformation();
        if (data.isNull("default_method")) {
            billingInfo.setDefaultMethod(Payment.Method.CARD);
            billingInfo.setCardFields(new HashMap<String, Object>());
            billingInfo.setCheckFields(new HashMap<String, Object>());
        } else {
            billingInfo.setDefaultMethod(parseMethod(data));
            // Both maps start empty, so an absent card or check section leaves an empty map, never
            // null.
            billingInfo.setCardFields(new HashMap<String, Object>());
            billingInfo.setCheckFields(new HashMap<String, Object>());

            if (data.has("card")) {
                billingInfo.setCardFields(parseFields(data.getJSONObject("card")));
            }

            if (data.has("check")) {
                billingInfo.setCheckFields(parseFields(data.getJSONObject("check")));
            }
        }
        return billingInfo;
    }
}
