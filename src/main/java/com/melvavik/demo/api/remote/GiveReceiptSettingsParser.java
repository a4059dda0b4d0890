/*
 * Reads receipt_email and an integer enabled flag into ReceiptSettings.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.give.ReceiptSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveReceiptSettingsParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        JSONObject result = new JSONObject(response);
        ReceiptSettings settings = new ReceiptSettings();
        settings.setEmail(result.getString("receipt_email"));
        // Only the integer 1 counts as enabled; 0, 2 or any other value disables receipts.
        settings.setEnabled(result.getInt("enabled") == 1);
        return settings;
    }

}
